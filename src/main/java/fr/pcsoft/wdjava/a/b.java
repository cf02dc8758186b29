package fr.pcsoft.wdjava.a;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.codec.lb;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;

public class b
{
  public static boolean a_2 = true;
  public static boolean c = true; 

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

  static
  {
    WDProjet.getInstance().ajouterEcouteurProjet(new i());
  }

  private static final synchronized c a(String argName, boolean argFlagThrow)
  {
    if (b != null)
    {
      c connection = (c) b.get(argName);
      if (connection != null)
        return connection;
    }
    if (argFlagThrow)
      WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[6], argName));
    return null;
  }

  static final synchronized void a()
  {
    if (b != null)
    {
      for (c connection : (Collection<c>) b.values())
      {
        try
        {
          connection.h();
        }
        catch (Exception e)
        {
        } 
      }
    }
  }

  public static final void a(String argName, int argOption, String argValue)
  {
    c connection = a(argName, true);
    if ((argOption < 0) || (argOption > 3))
      WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[12]));
    synchronized (connection)
    {
      connection.b(argOption);
      connection.a(argValue);
    }
  }

  private static HashMap b = null;

  public static final synchronized void a(String name, c connection)
  {
    if (b == null)
      b = new HashMap();
    b.put(name, connection);
  }

  public static final void a(String name, byte[] values) throws a
  {
    c connection = a(name, true);
    try
    {
      connection.a(values);
    }
    catch (IOException e)
    {
      throw new a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[5]), e.getMessage());
    }
  }

  public static final void a(String name, byte[] values, String host, int port) throws a
  {
    c connection = a(name, true);
    try
    {
      connection.a(values, host, port);
    }
    catch (IOException e)
    {
      throw new a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[5], name), e.getMessage());
    }
  }

  public static final synchronized boolean a(String name)
  {
    return b == null ? false : b.containsKey(name);
  }

  public static final boolean a(String name, int timeout) throws a
  {
    c connection = a(name, true);
    try
    {
      return connection.c(Math.max(0, timeout));
    }
    catch (IOException e)
    {
      throw new a(
        fr.pcsoft.wdjava.core.ressources.messages.a.b(z[8], name), e.getMessage());
    }
  }

  public static final boolean a(String name, int localPort, String defaultHost,
      int defaultPort) throws a
  {
    boolean result = true;
    // Vérifie le nom
    if (name == null || name.equals(""))
      WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[4]));
    // Vérifie la valeur du port
    if (localPort < 1 || localPort > 65535)
      WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[0],
        String.valueOf(localPort)));
    // Vérifie que la connexion ne soit pas déjà ouverte
    if (a(name))
      WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[1],
        name));
    try
    {
      e connection = new e(localPort, defaultHost, defaultPort);
      if (connection != null)
        a(name, connection);
      else
        result = false;
    }
    catch (IOException e)
    {
      String errorMessage = (e instanceof UnknownHostException) ? fr.pcsoft.wdjava.core.ressources.messages.a
        .b(z[3]) : fr.pcsoft.wdjava.core.ressources.messages.a.b(z[2]);
        throw new a(errorMessage, e.getMessage());
    }
    return result;
  }

  public static final synchronized boolean a(String name, String host, int port,
      boolean tcp) throws a
  {
    boolean result = true;
    // Vérifie le nom
    if (name == null || name.equals(""))
      WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[4]));
    // Vérifie la valeur du port
    if (port < 1 || port > 65535)
      WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[0],
        String.valueOf(port)));
    // Vérifie que la connexion ne soit pas déjà ouverte
    if (a(name))
      WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[1],
        name));
    try
    {
      //Cree la connexion
      c connection;
      if (!tcp)
        connection = new f(port, host);
      else
        connection = new h(port, host);
      if (connection != null)
        a(name, connection);
      else
        result = false;
    }
    catch (IOException e)
    {
      //Construit le message d'erreur
      String message = fr.pcsoft.wdjava.core.ressources.messages.a.b(z[10], name);
      if (e instanceof UnknownHostException) //Pour ajouter la précision liée à l'hôte
      {
        message = message
          + "\n"
          + fr.pcsoft.wdjava.core.ressources.messages.a.b(z[9], String
            .valueOf(port), host);
      }
      throw new a(message, e.getMessage());
    }
    return result;
  }

  public static final byte[] a(String name, boolean blocking, int timeout,
      int nbBytes) throws a
  {
    byte[] values = null;
    //Trouve le timeout 
    int currentTimeout = blocking ? 0 : Math.abs(timeout);
    //Trouve la connexion puis lecture des données 
    c connection = a(name, true);
    try
    {
      values = connection.a(currentTimeout, nbBytes);
    }
    catch (SocketTimeoutException e)
    {
      //Ne fait rien
    }
    catch (IOException ioe)
    {
      throw new a(
        fr.pcsoft.wdjava.core.ressources.messages.a.b(z[13]), ioe.getMessage());
    }
    return values;
  }

  public static final String b(String name) throws a
  {
    c connection = a(name, true);
    try
    {
      e acceptedConnection = connection.d();
      if (acceptedConnection == null)
        throw new a(
          fr.pcsoft.wdjava.core.ressources.messages.a.b(z[11], name));
      String result = lb.c(16);
      a(result, acceptedConnection);
      return result;
    }
    catch (IOException e)
    {
      throw new a(
        fr.pcsoft.wdjava.core.ressources.messages.a.b(z[8], name), e.getMessage());
    }
  }

  public static final String b(String name, int propertyName)
  {
    c connection = a(name, true);
    synchronized (connection)
    {
      // Sélection de la propriété demandée
      if (propertyName == 1)
        return connection.j();
      else if (propertyName == 2)
      {
        int i = connection.f();
        if (i >= 0)
          return String.valueOf(i);
      }
      else
        WDErreurManager.a(fr.pcsoft.wdjava.core.ressources.messages.a.b(z[7]));
      return "";
    }
  }

  public static final boolean c(String name) throws a
  {
    c connection = a(name, true);
    try
    {
      return connection.b();
    }
    catch (IOException e)
    {
      throw new a(
        fr.pcsoft.wdjava.core.ressources.messages.a.b(z[8], name), e.getMessage());
    }
  }

  public static final synchronized void d(String name)
  {
    if (b != null)
    {
      c connection = (c) b.remove(name);
      if (connection != null)
        connection.i();
    }
  }

  public static final void e(String name) throws a
  {
    c connection = a(name, true);
    try
    {
      connection.h();
      d(name);
    }
    catch (IOException e)
    {
      throw new a(
        fr.pcsoft.wdjava.core.ressources.messages.a.b(z[8], name), e.getMessage());
    }
  }

  private static String z(char values[])
  {
    char key[] = {'f', '\\', '\b', 'i', 'Z'};
    char ch;
    for (int i = 0, l = values.length; l > i; values[i] = (char) (ch ^ key[i++ % 5]))
      ch = values[i];
    return new String(values).intern();
  }

  private static char[] z(String str)
  {
    char[] buffer = str.toCharArray();
    if (buffer.length < 2)
      buffer[0] ^= 0x5A;
    return buffer;
  }
}
