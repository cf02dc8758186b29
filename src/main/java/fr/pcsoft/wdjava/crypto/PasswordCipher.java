/*
 * Computes an HMAC with the named algorithm, keyed by the password's ISO-8859-1 bytes. setPassword
 * can rekey the same Mac later, and transform returns the MAC while also resetting the Mac for the
 * next call.
 */
package fr.pcsoft.wdjava.crypto;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** An HMAC of the algorithm that it is named after, keyed by the password. */
class PasswordCipher extends CipherBase {
    private final Mac mac;

    public PasswordCipher(String algorithm, String password) throws NoSuchAlgorithmException, InvalidKeyException {
        super(algorithm);
        mac = Mac.getInstance(algorithm);
        setPassword(password);
    }

    public void setPassword(String password) throws InvalidKeyException {
        // ISO-8859-1 maps each char to one byte; chars outside that set become '?'.
        mac.init(new SecretKeySpec(password.getBytes(StandardCharsets.ISO_8859_1), algorithm));
    }

    @Override
    public byte[] transform(byte[] data) {
        return mac.doFinal(data);
    }
}
