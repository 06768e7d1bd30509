package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class StringDecoderState {
    public int index;
    public int length;
    public int offset;
    public int position;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static char[] values(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
