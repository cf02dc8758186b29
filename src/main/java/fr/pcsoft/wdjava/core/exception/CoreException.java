package fr.pcsoft.wdjava.core.exception;

/** An error that stops the running code (its window closed while it waited). */
public class CoreException extends RuntimeException
{
	public CoreException(String message)
	{
		// Unchecked, so it passes through code that does not declare it.
		super(message);
	}
}
