/*
 * Runs a nested message loop on the current thread's Looper until a marker message with a given id
 * reaches this thread's Handler. postNextMessage sends a fresh marker and pumps until it comes
 * back, so everything queued before it is handled first. pumpMessages pulls messages through a
 * MessageQueue method looked up by reflection, dispatches ordinary ones and holds back batch
 * messages (id 1108) until the loop ends. It counts pending markers in the shared pendingCounters
 * map so nested pumps with different ids can wait on each other. On the main thread with
 * FLAG_BLOCK_TOUCH, the window's touch events are blocked while pumping and restored afterwards.
 */
package fr.pcsoft.wdjava.core.codec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.ProcessingException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.thread.MainThreadRunner;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;

import java.lang.reflect.Method;
import java.util.LinkedList;

public class LooperPump {
	private static final String[] stringTable = {
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
	};
	
	public static final	int	MSG_BATCH_ID		= 1108;

	
	public final static int	FLAG_BLOCK_TOUCH = 1;
	public final static int	FLAG_BATCH_MESSAGES = 2;
	
	public final static int MSG_ID_BASE = 5500;
	public final static int MSG_ID_SECONDARY = 3183;
	public final static int MSG_ID_SPECIAL = 5182;
	
	/**
	 * The last id handed out by nextMessageId; it starts at MSG_ID_BASE, so the first id is 5501.
	 */
	public static int	messageIdCounter	= MSG_ID_BASE;

	
	/**
	 * Holds one Handler per thread, created on first use by getHandler.
	 */
	public final static ThreadLocal	handlerHolder	= new ThreadLocal();


	/**
	 * Maps a marker id to the number of pumps waiting for it; a message whose id is found here is
	 * consumed by the pump instead of being dispatched.
	 */
	private final static SparseArray<MessageCounter> pendingCounters	= new SparseArray<MessageCounter>();
	
	
	public final static void postNextMessage() {
		int randId = nextMessageId();
		Handler h = getHandler();
		// Queuing the marker before pumping makes the pump return only after the messages queued
		// ahead of it.
		final Message msg = Message.obtain(h, randId);
		
		
		msg.sendToTarget();
		LooperPump.pumpMessages(0, randId, FLAG_BLOCK_TOUCH | FLAG_BATCH_MESSAGES, null);
	}
	
	
	// Processes the messages of the current looper until the marker message messageId is received
	public static void pumpMessages(final long delay, final int messageId, final int flags, final FenetreLayout window) {
		// The touch block applies only on the main thread, and this flag also decides whether the
		// finally block restores eventStatus.
		boolean blockTouchMessagePump = false;
		boolean eventStatus = false;

		if ((flags & FLAG_BLOCK_TOUCH) > 0) {
			blockTouchMessagePump = MainThreadRunner.isMainThread();
		}
		
		FenetreLayout w = window;

		if (blockTouchMessagePump) {
			if (w == null) {
				// Without an explicit window, the current window of the call context is the one
				// blocked.
				w = WDAppelContexte.getContexte().getFenetreCourante();
			}

			if (w != null) {
				// The previous state is saved so that nested pumps restore what they found instead
				// of unblocking early.
				eventStatus = w.isBloqueTouchEvent();
				w.setBloqueTouchEvent(true);
			}
		}
		
		Method pumpMethod = null;
		LinkedList<Message> batchMessages = null;

		MessageQueue messageQueue;
		final Handler targetHandler = getHandler();
		MessageCounter counter;

		try {
			// Registering the marker before pumping lets the loop recognise it; a second wait on
			// the same id raises its count to 2.
			counter = pendingCounters.get(messageId);
			
			if (counter != null) {
				counter.increment(); 
			} else {
				pendingCounters.put(messageId, new MessageCounter(1)); 
			}
			
			messageQueue = Looper.myQueue();

			try {
				// A null parameter list looks up a no-argument method, and setAccessible allows a
				// non-public one to be called.
				pumpMethod = MessageQueue.class.getDeclaredMethod(stringTable[3], (Class[])null);
				pumpMethod.setAccessible(true);
			} catch (NoSuchMethodException e) {
				
				WDErreurManager.raiseError(MessageBundle.getBundleMessage(stringTable[0]));
				
			}
			
			
			if (delay != 0) {
				// A nonzero delay, positive or negative, posts a MessageRunnable for messageId on
				// the same handler after Math.abs(delay) milliseconds.
				targetHandler.postDelayed(new MessageRunnable(targetHandler, messageId), Math.abs(delay));
			}

			while(true) {

				Message msg = null;
				try	{
					// The reflected call's result is taken as the next message; a null result or a
					// failed call goes round the loop again.
					msg = (Message) pumpMethod.invoke(messageQueue, (Object[]) null);
				} catch (Exception e)	{
					WDErreurManager.reportException(e.getMessage(), e.getStackTrace());
				}
				
				if (msg == null) {
					continue;
				}

				int counterIndex = -1;

				// A message without a target skips to the marker checks with counterIndex -1 and
				// ends the pump.
				if (msg.getTarget() != null) {
					if (msg.getTarget() == targetHandler) {
						counterIndex = pendingCounters.indexOfKey(msg.what);
					}

					// Anything but a pending marker of this handler is dispatched normally
					if (counterIndex < 0) {
						try {
							// Batch messages are copied with Message.obtain before the original is
							// recycled, because a recycled Message can be reused.
							if ((msg.what == MSG_BATCH_ID) && ((flags & FLAG_BATCH_MESSAGES) > 0)) {
								if (batchMessages == null) {
									batchMessages = new LinkedList<Message>(); 
								}
								
								batchMessages.add(Message.obtain(msg));
								msg.recycle(); 

								continue;  
							}

							msg.getTarget().dispatchMessage(msg);	
						} catch (StackOverflowError eSOE) {
							DebugLog.logError(stringTable[1], null);
						} catch (ProcessingException eProcessing) {
							DebugLog.logError(stringTable[2], null);
						}

						msg.recycle();
						continue;
					}
				}
				
				if (counterIndex >= 0) {
					// A marker of another nested pump is posted again for later
					if (msg.what != messageId) {
						targetHandler.sendMessage(Message.obtain(msg));
						msg.recycle();
						continue;
					}

					counter = pendingCounters.get(msg.what);

					if (counter != null) {
						// With a count of 2, this wait takes one and the entry stays for the other
						// waiter; the last waiter removes the id.
						if (counter.getCount() > 1) {
							counter.decrement(); 
						} else {
							pendingCounters.remove(msg.what);
						}
					}else {
						pendingCounters.remove(msg.what);
					}
				}
				
				// Reached only for this pump's own marker or for a message without a target.
				return;
			}
		} finally {
			// Batched messages are posted again once the pump ends
			if (batchMessages != null) {
				while (!batchMessages.isEmpty() && 
						(batchMessages.size() > 0)) {
					// Held messages are sent again in the order they arrived.
					targetHandler.sendMessage(batchMessages.poll());
				}
			}

			if (blockTouchMessagePump && w != null) {
				w.setBloqueTouchEvent(eventStatus);
			}
		}
	}
    
