/*
 * Keeps a process-wide table of socket connections keyed by name and routes every public socket
 * operation through it. create and connect check that the name is not empty, that the port is in 1
 * to 65535 and that the name is free, then build a datagram, server or pending connection and
 * register it. accept registers each accepted connection under a fresh random 16-character name
 * and returns that name. The other methods look the connection up by name, raising an error for
 * unknown names, and wrap IOExceptions in WDSocketException with a bundle message. Registry
 * methods synchronize on the class, while option and property access locks the connection itself.
 */
package fr.pcsoft.wdjava.socket;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.codec.RandomNames;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;

public class SocketManager
{
  public static boolean useMulticast = true;

  /**
   * Fourteen message keys, indexed 0 to 13 by the methods below; each one is produced at class
   * load by passing a literal through both z helpers.
   */
  private static final String[] z = 
  { 
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")),
    z(z("")) 
  };

  /**
   * Registers an application listener with the project as soon as the class loads, so the project
   * can notify it of its events from the first use of this class.
   */
  static
  {
    WDProjet.getInstance().ajouterEcouteurProjet(new AppEventListener());
  }

  /**
   * Lookup shared by every public operation: returns the registered connection; otherwise, when
   * argFlagThrow is set, it raises the not-found error, then returns null, so a caller passing
   * false must handle null itself.
   */
  private static final synchronized Connection getConnection(String argName, boolean argFlagThrow)
  {
    if (connections != null)
    {
      Connection connection = (Connection) connections.get(argName);
      if (connection != null)
        return connection;
    }
    if (argFlagThrow)
      WDErreurManager.raiseError(MessageBundle.formatBundleMessage(z[6], argName));
    return null;
  }

  /**
   * Closes each registered connection and ignores any failure, so one failing socket does not stop
   * the rest; entries stay in the table because nothing is removed here.
   */
  static final synchronized void closeAll()
  {
    if (connections != null)
    {
      for (Connection connection : (Collection<Connection>) connections.values())
      {
        try
        {
          connection.close();
        }
        catch (Exception e)
        {
        } 
      }
    }
  }

  public static final void setOption(String argName, int argOption, String argValue)
  {
    Connection connection = getConnection(argName, true);
    // The option must be 0 to 3, so 4 or -1 raises an error; mode and end marker are changed
    // together under the connection lock, so another thread locking the same connection sees both
    // changes or neither.
    if ((argOption < 0) || (argOption > 3))
      WDErreurManager.raiseError(MessageBundle.getBundleMessage(z[12]));
    synchronized (connection)
    {
      connection.setMode(argOption);
      connection.setEndMarker(argValue);
    }
  }

  /**
   * Created by the first addConnection; getConnection, exists, remove and closeAll treat null as
   * an empty table.
   */
  private static HashMap connections = null;

  public static final synchronized void addConnection(String name, Connection connection)
  {
    if (connections == null)
      connections = new HashMap();
    // put replaces an existing entry of the same name without closing it; create and connect check
    // exists first, and accept uses a random name.
    connections.put(name, connection);
  }

  public static final void write(String name, byte[] values) throws WDSocketException
  {
    Connection connection = getConnection(name, true);
    try
    {
      connection.write(values);
    }
    catch (IOException e)
    {
      throw new WDSocketException(MessageBundle.getBundleMessage(z[5]), e.getMessage());
    }
  }

  public static final void sendTo(String name, byte[] values, String host, int port) throws WDSocketException
  {
    Connection connection = getConnection(name, true);
    try
    {
      connection.sendTo(values, host, port);
    }
    catch (IOException e)
    {
      throw new WDSocketException(MessageBundle.formatBundleMessage(z[5], name), e.getMessage());
    }
  }

  public static final synchronized boolean exists(String name)
  {
    return connections == null ? false : connections.containsKey(name);
  }

  public static final boolean isAvailable(String name, int timeout) throws WDSocketException
  {
    Connection connection = getConnection(name, true);
    try
    {
      // Negative timeouts are clamped to 0, so -10 becomes 0.
      return connection.isAvailable(Math.max(0, timeout));
    }
    catch (IOException e)
    {
      throw new WDSocketException(
        MessageBundle.formatBundleMessage(z[8], name), e.getMessage());
    }
  }

  public static final boolean connect(String name, int localPort, String defaultHost,
      int defaultPort) throws WDSocketException
  {
    boolean result = true;
    // Vérifie le nom
    if (name == null || name.equals(""))
      WDErreurManager.raiseError(MessageBundle.getBundleMessage(z[4]));
    // Vérifie la valeur du port
    if (localPort < 1 || localPort > 65535)
      WDErreurManager.raiseError(MessageBundle.formatBundleMessage(z[0],
        String.valueOf(localPort)));
    // Vérifie que la connexion ne soit pas déjà ouverte
    if (exists(name))
      WDErreurManager.raiseError(MessageBundle.formatBundleMessage(z[1],
        name));
    try
    {
      // The pending connection is bound to localPort with a default peer host and port; an unknown
      // host selects a different error message from other I/O failures.
      PendingEvent connection = new PendingEvent(localPort, defaultHost, defaultPort);
      if (connection != null)
        addConnection(name, connection);
      else
        result = false;
    }
    catch (IOException e)
    {
      String errorMessage = (e instanceof UnknownHostException) ? MessageBundle.getBundleMessage(z[3]) : MessageBundle.getBundleMessage(z[2]);
        throw new WDSocketException(errorMessage, e.getMessage());
    }
    return result;
  }

