package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;

/** An object of the user interface: a window, a control or a column. */
public interface UiObject
{
	/**
	 * WDFenetre answers true here and false to isChamp and isColonne.
	 */
	boolean isFenetre();

	boolean isChamp();

	boolean isColonne();

	String _getNom();

	UiObject getPere();

	/**
	 * A window returns itself.
	 */
	FenetreLayout getFenetreMere();

	void prendreFocus();

	/** Names the object's node in the persistence store. */
	void setNomNoeudPersistance(String nom, int type);
}
