/*
 * Word helpers: a byte-wise table mix and an in-place array reversal.
 */
package com.telrofen.welcome_sdk;

public class WordTransform {

    public int blockIndex;

    public int rounds;

    public int wordCount;

    /**
     * Splits w into four bytes, top byte first, and returns ((T0[b0] + T1[b1]) ^ T2[b2]) + T3[b3]
     * over the rows of getMaskThreshold.ApiManager.CameraFacing; the additions wrap modulo 2^32.
     */
    public static int substitute(int w) {
        int b0 = w >>> 24;
        int b1 = (w >>> 16) & 0xff;
        int b2 = (w >>> 8) & 0xff;
        int b3 = w & 0xff;
        getMaskThreshold s = getMaskThreshold.ApiManager;
        w = (s.CameraFacing[0][b0] + s.CameraFacing[1][b1]) ^ s.CameraFacing[2][b2];
        w = w + s.CameraFacing[3][b3];
        return w;
    }

    /**
     * Swaps from both ends inward, so a middle element stays in place: {1, 2, 3} becomes {3, 2,
     * 1}.
     */
    public static void reverse(int[] data) {
        for (int i = 0; i < data.length / 2; i++) {
            int tmp = data[i];
            data[i] = data[data.length - i - 1];
            data[data.length - i - 1] = tmp;
        }
    }
}
