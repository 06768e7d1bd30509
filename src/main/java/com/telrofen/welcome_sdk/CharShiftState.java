package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CharShiftState {
    public int count;
    public char current;
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int left;
    public int offset;
    public int output;
    public int position;
    public char previous;
    public int right;
    public int rotation;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
    public int shift;
}
