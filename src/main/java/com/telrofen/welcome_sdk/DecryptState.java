package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class DecryptState {
    public int count;
    public char current;
    public char currentChar;
    public int index;
    public int length;
    public int offset;
    public int position;
    public char previous;
    public int shift;
    public int sourceIndex;

    public static char[] expandKey(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
