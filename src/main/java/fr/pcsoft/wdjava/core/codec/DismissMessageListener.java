/*
 * Posts a message carrying the id in idMessage[0] to LooperPump's handler when a dialog is
 * dismissed; the array is shared with the caller.
 */
package fr.pcsoft.wdjava.core.codec;

import android.content.DialogInterface;
import android.os.Message;

final class DismissMessageListener implements DialogInterface.OnDismissListener {

   final int[] idMessage;

   DismissMessageListener(int[] idMessage) {
      this.idMessage = idMessage;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      Message.obtain(LooperPump.getHandler(), this.idMessage[0]).sendToTarget();
   }
}
