package com.telrofen.welcome_sdk;

/** Tables and key schedule of the block decryption of the code's protected assets; the protected routine is not part of this slice. */
public final class getIdBlurThreshold {
    public static final int[] BuildConfig = new int[0];
    public static final int[] CameraFacing = new int[0];
    public static final int[] values = new int[0];
    public static final int[] valueOf = new int[0];
    public static final byte[] ApiManager = new byte[0];

    public static int[] getCameraFacing(byte[] key, int rounds) {
        throw new IllegalStateException("protected routine is not available");
    }
}
