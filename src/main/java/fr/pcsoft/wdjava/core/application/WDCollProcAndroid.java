package fr.pcsoft.wdjava.core.application;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/** Base of a collection of global procedures. */
public class WDCollProcAndroid
{
	/** Marks the start of a global procedure; the runtime keeps no call stack of its own. */
	protected static void initExecProcGlobale(String nom)
	{
	}

	/** Marks the end of a global procedure. */
	protected static void finExecProcGlobale()
	{
	}

	/**
	 * This may return null when the app is in the background.
	 */
	protected static Activity getCurrentActivity()
	{
		return ActivityProvider.getCurrentActivity();
	}
}
