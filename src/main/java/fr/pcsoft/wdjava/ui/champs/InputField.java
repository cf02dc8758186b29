package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/** An input control, as its numeric mask sees it. */
public interface InputField
{
	void setValeur(String valeur);

	WDObjet getValeur();

	String getString();

	void transfererFocus();
}
