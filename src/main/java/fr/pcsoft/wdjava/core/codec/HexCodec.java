/*
 * Converts between numbers or byte arrays and hexadecimal text. parseHexLong reads a base-16 long.
 * toHexString pads an integer value to 8 or 16 uppercase digits and can split it into
 * space-separated columns. formatHexBytes writes a byte array as groups of 1, 2 or 4 bytes with
 * line breaks, and parseHexBytes reads such text back, reversing the byte order inside each group.
 * Invalid input is reported through WDErreurManager.raiseError with stringTable entries, which are
 * built once when the class loads.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDEntier8;

import java.io.ByteArrayOutputStream;

public class HexCodec
{
	/**
	 * Index 5 formats one byte, 4 a 16-bit group and 1 a 32-bit group; 2 is appended between
	 * lines; 0, 3 and 6 are message keys for the errors raised below.
	 */
	private static final String[] stringTable = {
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
		decodeString(toDecodedChars("")),
	};

	/**
	 * Lowercase digit characters, indexed by nibble value 0 to 15.
	 */
	public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * Long.parseLong does the whole conversion; on failure, each non-hex character is reported
	 * separately, the whole string is reported after that, and resultat stays 0.
	 */
	public	static final	long parseHexLong(String pString) {
		long resultat = 0;

		try	{
			// Long.parseLong accepts a leading sign, so "-1f" gives -31, while more than 16 digits
			// or a value above 7FFFFFFFFFFFFFFF throws and lands in the catch.
			resultat = Long.parseLong(pString, 16);
		} catch (NumberFormatException e)   {
			int		longueurDonnee = pString.length();
			char	caractereHexa;

			// Every character that is not a hexadecimal digit is reported
			for (int i=0; i<longueurDonnee; i++) {
				caractereHexa = pString.charAt(i);

				if (	(caractereHexa >= '0'  && caractereHexa <= '9') ||
					(caractereHexa >= 'a'  && caractereHexa <= 'f') ||
					(caractereHexa >= 'A'  && caractereHexa <= 'F')    ) {

				}
				else {
					// Only the offending character is passed as the message argument.
					WDErreurManager.raiseError(new String[] {MessageBundle.formatBundleMessage(stringTable[0], String.valueOf(caractereHexa))});
				}
			}
			// Only hexadecimal digits, but too many of them or none: the value can't be read either
			WDErreurManager.raiseError(new String[] {MessageBundle.formatBundleMessage(stringTable[0], pString)});
		}
		return resultat;
	}

	public final static String toHexByte(byte b) {
		// Masking with 0xFF turns a negative byte into 0 to 255, so (byte) -1 is formatted as 255
		// rather than -1.
		return String.format(stringTable[5], b & 0xFF);
	}

	/**
	 * Pads to 8 digits, or to 16 for a WDEntier8, and when columnSize is between 1 and that width
	 * minus one, splits the digits into columns counted from the right.
	 */
	public final static String toHexString(WDObjet value, int columnSize) {
		StringBuilder	sb = new StringBuilder();

		int minSize = 8;

		// A non-null checkType result for WDEntier8 selects the 64-bit path through getLong; any
		// other value goes through getInt.
		if (value.getValeur().checkType(WDEntier8.class) != null)  {
			minSize =16;
			sb.append(Long.toHexString(value.getLong()).toUpperCase());
		} else {
			// Integer.toHexString gives the two's complement digits, so -1 becomes FFFFFFFF and
			// the text never exceeds 8 digits before padding.
			sb.append(Integer.toHexString(value.getInt()).toUpperCase());
		}

		while (sb.length() < minSize)   {
			sb.insert(0, '0');
		}

		columnSize = Math.max(0, columnSize);
		if (columnSize > 0 && columnSize < minSize) {

			int			i;
			// Trace with minSize 8 and columnSize 3: 8 % 3 = 2, so a space goes after the first
			// two digits and spaceIdx becomes 3. The loop then inserts at 6 and stops at 10, so
			// 255 gives "00 000 0FF".
			int 		spaceIdx = (minSize % columnSize);

			// The incomplete first column is separated first
			if (spaceIdx > 0) {
				sb.insert(spaceIdx, ' ');
				spaceIdx++;
			}

			// Each inserted space shifts the following columns by one
			for (i = spaceIdx + columnSize; i < sb.length(); i += columnSize + 1)   {
				sb.insert(i, ' ');
			}
		}
		return sb.toString();
	}

	/**
	 * Writes groups of typeBase bytes (1, 2 or 4) separated by single spaces, with the
	 * stringTable[2] separator after every nbBytesParLigne bytes; any other typeBase raises an
	 * error and returns an empty string.
	 */
	public final static String formatHexBytes(byte[] byteData, int typeBase, int nbBytesParLigne) {
		String			res = "";
		boolean 	endianness = false;
		if (typeBase ==  1 ||
			typeBase ==  2 ||
			typeBase == 4)   {

			{
				// Bit 512 of the line length selects the big-endian grouping
				if ((nbBytesParLigne & 512) > 0) {
					endianness = true;

					// The bit is cleared so it does not count in the line length: 16 | 512 means
					// 16 bytes per line, big-endian.
					nbBytesParLigne &= ~512;
				}
			}
		} else {
			WDErreurManager.raiseError(new String[] {MessageBundle.getBundleMessage(stringTable[3])});
			return res;
		}

		// Zero, including a value that held only the 512 bit, falls back to 16 bytes per line.
		if (nbBytesParLigne == 0 ) {

			nbBytesParLigne = 16;
		}

		// A line holds at least one group, so a line length of 1 with 4-byte groups becomes 4.
		nbBytesParLigne = Math.max(nbBytesParLigne, typeBase);

		int			nblu	= 0;
		int 		pos			= 0;
		StringBuilder sb = new StringBuilder(byteData.length * 2);

		int bval;
		while (pos < byteData.length)   {

			// Trailing bytes that do not fill a group are written one by one
			if (typeBase == 2 &&
				pos + 1 >= byteData.length)   {
				// Once switched to 1, typeBase stays 1 for the rest of the loop: with 5 bytes in
				// groups of 4, the fifth byte prints alone.
				typeBase = 1;
			}

			if (typeBase == 4 &&
				pos + 3 >= byteData.length)   {
				typeBase = 1;
			}

			if (typeBase == 1)   {
				bval = byteData[pos++];
				nblu += 1;
				sb.append(toHexByte((byte) bval));
			} else if (typeBase == 2)   {
				if (endianness) {
					bval = ((byteData[pos] & 0xff) << 8) + (byteData[pos + 1] & 0xff);
				} else {
					// The default order takes the byte at pos + 1 as the high byte, so bytes 0x34
					// 0x12 print as the value 0x1234.
					bval = ((byteData[pos + 1] & 0xff) << 8) + (byteData[pos] & 0xff);
				}
				pos += 2;
				nblu += 2;

				sb.append(String.format(stringTable[4], bval));
			} else if (typeBase == 4)   {
				if (endianness) {
					bval =	((byteData[pos] & 0xff) << 24) +
						((byteData[pos + 1] & 0xff) << 16) +
						((byteData[pos + 2] & 0xff) << 8) +
						(byteData[pos + 3] & 0xff);
				} else {
					bval =	((byteData[pos + 3] & 0xff) << 24) +
						((byteData[pos + 2] & 0xff) << 16) +
						((byteData[pos + 1] & 0xff) << 8) +
						(byteData[pos] & 0xff);
				}
				pos += 4;
				nblu += 4;

				sb.append(String.format(stringTable[1], bval));
			}

			// The line separator takes the place of the space, and neither is added after the last
			// group.
			if (nblu >= nbBytesParLigne &&
				pos < byteData.length)	{
				sb.append(stringTable[2]);
				nblu = 0;
			} else if (pos < byteData.length)   {
				sb.append(' ');
			}
		}

		res = sb.toString();

		return res;
	}

	/**
	 * Reads pairs of hex digits, skipping spaces, CR and LF, and collects them in groups of
	 * typeBase bytes. With typeBase 2, the text "1234" yields bytes 0x34 0x12, which matches the
	 * default order of formatHexBytes. A trailing partial group is reversed too.
	 */
	public final static byte[] parseHexBytes(String message, int typeBase)   {
		int				pos 	= 0;
		int 			bval		= 0;
		int				nblu 	= 0;
		byte[] 			byteData;
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		if (typeBase == 1 ||
				typeBase == 2 ||
				typeBase == 4)   {
			// One group-sized buffer is reused for every group.
			byteData = new byte[typeBase];
		} else {
			WDErreurManager.raiseError(new String[] {MessageBundle.getBundleMessage(stringTable[3])});
			return new byte[0];
		}

		char c;

		int longueurChaine = message.length();

		while (pos < longueurChaine) {
			c = message.charAt(pos);
			// Whitespace is skipped only between pairs; a space inside a pair fails the check on
			// c2.
			if (c == ' ' || c == '\n' || c == '\r') {
				pos++;
				continue;
			}
			if (!((c >= '0'  && c <= '9') ||
				(c >= 'a'  && c <= 'f') ||
				(c >= 'A'  && c <= 'F')    )) {
				WDErreurManager.raiseError(new String[] {MessageBundle.getBundleMessage(stringTable[6])});
			}
			if ((pos + 1) >= longueurChaine)   {
				WDErreurManager.raiseError(new String[] {MessageBundle.getBundleMessage(stringTable[6])});
			}

			char c2 = message.charAt(pos + 1);
			if (Character.digit(c2, 16) < 0) {
				WDErreurManager.raiseError(new String[] {MessageBundle.getBundleMessage(stringTable[6])});
			}
			// The byte cast makes bval negative for pairs 80 to FF, but only its low 8 bits are
			// stored.
			bval = (byte) ((Character.digit(c, 16) << 4) + Character.digit(c2, 16));

			if (nblu < typeBase) {
				byteData[nblu++] = (byte) bval;
			}

			pos += 2;

			// A complete group is written back in reverse byte order
			if ((nblu == typeBase) || (pos >= longueurChaine)) {
				// Pre-decrementing writes indexes nblu - 1 down to 0 and leaves nblu at -1, which
				// is reset just below.
				while (--nblu >= 0) {
					output.write(byteData[nblu]);
				}

				nblu = 0;
			}
		}

		return output.toByteArray();
	}

	// Decodes an XOR-obfuscated string table entry
	private static String decodeString(char[] chars) {
		int bound = chars.length;
		int offset = 0;
		while (bound > offset) {
			int key;
			switch (offset % 5) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 25;
					break;
				default:
					key = 118;
					break;
			}
			chars[offset] = (char) (key ^ chars[offset]);
			offset++;
		}
		return new String(chars).intern();
	}

	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x76;
		}
		return chars;
	}
}
