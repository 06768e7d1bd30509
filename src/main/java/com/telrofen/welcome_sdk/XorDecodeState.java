package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class XorDecodeState {
    public int index;
    public char nextKey;
    public char value;
}
