package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CharState {
    public char current;
    public int index;
    public int left;
    public int length;
    public int position;
    public char previous;
    public int remaining;
    public int right;
    public char value;
}
