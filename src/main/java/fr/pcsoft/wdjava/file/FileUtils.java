package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.ResourceRegistry;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The project's files: paths ('\\' separators become '/', a relative path is in the app's files folder) and streams. */
public class FileUtils
{
  public static String normalizePath(String path)
  {
    return path.replace('\\', '/');
  }

  public static File getFile(String path)
  {
    File file = new File(normalizePath(path));
    return file.isAbsolute() ? file : new File(WDAppManager.getRootDir(), file.getPath());
  }

  /** The absolute path of the file that the path names. */
  public static String resolvePath(String path)
  {
    return getFile(path).getAbsolutePath();
  }

  /** A part of a path; 12 is the file name with its extension. */
  public static String extractPathPart(String path, int part)
  {
    String normalized = normalizePath(path);
    return part == 12 ? normalized.substring(normalized.lastIndexOf('/') + 1) : normalized;
  }

  /** The MIME type of the file, from its extension ("application/octet-stream" when unknown). */
  public static String getMimeType(File file)
  {
    String name = file.getName();
    String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    return type != null ? type : "application/octet-stream";
  }

  private static final String[] constants = { decodeChars( toCharArray( "" ) ), decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ) };

  public static final InputStream openStream(Object arg, Callback<StreamMonitor> callback)
    throws WDFileException
  {
    String path = null;
    InputStream is = null;
    try
    {
      File underlyingFile = null;
      if( arg instanceof File )
      {
        underlyingFile = (File)arg;
        path = underlyingFile.getPath();
      }
      else
      {
        path = arg.toString();
        is = ResourceRegistry.openRawResource( path );
        if( is == null )
        {
          underlyingFile = getFile( path );
        }
      }

      if( underlyingFile != null )
      {
        if( !underlyingFile.exists() )
        {
          String msg = MessageBundle.formatBundleMessage( constants[0], underlyingFile.toString() );
          String code = MessageBundle.getBundleMessage( constants[3] );
          throw new WDFileException( msg, code );
        }

        long length = underlyingFile.length();
        if( length > Integer.MAX_VALUE )
        {
          throw new WDFileException( constants[2] );
        }

        if( length <= 0 )
        {
          length = 1;
        }

        is = new FileInputStream( underlyingFile );
        is = new BufferedInputStream( is, length > 8192 ? 8192 : (int)length );
      }

      if( callback != null )
      {
        is = new MonitoredInputStream( is );
        ( (MonitoredInputStream)is ).start();
        callback.onResult( ( (MonitoredInputStream)is ).getMonitor() );
      }
    }
    catch( IOException e )
    {
      String msg = MessageBundle.formatBundleMessage( constants[1], path );
      throw new WDFileException( msg, e.getMessage() );
    }
    return is;
  }
  
  /**
   * Permet de fermer un {@link Closeable} sans gestion de ses exceptions a ne pas gerer.
   * 
   * @param closeable
   *          le closeable a fermer (peut etre null)
   */
  public static final void closeQuietly(Closeable closeable)
  {
    if( closeable != null )
    {
      try
      {
        closeable.close();
      }
      catch( IOException e )
      {
        DebugLog.logError( constants[4], e );
      }
    }
  }
  
  /**
   * Permet relie un inputStream à un fichier à partir d'un {@link InputStream} source
   * et d'un {@link File} de sortie.
   * 
   * @param sourceis
   *          le stream d'entree
   * @param outputFile
   *          le fichier de destination
   */
  public static final void copyToFile(InputStream sourceis, File outputFile)
    throws IOException
  {
    BufferedOutputStream os = null;
    try
    {
      os = new BufferedOutputStream( new FileOutputStream( outputFile ) );
      int readCount;
      byte[] buffer = new byte[4092];
      while( (readCount = sourceis.read( buffer )) >= 0 )
      {
        os.write( buffer, 0, readCount );
      }
      os.flush();
    }
    finally
    {
      closeQuietly( sourceis );
      closeQuietly( os );
    }
  }
  
  public static final byte[] readAllBytes(InputStream is)
    throws IOException
  {
    try
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream( is.available() );
      int readCount;
      byte[] buffer = new byte[4092];
      while( (readCount = is.read( buffer )) >= 0 )
      {
        baos.write( buffer, 0, readCount );
      }
      return baos.toByteArray();
    }
    finally
    {
      closeQuietly( is );
    }
  }

  /*
   * ------------------------------------------------------------------------------------- | Section pour décoder les constantes.
   * |
   * ------------------------------------------------------------------------------------
   */

  static private String decodeChars( char[] tab )
  {
    int x = tab.length;
    char key;
    for( int i = 0; x > i; i ++ )
    {
      switch( i % 5 )
      {
      case 0:
        key = '7';
        break;
      case 1:
        key = 's';
        break;
      case 2:
        key = '#';
        break;
      case 3:
        key = '\177';
        break;
      default:
        key = '\u000B';
        break;
      }
      tab[i] ^= key;
    }
    return new String( tab ).intern();
  }

  static private char[] toCharArray( String x )
  {
    char[] tab = x.toCharArray();
    if( tab.length == 1 )
    {
      tab[0] ^= '\u000B';
    }
    return tab;
  }
}
