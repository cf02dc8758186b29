package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/** An error on a file of the project. */
public class WDFileException extends WDBaseException
{
	public WDFileException(String message)
	{
		super(message);
	}

	/**
	 * The detail travels beside the message, as an error code or the cause's text.
	 */
	public WDFileException(String message, String detail)
	{
		super(message, detail);
	}
}
