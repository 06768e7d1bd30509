package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ThresholdHolder {
    public int index;
    public char lastChar;
    public int threshold;
    public char value;
}
