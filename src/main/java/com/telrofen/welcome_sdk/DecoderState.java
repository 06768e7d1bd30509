package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class DecoderState {
    public int count;
    public char current;
    public char currentChar;
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int length;
    public int position;
    public char previous;
    public int previousChar;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
    public int shift;
    public char value;
}
