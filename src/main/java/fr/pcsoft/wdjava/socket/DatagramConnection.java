/*
 * UDP implementation of Connection built on one DatagramSocket, or on a MulticastSocket when
 * SocketManager.useMulticast is set at construction. Data moves only through sendTo and receive,
 * and each of them checks isOpen first. The stream-style and connection-state calls raise an error
 * through WDErreurManager instead. receive records the sender's address and port, which
 * getRemoteAddress and getRemotePort return until the next successful receive, close or release.
 */
package fr.pcsoft.wdjava.socket;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class DatagramConnection extends Connection
{
   private static final String[] strings = {
         /* 00 */decode(toChars("")),
         /* 01 */decode(toChars("")),
         /* 02 */decode(toChars("")),
         /* 03 */decode(toChars("")) };
   // Taille maximale d'un paquet envoyé ou reçu
   private static final int    MAX_PACKET_SIZE = 65000;

   private DatagramSocket      socket          = null;
   private String              remoteAddress   = "";
   private int                 remotePort      = 0;

   public DatagramConnection(int _port,String _localAddress) throws IOException
   {
      InetSocketAddress socketAddress = new InetSocketAddress(_localAddress,_port);
      // The flag is read only here, so changing it later does not affect connections already
      // built.
      if (SocketManager.useMulticast) socket = new MulticastSocket(socketAddress);
      else
         socket = new DatagramSocket(socketAddress);
   }

   @Override
   public OutputStream getOutputStream() throws SocketException
   {
      // On ne fait rien ;-)
      return null;
   }

   @Override
   public InputStream getInputStream() throws SocketException
   {
      // On ne fait rien ;-)
      return null;
   }

   @Override
   public void setBufferSize(int _size)
   {
      // Non supporté pour une socket UDP
      WDErreurManager.raiseError(MessageBundle.getBundleMessage(strings[0]));
   }

   @Override
   public void write(byte[] _bytes) throws IOException
   {
      // There is no connected-style write here; data must go through sendTo with an explicit
      // address and port.
      WDErreurManager.raiseError(MessageBundle.getBundleMessage(strings[1]));
   }

   @Override
   public void sendTo(byte[] _bytes,String _remoteAddress,int _port) throws IOException
   {
      if (!isOpen()) throw new SocketException(MessageBundle.getBundleMessage(strings[2]));
      // Payloads over 65000 bytes are refused before any address lookup: 65001 bytes fails, while
      // 65000 bytes is sent.
      if (_bytes.length > MAX_PACKET_SIZE) throw new SocketException(MessageBundle.getBundleMessage(strings[3]));
      // getByName accepts host names as well as literal addresses, and throws
      // UnknownHostException, an IOException, when resolution fails.
      DatagramPacket message = new DatagramPacket(_bytes,_bytes.length,InetAddress.getByName(_remoteAddress),_port);
      socket.send(message);
   }

   @Override
   public boolean isConnected() throws IOException
   {
      // Non supporté pour une socket UDP
      WDErreurManager.raiseError(MessageBundle.getBundleMessage(strings[0]));
      return false;
   }

   @Override
   public boolean isOpen() throws IOException
   {
      return (socket != null && !socket.isClosed());
   }

   @Override
   public boolean isAvailable(int _timeout) throws IOException
   {
      // Non supporté pour une socket UDP
      WDErreurManager.raiseError(MessageBundle.getBundleMessage(strings[0]));
      return false;
   }

   @Override
   public PendingEvent nextPending() throws IOException
   {
      // Non supporté pour une socket UDP
      WDErreurManager.raiseError(MessageBundle.getBundleMessage(strings[0]));
      return null;
   }

   @Override
   public void setTimeout(int _timeout) throws SocketException
   {
      // Sets SO_TIMEOUT in milliseconds, where 0 makes receive wait indefinitely; nothing happens
      // once release has dropped the socket.
      if (socket != null) socket.setSoTimeout(_timeout);
   }

   @Override
   public byte[] receive(int _timeout,int _maxBytes) throws IOException
   {
      if (!isOpen()) throw new SocketException(MessageBundle.getBundleMessage(strings[2]));
      setTimeout(_timeout);
      // A new buffer of the maximum size is allocated on every call; a datagram longer than 65000
      // bytes is cut to the buffer length by the socket.
      byte[] buffer = new byte[MAX_PACKET_SIZE];
      // On créé un paquet udp pour recevoir les données (maximum en UDP)
      DatagramPacket message = new DatagramPacket(buffer,buffer.length);
      // On attends la réception du paquet avec (ou sans) timeout
      socket.receive(message);

      // On formate les données reçus
      byte[] result;
      int length = message.getLength();
      // Shorter datagrams are copied into an array of exact size, so 120 bytes received give a
      // 120-byte result. A full 65000-byte datagram returns the receive buffer itself, without
      // copying.
      if (length < buffer.length)
      {
         result = new byte[length];
         System.arraycopy(message.getData(),0,result,0,length);
      }
      else
         result = message.getData();

      // On mémorise l'adresse et le port de l'expéditeur
      remoteAddress = message.getAddress().getHostAddress();
      // These fields are set only after a datagram arrives, so a receive that times out keeps the
      // previous sender.
      remotePort = message.getPort();
      return result;
   }

   @Override
   public String getRemoteAddress()
   {
      return remoteAddress;
   }

   @Override
   public int getRemotePort()
   {
      return remotePort;
   }

   @Override
   public synchronized void close() throws IOException
   {
      // The last sender is cleared after closing, so getRemoteAddress returns "" and getRemotePort
      // returns 0.
      super.close();
      if (socket != null) socket.close();
      remoteAddress = "";
      remotePort = 0;
   }

   @Override
   public void release()
   {
      super.release();
      // After release, isOpen is false and setTimeout does nothing, and getRemoteAddress returns
      // null rather than "".
      socket = null;
      remoteAddress = null;
   }
   
   private static final String decode(char[] chars)
   {
      final int size = chars.length;
      for (int i=0;size>i;i++)
         chars[i] ^= ((3 == i%5) ? 16 : (0 == i%5) ? 113 : (1 == i%5) ? 86 : (2 == i%5) ? 85 : 59);
      return new String(chars).intern();
   }

   private static final char[] toChars(String str)
   {
      final char[] result = str.toCharArray();
      if (result.length==1) result[0] ^= 59;
      return result;
   }   
}
