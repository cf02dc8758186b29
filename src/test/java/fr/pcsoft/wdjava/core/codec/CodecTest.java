/*
 * Checks codec and date helpers: the code a locale maps to, the Easter table DateRuleRegistry
 * keeps between loads, shifts between the default time zone and another, the index checks of both
 * deques, and the errors hex parsing raises.
 */
package fr.pcsoft.wdjava.core.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {
	@Test
	public void aFrenchLocaleWithItsCountryIsFrench() {
		assertEquals(12, CharsetLocaleMapper.getLocaleCode(Locale.FRANCE));
	}

	@Test
	public void easterTableIsFilledAgainAfterAYearWithoutOne() {
		// Year 1500 leaves no table, and loading 2024 again must fill it once more, with row 0
		// holding month then day.
		DateRuleRegistry.loadDayTable(2024);
		DateRuleRegistry.loadDayTable(1500);
		assertNull(DateRuleRegistry.getDayTable());
		DateRuleRegistry.loadDayTable(2024);
		assertNotNull(DateRuleRegistry.getDayTable());
		// Easter 2024: 31 March
		assertEquals(3, DateRuleRegistry.getDayTable()[0][0]);
		assertEquals(31, DateRuleRegistry.getDayTable()[0][1]);
	}

	@Test
	public void zoneShiftsTakeTheDefaultZonesOffsetAtTheGivenInstant() {
		// The default zone is saved and put back in finally, so other tests do not run in Paris
		// time.
		TimeZone avant = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			TimeZone utc = TimeZone.getTimeZone("UTC");
			long ete = 1625140800000L; // 2021-07-01 12:00 UTC, Paris at +2
			long hiver = 1609502400000L; // 2021-01-01 12:00 UTC, Paris at +1
			// With UTC as the other zone, the shift is the Paris offset at that instant, 7 200 000
			// ms in July and 3 600 000 ms in January; toUtc subtracts it and toLocal adds it.
			assertEquals(ete - 7200000L, DateUtils.toUtcMillisInZone(ete, utc));
			assertEquals(hiver - 3600000L, DateUtils.toUtcMillisInZone(hiver, utc));
			assertEquals(ete + 7200000L, DateUtils.toLocalMillisInZone(ete, utc));
			assertEquals(hiver + 3600000L, DateUtils.toLocalMillisInZone(hiver, utc));
		} finally {
			TimeZone.setDefault(avant);
		}
	}

	@Test
	public void dequesRefuseAnIndexOutsideTheirElements() {
		DoubleDeque doubles = new DoubleDeque(8);
		doubles.addLast(1.5);
		IntDeque ints = new IntDeque(8);
		ints.push(7);
		assertEquals(1.5, doubles.get(0), 0);
		assertEquals(7, ints.get(0));
		// Index 1 is refused although the capacity is 8, since only one element is stored; -1 is
		// refused as well.
		for (int index : new int[]{1, -1}) {
			try {
				doubles.get(index);
				fail("double " + index);
			} catch (ArrayIndexOutOfBoundsException e) {
				// refused
			}
			try {
				ints.get(index);
				fail("int " + index);
			} catch (ArrayIndexOutOfBoundsException e) {
				// refused
			}
		}
	}

	@Test
	public void hexTextThatOverflowsOrIsEmptyIsAnError() {
		assertEquals(0xFFL, HexCodec.parseHexLong("ff"));
		// Seventeen hex digits are more than a long holds, and empty text has no digits; both
		// raise WDErreurFatale.
		for (String texte : new String[]{"10000000000000000", ""}) {
			try {
				HexCodec.parseHexLong(texte);
				fail(texte);
			} catch (WDErreurManager.WDErreurFatale e) {
				// reported
			}
		}
	}
}
