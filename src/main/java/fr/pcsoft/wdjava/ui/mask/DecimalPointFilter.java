/*
 * Drops a typed '.' when the displayed text already ends with '.' and the caret sits at the end
 * with no selection. Every other input passes through unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DecimalPointFilter implements TextFormatter {
	DecimalPointFilter(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		if (text.length() == 1) {
			char c = text.charAt(0);
			if (Character.isDigit(c) || c == '.') {
				String shown = field.getTexteAffiche();
				int length = shown.length();
				// All conditions must hold. Shown "3." with an empty selection at 2 swallows a
				// second '.'. The same key at position 1, or with text selected, is kept.
				if (c == '.' && length > 0 && shown.charAt(length - 1) == '.' && field.getDebutSelection() == field.getFinSelection() && field.getFinSelection() == length) {
					text = "";
				}
			}
		}
		return text;
	}

	final MaskInputFormatter formatter;
}
