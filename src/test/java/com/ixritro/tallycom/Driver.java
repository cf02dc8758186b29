/*
 * Drives the app interactively inside a single JUnit test. A daemon thread queues the lines read
 * from standard input, and the test loop turns the main looper between polls. Opened activities
 * sit on a stack of controllers with the newest on top. follow pushes whatever the acted-on
 * activity started, and a finishing top is popped and the one below it resumed. After each
 * command, show prints the current window and report prints new toasts, dialogs and notifications.
 */
package com.ixritro.tallycom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.ixritro.tallycom.wdgen.GWDPTallyCom;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app on Robolectric from a terminal (the README's start command): follows each activity
 * that the app starts, keeps the main looper turning, prints the window shown and each toast, dialog
 * and notification. Commands on standard input: menu (the action bar's left button), tap NAME (a
 * button or menu entry), type NAME TEXT, back, shot FILE.png, show, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Driver {
	/**
	 * Running the class through JUnitCore lets the Robolectric runner set up its sandbox. The
	 * stack trace of each failure is printed, and the exit status is 0 only if the test passed.
	 */
	public static void main(String[] args) {
		org.junit.runner.Result result = JUnitCore.runClasses(Driver.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The head is the activity that receives commands.
	 */
	private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
	/**
	 * These count the toasts and notifications already printed, so report prints only the new
	 * ones.
	 */
	private int toasts, notifications;
	/**
	 * This is the last dialog printed, compared by identity.
	 */
	private Dialog dialog;

	@Test
	@SuppressWarnings("unchecked")
	public void run() throws Exception {
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		// Standard input is read off the main thread so the looper keeps turning while the driver
		// waits. End of input or a read error queues quit, which ends the loop.
		Thread input = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null; )
					lines.add(line);
			} catch (Exception e) {
				// end of input
			}
			lines.add("quit");
		});
		// The thread is a daemon so that a blocked readLine does not keep the JVM alive.
		input.setDaemon(true);
		input.start();
		Activity launcher = Robolectric.buildActivity(GWDPTallyCom.WDLanceur.class).setup().get();
		follow(launcher);
		show();
		while (true) {
			// Each turn advances the looper clock by 100 ms, so timers and posted work run even
			// when no input arrives.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			report();
			String line = lines.poll(100, TimeUnit.MILLISECONDS);
			if (line == null || line.isBlank())
				continue;
			// The split limit of 3 keeps the rest of the line, spaces included, as the text for
			// type: "type NAME a b" gives words[2] = "a b".
			String[] words = line.trim().split("\\s+", 3);
			Activity top = activities.peek().get();
			// Every activity on the stack is cast to WDActivite.
			WDFenetre window = ((WDActivite) top).getFenetreAffichee();
			switch (words[0]) {
				case "quit":
					return;
				case "menu":
					// android.R.id.home stands for the action bar's left button.
					top.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
					break;
				case "tap":
					// Only Button views are clicked. An unknown NAME makes control throw, which
					// ends run and fails the test.
					View view = control(window, words[1]).getVue();
					if (view instanceof Button)
						view.performClick();
					break;
				case "type":
					((WDChampSaisieSimple) control(window, words[1])).getSaisie().setText(words.length > 2 ? words[2] : "");
					break;
				case "back":
					top.onBackPressed();
					break;
				case "shot":
					View root = top.getWindow().getDecorView();
					// Each side is at least 1 pixel, because createBitmap rejects a zero size,
					// which a root that has not been laid out yet would have.
					Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
					root.draw(new Canvas(bitmap));
					try (FileOutputStream out = new FileOutputStream(words[1])) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					System.out.println("screenshot: " + words[1]);
					break;
				case "show":
					break;
				// An unknown command prints the usage and skips the follow-up steps below.
				default:
					System.out.println("commands: tap NAME | menu | type NAME TEXT | back | shot FILE.png | show | quit");
					continue;
			}
			// The work the command posted runs first, so that any activity it starts or finish it
			// triggers is visible to the checks below.
			shadowOf(Looper.getMainLooper()).idle();
			follow(top);
			// The finishing top is torn down in lifecycle order. If the stack becomes empty, the
			// driver returns.
			if (top.isFinishing()) {
				activities.pop().pause().stop().destroy();
				if (activities.isEmpty()) {
					System.out.println("the app closed");
					return;
				}
				activities.peek().resume();
			}
			show();
		}
	}

	/**
	 * The name is matched ignoring case, first in the window and then in its sliding window even
	 * when that one is hidden. The first match wins.
	 */
	private static WDChamp control(WDFenetre window, String name) {
		for (WDFenetre w : new WDFenetre[]{window, window.getFenetreCoulissante()})
			if (w != null)
				for (WDChamp champ : w.getChamps())
					if (champ.getNom().equalsIgnoreCase(name))
						return champ;
		throw new IllegalArgumentException("no control " + name);
	}

	@SuppressWarnings("unchecked")
	private void follow(Activity from) throws Exception {
		// getNextStartedActivity consumes the recorded intent, so each start is followed only
		// once. A null result means nothing was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			return;
		// The current top is paused before the new one is pushed, as when another activity comes
		// to the front.
		if (!activities.isEmpty())
			activities.peek().pause();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// The activity is built with the intent, so the extras reach it, and setup brings it to
		// the resumed state.
		activities.push(Robolectric.buildActivity(type, intent).setup());
	}

	private void show() {
		WDFenetre window = ((WDActivite) activities.peek().get()).getFenetreAffichee();
		System.out.println("== " + window.getTitre() + " (plane " + window.getPlan() + ")");
		// The sliding window's controls are listed only while it is visible. In each window, only
		// controls whose view is VISIBLE are printed.
		for (WDFenetre w : new WDFenetre[]{window, window.isCoulissanteVisible() ? window.getFenetreCoulissante() : null})
			if (w != null)
				for (WDChamp champ : w.getChamps())
					if (champ.getVue() != null && champ.getVue().getVisibility() == View.VISIBLE)
						System.out.println("   " + champ.getNom() + " = " + champ.getString());
	}

	private void report() {
		// The toast count only grows. If two toasts arrive between reports, only the text of the
		// latest one is printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		// A dialog is printed once, compared by identity. An AlertDialog prints its message and
		// any other dialog prints its toString.
		if (latest != dialog && latest != null) {
			dialog = latest;
			System.out.println("dialog: " + (latest instanceof AlertDialog ? shadowOf((AlertDialog) latest).getMessage() : latest));
		}
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		var posted = shadowOf(manager).getAllNotifications();
		// notifications indexes the next notification not yet printed in the posted list.
		for (; notifications < posted.size(); notifications++)
			System.out.println("notification: " + shadowOf(posted.get(notifications)).getContentTitle() + " / " + shadowOf(posted.get(notifications)).getContentText());
	}
}
