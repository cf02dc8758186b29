/*
 * Checks the string helpers: extraitChaine cuts a message at either of two separators, milieu and
 * taille give 1-based slices and lengths that stay sensible out of range, and val turns the text
 * from numeriqueVersChaine back into a value.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDSerie;

import org.junit.Test;

public class WDAPIChaineTest {
	/**
	 * With "{ " listed next to "{", a cut at "{ " drops the space too, as part 2 "Stade" shows,
	 * while the bare "{" before "Finale" still cuts.
	 */
	private static final WDSerie SEPARATEURS = new WDSerie(new WDObjet[]{new WDChaineA("{ "), new WDChaineA("{")});

	@Test
	public void extraitChaineCutsAtEitherSeparatorAndIsEmptyPastTheLastPart() {
		// Five parts; index 6, past the last, gives the empty string rather than an error.
		WDObjet cam = new WDChaineA("CAM2{ Stade{Finale{ 20:00{22:30");
		assertEquals("CAM2", WDAPIChaine.extraitChaine(cam, 1, SEPARATEURS).getString());
		assertEquals("Stade", WDAPIChaine.extraitChaine(cam, 2, SEPARATEURS).getString());
		assertEquals("Finale", WDAPIChaine.extraitChaine(cam, 3, SEPARATEURS).getString());
		assertEquals("20:00", WDAPIChaine.extraitChaine(cam, 4, SEPARATEURS).getString());
		assertEquals("22:30", WDAPIChaine.extraitChaine(cam, 5, SEPARATEURS).getString());
		assertEquals("", WDAPIChaine.extraitChaine(cam, 6, SEPARATEURS).getString());
		WDObjet mes = new WDChaineA("Plan large{ 5 min");
		assertEquals("Plan large", WDAPIChaine.extraitChaine(mes, 1, SEPARATEURS).getString());
		assertEquals("5 min", WDAPIChaine.extraitChaine(mes, 2, SEPARATEURS).getString());
		assertEquals("", WDAPIChaine.extraitChaine(mes, 3, SEPARATEURS).getString());
	}

	@Test
	public void milieuAndTailleAsTheHandlerUsesThemAndOutOfRange() {
		WDObjet recu = new WDChaineA("camCAM1{ Lieu");
		// milieu counts from 1; at 4 with length 13, more than the 10 characters left, it returns
		// the rest.
		assertEquals("cam", WDAPIChaine.milieu(recu, 1, 3).getString());
		assertEquals(13, WDAPIChaine.taille(recu).getInt());
		assertEquals("CAM1{ Lieu", WDAPIChaine.milieu(recu, 4, WDAPIChaine.taille(recu).getInt()).getString());
		// A start past the 2-character text gives "", and a length past its end is cut to what
		// remains.
		assertEquals("", WDAPIChaine.milieu(new WDChaineA("T0"), 5, 3).getString());
		assertEquals("T0", WDAPIChaine.milieu(new WDChaineA("T0"), 1, 3).getString());
		assertTrue(WDAPIChaine.taille(new WDChaineA("")).opEgal(0));
	}

	@Test
	public void valReadsBackTheTextOfABooleanAndOfANumber() {
		WDObjet vrai = new WDBooleen(true);
		assertEquals("1", WDAPINum.numeriqueVersChaine(vrai).getString());
		WDBooleen relu = new WDBooleen();
		// val of "1", set into a boolean, reads back true; the same round trip keeps false.
		relu.setValeur(WDAPIChaine.val(WDAPINum.numeriqueVersChaine(vrai)));
		assertTrue(relu.opEgal(true));
		relu.setValeur(WDAPIChaine.val(WDAPINum.numeriqueVersChaine(new WDBooleen(false))));
		assertTrue(relu.opEgal(false));
		// Text that does not start with a number reads as 0.
		assertEquals(0, WDAPIChaine.val(new WDChaineA("/data/files/parametres.ini")).getInt());
		WDEntier port = new WDEntier();
		port.setValeur(new WDChaineA("5005"));
		assertTrue(port.opEgal(5005));
	}
}
