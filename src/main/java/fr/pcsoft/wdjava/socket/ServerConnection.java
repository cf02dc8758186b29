/*
 * Listens on a TCP port, on every local address or on one given address, and hands each accepted
 * client back from nextPending as a PendingEvent. Stream, send and receive operations do not apply
 * here: the stream getters return null, and write, sendTo and receive throw SocketException.
 */
package fr.pcsoft.wdjava.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketException;

/** A listening TCP connection: nextPending accepts the next client. */
public class ServerConnection extends Connection
{
	private final ServerSocket socket;

	public ServerConnection(int port, String localAddress) throws IOException
	{
		socket = new ServerSocket();
		// A null or empty address binds every local interface.
		socket.bind(localAddress == null || localAddress.isEmpty() ? new InetSocketAddress(port) : new InetSocketAddress(localAddress, port));
	}

	public OutputStream getOutputStream()
	{
		return null;
	}

	public InputStream getInputStream()
	{
		return null;
	}

	public void setBufferSize(int size) throws IOException
	{
		socket.setReceiveBufferSize(size);
	}

	public void write(byte[] bytes) throws IOException
	{
		throw new SocketException("listening socket");
	}

	public void sendTo(byte[] bytes, String remoteAddress, int port) throws IOException
	{
		throw new SocketException("listening socket");
	}

	public boolean isConnected()
	{
		return false;
	}

	public boolean isOpen()
	{
		return !socket.isClosed();
	}

	public boolean isAvailable(int timeout)
	{
		return false;
	}

	public PendingEvent nextPending() throws IOException
	{
		// accept blocks until a client connects, or until the timeout set through setTimeout
		// expires, which throws SocketTimeoutException.
		return new PendingEvent(socket.accept());
	}

	public void setTimeout(int timeout) throws SocketException
	{
		socket.setSoTimeout(timeout);
	}

	public byte[] receive(int timeout, int n) throws IOException
	{
		throw new SocketException("listening socket");
	}

	public String getRemoteAddress()
	{
		return "";
	}

	public int getRemotePort()
	{
		// A listening socket has no remote peer.
		return -1;
	}

	public void close() throws IOException
	{
		socket.close();
	}
}
