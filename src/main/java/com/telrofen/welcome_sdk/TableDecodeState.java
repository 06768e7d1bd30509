package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class TableDecodeState {
    public int count;
    public int counter;
    public char current;
    public char currentChar;
    public int index;
    public int left;
    public int length;
    public int position;
    public char previous;
    public char previousChar;
    public int right;
    public int rotation;
    public int shift;
}
