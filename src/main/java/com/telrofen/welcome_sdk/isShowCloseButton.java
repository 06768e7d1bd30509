package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class isShowCloseButton {
    public int ApiManager;
    public int getCameraFacing;

    public static char[] values(long key, char[] data, int offset) {
        throw new IllegalStateException("protected routine is not available");
    }
}
