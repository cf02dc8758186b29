/*
 * Rebuilds the text from its digits alone, grouped in pairs counted from the right and joined by
 * '.'. Every non-digit character is discarded. Empty input is returned as is, and text with no
 * digits yields an empty result.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DigitPairGrouping implements TextFormatter {
	DigitPairGrouping(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		if (!text.equals("")) {
			StringBuffer buf = new StringBuffer();
			int length = text.length();
			StringBuffer digits = new StringBuffer();
			for (int index = 0; index < length; ++index) {
				char c = text.charAt(index);
				if (Character.isDigit(c)) {
					digits.append(c);
				}
			}
			int count = digits.length();
			int index = 0;
			// An odd digit count puts one lone digit first so the rest pairs evenly: "12345"
			// becomes "1.23.45" and "7" stays "7". The '.' after the lone digit is added only when
			// more digits follow.
			if (count % 2 != 0) {
				buf.append(digits.charAt(0));
				if (count > 1) {
					buf.append('.');
				}
				index = 1;
			}
			// index always stays even relative to the remaining count here, so index + 1 is in
			// range: for 4 digits, indexes 0 and 2 give "12.34".
			while (index < count) {
				buf.append(digits.charAt(index));
				buf.append(digits.charAt(index + 1));
				if (index + 2 < count) {
					buf.append('.');
				}
				index += 2;
			}
			text = buf.toString();
		}
		return text;
	}

	final MaskInputFormatter formatter;
}
