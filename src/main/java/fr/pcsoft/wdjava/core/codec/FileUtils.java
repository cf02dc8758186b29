package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileResolver;
import fr.pcsoft.wdjava.file.MonitoredInputStream;
import fr.pcsoft.wdjava.file.StreamMonitor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils
{
  private static final String[] constants = { decodeChars( toCharArray( "" ) ), decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ) };

  public static final InputStream openStream(Object arg, Callback<StreamMonitor> callback)
    throws FileException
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
        is = ResourceManager.openResource( path );
        if( is == null )
        {
          underlyingFile = FileResolver.resolve( path );
        }
      }

      if( underlyingFile != null )
      {
        if( !underlyingFile.exists() )
        {
          String msg = MessageBundle.getBundleMessage( constants[0], underlyingFile.toString() );
          String code = MessageBundle.getBundleMessage( constants[3] );
          throw new FileException( msg, code );
        }

        long length = underlyingFile.length();
        if( length > Integer.MAX_VALUE )
        {
          String msg = constants[2];
          throw new FileException( msg );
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
      String msg = MessageBundle.getBundleMessage( constants[1], path );
      throw new FileException( msg, e.getMessage() );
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
   * Permet relie un inputStream √† un fichier &agrave; partir d'un {@link InputStream} source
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
   * ------------------------------------------------------------------------------------- | Section pour d√©coder les constantes.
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
