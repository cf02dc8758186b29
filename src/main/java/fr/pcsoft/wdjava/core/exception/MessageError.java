/*
 * An Error whose message and PrintStream trace are fixed strings from a static table filled at
 * class load. The no-argument and PrintWriter trace overloads print nothing, so no stack frames
 * are ever written.
 */
package fr.pcsoft.wdjava.core.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class MessageError extends Error
{
	private static final String[] strings = {
			/* 00 */decode(toChars("")),
			/* 01 */decode(toChars(""))
	};

	@Override
	public String getMessage()
	{
		return strings[0];
	}

	@Override
	public void printStackTrace()
	{
		// NOOP
	}

	@Override
	public void printStackTrace(PrintStream _s)
	{
		_s.println(strings[1]);
	}

	@Override
	public void printStackTrace(PrintWriter _s)
	{
		// NOOP
	}
	private static final String decode(char[] chars)
	{
		final int size = chars.length;
		// Each character is XORed in place with one of five constants chosen by its index modulo
		// 5; for example, index 7 gives 7 % 5 = 2, so it uses 123.
		for (int i=0;size>i;i++)
			chars[i] ^= ((3 == i%5) ? 114 : (0 == i%5) ? 25 : (1 == i%5) ? 66 : (2 == i%5) ? 123 : 44);
		return new String(chars).intern();
	}

	private static final char[] toChars(String str)
	{
		final char[] result = str.toCharArray();
		if (result.length == 1) result[0] ^= 44;
		return result;
	}
}
