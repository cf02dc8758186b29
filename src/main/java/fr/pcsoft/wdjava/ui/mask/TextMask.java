/*
 * Applies a character mask in which # accepts a digit, U accepts a letter and upper-cases it, and
 * an apostrophe makes the next character literal. setMask builds the display with _ placeholders,
 * and fillMaskedText or insertText then writes accepted characters into it and records a cursor
 * position.
 */
package fr.pcsoft.wdjava.ui.mask;

import java.util.Arrays;

public class TextMask {
	/**
	 * Must stay sorted ascending, because Arrays.binarySearch tests membership.
	 */
	private final char[] maskChars = { '#', 'U' };
	private final char escapeChar = '\'';
	private String rawMask;
	private String maskedText;
	private int cursorPosition = 0;

	/**
	 * (char)4 is the rejection marker for a mismatch or an unknown mask character.
	 */
	private char applyMaskChar(final char ch, final char msk) {
	    switch (msk) {
	    case '#':
		return (Character.isDigit(ch)) ? ch : (char)4;
	    case 'U':
		return (Character.isLetter(ch)) ? Character.toUpperCase(ch) : (char)4;
	    default:
	    }

	return (char) 4;
    }

	public String getMaskedText() {
		return maskedText;
	}


	public void fillMaskedText(final int start, final int numChars, final String insertString) {
		int escapeCount = 0;
		final int maskLength = rawMask.length();
		final StringBuffer buffer = new StringBuffer(maskedText);

		int inserted = 0;
		for (int idx = 0; idx < maskLength; idx++) {
			final char maskChar = rawMask.charAt(idx);
			// start and idx index rawMask; subtracting escapeCount maps idx into the display,
			// where apostrophes are absent.
			if (Arrays.binarySearch(maskChars, maskChar) > -1) {
				if (idx < start) {
					continue;
				}

				if (inserted < insertString.length()) {
					final char accepted = applyMaskChar(insertString.charAt(inserted), maskChar);
					if (accepted != (char) 4) {
						buffer.setCharAt(idx - escapeCount, accepted);
						inserted++;
						continue;
					} else {
						// A rejected character aborts the whole fill, leaving maskedText and the
						// cursor unchanged.
						return;
					}
				}

				// Past the inserted text, further slots are reset to _ until numChars slots have
				// been handled.
				if (inserted < numChars) {
					buffer.setCharAt(idx - escapeCount, '_');
					inserted++;
				} else {
					break;
				}
			} else if (maskChar == escapeChar) {
				escapeCount++;
				idx++;
			}
		}

		cursorPosition = Math.min(maskLength, insertString.length() + start);
		maskedText = buffer.toString();
	}

	/**
	 * Example: mask ##'-U displays __-_, and inserting 12a afterwards gives 12-A with cursor 3.
	 */
	public void setMask(final String toSet) {
		rawMask = toSet;
		final int length = toSet.length();
		final StringBuffer buffer = new StringBuffer(toSet.length());

		for (int idx = 0; idx < length; idx++) {
			final char maskChar = toSet.charAt(idx);

			if (Arrays.binarySearch(maskChars, maskChar) > -1) {
				buffer.append('_');
			} else if (maskChar == escapeChar) {
				idx++;
				if (idx < length) {
					buffer.append(toSet.charAt(idx));
				}
			} else {
				buffer.append(maskChar);
			}
		}

		maskedText = buffer.toString();
	}

	/**
	 * After this, setMask is needed before any fill, since both strings are null.
	 */
	public void clear() {
		rawMask = null;
		maskedText = null;
	}

	public TextMask() {
		cursorPosition = 0;
		rawMask = "";
		maskedText = "";
	}

	public void insertText(final String strValue) {
		fillMaskedText(0, maskedText.length(), strValue);
	}

	public int getCursorPosition() {
		return cursorPosition;
	}

}