  public static final synchronized boolean create(String name, String host, int port,
      boolean tcp) throws WDSocketException
  {
    boolean result = true;
    // Vérifie le nom
    if (name == null || name.equals(""))
      WDErreurManager.raiseError(MessageBundle.getBundleMessage(z[4]));
    // Vérifie la valeur du port
    if (port < 1 || port > 65535)
      WDErreurManager.raiseError(MessageBundle.formatBundleMessage(z[0],
        String.valueOf(port)));
    // Vérifie que la connexion ne soit pas déjà ouverte
    if (exists(name))
      WDErreurManager.raiseError(MessageBundle.formatBundleMessage(z[1],
        name));
    try
    {
      //Cree la connexion
      Connection connection;
      // tcp false gives a datagram connection, and tcp true gives a server connection bound to
      // port on host.
      if (!tcp)
        connection = new DatagramConnection(port, host);
      else
        connection = new ServerConnection(port, host);
      if (connection != null)
        addConnection(name, connection);
      else
        result = false;
    }
    catch (IOException e)
    {
      //Construit le message d'erreur
      String message = MessageBundle.formatBundleMessage(z[10], name);
      // For an unknown host, the message gets a second line formatted with the port and the host.
      if (e instanceof UnknownHostException) //Pour ajouter la précision liée à l'hôte
      {
        message = message
          + "\n"
          + MessageBundle.formatBundleMessageWithTwoArgs(z[9], String
            .valueOf(port), host);
      }
      throw new WDSocketException(message, e.getMessage());
    }
    return result;
  }

  public static final byte[] read(String name, boolean blocking, int timeout,
      int nbBytes) throws WDSocketException
  {
    byte[] values = null;
    //Trouve le timeout 
    int currentTimeout = blocking ? 0 : Math.abs(timeout);
    //Trouve la connexion puis lecture des données 
    Connection connection = getConnection(name, true);
    try
    {
      values = connection.receive(currentTimeout, nbBytes);
    }
    catch (SocketTimeoutException e)
    {
      //Ne fait rien
    }
    catch (IOException ioe)
    {
      throw new WDSocketException(
        MessageBundle.getBundleMessage(z[13]), ioe.getMessage());
    }
    return values;
  }

  public static final String accept(String name) throws WDSocketException
  {
    Connection connection = getConnection(name, true);
    try
    {
      // nextPending returning null is reported as an error instead of registering a null entry.
      PendingEvent acceptedConnection = connection.nextPending();
      if (acceptedConnection == null)
        throw new WDSocketException(
          MessageBundle.formatBundleMessage(z[11], name));
      // The accepted connection is stored under a 16-character random name, which the caller must
      // use for every later operation on it.
      String result = RandomNames.randomName(16);
      addConnection(result, acceptedConnection);
      return result;
    }
    catch (IOException e)
    {
      throw new WDSocketException(
        MessageBundle.formatBundleMessage(z[8], name), e.getMessage());
    }
  }

  public static final String getProperty(String name, int propertyName)
  {
    Connection connection = getConnection(name, true);
    // Property 1 returns the remote address and 2 the remote port as text; a negative port gives
    // an empty result, and any other property number raises an error before returning an empty
    // result.
    synchronized (connection)
    {
      // Sélection de la propriété demandée
      if (propertyName == 1)
        return connection.getRemoteAddress();
      else if (propertyName == 2)
      {
        int i = connection.getRemotePort();
        if (i >= 0)
          return String.valueOf(i);
      }
      else
        WDErreurManager.raiseError(MessageBundle.getBundleMessage(z[7]));
      return "";
    }
  }

  public static final boolean isConnected(String name) throws WDSocketException
  {
    Connection connection = getConnection(name, true);
    try
    {
      return connection.isConnected();
    }
    catch (IOException e)
    {
      throw new WDSocketException(
        MessageBundle.formatBundleMessage(z[8], name), e.getMessage());
    }
  }

  public static final synchronized void remove(String name)
  {
    if (connections != null)
    {
      // Removal and release happen together under the class lock, and an unknown name does
      // nothing.
      Connection connection = (Connection) connections.remove(name);
      if (connection != null)
        connection.release();
    }
  }

  public static final void close(String name) throws WDSocketException
  {
    Connection connection = getConnection(name, true);
    try
    {
      // remove runs only after close succeeds, so when close throws, the entry stays registered
      // and can be closed again.
      connection.close();
      remove(name);
    }
    catch (IOException e)
    {
      throw new WDSocketException(
        MessageBundle.formatBundleMessage(z[8], name), e.getMessage());
    }
  }

  /**
   * Rewrites the array in place, XORing each char with key[i % 5] (index 7 uses key[2]), then
   * interns the result so equal strings share one instance.
   */
  private static String z(char values[])
  {
    char key[] = {'f', '\\', '\b', 'i', 'Z'};
    char ch;
    for (int i = 0, l = values.length; l > i; values[i] = (char) (ch ^ key[i++ % 5]))
      ch = values[i];
    return new String(values).intern();
  }

  /**
   * Only a one-character input is changed, by XOR with 0x5A; any other length comes back as its
   * unchanged char array.
   */
  private static char[] z(String str)
  {
    char[] buffer = str.toCharArray();
    if (buffer.length == 1)
      buffer[0] ^= 0x5A;
    return buffer;
  }
}
