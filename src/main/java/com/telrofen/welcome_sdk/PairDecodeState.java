package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class PairDecodeState {
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int position;
    public char second;
    public int secondColumn;
    public int secondRow;
}
