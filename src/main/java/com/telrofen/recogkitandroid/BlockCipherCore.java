package com.telrofen.recogkitandroid;

public class BlockCipherCore {
    // Blowfish-style Feistel rounds; the subkeys are used reversed when decrypting
    public static void crypt(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] model, int[] out) {
        // The subkeys array is reversed in place and only restored by the second reverse below, so
        // nothing else may use it during the call. rounds must not exceed subkeys.length.
        if (!encrypt) reverse(subkeys);
        for (int i = 0; i < rounds; i++) {
            int t = left ^ subkeys[i];
            int f = model[0][t >>> 24] + model[1][(t >>> 16) & 255];
            left = right ^ ((model[2][(t >>> 8) & 255] ^ f) + model[3][t & 255]);
            right = t;
        }
        // The last two subkeys whiten the output, and the halves are swapped on the way out.
        int outRight = left ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];
        if (!encrypt) reverse(subkeys);
        out[0] = outLeft;
        out[1] = outRight;
    }

    private static void reverse(int[] data) {
        for (int i = 0; i < data.length / 2; i++) {
            int temp = data[i];
            data[i] = data[data.length - i - 1];
            data[data.length - i - 1] = temp;
        }
    }
}
