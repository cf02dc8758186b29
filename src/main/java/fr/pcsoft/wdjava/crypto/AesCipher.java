/*
 * Encrypts and decrypts byte arrays with a JCE Cipher chosen by three integer codes: key type,
 * block mode and padding. createCipher builds the transformation string from getAlgorithmName and
 * entries of the strings table. createKey fits the caller's key bytes to the length that
 * getKeyLength gives. encrypt and decrypt then initialise the cipher and run doFinal. In CBC mode
 * encrypt puts the generated IV in front of the output and decrypt reads it back from the first
 * block, so both sides must use the same key type, mode and padding codes.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Key type codes read by getKeyLength, getAlgorithmName and createKey; any other value raises
     * a CryptoException.
     */
    public static final int KEY_AES = 1;
    public static final int KEY_DES = 2;
    public static final int KEY_TRIPLE_DES = 3;
    /**
     * Block mode codes: MODE_CBC makes encrypt prepend the IV and decrypt expect it, while
     * MODE_ECB carries no IV at all.
     */
    public static final int MODE_ECB = 1;
    public static final int MODE_CBC = 2;
    /**
     * Padding codes: with PADDING_NONE, encrypt zero-fills the last block itself, and PADDING_ZERO
     * has the same value, so the two behave identically.
     */
    public static final int PADDING_PKCS5 = 1;
    public static final int PADDING_NONE = 2;
    public static final int PADDING_ZERO = PADDING_NONE;
    /**
     * Interned strings built once at class load by decodeString; entries are appended to the
     * transformation string or passed as bundle keys, so every index used below depends on this
     * order.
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
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };

    /**
     * Key length in bytes for each key type: 16 for KEY_AES, 24 for KEY_TRIPLE_DES and 8 for
     * KEY_DES; createKey pads or cuts the key to this size.
     */
    private static final int getKeyLength(int keyType) throws CryptoException {
        int keyLength;
        switch (keyType) {
            case KEY_AES:
                keyLength = 16;
                break;
            case KEY_TRIPLE_DES:
                keyLength = 24;
                break;
            case KEY_DES:
                keyLength = 8;
                break;
            default:
                throw new CryptoException(MessageBundle.getBundleMessage(strings[5]));
        }
        return keyLength;
    }

    /**
     * Joins three table entries with '/' and passes the result to Cipher.getInstance; a bad mode
     * or padding code fails before any provider lookup, and provider NoSuchAlgorithm/NoSuchPadding
     * errors reuse the bundle keys of an unknown key type or padding code.
     */
    private static final Cipher createCipher(int keyType, int cipherMode, int paddingMode) throws CryptoException {
        StringBuilder cipherBuffer = new StringBuilder();
        cipherBuffer.append(getAlgorithmName(keyType)).append('/');
        switch (cipherMode) {
            case MODE_ECB:
                cipherBuffer.append(strings[3]);
                break;
            case MODE_CBC:
                cipherBuffer.append(strings[4]);
                break;
            default:
                throw new CryptoException(MessageBundle.getBundleMessage(strings[2]));
        }
        cipherBuffer.append('/');
        switch (paddingMode) {
            case PADDING_PKCS5:
                cipherBuffer.append(strings[1]);
                break;
            case PADDING_NONE:
                cipherBuffer.append(strings[6]);
                break;
            default:
                throw new CryptoException(MessageBundle.getBundleMessage(strings[0]));
        }
        try {
            return Cipher.getInstance(cipherBuffer.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(MessageBundle.getBundleMessage(strings[5]), e.getMessage());
        } catch (NoSuchPaddingException e) {
            throw new CryptoException(MessageBundle.getBundleMessage(strings[0]), e.getMessage());
        }
    }

    /**
     * Worked example for KEY_AES (16): a 5-byte key becomes 16 bytes with 11 trailing zeros, a
     * 20-byte key keeps only its first 16 bytes, and a 16-byte key is used as given.
     */
    private static final SecretKey createKey(byte[] keyBytes, int keyType) throws CryptoException {
        int requiredLength = getKeyLength(keyType);
        int currentLength = keyBytes.length;
        if (currentLength != requiredLength) {
            byte[] newKey = new byte[requiredLength];
            System.arraycopy(keyBytes, 0, newKey, 0, Math.min(requiredLength, currentLength));
            keyBytes = newKey;
        }
        return new SecretKeySpec(keyBytes, getAlgorithmName(keyType));
    }

    /**
     * Returns the ciphertext, or for CBC the IV followed by the ciphertext; the cipher is created
     * outside the try, so bad mode or padding codes surface as createCipher's own CryptoException
     * rather than the generic encrypt error.
     */
    public static final byte[] encrypt(byte[] plainText, byte[] keyBytes, int keyType, int cipherMode, int paddingMode) throws CryptoException {
        Cipher cipher = createCipher(keyType, cipherMode, paddingMode);
        try {
            SecretKey secretKey = createKey(keyBytes, keyType);
            byte[] sourceData;
            // No IV is given, so in CBC the JCE cipher picks one itself; getIV returns it after
            // doFinal.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            if (paddingMode == PADDING_NONE) {
                // Zero-pads the data up to a whole number of blocks
                int blockSize = cipher.getBlockSize();
                int dataLength = plainText.length;
                if (dataLength % blockSize != 0) {
                    // Worked example: blockSize 16 and 20 bytes of data give ceil(20/16) = 2, so a
                    // 32-byte buffer whose last 12 bytes stay zero; input that is already a whole
                    // number of blocks, including empty input, is passed through unchanged.
                    sourceData = new byte[blockSize * ((int) Math.ceil(((double) dataLength) / ((double) blockSize)))];
                    System.arraycopy(plainText, 0, sourceData, 0, dataLength);
                } else {
                    sourceData = plainText;
                }
            } else {
                sourceData = plainText;
            }
            byte[] encrypted = cipher.doFinal(sourceData);
            byte[] iv = cipher.getIV();
            // ECB output is returned as is; otherwise the result holds the IV (blockSize bytes)
            // followed by the ciphertext, which is exactly what decrypt splits apart.
            if (iv == null || cipherMode == MODE_ECB) {
                return encrypted;
            }
            // The IV is put in front of the encrypted data
            byte[] result = new byte[encrypted.length + iv.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            return result;
        } catch (InvalidKeyException e) {
            // A rejected key gets its own bundle key; any other failure, such as a data length
            // that doFinal refuses, is reported under strings[8] with the exception text as
            // summary.
            throw new CryptoException(MessageBundle.getBundleMessage(strings[7]), e.getMessage());
        } catch (Exception e) {
            throw new CryptoException(MessageBundle.getBundleMessage(strings[8]), e.getMessage());
        }
    }

    /**
     * Maps a key type to the one algorithm entry that both the transformation and the
     * SecretKeySpec use, so the key and the cipher name the same algorithm.
     */
    private static final String getAlgorithmName(int algorithm) throws CryptoException {
        String algorithmName;
        switch (algorithm) {
            case KEY_DES:
                algorithmName = strings[11];
                break;
            case KEY_TRIPLE_DES:
                algorithmName = strings[9];
                break;
            case KEY_AES:
                algorithmName = strings[10];
                break;
            default:
                throw new CryptoException(MessageBundle.getBundleMessage(strings[5]));
        }
        return algorithmName;
    }

    /**
     * Reverses encrypt for the same codes; with PADDING_NONE, the returned bytes include the zero
     * fill that encrypt added.
     */
    public static final byte[] decrypt(byte[] cipherData, byte[] keyBytes, int keyType, int cipherMode, int paddingMode) throws CryptoException {
        Cipher cipher = createCipher(keyType, cipherMode, paddingMode);
        try {
            byte[] payload;
            if (cipherMode != MODE_ECB) {
                // The first block of the data holds the IV
                int blockSize = cipher.getBlockSize();
                // The data must be longer than one block: with blockSize 16, a 48-byte input gives
                // a 16-byte IV and a 32-byte payload, while 16 bytes or fewer is rejected.
                if (blockSize >= cipherData.length) {
                    throw new CryptoException(MessageBundle.getBundleMessage(strings[13]));
                }
                byte[] iv = new byte[blockSize];
                payload = new byte[cipherData.length - blockSize];
                System.arraycopy(cipherData, 0, iv, 0, blockSize);
                System.arraycopy(cipherData, blockSize, payload, 0, payload.length);
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                // The IV taken from the data is passed explicitly, because CBC decryption needs
                // the same IV that encryption used.
                cipher.init(Cipher.DECRYPT_MODE, createKey(keyBytes, keyType), ivSpec);
            } else {
                // ECB data has no IV prefix, so the whole input is ciphertext.
                payload = cipherData;
                cipher.init(Cipher.DECRYPT_MODE, createKey(keyBytes, keyType));
            }
            return cipher.doFinal(payload);
        } catch (InvalidKeyException e) {
            // Decryption failures other than a rejected key use strings[12], not the encrypt error
            // key.
            throw new CryptoException(MessageBundle.getBundleMessage(strings[7]), e.getMessage());
        } catch (Exception e) {
            throw new CryptoException(MessageBundle.getBundleMessage(strings[12]), e.getMessage());
        }
    }

    /**
     * Works in place: each char is XORed with a key chosen by its index modulo 5 (0x0b, 0x71,
     * 0x0b, 0x08, 0x33), so index 7 uses 0x0b; the result is interned.
     */
    private static String decodeString(final char[] chars) {
        final int l = chars.length;
        for( int n = 0; l > n; n++ ) {
            switch( n % 5 ) {
                case 0:
                    chars[n] ^= 0x0b;
                    break;
                case 1:
                    chars[n] ^= 0x71;
                    break;
                case 2:
                    chars[n] ^= 0x0b;
                    break;
                case 3:
                    chars[n] ^= 0x08;
                    break;
                default:
                    chars[n] ^= 0x33;
                    break;
            }
        }
        return new String(chars).intern();
    }

    /**
     * A single-character input is first XORed with 0x33, and decodeString then applies 0x0b at
     * index 0, so such a char is XORed with 0x38 overall; longer inputs are passed through
     * untouched.
     */
    private static char[] toXorChars( String val ) {
        final char[] charVal = val.toCharArray();
        if( charVal.length == 1 ) {
            charVal[0] ^= 0x33;
        }
        return charVal;
    }
}
