package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.crypto.AesCipher;
import fr.pcsoft.wdjava.crypto.CryptoException;

/** Encryption functions. */
public class WDAPICrypt
{
	/**
	 * Decrypts data made by the standard encryption: the algorithm's key type (1 for AES), CBC with
	 * the IV first, PKCS5 padding. Empty, with an error reported, when it fails.
	 */
	public static WDObjet decrypteStandard(WDObjet donnees, WDObjet cle, int algorithme)
	{
		try
		{
			// Runtime failures of the cipher are caught as well, so callers only ever get a buffer
			// and never an exception.
			return new WDBuffer(AesCipher.decrypt(donnees.getBytes(), cle.getBytes(), algorithme, AesCipher.MODE_CBC, AesCipher.PADDING_PKCS5));
		}
		catch (CryptoException | RuntimeException e)
		{
			// The error is reported and an empty buffer is returned; callers tell failure apart by
			// the empty result.
			WDErreurManager.signalError(e.toString());
			return new WDBuffer();
		}
	}
}
