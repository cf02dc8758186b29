/*
 * An ANSI string that keeps and returns its text as WDChaine does.
 */
package fr.pcsoft.wdjava.core.types;

/** An ANSI string. */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}
}
