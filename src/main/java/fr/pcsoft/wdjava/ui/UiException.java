package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/** An error of the user interface. */
public class UiException extends WDBaseException
{
	/**
	 * Carries only a message, with no additional text.
	 */
	public UiException(String message)
	{
		super(message);
	}
}
