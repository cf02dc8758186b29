/*
 * Wraps one shared java.util.Random for doubles in [0, 1), integers in an inclusive range, UUID
 * strings and reseeding. The number methods and setSeed are synchronized on the class, so calls to
 * the generator take turns. randomUuid uses UUID.randomUUID instead of that generator. A reversed
 * range is reported through WDErreurManager with a message built from the constants table.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.util.Random;
import java.util.UUID;

public class RandomHelper    
{
  
  private static final String [] constants = { decodeChars( toCharArray( "" ) ), decodeChars( toCharArray( "" ) ) };
  
  public  static final int ZERO = 0;
  public  static final int ONE = 1;
  
  public static Random random = new Random();
  
  static final public synchronized double randomDouble()
  {
    return random.nextDouble();
  }

  static final public synchronized int randomInt( int min, int max )
  {
    // Lowering Integer.MAX_VALUE keeps max - min + 1 from wrapping when min is 0, where MAX_VALUE
    // + 1 would overflow to a negative bound.
    if ( max == Integer.MAX_VALUE )
    {
      max--;
    }
  
    // Gestion arguments inverses.
    if ( min > max )
    {
      WDErreurManager.signalError( MessageBundle.formatBundleMessage( constants[1], MessageBundle.getPlainMessageFromSecondaryBundle( constants[0] ) ) );
    }
            
    // nextInt(n) returns 0 to n-1, so min 1 and max 6 give nextInt(6) + 1, a value from 1 to 6
    // inclusive.
    return random.nextInt( Math.abs( max - min ) + 1 ) +  min;
  }

  static final public String randomUuid( int flag )
  {
    String s = UUID.randomUUID().toString();
    
    if ( flag == ZERO )
    {
      return StringUtils.replace( s, "", "" );
    }
      
    // Any flag other than ZERO returns the UUID wrapped in braces.
    return '{' + s + '}';
  }
  
  /**
   * <br>
   * Permet d'initialiser la suite de nombre pseudo
   * al&eacute;atoires g&eacute;n&eacute;r&eacute;s
   * par la classe {@link java.util.Random}
   * 
   * @param seed	la nouvelle source al&eacute;atoire
   *                
   * 
   */
  static final public synchronized void setSeed(int seed)
  {  
    // -1 reseeds from the clock; any other value restarts a repeatable sequence for that seed.
    if( seed == -1 )
    {
      random.setSeed( System.currentTimeMillis() );
    }
    else
    {
      random.setSeed( seed );
    }    
  }
/*
 -------------------------------------------------------------------------------------
 | Section pour décoder les constantes.                                               |
 -------------------------------------------------------------------------------------
*/

  static private String decodeChars( char[] tab )
  {
    int x = tab.length;
    char key;
    for( int i = 0; x > i; i ++ )
    {
      switch( i % 5 )
      {
        case 0: key = 't';break;
        case 1: key = 'C';break;
        case 2: key = 'n';break;
        case 3: key = '/';break;
        default:key = 'e';break;
      }
      tab[i] ^= key;
    }
    return new String( tab ).intern();
  }

  static private char[] toCharArray( String x )
  {
    char [] tab = x.toCharArray();
    if( tab.length == 1 )
    {
      tab[0] ^= 'e';
    }
    return tab;
  }  
}
