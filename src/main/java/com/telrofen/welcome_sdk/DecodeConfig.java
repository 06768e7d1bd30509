package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class DecodeConfig {
    public int col1;
    public int col2;
    public int index;
    public int left;
    public int right;
    public int row1;
    public int row2;
}
