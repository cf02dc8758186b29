/*
 * Mutable integer 2D point, with public fields and matching getters.
 */
package fr.pcsoft.wdjava.ui.support;

/** Point en 2 dimensions d'entiers. */
public class Point2 {
	/**
	 * Text placed between x and y by toString.
	 */
	private static final String separator = decryptString(toDecodeChars(""));
	/** Abscisse du point. */
	public int x = 0;
	/** Ordonnée du point. */
	public int y = 0;

	public Point2(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	private static String decryptString(char[] data) {
		for(int n = 0, max = data.length; max > n; ++n) {
			int mask;
			switch(n % 5) {
				default: mask = 114; break;
				case 0: mask = 85; break;
				case 1: mask = 25; break;
				case 2: mask = 64; break;
				case 3: mask = 105; break;
			}
			data[n] = (char)(data[n] ^mask);
		}
		return (new String(data)).intern();
	}
	private static char[] toDecodeChars(String data) {
		char[] chars = data.toCharArray();
		if(chars.length == 1) chars[0] ^= 114;
		return chars;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public String toString() {
		// Builds the text as x, then separator, then y, using the current public field values.
		return x + separator + y;
	}
}
