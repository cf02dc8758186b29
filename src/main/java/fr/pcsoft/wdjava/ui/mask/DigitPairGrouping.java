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
			int i = text.length();
			StringBuffer buf2 = new StringBuffer();
			int j = 0;
			for (j = 0; j < i; ++j) {
				char c = text.charAt(j);
				if (Character.isDigit(c)) {
					buf2.append(c);
				}
			}
			int k = buf2.length();
			int l = 0;
			if (k % 2 != 0) {
				buf.append(buf2.charAt(0));
				if (k > 1) {
					buf.append('.');
				}
				l = 1;
			}
			while (l < k) {
				buf.append(buf2.charAt(l));
				buf.append(buf2.charAt(l + 1));
				if (l + 2 < k) {
					buf.append('.');
				}
				l += 2;
			}
			text = buf.toString();
		}
		return text;
	}

	final MaskInputFormatter formatter;
}
