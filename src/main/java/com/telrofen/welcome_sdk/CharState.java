package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class CharState {
    public int index;
    public char value;
}
