package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class GlareThresholdHolder {
    public int recomposer;
    public int scope;
    public int threshold;

    public static int mix(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void swapKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }
}
