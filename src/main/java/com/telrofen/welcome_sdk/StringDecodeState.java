package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class StringDecodeState {
    public int count;
    public char current;
    public char currentChar;
    public int index;
    public int key;
    public int length;
    public int outputIndex;
    public int position;
    public char previous;
    public char previousChar;
    public char result;
    public int rotation;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
