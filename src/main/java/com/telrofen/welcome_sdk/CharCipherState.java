package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CharCipherState {
    public int block;
    public int count;
    public char current;
    public int dataIndex;
    public int index;
    public int key;
    public int left;
    public int length;
    public int offset;
    public int position;
    public char previous;
    public int right;
    public int rotation;
    public int shift;
    public int value;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static char[] transform(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
