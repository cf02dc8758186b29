/*
 * Holds one static reference to the current activity, which stays null until setCurrentActivity is
 * first called.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/** Knows the activity in front. */
public class ActivityProvider
{
	private static Activity currentActivity;

	public static Activity getCurrentActivity()
	{
		return currentActivity;
	}

	public static void setCurrentActivity(Activity activity)
	{
		currentActivity = activity;
	}
}
