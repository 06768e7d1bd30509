package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CharDecoder {
    public int index;
    public int offset;
    public int previous;

    public static char[] decode(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static char[] scramble(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
