package fr.pcsoft.wdjava.core;

import java.io.UnsupportedEncodingException;

/** Text from bytes. */
public class StringConverter
{
	/** The bytes read in the charset (the platform's when the charset is unknown or blank). */
	public static String fromBytes(byte[] bytes, String charset)
	{
		try
		{
			// A null or blank charset, and an unknown one below, both fall back to the platform
			// default.
			return charset == null || charset.isEmpty() ? new String(bytes) : new String(bytes, charset);
		}
		catch (UnsupportedEncodingException e)
		{
			return new String(bytes);
		}
	}
}
