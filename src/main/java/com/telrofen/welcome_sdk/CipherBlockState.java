package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CipherBlockState {
    public int index;
    public int left;
    public int position;
    public int right;

    public static int applyRound(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int roundFunction(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void shuffleKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void swapKeyOrder(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }
}
