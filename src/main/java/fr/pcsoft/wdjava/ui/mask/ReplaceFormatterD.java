/*
 * Replaces one fixed string with another in inserted text, the pair being computed once at class
 * initialisation.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ReplaceFormatterD implements TextFormatter {
	private static final String[] patterns = new String[] { decode(toChars("")),
			decode(toChars("")) };

	final MaskInputFormatter owner;

	ReplaceFormatterD(final MaskInputFormatter formatter) {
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
				key = 51;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 89;
				break;
			case 3:
				key = 76;
				break;
			default:
				key = 37;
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
			chars[0] ^= 0x25;
		}
		return chars;
	}

	@Override
	public String applyFormat(final String text, final int p,
			final EditField fld) {
		// The direction is patterns[0] to patterns[1]; the cursor position and field are ignored.
		return StringUtils.replace(text, patterns[0], patterns[1]);
	}

}
