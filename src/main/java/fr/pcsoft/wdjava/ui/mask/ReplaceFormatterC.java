/*
 * Replaces one fixed string with another in inserted text; both are computed once during class
 * initialisation.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ReplaceFormatterC implements TextFormatter {
	private static final String[] patterns = new String[] { decode(toChars("")),
			decode(toChars("")) };

	final MaskInputFormatter owner;

	ReplaceFormatterC(final MaskInputFormatter formatter) {
		owner = formatter;
	}

	// Decodes the obfuscated string constants.
	private static String decode(final char[] chars) {
		// The array is rewritten in place, each char XORed with one of five values selected by
		// index modulo 5.
		for (int idx = 0; idx < chars.length; idx++) {
			final int key;
			switch (idx % 5) {
			case 0:
				key = 44;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 127;
				break;
			case 3:
				key = 49;
				break;
			default:
				key = 84;
				break;
			}
			chars[idx] = (char) (key ^ chars[idx]);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(final String s) {
		final char[] chars = s.toCharArray();
		// One-char strings get an extra XOR with decode's index-4 value before decode runs.
		if (chars.length == 1) {
			chars[0] ^= 0x54;
		}
		return chars;
	}

	@Override
	public String applyFormat(final String text, final int p,
			final EditField fld) {
		// Occurrences of patterns[1] are replaced by patterns[0]; position and field are not used.
		return StringUtils.replace(text, patterns[1], patterns[0]);
	}

}
