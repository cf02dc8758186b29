/*
 * Abstract byte transformer that records its algorithm name, which CryptoProvider compares when
 * reusing cached instances.
 */
package fr.pcsoft.wdjava.crypto;

abstract class CipherBase {
    protected String algorithm = "";

    public abstract byte[] transform(byte[] data);

    public CipherBase(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return this.algorithm;
    }
}
