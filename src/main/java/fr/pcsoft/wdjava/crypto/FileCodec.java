/*
 * Declares buffer and file encryption and decryption; KeyedCodec and NullCodec implement it, and
 * each one's decrypt reverses its encrypt.
 */
package fr.pcsoft.wdjava.crypto;

import java.io.File;

/** Encrypts and decrypts buffers and files. */
interface FileCodec
{
	byte[] encrypt(byte[] data) throws Exception;

	byte[] decrypt(byte[] data) throws Exception;

	void encryptFile(File source, File target) throws Exception;

	void decryptFile(File source, File target) throws Exception;
}
