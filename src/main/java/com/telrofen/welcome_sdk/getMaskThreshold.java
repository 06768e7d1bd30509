package com.telrofen.welcome_sdk;

/** Substitution rows of the code's protected asset streams; the protected routine is not part of this slice. */
public final class getMaskThreshold {
    public static final getMaskThreshold ApiManager = new getMaskThreshold();

    public final int[][] CameraFacing = new int[0][];

    private getMaskThreshold() {
    }
}
