package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

/** Numeric functions. */
public class WDAPINum
{
	/** The number as text; a boolean gives "1" or "0", which val reads back. */
	public static WDObjet numeriqueVersChaine(WDObjet nombre)
	{
		// No formatting is applied; the text is whatever getString of the value gives.
		return new WDChaineA(nombre.getString());
	}
}
