package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class GlareState {
    public int index;
    public int left;
    public int right;

    public static void expand(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int transform(int value) {
        throw new IllegalStateException("protected routine is not available");
    }
}
