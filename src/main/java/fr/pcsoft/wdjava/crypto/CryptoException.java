/*
 * Crypto failure type; its two constructors pass a message, and optionally a summary, straight to
 * WDBaseException.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public class CryptoException extends WDBaseException {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, String summary) {
        super(message, summary);
    }
}
