package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/** The runtime's log. */
public class DebugLog
{
	private static final String TAG = "WDJava";

	public static void log(String message)
	{
		Log.i(TAG, message);
	}

	/** Logs the message when the condition that the code expects does not hold. */
	public static void check(boolean condition, String message)
	{
		if (!condition)
			Log.w(TAG, message);
	}

	/** Logs what should not happen. */
	public static void fail(String message)
	{
		// Depending on the device's settings, Log.wtf may end the process.
		Log.wtf(TAG, message);
	}

	public static void logException(String message, Exception erreur)
	{
		logError(message, erreur);
	}

	public static void logError(String message, Throwable erreur)
	{
		Log.e(TAG, message, erreur);
	}
}
