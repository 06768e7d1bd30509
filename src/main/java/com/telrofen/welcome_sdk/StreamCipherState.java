package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class StreamCipherState {
    public int count;
    public int counter;
    public char current;
    public int index;
    public int key;
    public char output;
    public int position;
    public char previous;
    public int tableIndex;
    public char value;
}
