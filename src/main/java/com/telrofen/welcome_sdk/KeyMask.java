package com.telrofen.welcome_sdk;

/** Helper of the code's string-hiding routines; the protected routine is not part of this slice. */
public final class KeyMask {
    public static void unmask(byte[] key, byte mask, long seed) {
        throw new IllegalStateException("protected routine is not available");
    }
}
