package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class IdGlareThreshold {
    public int index;
    public int left;
    public int right;

    public static int roundFunction(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void transformKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }
}
