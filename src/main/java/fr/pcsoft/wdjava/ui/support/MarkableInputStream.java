/*
 * Buffered stream whose mark always reserves at least 131072 bytes, so reset still works after
 * reading more than a small requested limit.
 */
package fr.pcsoft.wdjava.ui.support;

import java.io.BufferedInputStream;
import java.io.InputStream;

final class MarkableInputStream extends BufferedInputStream {
	MarkableInputStream(InputStream in) {
		super(in);
	}
	
	@Override
	public synchronized void mark(int readLimit) {
		super.mark(Math.max(readLimit, 131072));
	}
}
