package fr.pcsoft.wdjava.core.exception;

/** A task that did not end in time. */
public class TaskException extends WDBaseException
{
	public TaskException(String message)
	{
		// Built with a message alone, unlike WDException, which also carries a detail.
		super(message);
	}
}
