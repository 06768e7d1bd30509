package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class KeyedDecodeCursor {
    public int index;
    public int key;
    public int keyIndex;
    public int position;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
