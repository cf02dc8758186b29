/*
 * Checks the settings file parametres.ini. It covers the keys written at first start, how a later
 * project init reads them back, the PARAMETRES fields writing straight into the globals and saving
 * on pause, and a plain font clearing the strike and underline flags.
 */
package com.ixritro.tallycom.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.EditText;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.font.Font;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static String ini() {
		// The file sits in the current directory, joined with a backslash, and FileUtils.getFile
		// turns this path into a File.
		return WDAPIFichier.fRepEnCours().getString() + "\\parametres.ini";
	}

	@Test
	public void firstStartWritesTheEightKeysAndALaterStartReadsThemBack() throws Exception {
		StartTest.start();
		File fichier = FileUtils.getFile(ini());
		assertTrue(fichier.isFile());
		// The file is read as ISO-8859-1 so that every byte decodes. Only the presence of each
		// key= is checked, not its value.
		String texte = new String(Files.readAllBytes(fichier.toPath()), "ISO-8859-1");
		for (String cle : new String[]{"NOM_CADREUR", "NOM_CAM", "LIEU_PRESTA", "INFO_PRESTA", "heure_D", "heure_F", "insc_ok", "affect_ok"})
			assertTrue(cle, texte.contains(cle + "="));
		// Two keys of CONFIGURATIONS are rewritten before the init runs again. NOM_CAM must reach
		// vWD_nom_cam, insc_ok=1 must make vWD_inscrserveur true, and NOM_CADREUR must stay empty.
		IniFile.write("CONFIGURATIONS", new fr.pcsoft.wdjava.core.types.WDChaineA("NOM_CAM"), new fr.pcsoft.wdjava.core.types.WDChaineA("CAM3"), ini());
		IniFile.write("CONFIGURATIONS", new fr.pcsoft.wdjava.core.types.WDChaineA("insc_ok"), new fr.pcsoft.wdjava.core.types.WDChaineA("1"), ini());
		GWDPTallyCom.ms_Project.initProjet();
		assertEquals("CAM3", GWDPTallyCom.vWD_nom_cam.getString());
		assertTrue(GWDPTallyCom.vWD_inscrserveur.opEgal(true));
		assertEquals("", GWDPTallyCom.vWD_nom_cadreur.getString());
	}

	@Test
	public void parametresEditsGoToTheGlobalsAtOnceAndLeavingSavesAndTheIpTakesFifteenCharacters() throws Exception {
		ActivityController<? extends Activity> exploitation = StartTest.start();
		// Opening the window by name starts an activity, which follow builds from the main
		// window's recorded intent.
		fr.pcsoft.wdjava.api.WDAPIFenetre.ouvre("PARAMETRES");
		ActivityController<? extends Activity> parametres = StartTest.follow(exploitation.get());
		GWDFPARAMETRES fenetre = GWDPTallyCom.ms_Project.mWD_PARAMETRES;
		EditText ip = fenetre.mWD_SAI_IPIPX800.getSaisie();
		EditText port = fenetre.mWD_SAI_PORTM2MIPX800.getSaisie();
		// The port field must start out showing the default port.
		assertEquals("5004", port.getText().toString());
		ip.setText("192.168.100.200");
		port.setText("5005");
		// Each setText reaches the globals at once, with no save step, and the port text is read
		// as an int.
		assertEquals("192.168.100.200", GWDPTallyCom.vWD_ipserv_tallyCOm.getString());
		assertEquals(5005, GWDPTallyCom.vWD_port.getInt());
		// The address already has 15 characters, the length of the longest dotted IPv4 form, so
		// the appended sixteenth character is dropped.
		ip.append("9");
		assertEquals("192.168.100.200", ip.getText().toString());
		// This value is set on the global only. Pausing the window must then write it to the file.
		GWDPTallyCom.vWD_nom_cadreur.setValeur("Paul");
		parametres.pause();
		assertEquals("Paul", IniFile.read("CONFIGURATIONS", "NOM_CADREUR", "", ini()));
	}

	@Test
	public void aPlainFontTakesOffTheStrikeAndUnderlineThatAFieldHad() {
		StartTest.start();
		fr.pcsoft.wdjava.api.WDAPIFenetre.ouvre("PARAMETRES");
		EditText ip = GWDPTallyCom.ms_Project.mWD_PARAMETRES.mWD_SAI_IPIPX800.getSaisie();
		// Both flags are forced on first, so the check shows that applying the font clears them
		// rather than that they were never set.
		ip.setPaintFlags(ip.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG);
		new Font("Droid Sans", 8, false, false, false, false).applyToTextView(ip);
		assertEquals(0, ip.getPaintFlags() & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG));
	}
}
