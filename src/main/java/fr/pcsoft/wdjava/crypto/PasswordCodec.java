/*
 * Reuses KeyedCodec's AES encryption but derives the key with PBKDF2-HMAC-SHA1, using 10,000
 * iterations and a fixed salt, so the same password always yields the same key.
 */
package fr.pcsoft.wdjava.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** KeyedCodec with the key derived from a password (PBKDF2 with HMAC-SHA1). */
class PasswordCodec extends KeyedCodec
{
	PasswordCodec(String password)
	{
		super(password);
	}

	@Override
	protected byte[] deriveKey(String password)
	{
		try
		{
			// 128 is the key length in bits, which gives the 16 bytes that AES-128 needs.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), "WDPasswordCodec".getBytes(StandardCharsets.US_ASCII), 10000, 128);
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
		}
		catch (java.security.GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
