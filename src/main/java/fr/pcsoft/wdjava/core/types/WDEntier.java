/*
 * Wraps a 64-bit integer that can be built from a long, from a double truncated toward zero, or
 * from text read through WDChaine.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** An integer. */
public class WDEntier extends WDObjet
{
	private long valeur;

	public WDEntier()
	{
	}

	public WDEntier(long valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier(double valeur)
	{
		// The cast truncates toward zero: 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
		this.valeur = (long) valeur;
	}

	/** The integer that the text starts with. */
	public WDEntier(String valeur)
	{
		// The text goes through WDChaine's double value and is then truncated like the double
		// constructor.
		this.valeur = (long) new WDChaine(valeur).getDouble();
	}

	public double getDouble()
	{
		return valeur;
	}

	public long getLong()
	{
		return valeur;
	}

	public boolean isNumerique()
	{
		return true;
	}

	public String getString()
	{
		return Long.toString(valeur);
	}

	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getLong();
	}
}
