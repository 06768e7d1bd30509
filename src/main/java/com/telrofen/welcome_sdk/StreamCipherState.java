package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class StreamCipherState {
    public int count;
    public int counter;
    public char current;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int key;
    public int keyIndex;
    public int left;
    public int length;
    public int offset;
    public char output;
    public int position;
    public char previous;
    public int right;
    public int rotation;
    public char second;
    public int secondColumn;
    public int secondRow;
    public int seed;
    public int tableIndex;
    public char value;
}
