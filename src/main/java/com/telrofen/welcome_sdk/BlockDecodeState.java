package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class BlockDecodeState {
    public int index;
    public int left;
    public int position;
    public int right;

    public static int mix(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void permuteKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void reverseKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int roundFunction(int value) {
        throw new IllegalStateException("protected routine is not available");
    }
}
