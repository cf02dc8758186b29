/*
 * Inserts a space before each group of three characters counted from the right, treating every
 * character alike. For example, "1234567" becomes "1 234 567".
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class ThousandsSpaceFilter implements TextFormatter {
	ThousandsSpaceFilter(MaskInputFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public String applyFormat(String text, int position, EditField field) {
		int length = text.length();
		StringBuffer buffer = new StringBuffer(length + 2);
		int count = 0;
		for (int index = 0; index < length; ++index) {
			char c = text.charAt(index);
			// count > 0 keeps a leading space off when the length is a multiple of 3, so "123456"
			// gives "123 456" rather than " 123 456".
			if (count > 0 && (length - count) % 3 == 0) {
				buffer.append(' ');
			}
			buffer.append(c);
			++count;
		}

		return buffer.toString();
	}

	final MaskInputFormatter formatter;
}
