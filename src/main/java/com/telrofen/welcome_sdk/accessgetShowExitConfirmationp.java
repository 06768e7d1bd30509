package com.telrofen.welcome_sdk;

/** Working state of one of the code's string-hiding routines. */
public final class accessgetShowExitConfirmationp {
    public int ApiManager;
    public int BuildConfig;
    public char CameraFacing;
    public char getCameraFacing;
}
