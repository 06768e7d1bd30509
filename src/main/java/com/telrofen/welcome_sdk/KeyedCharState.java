package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class KeyedCharState {
    public int count;
    public char current;
    public int index;
    public int left;
    public int offset;
    public int output;
    public int position;
    public char previous;
    public int right;
    public int rotation;

    public static char[] expand(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
