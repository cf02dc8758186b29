/*
 * Builds the sliding menu: four buttons stacked down a dark panel, each holding the name of the
 * window it opens. A click first hides the current window's left sliding panel, then opens the
 * named window through the project, so the menu is closed before the new window shows.
 */
package com.ixritro.tallycom.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Internal window that slides in over EXPLOITATION: the menu of the other windows. */
public class GWDFIFI_SlidingMenu extends WDFenetre
{
	/**
	 * Buttons are 56 high at y 10, 70, 130 and 190, leaving 4 between them.
	 */
	public GWDBouton mWD_BTN_PARAMETRES = new GWDBouton("BTN_PARAMETRES", "Paramètres", 10, "PARAMETRES");
	public GWDBouton mWD_BTN_DISCRET = new GWDBouton("BTN_DISCRET", "Mode discret", 70, "DISCRET");
	public GWDBouton mWD_BTN_MAJ = new GWDBouton("BTN_MAJ", "Mise à jour", 130, "MAJ");
	public GWDBouton mWD_BTN_A_PROPOS = new GWDBouton("BTN_A_PROPOS", "A propos...", 190, "A_PROPOS");

	public void initialiserObjet()
	{
		super.setNom("FI_SlidingMenu");
		super.setCouleurFond(0x303030);
		// The array order gives the order the buttons are added, top to bottom.
		for (GWDBouton bouton : new GWDBouton[]{mWD_BTN_PARAMETRES, mWD_BTN_DISCRET, mWD_BTN_MAJ, mWD_BTN_A_PROPOS})
			super.ajouter(bouton.getNom(), bouton);
	}

	class GWDBouton extends WDBouton
	{
		private final String fenetre;

		GWDBouton(String nom, String libelle, int y, String fenetre)
		{
			this.fenetre = fenetre;
			// The class is an inner class, so the buttons belong to the menu instance that creates
			// them.
			setFenetre(GWDFIFI_SlidingMenu.this);
			setNom(nom);
			setValeurInitiale(libelle);
			setPositionInitiale(10, y);
			setTailleInitiale(220, 56);
		}

		public void clic()
		{
			WDAPIFenetre.fenCoulissanteVisible(0, false);
			WDAPIFenetre.ouvre(fenetre);
		}
	}
}
