package fr.pcsoft.wdjava.ui.dialogue;

import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/** The Google Play services error dialog over the current activity. */
public class PlayServicesDialog
{
	/**
	 * Eager single instance; the class keeps no state.
	 */
	private static final PlayServicesDialog instance = new PlayServicesDialog();

	public static PlayServicesDialog getInstance()
	{
		return instance;
	}

	/** Shows the services' own dialog for the error; false when there is none to show. */
	public boolean showErrorDialog(int status, String message)
	{
		// With no current activity, no dialog is built and false is returned. The request code
		// passed is 0.
		android.app.Dialog dialog = ActivityProvider.getCurrentActivity() == null ? null : GooglePlayServicesUtil.getErrorDialog(status, ActivityProvider.getCurrentActivity(), 0);
		if (dialog == null)
			return false;
		dialog.show();
		return true;
	}
}
