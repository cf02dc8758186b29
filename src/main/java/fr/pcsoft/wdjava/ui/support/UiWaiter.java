/*
 * Waits for a short time. On a thread that is not a WorkerThread, it pumps pending messages
 * through LooperPump instead of blocking, and after the wait it checks whether the current window
 * was closed. Worker threads just sleep. Setting enabled to false turns every wait into a no-op.
 */
package fr.pcsoft.wdjava.ui.support;

import fr.pcsoft.wdjava.core.codec.LooperPump;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exception.CoreException;
import fr.pcsoft.wdjava.thread.WorkerThread;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;

public class UiWaiter {
	public static boolean enabled = true;

	public static final void waitShort() {
		sleep(-1);
	}

	public static final void sleep(int time) {
		try {
			if (enabled) {
				if (time != 0) {
					// -1 means 1 ms. Other values count tens of milliseconds with the sign
					// dropped, so -20 and 20 both give 200 ms.
					if (time == -1) time = 1;
					else time = Math.abs(time * 10);
					if (!(Thread.currentThread() instanceof WorkerThread)) {
						// The window is captured before pumping, so a window closed while messages
						// were processed is detected.
						FenetreLayout layout = WDAppelContexte.getContexte().getFenetreCourante();
						LooperPump.pumpMessages(time, LooperPump.nextMessageId(), 0, null);
						if (layout != null && !layout.estOuverte()) {
							// Aborts the caller with the context message once its window is no
							// longer open.
							throw new CoreException(WDAppelContexte.getContexte().getMessage());
						}
					} else {
						try {
							Thread.sleep(time);
						} catch (InterruptedException ignore) {
						}
					}
				}
			}
		} catch (Throwable e) {
			// Rethrows any throwable unchanged, including checked exceptions, which this method
			// does not declare.
			throw UiWaiter.<RuntimeException>sneakyThrow(e);
		}
	}

	// Propage l'exception telle quelle sans la déclarer.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic erasure makes the cast unchecked, so the compiler accepts the throw, and the
		// return type lets callers write throw.
		throw (T) thrown;
	}
}
