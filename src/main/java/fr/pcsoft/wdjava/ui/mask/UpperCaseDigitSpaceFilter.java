/*
 * Upper-cases the typed text. When a single digit or space is typed while the field shows 4, 9 or
 * 20 non-space characters, it appends a space and sets both shared bounds to the shown length plus
 * 2.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class UpperCaseDigitSpaceFilter implements TextFormatter {
	UpperCaseDigitSpaceFilter(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		String result = text.toUpperCase();
		if (result.length() == 1) {
			char c = result.charAt(0);
			if (Character.isDigit(c) || c == ' ') {
				String shown = field.getTexteAffiche();
				String characters = StringUtils.replace(shown, " ", "");
				// Spaces are stripped before counting, so earlier separators don't shift the
				// thresholds. Shown "AB12" plus typed '3' returns "3 " with both bounds at 6.
				if (characters.length() == 4 || characters.length() == 9 || characters.length() == 20) {
					result = result + " ";
					MaskInputFormatter.bounds[0] = shown.length() + 2;
					MaskInputFormatter.bounds[1] = shown.length() + 2;
				}
			}
		}
		return result;
	}

	final MaskInputFormatter formatter;
}
