/*
 * Extends DataInputStream with readString. It reads a big-endian int length, then that many bytes,
 * drops the last byte and converts the rest with StringConverter.fromBytes, passing stringTable[1]
 * as the second argument. A length of 0 gives null, and a negative length is reported through
 * DebugLog.check.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.StringConverter;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StringDataInputStream
   extends DataInputStream
{
	/**
	 * Built once when the class loads: entry 0 is the check message and entry 1 is passed to
	 * StringConverter.fromBytes.
	 */
	private static final String[]	stringTable	= {
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
	};

  public StringDataInputStream(InputStream pInputStream)
  {
    super(pInputStream);
  }

  // Reads a length-prefixed string; the length counts a trailing terminator byte
  public final String readString()
     throws IOException
  {
    String resultat = null;
    // readInt reads four bytes big-endian, so 00 00 00 04 announces three content bytes plus the
    // terminator.
    int longueur = readInt();

    if (longueur > 0)
    {
      if (longueur == 1)
      {
        // A length of 1 holds only the terminator, which is still read to keep the stream aligned,
        // and the result is an empty string rather than null.
        read();
        resultat = "";
      }
      else
      {
        // A length of 4 allocates 3 bytes and reads them fully, and read() then discards the
        // fourth; readFully throws EOFException if the stream ends early.
        byte buf[] = new byte[longueur - 1];
        readFully(buf, 0, buf.length);
        read();
        resultat = StringConverter.fromBytes(buf, stringTable[1]);
      }
    }
    else
    {
      // Zero stands for a null string and satisfies the check; only a negative length makes the
      // condition false, and both cases return null.
      boolean bNulChaine = (longueur == 0);
      
      DebugLog.check(bNulChaine, stringTable[0]);
    }
    return resultat;
  }

  // Decodes an XOR-obfuscated string table entry
  private static String decodeString(char[] chars)
  {
    int bound = chars.length;
    int offset = 0;
    while (bound > offset)
    {
      int key;
      switch (offset % 5)
      {
        case 0:
          key = 26;
          break;
        case 1:
          key = 8;
          break;
        case 2:
          key = 7;
          break;
        case 3:
          key = 46;
          break;
        default:
          key = 29;
          break;
      }
      chars[offset] = (char) (key ^ chars[offset]);
      offset++;
    }
    return new String(chars).intern();
  }

  private static char[] toDecodedChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x1d;
    }
    return chars;
  }
}
