package fr.pcsoft.wdjava.core.types;

/** A WLanguage ANSI string. */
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
