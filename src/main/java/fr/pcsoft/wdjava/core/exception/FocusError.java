/*
 * Holds a UI object inside an Error so that focus can later be given back to it. requestFocus
 * either gives focus right away or posts a FocusRunnable to the UI thread, depending on the
 * current call context. The message and the PrintStream trace come from a static string table
 * filled once at class load, and the other two trace overloads print nothing. Calling
 * clearUiObject before requestFocus makes requestFocus do nothing.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.support.UiThreadHelper;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FocusError extends Error
{
	private static final String[] strings = {
			/* 00 */decode(toChars("")),
			/* 01 */decode(toChars(""))
	};
	private UiObject	uiObject	= null;

	public FocusError(UiObject _uiObject)
	{
		uiObject = _uiObject;
	}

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

	public void clearUiObject()
	{
		uiObject = null;
	}

	public void requestFocus()
	{
		if (null != uiObject)
		{
			if (WDAppelContexte.getContexte().isInContext(16, uiObject)
					|| WDAppelContexte.getContexte().isInContext(16, uiObject))
			{
				// Demande de focus différée sur le thread UI
				final UiObject targetObject = uiObject;
				// The runnable keeps its own reference, so a later clearUiObject does not cancel a
				// focus request that is already posted.
				UiThreadHelper.runOnUiThreadLater(new FocusRunnable(this, targetObject));
			}
			else
				// Demande de focus immédiate
				uiObject.prendreFocus();
		}
	}
	
	private static final String decode(char[] chars)
	{
		final int size = chars.length;
		for (int i=0;size>i;i++)
			chars[i] ^= ((3 == i%5) ? 56 : (0 == i%5) ? 115 : (1 == i%5) ? 46 : (2 == i%5) ? 47 : 125);
		return new String(chars).intern();
	}

	private static final char[] toChars(String str)
	{
		final char[] result = str.toCharArray();
		if (result.length == 1) result[0] ^= 125;
		return result;
	}
}
