package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Errors of the runtime. raiseError stops the running code (callers rely on it not returning);
 * signalError reports a non-fatal error, after which the caller goes on with an empty result.
 */
public class WDErreurManager
{
	/** An error that stops the running code. */
	public static class WDErreurFatale extends RuntimeException
	{
		public WDErreurFatale(String message, Throwable cause)
		{
			super(message, cause);
		}
	}

	/**
	 * This value is shared by all threads, so the last report from any thread wins.
	 */
	private static String derniereErreur = "";

	/** Stops the running code with the error, one message per line. */
	public static void raiseError(String... messages)
	{
		// The messages are joined with newlines: ("a", "b") gives "a\nb". No cause is attached.
		throw new WDErreurFatale(String.join("\n", messages), null);
	}

	/** Stops the running code with the error and the stack where it was found. */
	public static void raiseErrorWithTrace(String message, StackTraceElement[] trace)
	{
		WDErreurFatale erreur = new WDErreurFatale(message, null);
		// The given trace replaces the one of this line, so the error points to where it was
		// found.
		erreur.setStackTrace(trace);
		throw erreur;
	}

	/** Reports what a thread threw, as a non-fatal error. */
	public static void reportException(Throwable erreur)
	{
		// String.valueOf gives the exception's class name followed by its message.
		signalError(String.valueOf(erreur));
		DebugLog.logError("", erreur);
	}

	/** Reports an error and where it was found, as a non-fatal error. */
	public static void reportException(String message, StackTraceElement[] trace)
	{
		Exception erreur = new Exception(message);
		erreur.setStackTrace(trace);
		reportException(erreur);
	}

	/** Reports a non-fatal error: it is logged and becomes the last error (ErreurInfo). */
	public static void signalError(String message)
	{
		// A null message is stored as empty text, so getErreurInfo never returns null.
		derniereErreur = message == null ? "" : message;
		DebugLog.log(derniereErreur);
	}

	/** Reports non-fatal errors, one message per line. */
	public static void signalErrors(String... messages)
	{
		signalError(String.join("\n", messages));
	}

	/** Reports what a procedure run on the main thread threw, as a non-fatal error. */
	public static void handleException(Exception e)
	{
		// Reflection wraps what the procedure threw, so that cause is reported instead of the
		// wrapper.
		Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
		signalError(String.valueOf(cause));
		DebugLog.logError("", cause);
	}

	/** The last non-fatal error. */
	public static String getErreurInfo()
	{
		return derniereErreur;
	}
}
