/*
 * Wraps a java.net.Socket as a Connection. The public constructor binds an optional local port and
 * connects at once, and the package constructor wraps a socket that ServerConnection accepted.
 * Writes go straight to the socket's output stream, and receive does one read bounded by the
 * timeout.
 */
package fr.pcsoft.wdjava.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;

/** A TCP stream connection: one opened to a server, or one accepted by a ServerConnection. */
public class PendingEvent extends Connection
{
	private final Socket socket;

	public PendingEvent(int localPort, String host, int port) throws IOException
	{
		socket = new Socket();
		// A local port of 0 or less leaves the choice of port to the system.
		if (localPort > 0)
			socket.bind(new InetSocketAddress(localPort));
		// connect is called without a timeout, so it blocks until the connection succeeds or
		// fails.
		socket.connect(new InetSocketAddress(host, port));
	}

	PendingEvent(Socket socket)
	{
		this.socket = socket;
	}

	public OutputStream getOutputStream() throws IOException
	{
		return socket.getOutputStream();
	}

	public InputStream getInputStream() throws IOException
	{
		return socket.getInputStream();
	}

	public void setBufferSize(int size) throws IOException
	{
		socket.setReceiveBufferSize(size);
	}

	public void write(byte[] bytes) throws IOException
	{
		socket.getOutputStream().write(bytes);
	}

	public void sendTo(byte[] bytes, String remoteAddress, int port) throws IOException
	{
		// A stream socket is already tied to its peer, so the address and port are ignored.
		write(bytes);
	}

	public boolean isConnected()
	{
		return socket.isConnected() && !socket.isClosed();
	}

	public boolean isOpen()
	{
		return !socket.isClosed();
	}

	public boolean isAvailable(int timeout) throws IOException
	{
		// The timeout is not used: this only checks whether bytes are already buffered, without
		// waiting.
		return socket.getInputStream().available() > 0;
	}

	public PendingEvent nextPending()
	{
		// A stream connection has no clients to accept.
		return null;
	}

	public void setTimeout(int timeout) throws SocketException
	{
		socket.setSoTimeout(timeout);
	}

	public byte[] receive(int timeout, int n) throws IOException
	{
		// A timeout of 0 makes the read wait without limit; when a timeout expires, the read
		// throws SocketTimeoutException.
		setTimeout(timeout);
		// Example: n = 0 reads up to 65,536 bytes; the read returns whatever has arrived, which
		// may be fewer bytes than asked.
		byte[] buffer = new byte[n > 0 ? n : 65536];
		int read = socket.getInputStream().read(buffer);
		// null tells the caller that the peer closed the stream.
		return read < 0 ? null : Arrays.copyOf(buffer, read);
	}

	public String getRemoteAddress()
	{
		// getInetAddress is null while the socket is not connected.
		return socket.getInetAddress() == null ? "" : socket.getInetAddress().getHostAddress();
	}

	public int getRemotePort()
	{
		return socket.getPort();
	}

	public void close() throws IOException
	{
		socket.close();
	}
}
