/*
 * Holds a text value, empty by default; setValeur takes any object's text form, and a boolean is
 * stored as 1 or 0.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A string. */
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

	/** A boolean as text: "1" or "0". */
	public WDChaine(boolean valeur)
	{
		this.valeur = valeur ? "1" : "0";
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
