/*
 * Maps between several integer numberings of languages and their variants, Java Locale objects,
 * numeric code pages and charset names, and holds the charset name used by the rest of the
 * library. getLocaleCode turns a Locale into a locale code, and mapIndexToLocaleCode and
 * mapIdToCode convert between that code plus a variant and a list index. getLocaleByCode,
 * getLocaleMessage and getCodepageByIndex derive a Locale, a label and a code page from the code.
 * getCodepageByName and getCharsetNameByCode translate between charset names and code pages
 * through the same table entries. Every string constant comes from stringTable, which is built
 * once at class initialization. The only mutable state is the static charsetName, which
 * setCharsetName replaces and getCharsetName and getCharsetNameByCode read.
 */
package fr.pcsoft.wdjava.core.codec;

import java.nio.charset.Charset;
import java.util.Locale;

import fr.pcsoft.wdjava.core.CoreConstants;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.exception.WDExceptionGlobale;

/**
 * All members are static, so an instance carries no state and the public no-argument constructor
 * does nothing.
 */
public class CharsetLocaleMapper implements CoreConstants {

	/**
	 * Convertit un indice de localisation vers une autre numérotation.
	 *
	 * @param iType indice d'origine
	 * @return indice correspondant (5 par défaut)
	 */
	static public int remapIndex(int iType) {
		// Renumbers a list index: 10 to 18 stay as they are, 19 to 30 move to 201 to 212, 31 to 61
		// shift down by twelve, and 2 to 9 are sent to other small values; e.g. remapIndex(40)
		// returns 28.
		switch (iType) {
		case 2: return 3;
		case 3: return 1;
		case 4: return 2;
		case 5: return 4;
		case 6: return 9;
		case 7: return 6;
		case 8: return 7;
		case 9: return 8;
		case 10: return 10;
		case 11: return 11;
		case 12: return 12;
		case 13: return 13;
		case 14: return 14;
		case 15: return 15;
		case 16: return 16;
		case 17: return 17;
		case 18: return 18;
		case 19: return 201;
		case 20: return 202;
		case 21: return 203;
		case 22: return 204;
		case 23: return 205;
		case 24: return 206;
		case 25: return 207;
		case 26: return 208;
		case 27: return 209;
		case 28: return 210;
		case 29: return 211;
		case 30: return 212;
		case 31: return 19;
		case 32: return 20;
		case 33: return 21;
		case 34: return 22;
		case 35: return 23;
		case 36: return 24;
		case 37: return 25;
		case 38: return 26;
		case 39: return 27;
		case 40: return 28;
		case 41: return 29;
		case 42: return 30;
		case 43: return 31;
		case 44: return 32;
		case 45: return 33;
		case 46: return 34;
		case 47: return 35;
		case 48: return 36;
		case 49: return 37;
		case 50: return 38;
		case 51: return 39;
		case 52: return 40;
		case 53: return 41;
		case 54: return 42;
		case 55: return 43;
		case 56: return 44;
		case 57: return 45;
		case 58: return 46;
		case 59: return 47;
		case 60: return 48;
		case 61: return 49;
		// 65 is the only value above 61 with its own case; 62 to 64 fall through to the default.
		case 65: return 50;
		// Any other input, including 1, 0, negatives and 62 to 64, yields 5.
		default: return 5;
		}
	}

