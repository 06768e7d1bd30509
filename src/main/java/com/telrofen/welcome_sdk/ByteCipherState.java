package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ByteCipherState {
    public int block;
    public int count;
    public char current;
    public int index;
    public int left;
    public int offset;
    public int position;
    public char previous;
    public int right;
    public char value;
}
