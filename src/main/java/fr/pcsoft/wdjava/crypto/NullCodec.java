/*
 * Passes data through unchanged: the buffer methods return the same array, and the file methods
 * copy source to target, replacing any existing target.
 */
package fr.pcsoft.wdjava.crypto;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The codec that leaves the data as it is. */
class NullCodec implements FileCodec
{
	public byte[] encrypt(byte[] data)
	{
		return data;
	}

	public byte[] decrypt(byte[] data)
	{
		return data;
	}

	public void encryptFile(File source, File target) throws Exception
	{
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public void decryptFile(File source, File target) throws Exception
	{
		// Decrypting is the same plain copy as encrypting.
		encryptFile(source, target);
	}
}
