/*
 * Resets the screen-brightness override of one window when its activity pauses. BrightnessControl
 * attaches a new instance each time it applies a manual percentage to the current window. On its
 * first onPause, the instance puts the window back to BRIGHTNESS_OVERRIDE_NONE and unregisters
 * itself, so the override lasts only until the window leaves the foreground. Every other lifecycle
 * callback does nothing.
 */
package fr.pcsoft.wdjava.device;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.ui.activite.ActivityListener;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * {@link ActivityListener} implementation for managing screen stuff for
 * {@link BrightnessControl}.
 */
final class ScreenBrightnessListener
		implements ActivityListener {
	/**
	 * Fenetre concernée
	 */
	final WDFenetre fenetre;

	/**
	 * The window is kept so that onPause reaches this window's own activity rather than the
	 * activity passed to the callback.
	 */
	ScreenBrightnessListener(WDFenetre fenetre) {
		this.fenetre = fenetre;
	}

	@Override
	public void onConfigurationChanged(Activity p_activite,	Configuration p_config) {
	}

	@Override
	public void onCreate(Activity p_activite, Bundle p_savedInstanceState) {
	}

	@Override
	public void onDestroy(Activity p_activite) {
	}

	@Override
	public void onFinish(Activity p_activite) {
	}

	@Override
	public void onLowMemory(Activity p_activite) {
	}
	@Override
	public void onNewIntent(Activity p_activite,Intent p_intent) {
	}

	/**
	 * Rétablit la luminosité par défaut de la fenêtre puis se désinscrit.
	 */
	@Override
	public void onPause(Activity p_activite) {
		Window window = fenetre.getActivite().getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// The attributes are written back only when an override is still set, which avoids a
		// needless setAttributes call.
		if (layoutParams.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
			layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
			window.setAttributes(layoutParams);
		}
		// Unregistering makes each registration reset the brightness once; a later manual setting
		// attaches a fresh listener.
		fenetre.supprimerEcouteurActivite( this );
	}

	@Override
	public void onResume(Activity p_activite) {
	}

	@Override
	public void onSaveInstanceState(Activity p_activite, Bundle p_sauvegarders) {
	}

	@Override
	public void onSelectOption(Activity p_activite, MenuItem p_entreeMenu) {
	}

	@Override
	public void onStart(Activity p_activite) {
	}
	@Override
	public void onStop(Activity p_activite) {
	}

}
