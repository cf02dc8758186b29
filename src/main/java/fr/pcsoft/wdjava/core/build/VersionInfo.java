package fr.pcsoft.wdjava.core.build;

import fr.pcsoft.wdjava.core.application.AppConstants;
import fr.pcsoft.wdjava.core.application.AppResources;

public final class VersionInfo
{

  private static final String[] constants = { decodeChars( toCharArray( "" ) ), decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ), decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ), decodeChars( toCharArray( "" ) ) };
  
  public static String getVersion()
  {
    StringBuilder sbuilder;
    
    sbuilder = new StringBuilder( 8 );
    sbuilder.append( AppResources.getProperty( AppConstants.BUILD, constants[2] ) ).append( '.' );
    sbuilder.append( AppResources.getProperty( AppConstants.BUILD, constants[3] ) ).append( '.' );
    sbuilder.append( AppResources.getProperty( AppConstants.BUILD, constants[0] ) ).append( '.' );
    sbuilder.append( AppResources.getProperty( AppConstants.BUILD, constants[5] ) );
    if ( AppResources.getBoolean( AppConstants.BUILD, constants[1] ) )
    {
      sbuilder.append( constants[4] );
    }
    return sbuilder.toString();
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
        case 0: key = '>';break;
        case 1: key = '\u0006';break;
        case 2: key = 'l';break;
        case 3: key = '6';break;
        default:key = '`';break;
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
      tab[0] ^= '`';
    }
    return tab;
  }  
  
}
