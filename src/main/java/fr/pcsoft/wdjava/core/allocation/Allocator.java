/*
 * Allocates values from a type code, and 24, a date, is the only code it handles; any other code
 * is reported through raiseError. allocateWithValue allocates the value first, then assigns it the
 * given text.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDate;

/** Makes values by type code (24: a date). */
public class Allocator
{
	public static WDObjet allocate(int type)
	{
		if (type != 24)
			WDErreurManager.raiseError("type " + type);
		return new WDDate();
	}

	public static WDObjet allocateWithValue(int type, String valeur)
	{
		WDObjet objet = allocate(type);
		objet.setValeur(new WDChaine(valeur));
		return objet;
	}
}
