package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ReverseDecodeState {
    public char current;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int length;
    public char nextChar;
    public int position;
    public char previous;
    public char second;
    public int secondColumn;
    public int secondRow;
    public int shift;
}
