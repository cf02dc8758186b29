/*
 * Checks the device-facing behaviour after a start through StartTest.start: the Wi-Fi check at
 * startup, speaker commands passed to the UDP handler, and the alarm notification.
 */
package com.ixritro.tallycom.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiManager;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	@Test
	public void wifiOffAtStartShowsTheDialogAndWifiOnShowsNone() {
		// With Wi-Fi on, a start must show no dialog at all.
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		StartTest.start();
		assertNull(ShadowDialog.getLatestDialog());
		// Turning Wi-Fi off and starting again must show an alert whose message starts with the
		// app's request to turn Wi-Fi on.
		wifi.setWifiEnabled(false);
		StartTest.start();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Veuillez activer le WIFI"));
	}

	@Test
	public void speakerCommandsGoThroughVolumeControlAndTheAppGoesOn() {
		StartTest.start();
		// The handler is called directly with the command text, in place of a received datagram.
		GWDCPTallyCom.fWD_traitemenet_RX_UDP(new WDChaineA("HP_OFF"));
		// the audio service's name is hidden: each call is a reported error, the app carries on
		assertTrue(WDErreurManager.getErreurInfo(), WDErreurManager.getErreurInfo().contains("VolumeException"));
		// The volume must read 0 after the off command even though the control call reported an
		// error.
		assertEquals(0, GWDPTallyCom.vWD_volumehp.getInt());
		GWDCPTallyCom.fWD_traitemenet_RX_UDP(new WDChaineA("HP_ON"));
		// The on command only has to leave the main window open.
		assertTrue(GWDPTallyCom.ms_Project.mWD_EXPLOITATION.estOuverte());
	}

	@Test
	public void showAlarmPostsANotificationWithTitleTextIconSoundAndVibration() {
		StartTest.start();
		// This command text makes the app post its alarm, and the first notification posted is the
		// one checked.
		GWDCPTallyCom.fWD_traitemenet_RX_UDP(new WDChaineA("notif_avnt_presta"));
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("TallyCom alarme :", shadowOf(notification).getContentTitle().toString());
		assertEquals("Début de la prestation dans 15 minutes..!", shadowOf(notification).getContentText().toString());
		// The small icon must be the app's drawable, checked by resource id.
		assertEquals(com.ixritro.tallycom.R.drawable.tallycom_0, notification.getSmallIcon().getResId());
		// Sound and vibration are read from the notification's channel, looked up by the channel
		// id the notification carries.
		assertNotNull(manager.getNotificationChannel(notification.getChannelId()).getSound());
		assertTrue(manager.getNotificationChannel(notification.getChannelId()).shouldVibrate());
	}
}
