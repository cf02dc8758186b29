package fr.pcsoft.wdjava.core.codec;

import android.os.Handler;
import android.os.Message;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.exception.TaskException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.thread.MainThreadRunner;
import fr.pcsoft.wdjava.ui.support.UiThreadHelper;
import fr.pcsoft.wdjava.ui.support.WaitDialog;

/**
 * Tâche exécutée de façon synchrone : execute() lance doWork() puis fait tourner
 * la boucle de messages jusqu'à l'appel de notifyResult().
 */
public abstract class HandlerTask<T> {
	private static final String messageKey = decodeString(toXorChars(""));
	public static final int FLAG_UI     = 0x1;
	public static final int FLAG_THROW_ON_ERROR = 0x2;

	private final boolean hasLooper;
	private int messageWhat = -1;
	private volatile boolean finished = false;
	private Exception error = null;
	private T result = null;
	private Handler handler = null;

	public HandlerTask() {
		hasLooper = MainThreadRunner.isMainThread();
	}

	protected abstract void doWork();

	public boolean isFinished() {
		return finished;
	}

	public void notifyResult() {
		if (!isFinished() ) {
			final Handler h = null == handler ? LooperPump.getHandler() : handler ;
			finished = true;
			Message.obtain(h, messageWhat).sendToTarget();
		}
	}

	protected void setError(Exception error) {
		this.error = error;
	}

	public final void setResult(T result) {
		this.result = result;
	}

	public final T getResult() {
		return result;
	}

	public final void execute(final int flags,String sTitle,int iTimeout) throws Exception{
		boolean showDialog = false;
		try {
			if (iTimeout<0){
				iTimeout=0;
			}
			if (!hasLooper) {
				handler = LooperPump.getHandler();
			}
			
			doWork();
			if (!finished) {
				// Get a unique "What" code from the looper, and pass it to the handler,
				// when notifyResult() is called, the message with the matching code is sent, and
				// the looper is pumped until it gets that message.
				messageWhat = LooperPump.nextMessageId();

				if (((flags & FLAG_UI)==FLAG_UI) && hasLooper){
					showDialog = !UiThreadHelper.isUiBusy() && !WDAppManager.isBackgroundMode();
				}
				if ( showDialog ){
					if (sTitle.equals("")){
						sTitle = WDProjet.getInstance().getTitreSuivant();
						if ( sTitle==null ){
							sTitle = ""; 
						}
					}
					WaitDialog.getInstance().pushMessage(sTitle, false);
				}
				
				LooperPump.pumpMessages(iTimeout,messageWhat, LooperPump.FLAG_BLOCK_TOUCH | LooperPump.FLAG_BATCH_MESSAGES, null) ;
				
				if (showDialog){
					WaitDialog.getInstance().popMessage();
				}
				
			}
		} catch (Exception e) {
			setError( e);
		}
		if ( null != error ) {
			throw error;
		}

		if( !finished && (flags&FLAG_THROW_ON_ERROR)==FLAG_THROW_ON_ERROR ){
			throw new TaskException(MessageBundle.getBundleMessage(messageKey));
		}

	}

	/**
	 * Fonction qui decode une chaine contenue dans un tableau de char
	 * @param codesChar tableau de char codé 
	 * @return la chaine decoder
	 */
	private static String decodeString(final char[] codesChar) {
		char currentCode;
		int index;
		int intValueChar = 0;
		final int sizeIteration = codesChar.length;
		for (index = 0; sizeIteration > index; index++) {
			currentCode = codesChar[index];
			switch (index % 5) {
				case 0:
					intValueChar = 0x15;
					break;
				case 1:
					intValueChar = 0x5a;
					break;
				case 2:
					intValueChar = 0x63;
					break;
				case 3:
					intValueChar = 0x46;
					break;
				default:
					intValueChar = 0x16;
			}
			codesChar[index] = (char) (currentCode ^ intValueChar);
		}
		return (new String(codesChar)).intern();
	}

	/**
	 * Retourne un tableau de char relatif à une chaine de caractère
	 * @param chaineAQpart la chaine a coder
	 * @return un tableau de char relatif à une chaine de caractère
	 */
	private static char[] toXorChars(final String chaineAQpart) {
		char keyChar;
		keyChar = 0x16;
		final char[] codesChar = chaineAQpart.toCharArray();
		final int longueur = codesChar.length;
		if (longueur == 1) {
			codesChar[0] = (char)(keyChar ^ codesChar[0]);
		}
		return codesChar;
	}}

/* fin de fichier */
