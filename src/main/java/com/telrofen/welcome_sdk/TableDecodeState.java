package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class TableDecodeState {
    public int counter;
    public char currentChar;
    public int index;
    public int length;
    public int position;
    public char previousChar;
}
