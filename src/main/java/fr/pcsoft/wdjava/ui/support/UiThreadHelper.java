/*
 * Thread helpers. runSynchronously runs the task on the calling thread, both busy checks always
 * return false, and the other methods delegate to MainThreadRunner.
 */
package fr.pcsoft.wdjava.ui.support;

import java.lang.reflect.InvocationTargetException;

import fr.pcsoft.wdjava.thread.MainThreadRunner;

public class UiThreadHelper {
	public static void runSynchronously(Runnable task) throws InvocationTargetException, InterruptedException {
		task.run();
	}

	public static final boolean isUiBusy() {
		return false;
	}

	@SuppressWarnings("SameReturnValue")
	public static final boolean isUiBusyFor(int timeout) {
		return false;
	}

	public static void runOnUiThreadLater(Runnable task) {
		// Posts to the main thread handler and returns at once, so the task runs later on the UI
		// thread.
		MainThreadRunner.getHandler().post(task);
	}

	public static boolean isOnUiThread() {
		return MainThreadRunner.isMainThread();
	}

}
