package fr.pcsoft.wdjava.core.exception;

/** An error that the caller handles. */
public class WDException extends WDBaseException
{
	public WDException(String message, String detail)
	{
		// Both the message and its detail go to WDBaseException.
		super(message, detail);
	}
}
