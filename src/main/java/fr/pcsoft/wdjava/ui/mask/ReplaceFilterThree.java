/*
 * Maps characters of the typed text through StringUtils.replaceChars, using encodedStrings[1] as
 * the source characters and encodedStrings[0] as the replacements. The caret position and the
 * field are not used. Both strings are computed once at class load by prepareChars then
 * decodeChars.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ReplaceFilterThree implements TextFormatter {
	ReplaceFilterThree(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		return StringUtils.replaceChars(text, encodedStrings[1], encodedStrings[0]);
	}

	/**
	 * Overwrites each character of the given array with its XOR against a key picked by index
	 * modulo 5, then returns the interned string.
	 */
	private static String decodeChars(char[] chars) {
		int i = chars.length;
		for (int j = 0; i > j; ++j) {
			int k;
			int l = j % 5;
			switch (l) {
			case 0:
				k = 118;
				break;
			case 1:
				k = 23;
				break;
			case 2:
				k = 10;
				break;
			case 3:
				k = 42;
				break;
			case 4:
				k = 66;
				break;
			default:
				continue;
			}
			chars[j] = (char)(k ^ chars[j]);
		}
		return new String(chars).intern();
	}

	/**
	 * Returns a new char array from the value. Single-character values are XORed once with a fixed
	 * key before decodeChars applies its own keys.
	 */
	private static char[] prepareChars(String value) {
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 'B');
		}
		return chars;
	}

	/**
	 * Entry 1 is the set applyFormat searches for, entry 0 the set it substitutes. Both entries
	 * are fixed after class load.
	 */
	private static final String[] encodedStrings = new String[] {
		decodeChars(prepareChars("")),
		decodeChars(prepareChars(""))
	};

	final MaskInputFormatter formatter;
}
