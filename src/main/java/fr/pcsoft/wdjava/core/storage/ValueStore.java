/*
 * Storage that values can be written to by name or by position, with a size query; each of these
 * operations may throw StoreException.
 */
package fr.pcsoft.wdjava.core.storage;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.BaseStore;
import fr.pcsoft.wdjava.core.serialization.StoreException;

public interface ValueStore
  extends BaseStore
{

  int size()
    throws StoreException;

  void setNamedValue( String name, WDObjet wdobjet )
    throws StoreException;

  public abstract void setValue( int i, WDObjet wdobjet )
  throws StoreException;

}
