package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class LongCipherState {
    public int count;
    public char current;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int keyIndex;
    public int length;
    public int position;
    public char previous;
    public int rotation;
    public char second;
    public int secondColumn;
    public int secondRow;
    public int seed;
    public int tableIndex;
}
