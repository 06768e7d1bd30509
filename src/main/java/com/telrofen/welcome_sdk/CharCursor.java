package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CharCursor {
    public int count;
    public char current;
    public char currentChar;
    public int index;
    public int length;
    public int offset;
    public int position;
    public char previous;
    public int rotation;
    public int shift;
    public char value;

    public static char[] expand(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
