/*
 * Named entry that applies itself to a Serializer for a source object, and can be reset.
 */
package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.WDObjet;

public interface SerialItem
{
   public String getName();

   public void applyTo(Serializer serializer, WDObjet wdSerialSource) throws StoreException;

   public void reset();
}

// EOF
