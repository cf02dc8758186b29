/*
 * Keeps a currency amount as a BigDecimal rounded half up to six decimals; blank text counts as
 * zero, and the string form drops trailing zeros.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A currency: a decimal number kept to 6 decimals. */
public class WDMonetaire extends WDObjet
{
	private final BigDecimal valeur;

	public WDMonetaire(String valeur)
	{
		// Example: " 1.2345675 " becomes 1.234568; non-numeric text makes the BigDecimal
		// constructor throw NumberFormatException.
		this.valeur = new BigDecimal(valeur.trim().isEmpty() ? "0" : valeur.trim()).setScale(6, RoundingMode.HALF_UP);
	}

	public boolean isNumerique()
	{
		return true;
	}

	public double getDouble()
	{
		return valeur.doubleValue();
	}

	public String getString()
	{
		return valeur.stripTrailingZeros().toPlainString();
	}
}
