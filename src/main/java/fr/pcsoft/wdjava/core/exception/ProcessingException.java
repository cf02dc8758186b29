package fr.pcsoft.wdjava.core.exception;

/** An error in the processing of a message. */
public class ProcessingException extends RuntimeException
{
	public ProcessingException(String message)
	{
		// Unchecked, so it passes through code that does not declare it.
		super(message);
	}
}
