/*
 * Shows one window in an Android activity and relays each lifecycle callback to the window and its
 * activity listeners. The activity registers itself as current in onCreate and onResume. In
 * onDestroy it clears that registration only if no other activity has taken its place. Subclasses
 * supply the window through getFenetre, which each method calls anew.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.theme.ThemeManager;

/** The activity that shows one window of the project. */
public abstract class WDActivite extends Activity
{
	protected abstract WDFenetre getFenetre();

	/** The window that this activity shows. */
	public final WDFenetre getFenetreAffichee()
	{
		return getFenetre();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate so that it is in place before any view is
		// built.
		ThemeManager.applyTheme(this, getFenetre());
		super.onCreate(savedInstanceState);
		ActivityProvider.setCurrentActivity(this);
		getFenetre().ouvrir(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onStart(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityProvider.setCurrentActivity(this);
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onResume(this));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The window's focus-loss event runs before listeners hear onPause, and only if the window
		// turned focus listening on.
		getFenetre().onPerteFocus();
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onPause(this));
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onStop(this));
	}

	@Override
	protected void onNewIntent(android.content.Intent intent)
	{
		super.onNewIntent(intent);
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onNewIntent(this, intent));
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration config)
	{
		super.onConfigurationChanged(config);
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onConfigurationChanged(this, config));
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onLowMemory(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle etat)
	{
		super.onSaveInstanceState(etat);
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onSaveInstanceState(this, etat));
	}

	@Override
	public void finish()
	{
		// Listeners hear onFinish before the superclass finishes the activity.
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onFinish(this));
		super.finish();
	}

	/** Touches are held back while the window asks it. */
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent event)
	{
		// While the window blocks touches, the event counts as consumed and never reaches the
		// views.
		return getFenetre().isBloqueTouchEvent() || super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onSelectOption(this, item));
		// Listeners have already been told of every item; the home item also clicks the action
		// bar's left button and is consumed.
		if (item.getItemId() == android.R.id.home && getFenetre().getActionBar() != null)
		{
			getFenetre().getActionBar().clicBoutonGauche();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		getFenetre().notifierEcouteursActivite(ecouteur -> ecouteur.onDestroy(this));
		// fermer does nothing unless this activity still shows the window, so a stale activity
		// being destroyed does not close a window reopened elsewhere.
		getFenetre().fermer(this);
		if (ActivityProvider.getCurrentActivity() == this)
			ActivityProvider.setCurrentActivity(null);
	}
}
