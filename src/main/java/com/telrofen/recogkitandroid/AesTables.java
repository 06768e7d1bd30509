package com.telrofen.recogkitandroid;

public class AesTables {
    private static int[] rcon;
    static final byte[] sbox = new byte[256];
    static final byte[] invSbox = new byte[256];
    static final int[] te0 = new int[256];
    static final int[] te1 = new int[256];
    static final int[] te2 = new int[256];
    static final int[] te3 = new int[256];

    static {
        // One constant is used per four key words, so a 16-byte key supports at most 10 rounds
        // before this array runs out.
        rcon = new int[]{16777216, 33554432, 67108864, 134217728, 268435456, 536870912, 1073741824, -2147483648, 452984832, 905969664};
        byte p = 1, q = 1;
        do {
            // p and q walk the multiplicative group together, with q kept as the inverse of p. The
            // loop ends when p returns to 1.
            p = (byte) ((p << 1) ^ p ^ ((p & 128) != 0 ? 27 : 0));
            q = (byte) (q ^ (q << 1));
            q = (byte) (q ^ (q << 2));
            q = (byte) (q ^ (q << 4));
            q = (byte) (q ^ ((q & 128) != 0 ? 9 : 0));
            int s = ((q & 255) >> 7 | (q << 1 & 255)) ^ ((q & 255) >> 6 | (q << 2 & 255)) ^ ((q & 255) >> 5 | (q << 3 & 255)) ^ ((q & 255) >> 4 | (q << 4 & 255)) ^ q ^ 99;
            sbox[p & 255] = (byte) s;
            if (p == 1) {
                // Zero has no inverse, so its S-box entry is the affine constant alone.
                sbox[0] = 99;
                break;
            }
        } while (true);
        // Inverse MixColumns tables indexed by S-box output
        for (int i = 0; i < 256; i++) {
            int t = sbox[i] & 255;
            invSbox[t] = (byte) i;
            int x2 = i << 1;
            // Reduces modulo the AES field polynomial after doubling.
            if (x2 >= 256) x2 ^= 283;
            int x4 = x2 << 1;
            if (x4 >= 256) x4 ^= 283;
            int x8 = x4 << 1;
            if (x8 >= 256) x8 ^= 283;
            int cmix0 = x2 ^ x4 ^ x8;
            int cmix1 = x8 ^ i;
            int cmix2 = x8 ^ x4 ^ i;
            int cmix3 = x8 ^ x2 ^ i;
            // Coefficients 14, 9, 13 and 11. Indexing by t means that te0[sbox[x]] yields the
            // inverse mix of x itself.
            int s = cmix0 << 24 | cmix1 << 16 | cmix2 << 8 | cmix3;
            te0[t] = s;
            te1[t] = s >>> 8 | s << 24;
            te2[t] = s >>> 16 | s << 16;
            te3[t] = s >>> 24 | s << 8;
        }
    }

    static int[] expandKey(byte[] keyBytes, int numberOfRounds) throws IllegalArgumentException {
        if (keyBytes.length != 16) throw new IllegalArgumentException();
        int[] key = new int[(numberOfRounds + 1) * 4];
        // The top byte needs no mask because shifting by 24 discards its sign bits.
        for (int i = 0, pos = 0; i < 4; i++, pos += 4)
            key[i] = (keyBytes[pos] << 24) |
                    ((keyBytes[pos + 1] & 255) << 16) |
                    ((keyBytes[pos + 2] & 255) << 8) |
                    ((keyBytes[pos + 3] & 255));
        // For 10 rounds the schedule holds 44 words.
        for (int i = 4, rcIndex = 0; i < key.length; i++) {
            int k = key[i - 1];
            if (i % 4 == 0) {
                k = (sbox[(k >>> 16) & 255] << 24) |
                        (sbox[(k >>> 8) & 255] & 255) << 16 |
                        (sbox[k & 255] & 255) << 8 |
                        (sbox[(k >>> 24)] & 255);
                k ^= rcon[rcIndex++];
            }
            key[i] = k ^ key[i - 4];
        }
        return key;
    }

    static int[] decryptKeySchedule(byte[] key, int numberOfRounds) throws IllegalArgumentException {
        int[] ek = expandKey(key, numberOfRounds);
        if (key.length != 16) throw new IllegalArgumentException();
        int[] dk = new int[(numberOfRounds + 1) * 4];
        int temp, start_decrypt_index = numberOfRounds * 4;
        // Decryption starts with the last encryption round key.
        for (int i = 0, jA = 0, rA = start_decrypt_index; i < 4; i++, jA++, rA++) dk[jA] = ek[rA];
        // Middle round keys are taken in reverse order and passed through the inverse mix, as the
        // equivalent inverse cipher requires.
        for (int i = 1, j = 4, r = start_decrypt_index - 4; i < numberOfRounds; i++, j += 4, r -= 4) {
            temp = ek[r];
            dk[j] = te0[sbox[temp >>> 24] & 255] ^ te1[sbox[(temp >>> 16) & 255] & 255] ^ te2[sbox[(temp >>> 8) & 255] & 255] ^ te3[sbox[temp & 255] & 255];
            temp = ek[r + 1];
            dk[j + 1] = te0[sbox[temp >>> 24] & 255] ^ te1[sbox[(temp >>> 16) & 255] & 255] ^ te2[sbox[(temp >>> 8) & 255] & 255] ^ te3[sbox[temp & 255] & 255];
            temp = ek[r + 2];
            dk[j + 2] = te0[sbox[temp >>> 24] & 255] ^ te1[sbox[(temp >>> 16) & 255] & 255] ^ te2[sbox[(temp >>> 8) & 255] & 255] ^ te3[sbox[temp & 255] & 255];
            temp = ek[r + 3];
            dk[j + 3] = te0[sbox[temp >>> 24] & 255] ^ te1[sbox[(temp >>> 16) & 255] & 255] ^ te2[sbox[(temp >>> 8) & 255] & 255] ^ te3[sbox[temp & 255] & 255];
        }
        for (int i = 0, jA = numberOfRounds * 4, rA = 0; i < 4; i++, jA++, rA++) dk[jA] = ek[rA];
        return dk;
    }

    /**
     * Splits each byte, lowest byte first, into four 2-bit digits, least significant first. For
     * example, a low byte of 27 gives data[0] = {3, 2, 1, 0}.
     */
    public static byte[][] toBase4Digits(int value) {
        byte[][] data = new byte[4][4];

        for (int i = 0; i < 4; i++) {
            int byteValue = value >>> (i * 8);
            data[i][0] = (byte) (byteValue & 3);
            data[i][1] = (byte) ((byteValue >> 2) & 3);
            data[i][2] = (byte) ((byteValue >> 4) & 3);
            data[i][3] = (byte) ((byteValue >> 6) & 3);
        }

        return data;
    }
}
