package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class ThousandsSpaceFilter implements TextFormatter {
	ThousandsSpaceFilter(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		int i = text.length();
		StringBuffer buffer = new StringBuffer(i + 2);
		int j = 0;
		for (int k = 0; k < i; ++k) {
			char c = text.charAt(k);
			if (j > 0 && (i - j) % 3 == 0) {
				buffer.append(' ');
			}
			buffer.append(c);
			++j;
		}

		text = buffer.toString();

		return text;
	}

	final MaskInputFormatter formatter;
}
