/*
 * Appends a check digit when one ASCII digit is typed into a field already showing 7 or 12
 * characters. It also sets both entries of the shared static MaskInputFormatter.bounds array to
 * fixed values for that length.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class CheckDigitFilter implements TextFormatter {
	CheckDigitFilter(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		if (text.length() == 1) {
			char c = text.charAt(0);
			if (Character.isDigit(c)) {
				String shown = field.getTexteAffiche();
				// Character.isDigit also accepts non-ASCII digits, so the extra '0'..'9' test
				// keeps the rest to ASCII. Example: shown "1234567" and typed '8' returns "8" plus
				// the check digit of "12345678", with bounds 8 and 9.
				if (shown.length() == 7 && c >= '0' && c <= '9') {
					text = text + StringUtils.computeCheckDigit(shown + text);
					MaskInputFormatter.bounds[0] = 8;
					MaskInputFormatter.bounds[1] = 9;
				} else if (shown.length() == 12 && c >= '0' && c <= '9') {
					// Same step for the longer value: shown length 12 plus the typed digit gives
					// 13 characters of input to computeCheckDigit, and the bounds become 13 and
					// 14.
					text = text + StringUtils.computeCheckDigit(shown + text);
					MaskInputFormatter.bounds[0] = 13;
					MaskInputFormatter.bounds[1] = 14;
				}
			}
		}
		return text;
	}

	final MaskInputFormatter formatter;
}
