package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.champs.ChampNavigable;
import fr.pcsoft.wdjava.ui.menu.OptionMenu;

/** A window, as the runtime asks of it. */
public interface FenetreLayout
{
	String getNomGabarit();

	String getNomFenetre();

	boolean estOuverte();

	void verifierOuverte();

	OptionMenu chercherOptionMenu(int id);

	OptionMenu chercherOptionMenu(String nom);

	/** Whether touches are held back (while the runtime waits in a message loop). */
	boolean isBloqueTouchEvent();

	void setBloqueTouchEvent(boolean bloque);

	/**
	 * Null when no further control exists in that direction.
	 */
	ChampNavigable getChampNavigableSuivant();

	ChampNavigable getChampNavigablePrecedent();
}
