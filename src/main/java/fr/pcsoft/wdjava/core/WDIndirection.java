package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Finds an object by its name ({name}): a control of the current window, or a window. */
public class WDIndirection
{
	public static WDObjet get(String nom, int options)
	{
		// Controls of the current window are searched first, ignoring case, so a control named
		// like a window hides that window.
		FenetreLayout courante = WDAppelContexte.getContexte().getFenetreCourante();
		if (courante instanceof WDFenetre)
			for (WDChamp champ : ((WDFenetre) courante).getChamps())
				if (champ.getNom().equalsIgnoreCase(nom))
					return champ;
		return WDProjet.getInstance().getFenetre(nom, true);
	}
}
