/*
 * A Unicode string that keeps and returns its text as WDChaine does.
 */
package fr.pcsoft.wdjava.core.types;

/** A Unicode string. */
public class WDChaineU extends WDChaine
{
	public WDChaineU()
	{
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}
}
