package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

/** Receives the parameters of a procedure. */
public class WDParametre
{
	/**
	 * The value of parameter number nParam for the procedure's own use: a copy as text, so that the
	 * procedure may change it without changing the caller's variable.
	 */
	public static WDObjet traiterParametre(WDObjet parametre, int nParam, boolean bLocal, int nType)
	{
		// The copy is always a WDChaineA built from the value's text, whatever the value's own
		// type.
		return new WDChaineA(parametre.getString());
	}

	/**
	 * Prepares the parameters handed to a thread: each becomes a copy, so that the caller's
	 * variables are not shared with the thread.
	 */
	public static void traiterParametreTraitementNonBloquant(WDObjet[] parametres)
	{
		// A null array is left as it is. Each element is replaced in place by its clone, so
		// afterwards the caller's array holds the copies.
		for (int i = 0; parametres != null && i < parametres.length; i++)
			parametres[i] = parametres[i].getClone();
	}
}
