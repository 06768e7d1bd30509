package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class XorCipherState {
    public int keyIndex;
    public int position;

    public static char[] prepareInput(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
