package fr.pcsoft.wdjava.core.codec;

import android.os.Handler;
import android.os.Message;

/**
 * Classe interne permettant d'envoyer
 * un {@link Message} au {@link Handler} donn&eacute;.
 * 
 */
final class MessageRunnable
  implements Runnable
{
  final Handler handler;
  final int     messageId;

  MessageRunnable(Handler handler, int messageId)
  {
    this.handler = handler;
    this.messageId = messageId;
  }

  public void run()
  {
    Message.obtain( this.handler, messageId ).sendToTarget();
  }
}
