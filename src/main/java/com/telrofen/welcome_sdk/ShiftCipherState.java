package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ShiftCipherState {
    public char current;
    public int index;
    public int rotation;
    public int shift;
}
