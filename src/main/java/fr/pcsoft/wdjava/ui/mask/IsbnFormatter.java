/*
 * Uses the same group-and-dash scheme as card entry, for three groups holding nine digits in total
 * before a check digit. The first group holds up to five digits, and each later limit shrinks by
 * the lengths already typed. Completing the third group appends a dash and a modulo-11 check
 * digit, written as X when it equals 10.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class IsbnFormatter implements TextFormatter{
	final MaskInputFormatter owner;
  
	IsbnFormatter(final MaskInputFormatter formatter) {
	  owner = formatter;
  }

    @Override
    public String applyFormat(String textToAdd, int p, final EditField fld) {
	if (textToAdd.length() == 1) {
	    String textToFormat;
	    final char ch = textToAdd.charAt(0);
	    if ((Character.isDigit(ch)) || (ch == '-')) {
		textToFormat = fld.getTexteAffiche();
		final String[] parts = textToFormat.split("-", -1);
		final int partIndex = parts.length - 1;
		final int partLength = parts[partIndex].length();
		
		switch (partIndex) {
		case 0:
		    if (partLength == 5) {
			if (ch != '-'){
			    textToAdd = "";
			    break;
			}
		    }
		    if (Character.isDigit(ch) && (partLength == 4)) {
			textToAdd = textToAdd + "-";
			MaskInputFormatter.bounds[0] = textToFormat.length() + 2;
			MaskInputFormatter.bounds[1] = textToFormat.length() + 2;
		    }

		    break;

		case 1:
		    if (partLength == 8 - parts[0].length()) {
			if (ch != '-'){
			    textToAdd = "";
			    break;
			}
		    }
		    // With a four-digit first group, the second is auto-dashed after 3 digits and full at
		    // 4.
		    if (Character.isDigit(ch) && (partLength == 7 - parts[0].length())) {
			textToAdd = textToAdd + "-";
			MaskInputFormatter.bounds[0] = textToFormat.length() + 2;
			MaskInputFormatter.bounds[1] = textToFormat.length() + 2;
		    }
		    break;

		case 2:
		    if (partLength == 9 - (parts[0].length() + parts[1].length())) {
			if (ch != '-'){
			    textToAdd = "";
			    break;
			}
		    }

		    if (Character.isDigit(ch) && (partLength == 8 - (parts[0].length() + parts[1].length()))) {
			final String withDash = textToAdd + "-";

			// digits of the resulting text, without separators
			final String digits = StringUtils.replace(textToFormat.substring(0, p) + withDash + textToFormat.substring(p), "-", "");
			int sum = 0;
			final int count = digits.length();

			for (int idx = 0; idx < count; idx++) {
			    final char digit = digits.charAt(idx);

			    // Weights run down from 10: digits 123456789 sum to 210, 210 mod 11 is 1, and 11 -
			    // 1 = 10, so X is appended.
			    sum += (10 - idx) * Character.digit(digit, 10);
			}
			// modulo 11 check digit, weights 10 down to 2
			int checkDigit = 11 - (sum % 11);

			if (checkDigit == 11) {
			    checkDigit = 0;
			}

			String result;
			if (checkDigit != 10){
			    result = withDash + checkDigit;
			}else{
			    result = withDash + "X";
			}

			// Bounds move past the whole appended run of digit, dash and check character.
			MaskInputFormatter.bounds[0] = textToFormat.length() + result.length();
			MaskInputFormatter.bounds[1] = textToFormat.length() + result.length();
			textToAdd = result;

		    }

		    break;
		case 3:
		    if (!(Character.isDigit(ch) || (ch == 'X'))) {
			textToAdd = "";
			break;
		    }
		    break;
		}

	    }
	}

	return textToAdd;
    }

}
