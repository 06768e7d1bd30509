package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CipherState {
    public int c1;
    public int c2;
    public int codeArgCodeOffset;
    public int col1;
    public int col2;
    public int count;
    public char current;
    public char currentChar;
    public int dataIndex;
    public char first;
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int key;
    public char keyChar;
    public int keyIndex;
    public int left;
    public int mainProbeIdx;
    public int offset;
    public int pos;
    public int position;
    public char previous;
    public char previousChar;
    public int right;
    public int rotation;
    public int row1;
    public int row2;
    public char second;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
    public int shift;
    public char value;

    public static char[] prepare(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static char[] transform(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void flipKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void permuteKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void prepareKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void reverseKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void schedule(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void swapKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void transformKeys(int[] keys) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int at(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int mix(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int roundFunction(int value) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static int scramble(int value) {
        throw new IllegalStateException("protected routine is not available");
    }
}
