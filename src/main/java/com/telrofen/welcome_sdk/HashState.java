package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class HashState {
    public char c1;
    public char c2;
    public int col1;
    public int col2;
    public int index;
    public int left;
    public int pos;
    public int right;
    public int row1;
    public int row2;

    public static int mix(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void reverseKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }
}
