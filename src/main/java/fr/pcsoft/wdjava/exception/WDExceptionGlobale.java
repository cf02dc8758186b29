package fr.pcsoft.wdjava.exception;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/** An error of the runtime's global settings. */
public class WDExceptionGlobale extends WDBaseException
{
	public WDExceptionGlobale(String message)
	{
		// The message is passed on as is.
		super(message);
	}
}