	/**
	 * Convertit un code de localisation et sa variante en indice de liste.
	 *
	 * @param iLocale code de la localisation
	 * @param iVariant variante
	 * @return indice de liste (0 si la localisation est inconnue)
	 */
	static public int mapIndexToLocaleCode(int iLocale, int iVariant) {
		// Only locale codes 4, 9, 12, 22 and 26 read the variant; for every other code iVariant is
		// ignored. For every code handled here, mapIdToCode maps the returned index back to the
		// same code. For example, (12, 3) gives 9 and mapIdToCode(9) gives 12, but the variant
		// itself is not recovered.
		switch (iLocale) {
		case 1: return 19;
		case 2: return 21;
		case 3: return 45;
		// Variant 1 gives 22; any other variant, including 0, gives 23.
		case 4:
			switch (iVariant) {
			case 1:  return 22;
			default: return 23;
			}
		case 5: return 18;
		case 6: return 6;
		case 7: return 1;
		case 8: return 27;
		// Variants 1, 3 and 6 each get their own index (2, 4 and 30); every other variant,
		// including 0, gets 3.
		case 9:
			switch (iVariant) {
			case 1:  return 2;
			case 3:  return 4;
			case 6:  return 30;
			default: return 3;
			}
		case 10: return 7;
		case 11: return 8;
		// Only variant 3 gets a separate index, 9; every other variant gives 5.
		case 12:
			switch (iVariant) {
			case 3:  return  9;
			default: return  5;
			}
		case 13: return 28;
		case 14: return 29;
		case 15: return 10;
		case 16: return 11;
		case 17: return 31;
		case 18: return 24;
		case 19: return 12;
		case 20: return 13;
		case 21: return 34;
		// Variant 1 gives 15; any other variant gives 14.
		case 22:
			switch (iVariant) {
			case 1:  return 15;
			default: return 14;
			}
		case 24: return 35;
		case 25: return 16;
		case 26:
			switch (iVariant) {
			// Variants 2 and 3 share index 36 through the fall-through; any other variant gives
			// 25.
			case 2:
			case 3:  return 36;
			default: return 25;
			}
		case 27: return 37;
		case 29: return 17;
		case 30: return 39;
		case 31: return 40;
		case 33: return 46;
		case 35: return 44;
		case 36: return 38;
		case 37: return 26;
		case 38: return 32;
		case 39: return 33;

		// Codes above 39 are sparse: only these seven have an index, and the indices lie between
		// 41 and 50.
		case 42: return 41;
		case  47: return 47;
		case  54: return 42;
		case  57: return 50;
		case  69: return 43;
		case  70: return 48;
		case  89: return 49;

		// Unknown codes, such as 23, 28 or 40, give 0, and mapIdToCode turns 0 back into 0.
		default:
			return 0;
		}
	}

