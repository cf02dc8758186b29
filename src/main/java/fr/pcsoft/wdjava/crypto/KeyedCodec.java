/*
 * Encrypts with AES in CBC mode using a 16-byte key made by deriveKey, which subclasses override.
 * Each encryption draws a fresh random IV and writes it before the ciphertext, and decryption
 * reads it back from there. The file methods read the whole source into memory and write the whole
 * result.
 */
package fr.pcsoft.wdjava.crypto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-128 in CBC with PKCS5 padding, the IV first; the key is the first 16 bytes of the SHA-256 of the key text. */
class KeyedCodec implements FileCodec
{
	private final SecretKeySpec key;

	KeyedCodec(String key)
	{
		// deriveKey is called from the constructor, so an override runs before the subclass's own
		// fields are set.
		this.key = new SecretKeySpec(deriveKey(key), "AES");
	}

	protected byte[] deriveKey(String key)
	{
		try
		{
			return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
		}
		catch (java.security.NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public byte[] encrypt(byte[] data) throws Exception
	{
		byte[] iv = new byte[16];
		// A new random IV for each call means encrypting the same data twice gives different
		// output.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(data);
		// The IV is copied into a longer array, leaving room for the ciphertext after it: 20 bytes
		// of data pad to 32, so the result is 48 bytes.
		byte[] result = Arrays.copyOf(iv, 16 + encrypted.length);
		System.arraycopy(encrypted, 0, result, 16, encrypted.length);
		return result;
	}

	public byte[] decrypt(byte[] data) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The first 16 bytes are the IV; input shorter than 16 bytes makes IvParameterSpec throw
		// IllegalArgumentException.
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
		return cipher.doFinal(data, 16, data.length - 16);
	}

	public void encryptFile(File source, File target) throws Exception
	{
		Files.write(target.toPath(), encrypt(Files.readAllBytes(source.toPath())));
	}

	public void decryptFile(File source, File target) throws Exception
	{
		Files.write(target.toPath(), decrypt(Files.readAllBytes(source.toPath())));
	}
}
