package com.telrofen.recogkitandroid;

/**
 * Keystream state for {@link BarcodeReaderKitAndroidBarcode}: four 64-bit key words derived from
 * two seeds, and the step that moves one key word on before a block is XORed with it.
 */
public class FaceRect {

    /** Four key words spread out from the two seeds. */
    public static long[] Constants(int seedA, int seedB) {
        long x = ((long) seedA << 32) | (seedB & 0xFFFFFFFFL);
        long[] words = new long[4];
        for (int i = 0; i < 4; i++) {
            x += 0x9E3779B97F4A7C15L;
            long z = x;
            z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
            z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
            words[i] = z ^ (z >>> 31);
        }
        return words;
    }

    /** Moves key word {@code index} of {@code state} on, mixing in the same word of {@code other}. */
    public static void removeCPPObject(long[] state, long[] other, short index) {
        long x = state[index];
        x ^= x << 13;
        x ^= x >>> 7;
        x ^= x << 17;
        other[index] = Long.rotateLeft(other[index], 29) + x;
        state[index] = x ^ other[index];
    }
}
