/*
 * Dialog click handler that sets a file URI and a data type, chosen by the clicked item, on the
 * Intent given at construction. The change is made on that Intent object itself, so whoever holds
 * it sees the new data and type after the click.
 */
package fr.pcsoft.wdjava.core.codec;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class FileTypeClickListener
  implements DialogInterface.OnClickListener
{
  private static final String[] constants = { decodeChars( toCharArray( "" ) ), decodeChars( toCharArray( "" ) ),
      decodeChars( toCharArray( "" ) ), decodeChars( toCharArray( "" ) ) };
  final Intent          intent;
  final File            file;

  FileTypeClickListener(Intent intent, File file)
  {
    this.intent = intent;
    this.file = file;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    String dataType = "";
    // Items 0 to 3 select entries 1, 0, 2 and 3 of the constants table, in that order; any other
    // value, such as a dialog button constant, keeps the empty type.
    switch( which )
    {
      case 0:
        dataType = constants[1];
        break;
      case 1:
        dataType = constants[0];
        break;
      case 2:
        dataType = constants[2];
        break;
      case 3:
        dataType = constants[3];
        break;
    }

    this.intent.setDataAndType( Uri.fromFile( file ), dataType );
  }

/*
 -------------------------------------------------------------------------------------
 | Section pour décoder les constantes.                                               |
 -------------------------------------------------------------------------------------
*/

  static private String decodeChars( char[] tab )
  {
    // XORs each character with one of five keys picked by position modulo 5 and interns the
    // result.
    int x = tab.length;
    char key;
    for( int i = 0; x > i; i ++ )
    {
      switch( i % 5 )
      {
        case 0: key = '\t';break;
        case 1: key = '\u001F';break;
        case 2: key = '\b';break;
        case 3: key = '(';break;
        default:key = 'Q';break;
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
      tab[0] ^= 'Q';
    }
    return tab;
  }  
}
