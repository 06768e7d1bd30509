package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CharDecodeState {
    public int count;
    public char current;
    public char currentChar;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int key;
    public int keyOffset;
    public int left;
    public int length;
    public int offset;
    public int position;
    public char previous;
    public char previousChar;
    public int right;
    public int rotation;
    public char second;
    public int secondColumn;
    public int secondRow;
    public int shift;
    public int sourceIndex;
    public char value;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static char[] transform(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static char[] unpack(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
