package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** The result of a procedure that returns nothing. */
public class WDVoid extends WDObjet
{
	/** @param nom the procedure's name */
	public WDVoid(String nom)
	{
	}

	public String getString()
	{
		// A missing result reads as empty text.
		return "";
	}
}
