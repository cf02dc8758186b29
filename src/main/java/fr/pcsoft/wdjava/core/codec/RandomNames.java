package fr.pcsoft.wdjava.core.codec;

import java.security.SecureRandom;

/** Unique names for connections that the runtime makes itself (accepted sockets). */
public class RandomNames
{
	private static final SecureRandom random = new SecureRandom();

	/** A random name of n letters and digits. */
	public static String randomName(int n)
	{
		// With 36 symbols, 8 characters give 36^8, about 2.8 trillion, names. An n of 0 gives an
		// empty name.
		String lettres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		StringBuilder nom = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			nom.append(lettres.charAt(random.nextInt(lettres.length())));
		return nom.toString();
	}
}
