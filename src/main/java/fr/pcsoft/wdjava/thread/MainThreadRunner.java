/*
 * Runs code on the Android main thread from any thread, either by posting it to one shared
 * MainHandler or by blocking until its result is ready. When the caller is already the main
 * thread, each entry point runs the work inline instead of posting it, so the main thread never
 * waits on itself. invokeByName uses runAndWait to call a named procedure and hand its result back
 * to a worker thread.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.ProcedureCall;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.codec.LooperPump;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.utils.ResultTask;

@SuppressWarnings("rawtypes")
public class MainThreadRunner {
    private static final String errorTag;
    private static MainHandler handler;

    static {
        errorTag = xorDecode(toCharBuffer(""));
    }

    /**
     * Off the main thread, the procedure is looked up by name and argument count, so two objets
     * select a two-parameter procedure. It then runs on the main thread while this thread waits,
     * and a null result is replaced by a WDVoid that carries the name.
     */
    public static WDObjet invokeByName(String name, WDObjet... objets) {
        WDObjet callbackResult;
        if (isMainThread()) {
            callbackResult = ProcedureCall.call(name, objets);
        } else {
            ProcedureCall callback = ProcedureCall.find(name, objets.length);
            if (callback == null)
                WDErreurManager.raiseError(MessageBundle.formatBundleMessage(errorTag, name));
            CallbackTask task = new CallbackTask(callback, objets);
            callbackResult = runAndWait(task);
            if (callbackResult == null)
                callbackResult = new WDVoid(name);
        }
        return callbackResult;
    }

    /**
     * Created on first use and reused for every later call.
     */
    public static final MainHandler getHandler() {
        if (handler == null)
            handler = new MainHandler();
        return handler;
    }

    /**
     * Off the main thread, the caller returns only after the task's monitor is notified or the
     * thread is interrupted. On both the inline and the waiting path the result is read
     * afterwards; any exception from getResult goes to WDErreurManager and null is returned.
     */
    public static <T> T runAndWait(ResultTask<T> task) {
        T result = null;
        if (isMainThread()) {
            task.run();
        } else {
            try {
                // The monitor is taken before posting and is released only inside wait, so a task
                // that notifies under the same monitor cannot do so before this thread is waiting.
                synchronized (task) {
                    getHandler().postDelayed(task, 50);
                    task.wait();
                }
            } catch (InterruptedException e) {
                // The interrupt flag is set again and null is returned without reading the task's
                // result.
                Thread.currentThread().interrupt();
                return result;
            }
        }
        try {
            result = task.getResult();
        } catch (Exception e) {
            WDErreurManager.handleException(e);
        }
        return result;
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long providedTime) {
        // A delay of zero or less takes the immediate path, which runs the runnable inline when
        // called on the main thread.
        if (providedTime <= 0L) {
            runOnMainThread(runnable);
            return;
        }
        getHandler().postDelayed(runnable, providedTime);
    }

    public static void postMessage(Runnable runnable) {
        Handler handler = getHandler();
        // The runnable becomes the message's callback, and what is set to LooperPump.MSG_BATCH_ID
        // so handlers can recognise the message by that id.
        Message message = Message.obtain(handler, runnable);
        message.what = LooperPump.MSG_BATCH_ID;
        handler.sendMessageDelayed(message, 0L);
    }

    public static final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Each char is XORed with a key picked by its index modulo 5, and the resulting string is
     * interned.
     */
    private static String xorDecode(char[] buffer) {
        int key = 0;

        for (int length = buffer.length; length > key; key++) {
            int xorKey;
            switch (key % 5) {
                case 0:
                    xorKey = 0x57;
                    break;
                case 1:
                    xorKey = 0x61;
                    break;
                case 2:
                    xorKey = 0x6f;
                    break;
                case 3:
                    xorKey = 0x10;
                    break;
                default:
                    xorKey = 0x3f;
            }

            buffer[key] ^= xorKey;
        }

        return (new String(buffer)).intern();
    }

    /**
     * A one-char input is XORed with the fifth key before xorDecode processes it.
     */
    private static char[] toCharBuffer(String string) {
        char[] res = string.toCharArray();
        if (res.length == 1) {
            res[0] = (char) (res[0] ^ 0x3f);
        }

        return res;
    }
}
