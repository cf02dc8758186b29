package fr.pcsoft.wdjava.crypto;

abstract class CipherBase {
    protected String key = "";

    public abstract byte[] transform(byte[] data);

    public CipherBase(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
