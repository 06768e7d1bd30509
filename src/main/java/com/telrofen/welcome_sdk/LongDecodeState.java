package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class LongDecodeState {
    public char current;
    public int index;
    public int key;
    public int length;
    public int offset;
    public int position;
    public char previous;
    public int rotation;
    public int sourceIndex;
    public char value;
}
