package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ScrambleState {
    public char ch;
    public int counter;
    public char current;
    public int index;
}