	/**
	 * Creates this thread's Handler on first use, preparing a Looper first when off the main
	 * thread, so that new Handler() has a Looper to bind to.
	 */
	public static final synchronized Handler getHandler()
	{
		Handler h = (Handler) handlerHolder.get();
		if (h == null)
		{
			prepareLooper();
			h = new Handler();
			handlerHolder.set(h);
		}
		return h;
	}

	public final static void prepareLooper()
	{
		// The main thread already has its Looper; other threads get one only when they have none,
		// since Looper.prepare throws if called twice.
		if (! MainThreadRunner.isMainThread())
		{
				if (Looper.myLooper() == null)
				{
					Looper.prepare();
				}
		}
	}
    
	public final static int nextMessageId() {
    	// Wraps to MSG_ID_BASE at Integer.MAX_VALUE so that ids stay positive; the id returned
    	// right after the wrap is 5500.
    	if (LooperPump.messageIdCounter == Integer.MAX_VALUE) {
    		LooperPump.messageIdCounter = MSG_ID_BASE;
    	} else {
    		LooperPump.messageIdCounter++;
    	}
    	
    	return LooperPump.messageIdCounter;
    }

	// Decodes an XOR-obfuscated string table entry
	private static String decodeString(char[] chars) {
		int bound = chars.length;
		int offset = 0;
		while (bound > offset) {
			int key;
			switch (offset % 5) {
				case 0:
					key = 10;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 103;
					break;
			}
			chars[offset] = (char) (key ^ chars[offset]);
			offset++;
		}
		return new String(chars).intern();
	}

	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x67;
		}
		return chars;
	}
}
