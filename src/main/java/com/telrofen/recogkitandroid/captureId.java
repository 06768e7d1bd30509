package com.telrofen.recogkitandroid;

public class captureId {
    public int length;
    public int offset;
    public int position;

    /**
     * Odd lengths leave the middle element in place; empty or one-element arrays are unchanged.
     */
    public static void reverse(int[] data) {
        // Reverse the array in place
        for (int i = 0; i < data.length / 2; i++) {
            int temp = data[i];
            data[i] = data[data.length - i - 1];
            data[data.length - i - 1] = temp;
        }
    }

    /**
     * Bytes are taken most significant first. The table must hold four rows of at least 256
     * entries, and the additions wrap modulo 2^32.
     */
    public static int mix(int x) {
        // Blowfish-style round function over four S-box tables
        readImpl impl = readImpl.loadModel;
        int[][] sBoxTable = impl.BarcodeReaderKitAndroid;
        int byte0 = (x >>> 24) & 255;
        int byte1 = (x >>> 16) & 255;
        int byte2 = (x >>> 8) & 255;
        int byte3 = x & 255;

        int result = sBoxTable[0][byte0] + sBoxTable[1][byte1];
        int mixed0 = sBoxTable[2][byte2];
        int mixed1 = sBoxTable[3][byte3];

        return (result ^ mixed0) + mixed1;
    }

}
