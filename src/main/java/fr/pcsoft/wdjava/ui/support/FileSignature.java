/*
 * Known file signatures. Each holds a byte pattern (through FileContent), a label returned by
 * toString and a MIME type. getMaxSize gives the longest pattern among the four constants.
 */
package fr.pcsoft.wdjava.ui.support;

import fr.pcsoft.wdjava.file.FileContent;

final class FileSignature extends FileContent {
	/**
	 * Must be declared before the signature constants. Static initializers run in source order, so
	 * it is set to 0 first and each constructor then raises it. If it were declared after them,
	 * its initializer would reset it.
	 */
	private static int maxSize = 0;

	public static final FileSignature SIGNATURE_1 = new FileSignature(new byte[] {}, decryptString(toDecodeChars("")), decryptString(toDecodeChars("")));
	public static final FileSignature SIGNATURE_2 = new FileSignature(new byte[] {}, decryptString(toDecodeChars("")), decryptString(toDecodeChars("")));
	public static final FileSignature SIGNATURE_3 = new FileSignature(new byte[] {}, decryptString(toDecodeChars("")), decryptString(toDecodeChars("")));
	public static final FileSignature SIGNATURE_4 = new FileSignature(new byte[] {}, decryptString(toDecodeChars("")), decryptString(toDecodeChars("")));

	private String label;
	private String mimeType;

	private FileSignature(byte[] content, String label, String mimeType) {
		super(content);
		// Keeps the running maximum: patterns of 4, 8 and 2 bytes would leave maxSize at 8.
		maxSize = Math.max(maxSize, content.length);
		this.label    = label;
		this.mimeType = mimeType;
	}

	public static final int getMaxSize() {
		return maxSize;
	}

	private static String decryptString(char[] data) {
		for(int n = 0, max = data.length; max > n; ++n) {
			int mask;
			switch(n % 5) {
				default: mask = 117; break;
				case 0: mask = 115; break;
				case 1: mask = 23; break;
				case 2: mask = 8; break;
				case 3: mask = 9; break;
			}
			data[n] = (char)(data[n] ^mask);
		}
		return (new String(data)).intern();
	}
	private static char[] toDecodeChars(String data) {
		char[] chars = data.toCharArray();
		if(chars.length == 1) chars[0] ^= 117;
		return chars;
	}

	public final String getMimeType() {
		return mimeType;
	}

	@Override
	public String toString() {
		return label;
	}
}
