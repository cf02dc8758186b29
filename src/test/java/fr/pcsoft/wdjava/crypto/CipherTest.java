/*
 * Checks both ciphers against known results: DefaultCipher hashes with the digest it is named
 * after, and PasswordCipher computes an HMAC keyed by its password.
 */
package fr.pcsoft.wdjava.crypto;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CipherTest {
	/**
	 * Lowercase hex, two digits per byte; %02x on a byte prints negative values as two digits too,
	 * such as ff for -1.
	 */
	private static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes)
			text.append(String.format("%02x", b));
		return text.toString();
	}

	@Test
	public void defaultCipherIsTheDigestOfItsName() throws Exception {
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
			hex(new DefaultCipher("SHA-256").transform("abc".getBytes(StandardCharsets.US_ASCII))));
	}

	@Test
	public void passwordCipherIsTheHmacKeyedByThePassword() throws Exception {
		PasswordCipher cipher = new PasswordCipher("HmacSHA256", "key");
		byte[] text = "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII);
		assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8", hex(cipher.transform(text)));
		cipher.setPassword("other");
		// After setPassword the result matches a cipher built with the new password, so the key is
		// replaced, not kept.
		assertEquals(hex(new PasswordCipher("HmacSHA256", "other").transform(text)), hex(cipher.transform(text)));
	}
}
