/*
 * Encrypts and decrypts files and byte arrays through a FileCodec chosen by a codec mode. With
 * CODEC_NONE, files are copied by FileCopier and arrays go through NullCodec; CODEC_PASSWORD uses
 * PasswordCodec and CODEC_KEYED uses KeyedCodec, each built from the caller's key. The keyed entry
 * points run checkArguments, then createCodec, then the codec's file or array method, and wrap
 * codec failures in CryptoException. encryptDefault and decryptDefault skip the checks, use a
 * KeyedCodec built on the fixed defaultKey, and log failures instead of throwing.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.file.FileCopier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;

import java.io.File;
import java.io.IOException;

public class FileCryptor {
    /**
     * Interned strings built at class load; they serve as bundle keys for messages and as debug
     * log labels.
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
        decodeString(toXorChars(""))
    };
    /**
     * checkArguments accepts only modes 0 to 2, and createCodec treats every mode other than 0 and
     * 2 as CODEC_PASSWORD.
     */
    public static final int CODEC_NONE = 0;
    public static final int CODEC_PASSWORD = 1;
    public static final int CODEC_KEYED = 2;
    /**
     * Built once at class load and shared by encryptDefault and decryptDefault, so data from the
     * first can be read back by the second.
     */
    private static final String defaultKey = decodeString(toXorChars(""));

    /**
     * Returns null for an empty key in the keyed modes; callers treat null as "nothing done": the
     * file methods skip the work and the array methods return an empty array.
     */
    private static FileCodec createCodec(int codecMode, String key) {
        switch (codecMode) {
            case CODEC_NONE:
                return new NullCodec();
            case CODEC_KEYED:
                if (key.equals("")) {
                    return null;
                }
                return new KeyedCodec(key);
            default:
                if (key.equals("")) {
                    return null;
                }
                return new PasswordCodec(key);
        }
    }

    /**
     * The empty-key check runs first, so mode 5 with an empty key reports strings[1] rather than
     * the invalid-mode message; a null key throws NullPointerException from equals.
     */
    private static void checkArguments(String key, int codecMode) throws CryptoException {
        if (key.equals("") && codecMode != CODEC_NONE) {
            throw new CryptoException(MessageBundle.getBundleMessage(strings[1]));
        } else if (codecMode < CODEC_NONE || codecMode > CODEC_KEYED) {
            throw new CryptoException(MessageBundle.getBundleMessage(strings[0]));
        }
    }

    /**
     * The source must exist before anything is written; with CODEC_NONE the file is copied
     * unchanged instead of encoded.
     */
    public static void encryptFile(String sourceFile, String targetFile, String key, int codecMode) throws CryptoException, WDFileException {
        checkArguments(key, codecMode);
        File src = FileUtils.getFile(sourceFile);
        if (!src.exists()) {
            throw new WDFileException(MessageBundle.formatBundleMessage(strings[7], sourceFile), MessageBundle.getBundleMessage(strings[6]));
        } else if (codecMode == CODEC_NONE) {
            FileCopier.copy(sourceFile, targetFile, 0, true, false);
        } else {
            File target = FileUtils.getFile(targetFile);
            try {
                FileCodec codec = createCodec(codecMode, key);
                if (codec != null) {
                    codec.encryptFile(src, target);
                }
            } catch (Exception e) {
                // When the cause is an IOException, the strings[5] bundle message is added as
                // summary; any other failure gets an empty summary.
                throw new CryptoException(MessageBundle.getBundleMessage(strings[4]), e instanceof IOException ? MessageBundle.getBundleMessage(strings[5]) : "");
            }
        }
    }

    /**
     * Empty input comes back as the same array; for non-empty input, a codec failure is logged
     * under strings[9] and gives a zero-length array.
     */
    public static byte[] encryptDefault(byte[] buffer) {
        if (buffer.length != 0) {
            KeyedCodec codec = new KeyedCodec(defaultKey);
            try {
                return codec.encrypt(buffer);
            } catch (Exception exc) {
                DebugLog.logException(strings[9], exc);
                return new byte[0];
            }
        }
        return buffer;
    }

    /**
     * The checks run before the empty test, so an invalid key or mode throws even for empty data,
     * which is otherwise returned as the same array.
     */
    public static byte[] encrypt(byte[] data, String key, int codecMode) throws CryptoException {
        checkArguments(key, codecMode);
        if (data.length != 0) {
            FileCodec codec = createCodec(codecMode, key);
            if (codec == null) {
                return new byte[0];
            }
            try {
                return codec.encrypt(data);
            } catch (Exception e) {
                // Only the bundle message is kept here; the cause's text is not passed on.
                throw new CryptoException(MessageBundle.getBundleMessage(strings[3]));
            }
        }
        return data;
    }

    /**
     * Mirrors encryptFile, but codec failures are reported under strings[8].
     */
    public static void decryptFile(String sourceFile, String targetFile, String key, int codecMode) throws CryptoException, WDFileException {
        checkArguments(key, codecMode);
        File src = FileUtils.getFile(sourceFile);
        if (!src.exists()) {
            throw new WDFileException(MessageBundle.formatBundleMessage(strings[7], sourceFile), MessageBundle.getBundleMessage(strings[6]));
        } else if (codecMode == CODEC_NONE) {
            FileCopier.copy(sourceFile, targetFile, 0, true, false);
        } else {
            File target = FileUtils.getFile(targetFile);
            try {
                FileCodec codec = createCodec(codecMode, key);
                if (codec != null) {
                    codec.decryptFile(src, target);
                }
            } catch (Exception e) {
                throw new CryptoException(MessageBundle.getBundleMessage(strings[8]), e instanceof IOException ? MessageBundle.getBundleMessage(strings[5]) : "");
            }
        }
    }

    /**
     * Mirrors encryptDefault: empty input is returned as is, and a failure is logged under
     * strings[2] and gives a zero-length array.
     */
    public static byte[] decryptDefault(byte[] data) {
        if (data.length != 0) {
            KeyedCodec codec = new KeyedCodec(defaultKey);
            try {
                return codec.decrypt(data);
            } catch (Exception exc) {
                DebugLog.logException(strings[2], exc);
                return new byte[0];
            }
        }
        return data;
    }

    public static byte[] decrypt(byte[] data, String key, int codecMode) throws CryptoException {
        checkArguments(key, codecMode);
        if (data.length != 0) {
            FileCodec codec = createCodec(codecMode, key);
            if (codec == null) {
                return new byte[0];
            }
            try {
                return codec.decrypt(data);
            } catch (Exception e) {
                // Unlike encrypt, the codec exception's own message becomes the CryptoException
                // message.
                throw new CryptoException(e.getMessage());
            }
        }
        return data;
    }

    /**
     * Same in-place XOR scheme with keys 0x1a, 0x33, 0x75, 0x76 and 0x68, cycling by index modulo
     * 5; the result is interned.
     */
    private static String decodeString(final char[] chars) {
        final int l = chars.length;
        for ( int n = 0; l > n; n++ ) {
            switch( n % 5 ) {
                case 0:
                    chars[n] ^= 0x1a;
                    break;
                case 1:
                    chars[n] ^= 0x33;
                    break;
                case 2:
                    chars[n] ^= 0x75;
                    break;
                case 3:
                    chars[n] ^= 0x76;
                    break;
                default:
                    chars[n] ^= 0x68;
                    break;
            }
        }
        return new String(chars).intern();
    }

    /**
     * A single-character input is first XORed with 0x68, and then with 0x1a at index 0, which is
     * 0x72 overall.
     */
    private static char[] toXorChars( String val ) {
        final char[] charVal = val.toCharArray();
        if( charVal.length == 1 ) {
            charVal[0] ^= 0x68;
        }
        return charVal;
    }

}
