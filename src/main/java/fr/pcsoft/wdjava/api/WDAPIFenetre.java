package fr.pcsoft.wdjava.api;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.activite.WDActivite;

/** Window functions. */
public class WDAPIFenetre
{
	/** Opens the project's window of that name. */
	public static void ouvre(String nomFenetre)
	{
		// The window is looked up by name in the project, then opened.
		WDProjet.getInstance().ouvrirFenetre(WDProjet.getInstance().getFenetre(nomFenetre, false));
	}

	/** Shows or hides the sliding window of the current window (cote 0 is the left one, the only kind here). */
	public static void fenCoulissanteVisible(int cote, boolean visible)
	{
		// Nothing happens when the current activity is not a WDActivite, for example the launcher.
		// The side argument is not read.
		Activity activite = ActivityProvider.getCurrentActivity();
		if (activite instanceof WDActivite)
			((WDActivite) activite).getFenetreAffichee().setCoulissanteVisible(visible);
	}
}
