package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class InlineCursor {
    public int index;
    public int offset;

    public static char[] unpack(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
