package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class PairDecoderState {
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
}
