package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A WLanguage string. */
public class WDChaine extends WDObjet
{
	protected String valeur = "";

	public WDChaine()
	{
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur;
	}

	public String getString()
	{
		return valeur;
	}

	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getString();
	}
}
