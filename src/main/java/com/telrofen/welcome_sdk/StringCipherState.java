package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class StringCipherState {
    public char currentChar;
    public int index;
    public int key;
    public int offset;
    public int position;
    public int rotation;
    public int seed;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
