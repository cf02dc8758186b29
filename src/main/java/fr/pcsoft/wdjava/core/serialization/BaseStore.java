/*
 * Processes one WD object with a given Serializer, failing with StoreException.
 */
package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.WDObjet;

public interface BaseStore
{
   public void process(WDObjet wdObjet, Serializer serializer) throws StoreException;

}

// EOF
