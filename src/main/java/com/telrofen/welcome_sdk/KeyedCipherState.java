package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class KeyedCipherState {
    public char current;
    public int index;
    public int key;
    public int length;
    public int rotation;
}
