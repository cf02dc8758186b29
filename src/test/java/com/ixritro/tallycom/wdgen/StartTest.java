/*
 * Starts the app as Android would and checks its main window. start builds the launcher, asserts
 * that it finishes, and follows the activity it started. follow and activityClass are shared with
 * the other tests of the package. The tests check plane 1 and its controls, the four sliding-menu
 * entries, and that closing the main window ends the UDP worker thread.
 */
package com.ixritro.tallycom.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import fr.pcsoft.wdjava.thread.ThreadRegistry;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Starts the launcher and opens the window activity that it starts. */
	static ActivityController<? extends Activity> start() {
		// setup runs create, start and resume, and the launcher must already be finishing when it
		// returns.
		Activity launcher = Robolectric.buildActivity(GWDPTallyCom.WDLanceur.class).setup().get();
		assertTrue(launcher.isFinishing());
		return follow(launcher);
	}

	static ActivityController<? extends Activity> follow(Activity from) {
		// If nothing was started, the intent is null and activityClass fails with a
		// NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(activityClass(intent), intent).setup();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A class that cannot be found becomes an AssertionError, so callers need no checked
			// exception.
			throw new AssertionError(e);
		}
	}

	@Test
	public void launcherOpensExploitationOnPlaneOneWithItsControlsAndTheScreenKeptOn() {
		Activity exploitation = start().get();
		GWDFEXPLOITATION fenetre = GWDPTallyCom.ms_Project.mWD_EXPLOITATION;
		assertTrue(exploitation instanceof GWDFEXPLOITATION.WDActiviteFenetre);
		// On plane 1, lib_plan1 is visible while lib_plan2 and lib_cam are GONE.
		assertEquals(1, fenetre.getPlan());
		assertEquals("TallyCom", exploitation.getActionBar().getTitle().toString());
		assertEquals(View.VISIBLE, fenetre.mWD_lib_plan1.getVue().getVisibility());
		assertEquals(View.GONE, fenetre.mWD_lib_plan2.getVue().getVisibility());
		assertEquals(View.GONE, fenetre.mWD_lib_cam.getVue().getVisibility());
		// The tally picture starts on 0_T.png and must have loaded a drawable.
		assertEquals("0_T.png", fenetre.mWD_img_tally.getString());
		assertNotEquals(null, ((android.widget.ImageView) fenetre.mWD_img_tally.getVue()).getDrawable());
		assertTrue((exploitation.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// the key's digest name is hidden: the hash is a reported error and the key is empty
		assertTrue(GWDPTallyCom.vWD_Cle.getValeur() instanceof fr.pcsoft.wdjava.core.types.WDBuffer);
		assertEquals(0, GWDPTallyCom.vWD_Cle.getBytes().length);
	}

	@Test
	public void slidingMenuOpensEachWindowAndBackReturns() {
		ActivityController<? extends Activity> exploitation = start();
		GWDFEXPLOITATION fenetre = GWDPTallyCom.ms_Project.mWD_EXPLOITATION;
		GWDFIFI_SlidingMenu menu = GWDPTallyCom.ms_Project.mWD_FI_SlidingMenu;
		// Each pair is a menu button's name and the action bar title of the window that button
		// opens.
		String[][] entrees = {{"BTN_PARAMETRES", "Paramètres"}, {"BTN_DISCRET", "Mode discret"}, {"BTN_MAJ", "Mise à jour"}, {"BTN_A_PROPOS", "A Propos..."}};
		for (String[] entree : entrees) {
			// The home item opens the sliding menu, and clicking an entry must close it before the
			// started activity is followed.
			exploitation.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			assertTrue(fenetre.isCoulissanteVisible());
			for (WDChamp bouton : menu.getChamps())
				if (bouton.getNom().equals(entree[0]))
					((Button) bouton.getVue()).performClick();
			assertTrue(!fenetre.isCoulissanteVisible());
			ActivityController<? extends Activity> ouverte = follow(exploitation.get());
			assertEquals(entree[1], ouverte.get().getActionBar().getTitle().toString());
			// Home in the opened window finishes it. Destroying it and resuming the main window
			// restores the state for the next entry.
			ouverte.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			assertTrue(ouverte.get().isFinishing());
			ouverte.pause().stop().destroy();
			exploitation.resume();
		}
	}

	@Test
	public void closingExploitationStopsTheUdpWorker() throws Exception {
		ActivityController<? extends Activity> exploitation = start();
		// The worker is found by name while the main window is open.
		Thread worker = ThreadRegistry.findThread("socket_UDP");
		assertTrue(worker.isAlive());
		exploitation.get().onBackPressed();
		assertTrue(exploitation.get().isFinishing());
		exploitation.pause().stop().destroy();
		// Destroying the window must remove the thread from the registry at once. The thread
		// itself may end later, so the loop idles the looper for up to 5 s, checking every 20 ms.
		assertNull(ThreadRegistry.findThread("socket_UDP"));
		for (long fin = System.currentTimeMillis() + 5000; worker.isAlive() && System.currentTimeMillis() < fin; Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(worker.isAlive());
	}
}
