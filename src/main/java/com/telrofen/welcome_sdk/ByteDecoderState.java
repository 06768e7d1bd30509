package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class ByteDecoderState {
    public char current;
    public int index;
    public int position;
    public char previous;
}
