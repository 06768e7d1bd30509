package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class BlockCipherState {
    public int block;
    public int count;
    public int counter;
    public char current;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int key;
    public int left;
    public int offset;
    public int output;
    public int position;
    public char previous;
    public int right;
    public int rotation;
    public char second;
    public int secondColumn;
    public int secondRow;
    public char value;

    public static void expandKey(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void mixKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void permuteKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void prepareKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void processKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void reorderKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void reverseKey(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void shuffleKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void swapKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void transformKey(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int mixHalf(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int roundFunction(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int roundMix(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int roundValue(int value) {
        throw new IllegalStateException("protected routine is not available");
    }
}
