package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/** Dialog functions. */
public class WDAPIDialogue
{
	/** An information dialog with an OK button over the current window. */
	public static void info(String message)
	{
		// The dialog is built on the current activity and returns at once, without waiting for OK.
		// The null listener means OK only closes it.
		new AlertDialog.Builder(ActivityProvider.getCurrentActivity()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
