package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ShiftDecodeState {
    public int counter;
    public char current;
    public int index;
    public int position;
    public char previous;
    public int rotation;
    public int shift;
}
