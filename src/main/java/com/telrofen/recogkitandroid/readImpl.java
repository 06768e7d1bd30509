package com.telrofen.recogkitandroid;

/** Holder of the four 256-entry substitution tables that {@link captureId#mix} reads. */
public class readImpl {

    public static final readImpl loadModel = new readImpl();

    public final int[][] BarcodeReaderKitAndroid = new int[4][256];
}
