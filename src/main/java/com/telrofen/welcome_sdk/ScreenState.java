package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ScreenState {
    public int index;
    public int length;
    public int values;
}
