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
		ThemeManager.applyTheme(this, getFenetre());
		super.onCreate(savedInstanceState);
		ActivityProvider.setCurrentActivity(this);
		getFenetre().ouvrir(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityProvider.setCurrentActivity(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		getFenetre().onPerteFocus();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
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
		getFenetre().fermer(this);
		if (ActivityProvider.getCurrentActivity() == this)
			ActivityProvider.setCurrentActivity(null);
	}
}
