package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class DecodeCursor {
    public char ch;
    public int count;
    public char current;
    public char currentChar;
    public int index;
    public int length;
    public int offset;
    public int pos;
    public int position;
    public char previous;
    public char previousChar;
    public int rotation;
    public int shift;

    public static char[] decode(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
