/*
 * Wraps a stream and, once start is called, adds the count of each read to its StreamMonitor,
 * which another thread can poll; bytes read before start are not counted.
 */
package fr.pcsoft.wdjava.file;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A stream that counts what is read from it, once started. */
public class MonitoredInputStream extends FilterInputStream
{
	private final StreamMonitor monitor = new StreamMonitor();
	private boolean started;

	public MonitoredInputStream(InputStream in)
	{
		super(in);
	}

	public void start()
	{
		started = true;
	}

	public StreamMonitor getMonitor()
	{
		return monitor;
	}

	@Override
	public int read() throws IOException
	{
		int b = super.read();
		// End of stream (-1) adds nothing.
		if (started && b >= 0)
			monitor.add(1);
		return b;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		// FilterInputStream.read(byte[]) passes through this method, so those reads are counted
		// here too.
		int n = super.read(buffer, offset, length);
		// A count of 0, or -1 at end of stream, adds nothing.
		if (started && n > 0)
			monitor.add(n);
		return n;
	}
}
