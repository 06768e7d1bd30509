package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class BlockState {
    public int index;
    public int left;
    public int right;

    public static int feistel(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void reverseKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }
}
