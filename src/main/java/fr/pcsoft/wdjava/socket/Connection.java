package fr.pcsoft.wdjava.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

/** A named socket connection of the SocketManager. */
public abstract class Connection
{
	// Read mode (0 to 3) and end-of-message marker set by SocketManager's option call
	protected int mode;
	protected String endMarker = "";

	public abstract OutputStream getOutputStream() throws IOException;

	public abstract InputStream getInputStream() throws IOException;

	public abstract void setBufferSize(int size) throws IOException;

	public abstract void write(byte[] bytes) throws IOException;

	/**
	 * A stream connection writes to its peer whatever the address and port.
	 */
	public abstract void sendTo(byte[] bytes, String remoteAddress, int port) throws IOException;

	public abstract boolean isConnected() throws IOException;

	public abstract boolean isOpen() throws IOException;

	/**
	 * Whether bytes can be read now; a listening connection answers false.
	 */
	public abstract boolean isAvailable(int timeout) throws IOException;

	/**
	 * For a listening connection, the next accepted client; stream connections return null.
	 */
	public abstract PendingEvent nextPending() throws IOException;

	public abstract void setTimeout(int timeout) throws SocketException;

	/** Reads what arrives within timeout ms (0: waits), at most n bytes where the connection counts them. */
	public abstract byte[] receive(int timeout, int n) throws IOException;

	public abstract String getRemoteAddress();

	public abstract int getRemotePort();

	/**
	 * Does nothing unless a subclass holds something to close.
	 */
	public void close() throws IOException
	{
	}

	public void release()
	{
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public void setEndMarker(String endMarker)
	{
		this.endMarker = endMarker;
	}
}
