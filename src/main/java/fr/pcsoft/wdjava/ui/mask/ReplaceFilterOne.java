/*
 * Rewrites characters of the typed text by passing it to StringUtils.replaceChars with
 * encodedStrings[1] as the characters to find and encodedStrings[0] as their replacements.
 * Position and field are ignored. Both strings are built once at class load by prepareChars then
 * decodeChars.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ReplaceFilterOne implements TextFormatter {
	ReplaceFilterOne(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		return StringUtils.replaceChars(text, encodedStrings[1], encodedStrings[0]);
	}

	/**
	 * XORs every character in place with a key chosen by its index modulo 5, then interns the
	 * string. The array given is modified.
	 */
	private static String decodeChars(char[] chars) {
		int i = chars.length;
		for (int j = 0; i > j; ++j) {
			int k;
			int l = j % 5;
			switch (l) {
			case 0:
				k = 8;
				break;
			case 1:
				k = 11;
				break;
			case 2:
				k = 19;
				break;
			case 3:
				k = 98;
				break;
			case 4:
				k = 58;
				break;
			default:
				continue;
			}
			chars[j] = (char)(k ^ chars[j]);
		}
		return new String(chars).intern();
	}

	/**
	 * Works on a fresh char array. A one-character value is XORed once more with a fixed key, so
	 * it goes through two XOR steps.
	 */
	private static char[] prepareChars(String value) {
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char)(chars[0] ^ ':');
		}
		return chars;
	}

	/**
	 * applyFormat reads entry 1 as the search set and entry 0 as the replacement set, so swapping
	 * them reverses the mapping.
	 */
	private static final String[] encodedStrings = new String[] {
		decodeChars(prepareChars("")),
		decodeChars(prepareChars(""))
	};

	final MaskInputFormatter formatter;
}
