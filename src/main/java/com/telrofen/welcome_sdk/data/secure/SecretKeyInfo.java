/*
 * Pairs a key alias with raw key bytes, and FieldEncryptor.encrypt reads both. The no-argument
 * constructor leaves both fields null. getKey returns the stored array itself, so writes to it
 * change this object.
 */
package com.telrofen.welcome_sdk.data.secure;

public class SecretKeyInfo {

    private static int mirror;
    private static int counter = 1;
    private String alias;
    /**
     * Stored by reference exactly as passed to the constructor.
     */
    private byte[] key;

    public SecretKeyInfo() {
    }

    public SecretKeyInfo(String alias, byte[] key) {
        this.alias = alias;
        this.key = key;
    }

    public final String getAlias() {

        int next = counter + 79;
        mirror = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return alias;

    }

    public final byte[] getKey() {

        int next = counter + 41;
        int current = mirror = next % 128;
        int parity = next % 2;
        byte[] bArr = this.key;
        int after = current + 83;
        counter = after % 128;
        int afterParity = after % 2;
        return bArr;

    }
}
