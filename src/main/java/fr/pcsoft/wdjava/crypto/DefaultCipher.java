package fr.pcsoft.wdjava.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A message digest of the algorithm that it is named after. */
class DefaultCipher extends CipherBase {
    private final MessageDigest digest;

    public DefaultCipher(String algorithm) throws NoSuchAlgorithmException {
        super(algorithm);
        // Throws at construction when the platform has no digest of that name.
        digest = MessageDigest.getInstance(algorithm);
    }

    @Override
    public byte[] transform(byte[] data) {
        // digest() resets the digest, so each call hashes only its data.
        return digest.digest(data);
    }
}
