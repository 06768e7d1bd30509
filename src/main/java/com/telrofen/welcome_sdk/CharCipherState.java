package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CharCipherState {
    public char current;
    public int dataIndex;
    public int index;
    public int key;
    public int offset;
    public int position;
    public int rotation;
    public int shift;
    public char value;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static char[] transform(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
