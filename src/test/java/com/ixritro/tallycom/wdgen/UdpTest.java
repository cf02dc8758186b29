/*
 * Runs one whole session against a server socket bound on a second loopback address at the app's
 * port: registration, camera assignment, tally in normal and discreet mode, messages, end of
 * assignment, reset, and a refused new registration. envoie sends text to the app, recoit waits
 * for the app's next datagram and attend waits for a condition. recoit and attend turn the main
 * looper while they wait, and each has a 10 s limit.
 */
package com.ixritro.tallycom.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.ini.IniFile;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app against a server socket of the test's own, on another loopback address. */
@RunWith(RobolectricTestRunner.class)
public class UdpTest {
	/**
	 * This socket is set at the start of the test and used by envoie and recoit.
	 */
	private DatagramSocket serveur;

	private void envoie(String texte) throws Exception {
		// ISO-8859-1 turns each character below 256 into one byte, the same mapping recoit uses to
		// decode.
		byte[] octets = texte.getBytes(StandardCharsets.ISO_8859_1);
		// The datagram goes to the default loopback address at the app's port, from the server's
		// second address.
		serveur.send(new DatagramPacket(octets, octets.length, InetAddress.getLoopbackAddress(), 5004));
	}

	private String recoit() throws Exception {
		DatagramPacket paquet = new DatagramPacket(new byte[1024], 1024);
		// A 50 ms socket timeout alternates with 100 ms of looper time, so every attempt moves the
		// app forward even when nothing arrives.
		long fin = System.currentTimeMillis() + 10000;
		serveur.setSoTimeout(50);
		while (System.currentTimeMillis() < fin) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				serveur.receive(paquet);
				// The app must send from its own port.
				assertEquals(5004, paquet.getPort());
				return new String(paquet.getData(), 0, paquet.getLength(), StandardCharsets.ISO_8859_1);
			} catch (java.net.SocketTimeoutException e) {
				// keeps the main looper turning while the app works
			}
		}
		throw new AssertionError("nothing received");
	}

	private static void attend(BooleanSupplier condition) throws Exception {
		long fin = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// On timeout, the message gives the plane, the last toast and the last error, to show
			// where the app stopped.
			assertTrue("timed out, plane " + GWDPTallyCom.ms_Project.mWD_EXPLOITATION.getPlan() + ", toast " + ShadowToast.getTextOfLatestToast() + ", error " + fr.pcsoft.wdjava.core.erreur.WDErreurManager.getErreurInfo(), System.currentTimeMillis() < fin);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The sleep gives the app's other threads time to run between idles.
			Thread.sleep(20);
		}
	}

	@Test
	public void registrationAssignmentTallyMessagesAndResetFromTheServer() throws Exception {
		serveur = new DatagramSocket(null);
		serveur.setReuseAddress(true);
		// The socket is bound before the app starts, so the first registration datagram finds the
		// server.
		serveur.bind(new InetSocketAddress("127.0.0.2", 5004));
		Activity lanceur = Robolectric.buildActivity(GWDPTallyCom.WDLanceur.class).setup().get();
		// The address is set after the launcher and before the main window is built, so the
		// registration goes to this server.
		GWDPTallyCom.vWD_ipserv_tallyCOm.setValeur("127.0.0.2");
		ActivityController<? extends Activity> exploitation = StartTest.follow(lanceur);
		GWDFEXPLOITATION fenetre = GWDPTallyCom.ms_Project.mWD_EXPLOITATION;
		String ini = WDAPIFichier.fRepEnCours().getString() + "\\parametres.ini";

		assertEquals("INSCRIPTION", recoit());
		assertEquals("INSCRIPTION", ShadowToast.getTextOfLatestToast());
		// The server's acceptance moves the app to plane 2, stores insc_ok=1 and toasts the reply
		// text.
		envoie("rd2001$$");
		attend(() -> fenetre.getPlan() == 2);
		assertTrue(GWDPTallyCom.vWD_inscrserveur.opEgal(true));
		assertEquals("rd2001$$", ShadowToast.getTextOfLatestToast());
		assertEquals("1", IniFile.read("CONFIGURATIONS", "insc_ok", "", ini));

		// The assignment fields are separated by "{ ". They fill the camera, place, info and start
		// and end times, and the camera name is saved. The app must answer TERMOK.
		envoie("camCAM1{ Stade{ Finale{ 20:00{ 22:30");
		assertEquals("TERMOK", recoit());
		attend(() -> fenetre.getPlan() == 4);
		assertEquals("CAM1", fenetre.mWD_lib_cam.getString());
		assertEquals("Stade", fenetre.mWD_lib_lieu_presta.getString());
		assertEquals("Finale", fenetre.mWD_lib_info_presta.getString());
		assertEquals("20:00", fenetre.mWD_sai_heure_debut.getString());
		assertEquals("22:30", fenetre.mWD_sai_heure_fin.getString());
		assertEquals("CAM1", IniFile.read("CONFIGURATIONS", "NOM_CAM", "", ini));
		assertEquals("1", IniFile.read("CONFIGURATIONS", "affect_ok", "", ini));

		// Tally changes are handled asynchronously, so each resulting picture is waited for.
		envoie("CAM11");
		attend(() -> fenetre.mWD_img_tally.getString().equals("1_T.png"));
		envoie("T0");
		attend(() -> fenetre.mWD_img_tally.getString().equals("0_T.png"));

		// In discreet mode the same messages drive the discreet window's picture while the main
		// one stays off. T0 empties that picture, and destroying the window turns the mode off.
		WDAPIFenetre.ouvre("DISCRET");
		ActivityController<? extends Activity> discret = StartTest.follow(exploitation.get());
		assertTrue(GWDPTallyCom.vWD_moddiscret.opEgal(true));
		envoie("CAM11");
		attend(() -> GWDPTallyCom.ms_Project.mWD_DISCRET.mWD_img_tallymd.getString().equals("1_T.png"));
		assertEquals("0_T.png", fenetre.mWD_img_tally.getString());
		envoie("T0");
		attend(() -> GWDPTallyCom.ms_Project.mWD_DISCRET.mWD_img_tallymd.getString().isEmpty());
		discret.pause().stop().destroy();
		assertTrue(GWDPTallyCom.vWD_moddiscret.opEgal(false));

		// The message and its duration are separated as in the assignment, and the envelope
		// picture becomes env_1.png.
		envoie("mesPlan large{ 5 min");
		attend(() -> fenetre.mWD_lib_messages.getString().equals("Plan large"));
		assertEquals("5 min", fenetre.mWD_lib_pendant.getString());
		assertEquals("env_1.png", fenetre.mWD_img_env.getString());

		// ok moves the app to plane 3 and keeps it registered.
		envoie("ok");
		attend(() -> fenetre.getPlan() == 3);
		assertTrue(GWDPTallyCom.vWD_inscrserveur.opEgal(true));

		// reset clears the camera name in memory and in the file, stores insc_ok=0 and goes back
		// to plane 1.
		envoie("reset");
		attend(() -> fenetre.getPlan() == 1);
		assertEquals("", GWDPTallyCom.vWD_nom_cam.getString());
		assertEquals("", IniFile.read("CONFIGURATIONS", "NOM_CAM", "?", ini));
		assertEquals("0", IniFile.read("CONFIGURATIONS", "insc_ok", "", ini));

		// unregistered again, the app registers anew; a full server refuses it
		assertEquals("INSCRIPTION", recoit());
		// A refusal leads to plane 5 with the app unregistered.
		envoie("full");
		attend(() -> fenetre.getPlan() == 5);
		assertTrue(GWDPTallyCom.vWD_inscrserveur.opEgal(false));
		serveur.close();
	}
}
