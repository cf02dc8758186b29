/*
 * Checks the input masks and formatters: uppercase letter positions, space grouping of thousands,
 * whether a numeric mask takes decimals, and that a date other than today is left as written.
 */
package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixritro.tallycom.wdgen.GWDPTallyCom;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaskTest {
	/** The masks read the separators and formats of the project: the app's own. */
	@Before
	public void projet() {
		assertNotNull(GWDPTallyCom.ms_Project);
	}

	@Test
	public void anUppercasePositionStoresTheLetterInUppercase() {
		TextMask masque = new TextMask();
		// U positions take letters in uppercase, # takes digits, and the - is put in by the mask,
		// so "ab12" gives "AB-12".
		masque.setMask("UU-##");
		masque.insertText("ab12");
		assertEquals("AB-12", masque.getMaskedText());
	}

	@Test
	public void thousandsAreGroupedFromTheRight() {
		assertEquals("1 234 567", new ThousandsSpaceFilter(null).applyFormat("1234567", 0, null));
		// Six digits make two full groups, with no space in front.
		assertEquals("123 456", new ThousandsSpaceFilter(null).applyFormat("123456", 0, null));
	}

	@Test
	public void aMaskWithoutPercentNoLongerReadsAPercent() {
		NumericMaskFilter filtre = new NumericMaskFilter(null, false);
		filtre.setText("999%");
		assertTrue(filtre.isDecimalInput());
		// Setting a new mask recomputes the flag rather than keeping the one from "999%".
		filtre.setText("999");
		assertFalse(filtre.isDecimalInput());
	}

	@Test
	public void theSameDayOfAnotherYearIsNotToday() {
		// four years back: the same day of the year, leap years alike
		LocalDate jour = LocalDate.now().minusYears(4);
		String valeur = jour.format(DateTimeFormatter.BASIC_ISO_DATE);
		// BASIC_ISO_DATE gives yyyyMMdd text, which comes back unchanged.
		assertEquals(valeur, new RelativeDateFormatter().formatRelativeDate(valeur));
	}
}
