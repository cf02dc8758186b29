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

	public static void logException(String message, Exception erreur)
	{
		logError(message, erreur);
	}

	public static void logError(String message, Throwable erreur)
	{
		Log.e(TAG, message, erreur);
	}
}