	/**
	 * Built once during class initialization, before charsetName, by passing each literal through
	 * toCharArrayPadded and then decodeString. The methods below address entries by fixed
	 * position, so inserting or removing an entry shifts the meaning of every later index. Entries
	 * up to 82 feed Locale matching and construction, plus the keys at 0 and 20. Entries 83 to 97
	 * are the charset names shared by getCodepageByName and getCharsetNameByCode, and 98 to 144
	 * are the keys used by getLocaleMessage.
	 */
	private static final String[] stringTable = {decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded("")), decodeString(toCharArrayPadded("")),
			decodeString(toCharArrayPadded(""))};

	/**
	 * Valeur courante du charset
	 */
	private static String charsetName = Charset.defaultCharset().name();
	
	/**
	 * Constructeur.
	 */
	public CharsetLocaleMapper() {	
	}

	/**
	 * Détermine le code d'une Locale.
	 *
	 * @param locale la locale
	 * @return code de la localisation, -1 si elle n'est pas reconnue
	 */
	static public int getLocaleCode(Locale locale) {
		// Tests run in order and the first match wins, so a language that appears in two branches
		// is decided by the earlier one. Most branches compare only getLanguage(), which accepts
		// any country or variant. The English and Chinese branches compare whole Locale objects
		// instead, and the English branch also accepts one variant. A null locale throws
		// NullPointerException on this first call.
		if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())
				|| locale.equals(Locale.CANADA_FRENCH)) {
			return 12;
		} else if (locale.equals(Locale.US)
				|| locale.equals(Locale.UK)
				|| locale.getVariant().equals(stringTable[46])) {
			// Only locales equal to en_US or en_GB, or carrying the listed variant, land here;
			// other English locales keep going down the chain.
			return 9;
		} else if (locale.getLanguage()
				.equals(stringTable[73])) {
			return 10;
		} else if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
			return 7;
		} else if (locale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
			return 16;
		} else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
			return 17;
		} else if (locale.getLanguage().equals(stringTable[65])) {
			return 22;
		} else if (locale.equals(Locale.TRADITIONAL_CHINESE)
				|| locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			// Locale.equals compares language, country and variant, so only exact zh_TW and zh_CN
			// match; other Chinese locales keep testing later branches.
			return 4;
		} else if (locale.getLanguage().equals(stringTable[60])) {
			return 1;
		} else if (locale.getLanguage().equals(stringTable[13])) {
			return 2;
		} else if (locale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
			return 18;
		} else if (locale.getLanguage().equals(stringTable[47])
				|| locale.getLanguage().equals(stringTable[76])) {
			return 26;
		} else if (locale.getLanguage().equals(stringTable[10])) {
			return 6;
		} else if (locale.getLanguage().equals(stringTable[82])) {
			return 37;
		} else if (locale.getLanguage().equals(stringTable[32])) {
			return 11;
		} else if (locale.getLanguage().equals(stringTable[25])) {
			return 8;
		} else if (locale.getLanguage().equals(stringTable[2])) {
			return 13;
		} else if (locale.getLanguage().equals(stringTable[17])) {
			return 14;
		} else if (locale.getLanguage().equals(stringTable[41])) {
			return 15;
		} else if (locale.getLanguage().equals(stringTable[63])) {
			return 38;
		} else if (locale.getLanguage().equals(stringTable[45])) {
			return 39;
		} else if (locale.getLanguage().equals(stringTable[12])) {
			return 19;
		} else if (locale.getLanguage().equals(stringTable[54])) {
			return 20;
		} else if (locale.getLanguage().equals(stringTable[21])) {
			return 21;
		} else if (locale.getLanguage().equals(stringTable[53])) {
			return 24;
		} else if (locale.getLanguage().equals(stringTable[50])) {
			return 25;
		} else if (locale.getLanguage().equals(stringTable[61])) {
			return 27;
		} else if (locale.getLanguage().equals(stringTable[6])) {
			return 36;
		} else if (locale.getLanguage().equals(stringTable[5])) {
			return 29;
		} else if (locale.getLanguage().equals(stringTable[27])) {
			return 5;
		} else if (locale.getLanguage().equals(stringTable[71])) {
			return 30;
		} else if (locale.getLanguage().equals(stringTable[36])) {
			return 31;
		} else if (locale.getLanguage().equals(stringTable[59])) {
			return 42;
		} else if (locale.getLanguage().equals(stringTable[79])) {
			return 35;
		} else if (locale.getLanguage().equals(stringTable[51])) {
			return 47;
		} else if (locale.getLanguage().equals(stringTable[70])) {
			return 54;
		} else if (locale.getLanguage().equals(stringTable[14])) {
			return 69;
		} else if (locale.getLanguage().equals(stringTable[23])) {
			return 3;
		} else if (locale.getLanguage().equals(stringTable[66])) {
			return 33;
		} else if (locale.getLanguage().equals(stringTable[34])) {
			return 70;
		} else if (locale.getLanguage().equals(stringTable[73])) {
			return 89;
		} else if (locale.getLanguage().equals(stringTable[44])) {
			return 57;
		} else if (locale.getLanguage().equals(stringTable[19])) {
			return 28;
		} else if (locale.getLanguage().equals(stringTable[48])) {
			return 34;
		} else if (locale.getLanguage().equals(stringTable[31])) {
			return 43;
		} else if (locale.getLanguage().equals(stringTable[40])) {
			return 55;
		} else if (locale.getLanguage().equals(stringTable[58])) {
			return 67;
		}
		// Returned when no branch matches; getLocaleByCode has no case for -1 and falls back to
		// Locale.UK, and getLocaleMessage returns the empty string for it.
		return -1;
	}

	/**
	 * Retourne le nom du charset actuellement utilisé.
	 * @return nom du charset
	 */
	static final public String getCharsetName() {
		// Returns the value last stored by setCharsetName, or the platform default charset name
		// captured when the class was initialized.
		return charsetName;
	}
	
	/**
	 * Retourne le libellé d'une localisation.
	 *
	 * @param iLocaleCode Code de la locale
	 * @param iCodePage variante de la locale
	 * @return libellé, ou chaîne vide si la localisation n'est pas connue
	 */
	static final public String getLocaleMessage(int iLocaleCode, int iCodePage) {
		// Picks a message key from stringTable by locale code and then resolves it through
		// MessageBundle.getPlainMessage. For codes 4, 9, 12, 22 and 26 the key also depends on the
		// same variant numbers that mapIndexToLocaleCode uses. Codes handled by getLocaleByCode
		// such as 28, 34, 35, 43, 47, 55 and 67 have no case here.
		switch (iLocaleCode) {
		case 1: return MessageBundle.getPlainMessage(stringTable[105]);
		case 2: return MessageBundle.getPlainMessage(stringTable[119]);
		case 3: return MessageBundle.getPlainMessage(stringTable[101]);
		case 4:
			switch (iCodePage) {
			case 1:  return MessageBundle.getPlainMessage(stringTable[120]);
			default: return MessageBundle.getPlainMessage(stringTable[118]);
			}
		case 5: return MessageBundle.getPlainMessage(stringTable[124]);
		case 6: return MessageBundle.getPlainMessage(stringTable[98]);
		case 7: return MessageBundle.getPlainMessage(stringTable[139]);
		case 8: return MessageBundle.getPlainMessage(stringTable[110]);
		case 9:
			switch (iCodePage) {
			case 1:  return MessageBundle.getPlainMessage(stringTable[131]);
			case 3:  return MessageBundle.getPlainMessage(stringTable[102]);
			case 6:  return MessageBundle.getPlainMessage(stringTable[135]);
			default: return MessageBundle.getPlainMessage(stringTable[133]);
			}
		case 10: return MessageBundle.getPlainMessage(stringTable[112]);
		case 11: return MessageBundle.getPlainMessage(stringTable[141]);
		case 12:
			switch (iCodePage) {
			case 3:  return MessageBundle.getPlainMessage(stringTable[116]);
			default: return MessageBundle.getPlainMessage(stringTable[104]);
			}
		case 13: return MessageBundle.getPlainMessage(stringTable[134]);
		case 14: return MessageBundle.getPlainMessage(stringTable[121]);
		case 15: return MessageBundle.getPlainMessage(stringTable[111]);
		case 16: return MessageBundle.getPlainMessage(stringTable[125]);
		case 17: return MessageBundle.getPlainMessage(stringTable[136]);
		case 18: return MessageBundle.getPlainMessage(stringTable[137]);
		case 19: return MessageBundle.getPlainMessage(stringTable[108]);
		case 20: return MessageBundle.getPlainMessage(stringTable[138]);
		case 21: return MessageBundle.getPlainMessage(stringTable[99]);
		case 22:
			switch (iCodePage) {
			case 1:  return MessageBundle.getPlainMessage(stringTable[129]);
			default: return MessageBundle.getPlainMessage(stringTable[144]);
			}
		case 24: return MessageBundle.getPlainMessage(stringTable[113]);
		case 25: return MessageBundle.getPlainMessage(stringTable[115]);
		case 26:
			switch (iCodePage) {
			case 2:
			case 3:  return MessageBundle.getPlainMessage(stringTable[132]);
			default: return MessageBundle.getPlainMessage(stringTable[140]);
			}
		case 27: return MessageBundle.getPlainMessage(stringTable[103]);
		case 29: return MessageBundle.getPlainMessage(stringTable[128]);
		case 30: return MessageBundle.getPlainMessage(stringTable[130]);
		case 31: return MessageBundle.getPlainMessage(stringTable[100]);
		case 33: return MessageBundle.getPlainMessage(stringTable[142]);
		case 36: return MessageBundle.getPlainMessage(stringTable[143]);
		case 37: return MessageBundle.getPlainMessage(stringTable[114]);
		case 38: return MessageBundle.getPlainMessage(stringTable[126]);
		case 39: return MessageBundle.getPlainMessage(stringTable[123]);
		case 42: return MessageBundle.getPlainMessage(stringTable[106]);
		case 54: return MessageBundle.getPlainMessage(stringTable[127]);
		case 57: return MessageBundle.getPlainMessage(stringTable[109]);
		case 69: return MessageBundle.getPlainMessage(stringTable[122]);
		case 70: return MessageBundle.getPlainMessage(stringTable[117]);
		case 89: return MessageBundle.getPlainMessage(stringTable[107]);
		// Unknown codes, including -1 from getLocaleCode, return the empty string without
		// consulting MessageBundle.
		default:
			return "";
		}
	}

	/**
	 * Modifie la valeur du charset utilisé.
	 * 
	 * @param str
	 *            nom du charset
	 * @throws WDExceptionGlobale si le charset n'est pas supporté
	 */
	static final public void setCharsetName(String str) throws WDExceptionGlobale {
		// Validation comes first, so only names Charset.isSupported accepts are stored, and a
		// rejected name leaves the previous value in place. A syntactically illegal name makes
		// isSupported throw IllegalCharsetNameException, and null makes it throw
		// IllegalArgumentException, so neither case reaches WDExceptionGlobale.
		if (!Charset.isSupported(str)) {
			// The error text comes from MessageBundle.getBundleMessage with the key at
			// stringTable[0].
			throw new WDExceptionGlobale(MessageBundle.getBundleMessage(	stringTable[0]));//$NON-NLS-1$
		}
		// The name is stored exactly as given, not as the canonical charset name, so
		// getCharsetName returns the caller's spelling.
		charsetName = str;
	}
	
	/**
	 * Transforme un indice de liste en code de localisation.
	 * 
	 * @param wLocalisation
	 * 			indice de liste
	 * @return code de localisation (0 si inconnu)
	 */
	static final public int mapIdToCode(int wLocalisation) {

		// Inverse of mapIndexToLocaleCode. Several indices share one code because the variant is
		// dropped: e.g. 5 and 9 both give 12.
		switch (wLocalisation) {
		case 1: return 7;
		// This fall-through group covers exactly the indices that mapIndexToLocaleCode gives for
		// code 9 with variants 1, 3, 6 and the default.
		case 2:
		case 3:
		case 4:
		case 30: return 9;
		case 5: return 12;
		case 6: return 6;
		case 7: return 10;
		case 8: return 11;
		case 9: return 12;
		case 10: return 15;
		case 11: return 16;
		case 12: return 19;
		case 13: return 20;
		case 14: return 22;
		case 15: return 22;
		case 16: return 25;
		case 17: return 29;
		case 18: return 5;
		case 19: return 1;
		case 20: return 26;
		case 21: return 2;
		case 22: return 4;
		case 23: return 4;
		case 24: return 18;
		case 25: return 26;
		case 26: return 37;
		case 27: return 8;
		case 28: return 13;
		case 29: return 14;
		case 31: return 17;
		case 32: return 38;
		case 33: return 39;
		case 34: return 21;
		case 35: return 24;
		case 36: return 26;
		case 37: return 27;
		case 38: return 36;
		case 39: return 30;
		case 40: return 31;
		case 41: return 42;
		case 42: return 54;
		case 43: return 69;
		case 44: return 35;
		case 45: return 3;
		case 46: return 33;
		case 47: return 47;
		case 48: return 70;
		case 49: return 89;
		case 50: return 57;
		// Indices with no case, including 0 and anything above 50, give 0.
		default:
			return 0;
		}
	}
	
	/**
	 * Retourne la table de caractères correspondant à un nom de charset.
	 * @param sNomLocale
	 *                nom du charset
	 * @return table de caractères (127 si le nom n'est pas reconnu)
	 */
	static final public int getCodepageByName(String sNomLocale) {

		// Comparisons ignore case and stop at the first match; a null name throws
		// NullPointerException on this first call.
		if (sNomLocale.equalsIgnoreCase(stringTable[97])) {
			return 0;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[86])) {
			return 178;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[89])) {
			return 186;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[87])) {
			return 134;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[95])) {
			return 136;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[88])) {				
			return 129;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[93])) {
			return 238;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[85])) {
			return 161;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[84])) {
			return 177;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[96])) {
			return 128;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[92])) {
			return 65001;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[91])) {
			return 204;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[90])) {
			return 222;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[83])) {
			return 162;
		}
		else if (sNomLocale.equalsIgnoreCase(stringTable[94])) {
			return 163;
		} else {
			// Unrecognized names give 127. getCharsetNameByCode has no case for 127, so that value
			// resolves to the platform default charset rather than to the current charsetName.
			return 127;
		}
	}
	
	/**
	 * Retourne la table de caractères associée à un code de localisation.
	 *
	 * @param iLocalisation code de localisation
	 * @return table de caractères (0 par défaut)
	 */
	static public int getCodepageByIndex(int iLocalisation) {
		// Maps a locale code, as returned by getLocaleCode, to a code page number, with several
		// codes sharing one. For example, code 47 falls into the group giving 238, and
		// getCharsetNameByCode(238) then returns stringTable[93].
		int iRet = 0;
		switch (iLocalisation) {
		case 1:
			iRet = 178;
			break;
		case 2:
		case 25:
		case 34:
			iRet = 204;
			break;
		case 4:
			iRet = 134;
			break;
		case 5:
		case 14:
		case 21:
		case 24:
		case 26:
		case 27:
		case 28:
		case 35:
		case 36:
		case 43:
		case 47:
		case 55:
		case 67:
			iRet = 238;
			break;
		case 8:
			iRet = 161;
			break;
		case 13:
			iRet = 177;
			break;
		case 17:
			iRet = 128;
			break;
		case 18:
			iRet = 129;
			break;
		case 30:
			iRet = 222;
			break;
		case 31:
			iRet = 162;
			break;
		case 37:
		case 38:
		case 39:
			iRet = 186;
			break;
		case 42:
			iRet = 163;
			break;
		case 57:
		case 69:
		case 70:
		case 89:
			iRet = 65001;
			break;
		// Codes without a case, including -1, 7, 9 and 12, leave 0; the early return gives the
		// same result as reaching the final return.
		default:
			iRet = 0;
			return iRet;
		}
		return iRet;
	}
	
	/**
	 * Détermine la locale associée à une langue et une variante.
	 *
	 * @param iLocaleCode - Code de la langue
	 * @param iVariant - Variante
	 * @return Locale correspondante (Locale.UK si la langue est inconnue)
	 */
	static public Locale getLocaleByCode(int iLocaleCode, int iVariant) {
		// Either builds a Locale from a language entry and a country entry of stringTable or
		// returns a Locale constant. Only codes 4, 9, 12, 22 and 26 read the variant, matching
		// mapIndexToLocaleCode and getLocaleMessage. Each table-based case creates a new Locale
		// object on every call.
		switch(iLocaleCode) {
			case 1: return new Locale(stringTable[60],stringTable[39]);
			case 2: return new Locale(stringTable[13],stringTable[78]);
			case 3: return new Locale(stringTable[23],stringTable[64]);
			// Variant 1 gives Locale.TRADITIONAL_CHINESE and any other variant SIMPLIFIED_CHINESE;
			// getLocaleCode maps both back to 4.
			case 4:
				switch (iVariant) {
					case 1: return Locale.TRADITIONAL_CHINESE;
					default: return Locale.SIMPLIFIED_CHINESE;
				}
			case 5: return new Locale(stringTable[27],stringTable[7]);
			case 6: return new Locale(stringTable[10],stringTable[74]);
			case 7: return Locale.GERMAN;
			case 8: return new Locale(stringTable[25],stringTable[28]);
			// Variants 3 and 6 build the same Locale; any variant other than 1, 3 and 6 gives
			// Locale.UK.
			case 9:
				switch (iVariant) {
					case 1: return Locale.US;
					case 3: return new Locale(stringTable[52],stringTable[46]);
					case 6: return new Locale(stringTable[52],stringTable[46]);
					default: return Locale.UK;
				}
			case 10: return new Locale(stringTable[73],stringTable[64]);
			case 11: return new Locale(stringTable[32],stringTable[42]);
			// Variant 3 gives Locale.CANADA_FRENCH and any other variant Locale.FRENCH;
			// getLocaleCode maps both back to 12.
			case 12:
				switch (iVariant) {
					case 3: return Locale.CANADA_FRENCH;
					default: return Locale.FRENCH;
				}
			case 13: return new Locale(stringTable[2],stringTable[75]);
			case 14: return new Locale(stringTable[17],stringTable[43]);
			case 15: return new Locale(stringTable[41],stringTable[24]);
			case 16: return Locale.ITALIAN;
			case 17: return Locale.JAPANESE;
			case 18: return Locale.KOREAN;
			case 19: return new Locale(stringTable[12],stringTable[15]);
			case 20: return new Locale(stringTable[54],stringTable[35]);
			case 21: return new Locale(stringTable[21],stringTable[9]);
			case 22:
				switch (iVariant) {
					case 1: return new Locale(stringTable[65],stringTable[3]);
					default: return new Locale(stringTable[65],stringTable[18]);
				}
			case 24: return new Locale(stringTable[53],stringTable[29]);
			case 25: return new Locale(stringTable[50],stringTable[72]);
			case 26:
				switch (iVariant) {
					case 2:
					case 3: return new Locale(stringTable[47],stringTable[33]);
					default: return new Locale(stringTable[76],stringTable[81]);
				}
			case 27: return new Locale(stringTable[61],stringTable[16]);
			case 28: return new Locale(stringTable[19],stringTable[1]);
			case 29: return new Locale(stringTable[5],stringTable[57]);
			case 30: return new Locale(stringTable[71],stringTable[11]);
			case 31: return new Locale(stringTable[36],stringTable[55]);
			case 33: return new Locale(stringTable[66],stringTable[68]);
			case 34: return new Locale(stringTable[48],stringTable[80]);
			case 35: return new Locale(stringTable[79],stringTable[56]);
			case 36: return new Locale(stringTable[6], stringTable[22]);
			case 37: return new Locale(stringTable[82],stringTable[69]);
			case 38: return new Locale(stringTable[63],stringTable[62]);
			case 39: return new Locale(stringTable[45],stringTable[30]);
			case 42: return new Locale(stringTable[59],stringTable[67]);
			case 43: return new Locale(stringTable[31],stringTable[49]);
			case 47: return new Locale(stringTable[51],stringTable[38]);
			case 54: return new Locale(stringTable[70],stringTable[37]);
			case 55: return new Locale(stringTable[40],stringTable[77]);
			case 57: return new Locale(stringTable[44],stringTable[26]);
			case 67: return new Locale(stringTable[58],stringTable[4]);
			case 69: return new Locale(stringTable[14],stringTable[8]);
			case 70: return new Locale(stringTable[34],stringTable[80]);
			// Code 89 uses the same language and country entries as code 10, so both codes build
			// equal Locales.
			case 89: return new Locale(stringTable[73],stringTable[64]);
			default:
				// Logs the unmatched code after the stringTable[20] prefix and then falls back to
				// Locale.UK. Every path therefore returns a non-null Locale; e.g. code 23 or -1
				// yields en_GB.
				fr.pcsoft.wdjava.core.debug.DebugLog.log(stringTable[20] + iLocaleCode);
				return Locale.UK;
		}
	}
	
	/**
	 * Retourne le nom du charset correspondant à une table de caractères.
	 *
	 * @param iCodePage table de caractères
	 * @return nom du charset
	 */
	static final public String getCharsetNameByCode(int iCodePage) {
		// Inverse of getCodepageByName for its fifteen recognized code pages, returning the same
		// stringTable entry each one maps from. The empty initial value is overwritten on every
		// path.
		String ret = "";
		switch (iCodePage) {
		case 178:
			ret = stringTable[86];
			break;
		case 186:
			ret = stringTable[89];
			break;
		case 0:
			ret = stringTable[97];
			break;
		case 134:
			ret = stringTable[87];
			break;
		case 136:
			ret = stringTable[95];
			break;
		case 238:
			ret = stringTable[93];
			break;
		case 177:
			ret = stringTable[84];
			break;
		case 161:
			ret = stringTable[85];
			break;
		case 129:
			ret = stringTable[88];
			break;
		case 128:
			ret = stringTable[96];
			break;
		case 222:
			ret = stringTable[90];
			break;
		case 65001:
			ret = stringTable[92];
			break;
		case 204:
			ret = stringTable[91];
			break;
		case 162:
			ret = stringTable[83];
			break;
		case 163:
			ret = stringTable[94];
			break;
		// 255 selects the shared charsetName, so the result follows the last successful
		// setCharsetName.
		case 255:
			ret = CharsetLocaleMapper.getCharsetName();
			break;
		// Any other value, including 127 from getCodepageByName, gives the platform default
		// charset and ignores setCharsetName.
		default:
			ret = Charset.defaultCharset().name();
			break;
		}
		return ret;
	}
	
	// Décode une chaîne par un XOR cyclique sur 5 valeurs
	private static String decodeString(char[] chars) {
		// XORs each char in place with a key chosen by its position modulo 5: 87, 29, 108 and 19
		// for remainders 0 to 3, and 65 for remainder 4. For example, index 7 has remainder 2 and
		// is XORed with 108. Running the same keys over the result again restores the input.
		final int charsLength = chars.length;
		for (int i=0; i < charsLength; i++) {
			// Case order does not matter: remainders 0 to 3 have their own cases, so the default
			// branch only ever receives remainder 4.
			switch(i % 5) {
				default:
					chars[i] ^= 65;
					break;
				case 1:
					chars[i] ^= 29;
					break;
				case 3:
					chars[i] ^= 19;
					break;
				case 0:
					chars[i] ^= 87;
					break;
				case 2:
					chars[i] ^= 108;
					break;
			}
		}
		// The array passed in is overwritten. intern() returns the canonical shared String, so
		// equal results in the table are the same object.
		return new String(chars).intern();
	}
	
	/**
	 * Turns a literal into the char array that decodeString mutates; toCharArray returns a new
	 * array, so the literal itself is not changed.
	 */
	private static char[] toCharArrayPadded(String str) {
		char[] chars = str.toCharArray();
		// Only a one-char input gets this extra XOR with 65. decodeString then XORs index 0 with
		// 87, giving a net XOR of 22, while longer inputs pass through unchanged.
		if (chars.length == 1)
			chars[0] = (char) (chars[0] ^ 65);
		return chars;
	}
}
