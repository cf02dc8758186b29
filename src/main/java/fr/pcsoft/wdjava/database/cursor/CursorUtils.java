package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class CursorUtils
{
	private static final String debugTag;

	static
	{
		debugTag = xorDecode(toCharBuffer(""));
	}

	public static final void closeCursor(Cursor _cursor)
	{
		if (_cursor != null && !_cursor.isClosed())
			_cursor.close();
	}

	public static final boolean getBooleanColumn(Cursor _cursor, String _columnName)
	{
		boolean result = false;
		int columnIndex = _cursor.getColumnIndex(_columnName);
		// on verifie que la colonne existe bien
		if (columnIndex < 0)
		{
			// la colonne n'existe pas : on signal et on envoie une valeur
			// par défaut
			DebugLog.log(debugTag);
		}
		else
		{
			// on récupère la valeur
			result = _cursor.getInt(columnIndex) != 0;
		}
		return result;
	}

	public static final long getLongColumn(Cursor _cursor, String _columnName)
	{
		long result;
		int columnIndex = _cursor.getColumnIndex(_columnName);
		// on verifie que la colonne existe bien
		if (columnIndex < 0)
		{
			// la colonne n'existe pas : on signal et on envoie une valeur
			// par défaut
			DebugLog.log(debugTag);
			result = 0;
		}
		else
		{
			// on récupère la valeur
			result = _cursor.getLong(columnIndex);
		}
		return result;
	}

	public static final int getIntColumn(Cursor _cursor, String _columnName)
	{
		int result;
		int columnIndex = _cursor.getColumnIndex(_columnName);
		// on verifie que la colonne existe bien
		if (columnIndex < 0)
		{
			// la colonne n'existe pas : on signal et on envoie une valeur
			// par défaut
			DebugLog.log(debugTag);
			result = 0;
		}
		else
		{
			// on récupère la valeur
			result = _cursor.getInt(columnIndex);
		}
		return result;
	}

	public static final String getStringColumn(Cursor _cursor, String _columnName)
	{
		String result;
		int columnIndex = _cursor.getColumnIndex(_columnName);
		// on verifie que la colonne existe bien
		if (columnIndex < 0)
		{
			// la colonne n'existe pas : on signal et on envoie une valeur
			// par défaut
			DebugLog.log(debugTag);
			result = "";
		}
		else
		{
			// on récupère la valeur
			result = _cursor.getString(columnIndex);
		}
		return result;
	}

	private static String xorDecode(char[] _encodedChars)
	{
		int keyIndex = 0;
		for (int length = _encodedChars.length; length > keyIndex; keyIndex++)
		{
			switch (keyIndex % 5)
			{
			case 0:
				_encodedChars[keyIndex] ^= 0x53;
				break;
			case 1:
				_encodedChars[keyIndex] ^= 0x11;
				break;
			case 2:
				_encodedChars[keyIndex] ^= 0x76;
				break;
			case 3:
				_encodedChars[keyIndex] ^= 0x5C;
				break;
			default:
				_encodedChars[keyIndex] ^= 0x73;
			}
		}
		return new String(_encodedChars).intern();
	}

	private static char[] toCharBuffer(String _text)
	{
		char[] data = _text.toCharArray();
		if (data.length == 1)
		{
			data[0] ^= 0x73;
		}
		return data;
	}
}
