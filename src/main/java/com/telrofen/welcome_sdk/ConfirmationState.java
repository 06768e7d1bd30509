package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ConfirmationState {
    public int count;
    public char current;
    public int index;
    public char previous;
}
