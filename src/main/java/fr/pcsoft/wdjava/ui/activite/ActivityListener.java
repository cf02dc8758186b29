/*
 * Receives the lifecycle callbacks of a window's Activity, each with the activity concerned:
 * creation, start, resume, pause, stop and destroy, plus configuration changes, low memory, new
 * intents, state saving, menu selection and finishing.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

/** Listens to the life of a window's activity. */
public interface ActivityListener
{
	void onConfigurationChanged(Activity activite, Configuration config);

	void onCreate(Activity activite, Bundle savedInstanceState);

	void onDestroy(Activity activite);

	void onFinish(Activity activite);

	void onLowMemory(Activity activite);

	void onNewIntent(Activity activite, Intent intent);

	void onPause(Activity activite);

	void onResume(Activity activite);

	/**
	 * etat is the Bundle into which state is saved for a later onCreate.
	 */
	void onSaveInstanceState(Activity activite, Bundle etat);

	void onSelectOption(Activity activite, MenuItem entreeMenu);

	void onStart(Activity activite);

	void onStop(Activity activite);
}
