package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class UpperCaseSpaceFilter implements TextFormatter {
	UpperCaseSpaceFilter(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		String str1 = text.toUpperCase();
		if (str1.length() == 1) {
			char c = str1.charAt(0);
			if (Character.isDigit(c) || c == ' ') {
				String str2 = field.getTexteAffiche();
				String str3 = StringUtils.replace(str2, " ", "");
				if (str3.length() % 4 == 3 && str3.length() < 42) {
					str1 = str1 + " ";
					MaskInputFormatter.bounds[0] = str2.length() + 2;
					MaskInputFormatter.bounds[1] = str2.length() + 2;
				}
			}
		}
		return str1;
	}

	final MaskInputFormatter formatter;
}
