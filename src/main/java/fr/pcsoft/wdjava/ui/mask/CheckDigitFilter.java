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
				String str = field.getTexteAffiche();
				if (str.length() == 7 && c > '/' && c < ':') {
					text = text + StringUtils.computeCheckDigit(str + text);
					MaskInputFormatter.bounds[0] = 8;
					MaskInputFormatter.bounds[1] = 9;
				} else if (str.length() == 12 && c > '/' && c < ':') {
					text = text + StringUtils.computeCheckDigit(str + text);
					MaskInputFormatter.bounds[0] = 13;
					MaskInputFormatter.bounds[1] = 14;
				}
			}
		}
		return text;
	}

	final MaskInputFormatter formatter;
}
