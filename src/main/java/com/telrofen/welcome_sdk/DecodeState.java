package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class DecodeState {
    public int carry;
    public char ch;
    public int col1;
    public int col2;
    public int count;
    public int counter;
    public char current;
    public char currentChar;
    public int cursor;
    public char first;
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int key;
    public char keyChar;
    public int length;
    public int loopIndex;
    public int position;
    public char previous;
    public char previousChar;
    public int rotation;
    public int row1;
    public int row2;
    public char second;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
    public int seed;
    public int shift;
    public int step;
    public char value;
}
