/*
 * Plays a server that answers the registration with a 32-byte reply the app cannot decrypt. It
 * then checks that the app stays unregistered, reports a crypto error and remains on plane 1.
 */
package com.ixritro.tallycom.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyTest {
	@Test
	public void aReplyThatCannotBeDecryptedLeavesTheAppUnregistered() throws Exception {
		// The socket is created unbound so that setReuseAddress takes effect before bind. It is
		// bound on a second loopback address at the app's port.
		DatagramSocket serveur = new DatagramSocket(null);
		serveur.setReuseAddress(true);
		serveur.bind(new InetSocketAddress("127.0.0.2", 5004));
		// The thread answers only the first datagram, sending the reply to the address it came
		// from.
		Thread repond = new Thread(() -> {
			try {
				DatagramPacket paquet = new DatagramPacket(new byte[64], 64);
				serveur.receive(paquet);
				byte[] reponse = new byte[32];
				serveur.send(new DatagramPacket(reponse, reponse.length, paquet.getSocketAddress()));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		repond.start();
		Robolectric.buildActivity(GWDPTallyCom.WDLanceur.class).setup();
		// The server address is set after the launcher, and the registration is then called by
		// hand.
		GWDPTallyCom.vWD_ipserv_tallyCOm.setValeur("127.0.0.2");
		GWDCPTallyCom.fWD_inscription_AES();
		// The test waits at most 5 s for the reply thread, then closes the socket.
		repond.join(5000);
		serveur.close();
		assertTrue(GWDPTallyCom.vWD_inscrserveur.opEgal(false));
		assertTrue(WDErreurManager.getErreurInfo().contains("CryptoException"));
		// The main window must still be on plane 1.
		assertEquals(1, GWDPTallyCom.ms_Project.mWD_EXPLOITATION.getPlan());
	}
}
