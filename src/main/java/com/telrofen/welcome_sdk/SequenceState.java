package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class SequenceState {
    public int col;
    public int counter;
    public char current;
    public int frame;
    public int i;
    public char left;
    public int position;
    public char previous;
    public int prod;
    public char right;
    public int thresh;
}
