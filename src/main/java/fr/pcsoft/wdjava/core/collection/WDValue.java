/*
 * Contract for an indexed container of WD objects: positional access, insertion, removal, size and
 * traversal; WDCollection passes itself as one to CollectionTraversal.
 */
package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public interface WDValue
{
   int callMethod(int iID, WDObjet[] wdParams);

   WDObjet getCurrent();

   WDObjet getAt(long lPos);

   WDObjet getByName(String sName);

   IWDParcours createTraversal(WDObjet deb, WDObjet fin, WDObjet avec, WDObjet filtre, boolean bReverse, boolean bTriAlpha);

   void setAt(int index, WDObjet element);

   void remove(WDObjet element);

   void insert(WDObjet element, WDObjet position);

   int add(WDObjet element);

   Class getElementClass();

   long size();

   boolean supportsIndex();

   void clear();

   /**
    * CollectionTraversal raises an error when an element's extended type differs from this kind.
    */
   int getKind();

}
