/*
 * Wraps a double and prints whole values without a decimal point.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A real number. */
public class WDReel extends WDObjet
{
	private double valeur;

	public WDReel(double valeur)
	{
		this.valeur = valeur;
	}

	public double getDouble()
	{
		return valeur;
	}

	public boolean isNumerique()
	{
		return true;
	}

	public String getString()
	{
		// Example: 3.0 prints "3" and 3.5 prints "3.5".
		return valeur == Math.rint(valeur) ? Long.toString((long) valeur) : Double.toString(valeur);
	}

	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getDouble();
	}
}
