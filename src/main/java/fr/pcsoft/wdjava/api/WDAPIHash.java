package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.crypto.CryptoException;
import fr.pcsoft.wdjava.crypto.CryptoProvider;

/** Hash functions. */
public class WDAPIHash
{
	/** The hash of the text's bytes with the algorithm of that code; empty, with an error reported, when it fails. */
	public static WDObjet hashChaine(int algorithme, WDObjet texte)
	{
		try
		{
			// The text's ANSI bytes are hashed, so the same text gives the same hash on any device
			// charset.
			return new WDBuffer(CryptoProvider.apply(texte.getBytes(), algorithme, ""));
		}
		catch (CryptoException | RuntimeException e)
		{
			// A hash is never empty, so an empty buffer can only mean failure.
			WDErreurManager.signalError(e.toString());
			return new WDBuffer();
		}
	}
}
