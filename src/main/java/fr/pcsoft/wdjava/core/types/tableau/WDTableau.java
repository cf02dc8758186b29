/*
 * Contract for a runtime array value: indexed element access, dimension setup, size and count
 * queries, copying from another array, and flags that tell plain, associative, initialized,
 * read-only or empty arrays apart.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.WDValue;
import fr.pcsoft.wdjava.core.exception.WDException;

public interface WDTableau extends WDValue {
   WDObjet getObjet(long index);

   void setDimensions(int[] dimensions, int count);

   boolean isModifiable();

   void copyFrom(WDTableau source) throws WDException;

   String getTypeName();

   int getDimensionCount();

   long getLongAt(int index);

   int getLength();

   int getSize();

   long getCount();

   boolean isInitialized();

   boolean isTableau();

   boolean isTableauAssociatif();

   boolean isReadOnly();

   boolean isEmpty();
}
