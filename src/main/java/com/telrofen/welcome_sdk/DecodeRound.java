package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class DecodeRound {
    public int counter;
    public int left;
    public int right;

    public static void mix(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int round(int value) {
        throw new IllegalStateException("protected routine is not available");
    }
}
