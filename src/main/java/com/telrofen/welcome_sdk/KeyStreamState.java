package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class KeyStreamState {
    public char current;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int key;
    public int keyIndex;
    public int length;
    public char nextChar;
    public int offset;
    public int position;
    public char second;
    public int secondColumn;
    public int secondRow;
    public int shift;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
