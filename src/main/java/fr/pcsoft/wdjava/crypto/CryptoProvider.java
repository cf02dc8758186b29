/*
 * Applies either a keyless or a password-based byte transformation, chosen by a numeric algorithm
 * code. apply maps the code to a name from the strings table and to one of the two kinds. It then
 * reuses activeCipher when both the kind and the name match, or otherwise builds a new
 * DefaultCipher or PasswordCipher, and finally calls transform. The cache is static state shared
 * by all callers, so each call may replace the cipher that the previous call used.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

public class CryptoProvider {
    /**
     * Interned strings built at class load; entries give the algorithm names for apply's codes and
     * the bundle keys for its errors.
     */
    private static final String[] strings = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };
    /**
     * Last cipher built by apply; it is null until the first successful build.
     */
    private static CipherBase activeCipher = null;

    /**
     * Codes 0x00 and 0x10 to 0x13 select a DefaultCipher and ignore key; codes 0x100 and 0x110 to
     * 0x113 select a PasswordCipher that uses key; any other code throws before the cache is
     * touched.
     */
    public static byte[] apply(byte[] data, int cryptoAlgo, String key) throws CryptoException {
        boolean usePassword = false;
        String algorithmName;
        switch (cryptoAlgo) {
            case 0x00:
                algorithmName = strings[7];
                break;
            case 0x10:
                algorithmName = strings[9];
                break;
            case 0x11:
                algorithmName = strings[10];
                break;
            case 0x12:
                algorithmName = strings[1];
                break;
            case 0x13:
                algorithmName = strings[2];
                break;
            case 0x100:
                algorithmName = strings[6];
                usePassword = true;
                break;
            case 0x110:
                algorithmName = strings[3];
                usePassword = true;
                break;
            case 0x111:
                algorithmName = strings[11];
                usePassword = true;
                break;
            case 0x112:
                algorithmName = strings[0];
                usePassword = true;
                break;
            case 0x113:
                algorithmName = strings[12];
                usePassword = true;
                break;
            default:
                throw new CryptoException(MessageBundle.getBundleMessage(strings[8]));
        }
        if (usePassword) {
            // Example: two calls with 0x110 share one PasswordCipher and only reset its password,
            // but a 0x10 call in between replaces it with a DefaultCipher, so the next 0x110 call
            // builds a fresh one.
            try {
                // The cached cipher is reused when it has the same algorithm
                if (activeCipher instanceof PasswordCipher && activeCipher.getAlgorithm().equals(algorithmName)) {
                    ((PasswordCipher) activeCipher).setPassword(key);
                } else {
                    activeCipher = new PasswordCipher(algorithmName, key);
                }
            } catch (NoSuchAlgorithmException e) {
                // An unavailable algorithm is reported with a formatted message that embeds the
                // value of the system property named by strings[4].
                throw new CryptoException(MessageBundle.formatBundleMessage(strings[5], System.getProperty(strings[4])));
            } catch (InvalidKeyException e) {
                throw new CryptoException(e.getMessage());
            }
        } else {
            // A new cipher is built when the cached one is null, of the other kind, or named
            // differently; instanceof is false for null, so getAlgorithm is never called on a null
            // cache.
            if (!(activeCipher instanceof DefaultCipher) || !activeCipher.getAlgorithm().equals(algorithmName)) {
                try {
                    activeCipher = new DefaultCipher(algorithmName);
                } catch (NoSuchAlgorithmException e) {
                    throw new CryptoException(MessageBundle.getBundleMessage(strings[8]));
                }
            }
        }
        return activeCipher.transform(data);
    }

    /**
     * Same in-place XOR scheme with keys 0x49, 0x5d, 0x5f, 0x79 and 0x7b, cycling by index modulo
     * 5; the result is interned.
     */
    private static String decodeString(final char[] chars) {
        final int l = chars.length;
        for (int n = 0; l > n; n++) {
            switch( n % 5 ) {
                case 0:
                    chars[n] ^= 0x49;
                    break;
                case 1:
                    chars[n] ^= 0x5d;
                    break;
                case 2:
                    chars[n] ^= 0x5f;
                    break;
                case 3:
                    chars[n] ^= 0x79;
                    break;
                default:
                    chars[n] ^= 0x7b;
                    break;
            }
        }
        return new String(chars).intern();
    }

    /**
     * A single-character input is first XORed with 0x7b, and then with 0x49 at index 0, which is
     * 0x32 overall.
     */
    private static char[] toXorChars( String val ) {
        final char[] charVal = val.toCharArray();
        if( charVal.length == 1 ) {
            charVal[0] ^= 0x7b;
        }
        return charVal;
    }
}
