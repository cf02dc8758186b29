/*
 * An Error that carries a UI object, which the code that catches it can read back through
 * getUiObject. Its message and PrintStream trace are fixed strings from a static table filled at
 * class load, and the other trace overloads print nothing.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UiObject;

import java.io.PrintStream;
import java.io.PrintWriter;

public class UiObjectError extends Error
{
	private static final String[] strings = {
			/* 00 */decode(toChars("")),
			/* 01 */decode(toChars(""))
	};
	private UiObject	uiObject	= null;

	public UiObjectError(UiObject _uiObject)
	{
		uiObject = _uiObject;
	}

	@Override
	public String getMessage()
	{
		return strings[1];
	}

	@Override
	public void printStackTrace()
	{
		// NOOP
	}

	@Override
	public void printStackTrace(PrintStream _s)
	{
		_s.println(strings[0]);
	}

	@Override
	public void printStackTrace(PrintWriter _s)
	{
		// NOOP
	}
	
	public final UiObject getUiObject()
	{
		return uiObject;
	}
	
	private static final String decode(char[] chars)
	{
		final int size = chars.length;
		for (int i=0;size>i;i++)
			chars[i] ^= ((3 == i%5) ? 8 : (0 == i%5) ? 101 : (1 == i%5) ? 3 : (2 == i%5) ? 25 : 46);
		return new String(chars).intern();
	}

	/**
	 * A one-character input is XORed here with the fifth constant before decode XORs it again with
	 * the first.
	 */
	private static final char[] toChars(String str)
	{
		final char[] result = str.toCharArray();
		if (result.length == 1) result[0] ^= 46;
		return result;
	}
}
