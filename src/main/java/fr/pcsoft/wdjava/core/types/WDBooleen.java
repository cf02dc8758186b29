/*
 * Holds a boolean for the runtime that reads as 1 or 0 both as a number and as text, and takes a
 * new value from any object's getBoolean.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A boolean; as text it is "1" or "0". */
public class WDBooleen extends WDObjet
{
	/**
	 * Starts false, so the no-argument constructor gives false.
	 */
	private boolean valeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	public boolean getBoolean()
	{
		return valeur;
	}

	public double getDouble()
	{
		return valeur ? 1 : 0;
	}

	public boolean isNumerique()
	{
		return true;
	}

	public String getString()
	{
		return valeur ? "1" : "0";
	}

	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getBoolean();
	}
}
