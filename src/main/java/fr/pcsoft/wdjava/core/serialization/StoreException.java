/*
 * Error for serialization operations, carrying a message and optionally a translation key passed
 * to WDBaseException.
 */
package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public class StoreException extends WDBaseException
{

   public StoreException(String sMessage)
   {
      super(sMessage);
   }

   public StoreException(String sMessage, String sTraductionKey)
   {
      super(sMessage, sTraductionKey);
   }

}

// eof
