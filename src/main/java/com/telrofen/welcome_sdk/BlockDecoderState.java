package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class BlockDecoderState {
    public int index;
    public int left;
    public int right;

    public static int roundMix(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void transformKey(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }
}
