package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ShortDecodeState {
    public char current;
    public int position;
    public char previous;
    public int sourceIndex;
}
