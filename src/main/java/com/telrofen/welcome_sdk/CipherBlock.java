package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CipherBlock {
    public int cursor;
    public int index;
    public int left;
    public int position;
    public int right;

    public static void expandKey(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void expandKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int mix(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void mixKey(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void prepareKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int round(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int roundValue(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int scramble(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int substitute(int value) {
        throw new IllegalStateException("protected routine is not available");
    }
}
