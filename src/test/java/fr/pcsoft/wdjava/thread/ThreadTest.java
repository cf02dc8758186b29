/*
 * Checks the waiting primitives and pausing: a Gate remembers an open or signal made while no one
 * waits, a Permits waiter woken early keeps waiting its whole timeout, and a ManagedThread that
 * pauses itself ends once another thread resumes it.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixritro.tallycom.wdgen.GWDPTallyCom;

import fr.pcsoft.wdjava.core.ProcedureCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadTest {
	/** The thread registry listens to the project: the app's own. */
	@Before
	public void projet() {
		assertNotNull(GWDPTallyCom.ms_Project);
	}

	@Test
	public void aGateOpenedOrSignalledWhileNoOneWaitsLetsTheNextWaiterThrough() throws Exception {
		// Opened before any await, so the first await returns true at once; the second gate stays
		// shut until signal(0).
		Gate ouverte = new Gate(false, false);
		ouverte.open();
		assertTrue(ouverte.await(50));
		Gate signal = new Gate(true, false);
		assertFalse(signal.await(50));
		signal.signal(0);
		assertTrue(signal.await(50));
	}

	@Test
	public void aWaiterWokenWhileThePermitsStayTakenWaitsItsWholeTimeout() throws Exception {
		Permits permits = new Permits(1, 1);
		// Wakes waiters on the permits' monitor at 300 and 600 ms, which notifyAll requires
		// holding; acquire must go back to waiting each time.
		Thread reveil = new Thread(() -> {
			try {
				for (int i = 0; i < 2; i++) {
					Thread.sleep(300);
					synchronized (permits) {
						permits.notifyAll();
					}
				}
			} catch (InterruptedException e) {
				// the test is over
			}
		});
		reveil.start();
		long debut = System.currentTimeMillis();
		assertFalse(permits.acquire(1000));
		// 950 rather than 1000 leaves slack for timer granularity.
		assertTrue(System.currentTimeMillis() - debut >= 950);
	}

	@Test
	public void aThreadThatPausesItselfIsResumed() throws Exception {
		ManagedThread thread = new ManagedThread("pause", 1, 0) {
			protected void execute() {
				pause();
			}

			public ProcedureCall getCallback() {
				return null;
			}
		};
		thread.setDaemon(true);
		thread.start();
		// another thread resumes it, once it is paused
		Thread reprise = new Thread(() -> {
			try {
				// Polls until the thread reports a pause, then waits 200 ms so resumeFromPause
				// lands while it is paused.
				while (thread.getPauseState() == 0)
					Thread.sleep(10);
				Thread.sleep(200);
				thread.resumeFromPause();
			} catch (InterruptedException e) {
				// the test is over
			}
		});
		reprise.setDaemon(true);
		reprise.start();
		reprise.join(5000);
		assertFalse(reprise.isAlive());
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}
