/*
 * Decrypts a stream made of 16-byte blocks as it is read, and hands out plaintext through the
 * usual InputStream read calls. fillBuffer pulls one whole block from the buffered source,
 * decryptBlock turns it into outputBlock using the round keys and the inverted index tables, and
 * the read, skip and available methods serve bytes from outputBlock until it is used up. One byte
 * of lookahead tells whether the block just decrypted is the last one. If it is, that block's
 * final byte says how many trailing bytes to drop. Per-block state lives in instance fields, so
 * one instance must not be read by several threads at once.
 */
package com.telrofen.welcome_sdk;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {

    /**
     * decryptBlock indexes these static lookups with single byte lanes, so each must hold at least
     * 256 entries.
     */
    private static final int[] table0 = getIdBlurThreshold.BuildConfig;

    private static final int[] table1 = getIdBlurThreshold.CameraFacing;

    private static final int[] table2 = getIdBlurThreshold.values;

    private static final int[] table3 = getIdBlurThreshold.valueOf;

    private static final byte[] inverseSbox = getIdBlurThreshold.ApiManager;

    /**
     * decryptBlock reads 4 * (rounds + 1) words from roundKeys, for example 44 words when rounds
     * is 10.
     */
    private final int rounds;

    private final int[] roundKeys;

    /**
     * Working words of the block being decrypted, reused on every call.
     */
    private final int[] state = new int[4];

    /**
     * Row k, entry c names which state word feeds byte lane k of result word c in each round.
     */
    private final byte[][] indexTables;

    private final byte[] inputBlock = new byte[16];

    private final byte[] outputBlock = new byte[16];

    /**
     * bufferPos and bufferLimit both start at 16, so the first read loads a block; bufferLimit
     * drops below 16 only for the final block.
     */
    private int bufferPos;

    private int bufferLimit;

    private final int counterMax;

    private final int counterReset;

    private int blockCounter;

    /**
     * Holds the next source byte read ahead, or Integer.MAX_VALUE before the first read; in.read
     * returns only -1 to 255, so the sentinel cannot clash.
     */
    private int peekedByte;

    private DecryptingInputStream(InputStream inputStream, int rounds, byte[] key,
                                  byte[][] indexTables, byte dummy) {
        super(new BufferedInputStream(inputStream, 4096));
        this.bufferPos = 16;
        this.bufferLimit = 16;
        this.blockCounter = 1;
        this.peekedByte = Integer.MAX_VALUE;
        this.rounds = rounds;
        this.roundKeys = getIdBlurThreshold.getCameraFacing(key, rounds);
        // Inverts each row: an entry j holding value v puts j at position v, so {1, 2, 3, 0}
        // becomes {3, 0, 1, 2}. A negative or too-large value throws
        // ArrayIndexOutOfBoundsException, and a repeated value leaves some position at zero.
        // decryptBlock needs four rows of at least four entries.
        byte[][] invIndexTables = new byte[indexTables.length][];
        for (int i = 0; i < indexTables.length; i++) {
            invIndexTables[i] = new byte[indexTables[i].length];
            for (int j = 0; j < indexTables[i].length; j++) {
                invIndexTables[i][indexTables[i][j]] = (byte) j;
            }
        }
        this.indexTables = invIndexTables;
        // The two counters are equal, so fillBuffer takes its first branch and decrypts every
        // block.
        this.counterMax = 100;
        this.counterReset = 100;
    }

    public DecryptingInputStream(InputStream inputStream, int rounds, byte[] key, byte[][] indexTables) {
        this(inputStream, rounds, key, indexTables, (byte) 0);
    }

    public int read() throws IOException {
        fillBuffer();
        if (bufferPos >= bufferLimit) {
            return -1;
        }
        return outputBlock[bufferPos++] & 0xFF;
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Copies byte by byte and loads a block whenever the current one runs out. It returns the
     * count copied (5 if the stream ends after five bytes), -1 only if nothing was copied, and 0
     * for a zero length.
     */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            fillBuffer();
            if (bufferPos >= bufferLimit) {
                return i == offset ? -1 : length - (end - i);
            }
            buffer[i] = outputBlock[bufferPos++];
        }
        return length;
    }

    /**
     * Each skipped byte still passes through read and therefore through decryption; the loop stops
     * early at end of stream.
     */
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            if (read() == -1) {
                break;
            }
            skipped++;
        }
        return skipped;
    }

    /**
     * Loads a block when the current one is spent, so it can block on the source and throw the
     * same IllegalStateException as read; it counts only bytes left in the decrypted block.
     */
    public int available() throws IOException {
        fillBuffer();
        return bufferLimit - bufferPos;
    }

    public void close() throws IOException {
        super.close();
    }

    public boolean markSupported() {
        return false;
    }

    public synchronized void mark(int readlimit) {
    }

    public synchronized void reset() throws IOException {
    }

    /**
     * Loads and decrypts the next block only once bufferPos has reached 16, and returns
     * bufferLimit either way. An empty source, or one whose length is not a multiple of 16, ends
     * in IllegalStateException, because a partial block is never accepted.
     */
    private int fillBuffer() throws IOException {
        if (peekedByte == Integer.MAX_VALUE) {
            peekedByte = in.read();
        }
        if (bufferPos == 16) {
            inputBlock[0] = (byte) peekedByte;
            if (peekedByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            // The source may return fewer bytes than asked, so reading repeats until 15 more bytes
            // arrive; a count of zero or less stops it.
            int offset = 1;
            while (true) {
                int n = in.read(inputBlock, offset, 16 - offset);
                if (n <= 0) {
                    break;
                }
                offset += n;
                if (offset >= 16) {
                    break;
                }
            }
            if (offset < 16) {
                throw new IllegalStateException("unexpected block size");
            }
            // With unequal counters, the first counterMax blocks of each counterReset-block cycle
            // would be decrypted and the rest copied through unchanged.
            if (counterMax == counterReset) {
                decryptBlock(inputBlock, outputBlock);
            } else {
                if (blockCounter <= counterMax) {
                    decryptBlock(inputBlock, outputBlock);
                } else {
                    System.arraycopy(inputBlock, 0, outputBlock, 0, inputBlock.length);
                }
                if (blockCounter < counterReset) {
                    blockCounter++;
                } else {
                    blockCounter = 1;
                }
            }
            // If this lookahead gives -1, the block is the last one, and its final decrypted byte
            // sets how many bytes to drop: a final byte of 5 leaves bufferLimit at 11.
            peekedByte = in.read();
            bufferPos = 0;
            bufferLimit = peekedByte >= 0 ? 16 : 16 - (outputBlock[15] & 0xFF);
        }
        return bufferLimit;
    }

    /**
     * Packs src big-endian into four words and XORs in roundKeys[0..3]. It then runs rounds - 1
     * table rounds, each taking the next four key words, and ends with a byte-wise substitution
     * round.
     */
    private void decryptBlock(byte[] src, byte[] dst) {
        state[0] = (src[0] << 24) | ((src[1] & 0xFF) << 16) | ((src[2] & 0xFF) << 8) | (src[3] & 0xFF);
        state[1] = (src[4] << 24) | ((src[5] & 0xFF) << 16) | ((src[6] & 0xFF) << 8) | (src[7] & 0xFF);
        state[2] = (src[8] << 24) | ((src[9] & 0xFF) << 16) | ((src[10] & 0xFF) << 8) | (src[11] & 0xFF);
        state[3] = (src[12] << 24) | ((src[13] & 0xFF) << 16) | ((src[14] & 0xFF) << 8) | (src[15] & 0xFF);
        state[0] ^= roundKeys[0];
        state[1] ^= roundKeys[1];
        state[2] ^= roundKeys[2];
        state[3] ^= roundKeys[3];
        // Grows by 4 each round; after the loop it equals 4 * rounds and points at the last four
        // key words.
        int keyOffset = 4;
        for (int r = 1; r < rounds; r++) {
            // Each new word XORs four table lookups, one per byte lane, with one round-key word;
            // the index tables pick which state word supplies each lane.
            int t0 = table0[state[indexTables[0][0]] >>> 24]
                   ^ table1[(state[indexTables[1][0]] >>> 16) & 0xFF]
                   ^ table2[(state[indexTables[2][0]] >>> 8) & 0xFF]
                   ^ table3[state[indexTables[3][0]] & 0xFF] ^ roundKeys[keyOffset];
            int t1 = table0[state[indexTables[0][1]] >>> 24]
                   ^ table1[(state[indexTables[1][1]] >>> 16) & 0xFF]
                   ^ table2[(state[indexTables[2][1]] >>> 8) & 0xFF]
                   ^ table3[state[indexTables[3][1]] & 0xFF] ^ roundKeys[keyOffset + 1];
            int t2 = table0[state[indexTables[0][2]] >>> 24]
                   ^ table1[(state[indexTables[1][2]] >>> 16) & 0xFF]
                   ^ table2[(state[indexTables[2][2]] >>> 8) & 0xFF]
                   ^ table3[state[indexTables[3][2]] & 0xFF] ^ roundKeys[keyOffset + 2];
            int t3 = table0[state[indexTables[0][3]] >>> 24]
                   ^ table1[(state[indexTables[1][3]] >>> 16) & 0xFF]
                   ^ table2[(state[indexTables[2][3]] >>> 8) & 0xFF]
                   ^ table3[state[indexTables[3][3]] & 0xFF] ^ roundKeys[keyOffset + 3];
            state[0] = t0;
            state[1] = t1;
            state[2] = t2;
            state[3] = t3;
            keyOffset += 4;
        }
        // The final round maps each byte lane through inverseSbox and XORs it with the matching
        // byte of the last key words. dst[4c .. 4c+3] receives word c big-endian, so dst[0],
        // dst[4], dst[8] and dst[12] are the top bytes.
        dst[0] = (byte) ((roundKeys[keyOffset] >>> 24)
               ^ (inverseSbox[state[indexTables[0][0]] >>> 24] & 0xFF));
        dst[4] = (byte) ((roundKeys[keyOffset + 1] >>> 24)
               ^ (inverseSbox[state[indexTables[0][1]] >>> 24] & 0xFF));
        dst[8] = (byte) ((roundKeys[keyOffset + 2] >>> 24)
               ^ (inverseSbox[state[indexTables[0][2]] >>> 24] & 0xFF));
        dst[12] = (byte) ((roundKeys[keyOffset + 3] >>> 24)
               ^ (inverseSbox[state[indexTables[0][3]] >>> 24] & 0xFF));
        dst[1] = (byte) ((roundKeys[keyOffset] >>> 16)
               ^ (inverseSbox[(state[indexTables[1][0]] >>> 16) & 0xFF] & 0xFF));
        dst[5] = (byte) ((roundKeys[keyOffset + 1] >>> 16)
               ^ (inverseSbox[(state[indexTables[1][1]] >>> 16) & 0xFF] & 0xFF));
        dst[9] = (byte) ((roundKeys[keyOffset + 2] >>> 16)
               ^ (inverseSbox[(state[indexTables[1][2]] >>> 16) & 0xFF] & 0xFF));
        dst[13] = (byte) ((roundKeys[keyOffset + 3] >>> 16)
               ^ (inverseSbox[(state[indexTables[1][3]] >>> 16) & 0xFF] & 0xFF));
        dst[2] = (byte) ((roundKeys[keyOffset] >>> 8)
               ^ (inverseSbox[(state[indexTables[2][0]] >>> 8) & 0xFF] & 0xFF));
        dst[6] = (byte) ((roundKeys[keyOffset + 1] >>> 8)
               ^ (inverseSbox[(state[indexTables[2][1]] >>> 8) & 0xFF] & 0xFF));
        dst[10] = (byte) ((roundKeys[keyOffset + 2] >>> 8)
               ^ (inverseSbox[(state[indexTables[2][2]] >>> 8) & 0xFF] & 0xFF));
        dst[14] = (byte) ((roundKeys[keyOffset + 3] >>> 8)
               ^ (inverseSbox[(state[indexTables[2][3]] >>> 8) & 0xFF] & 0xFF));
        dst[3] = (byte) (roundKeys[keyOffset]
               ^ (inverseSbox[state[indexTables[3][0]] & 0xFF] & 0xFF));
        dst[7] = (byte) (roundKeys[keyOffset + 1]
               ^ (inverseSbox[state[indexTables[3][1]] & 0xFF] & 0xFF));
        dst[11] = (byte) (roundKeys[keyOffset + 2]
               ^ (inverseSbox[state[indexTables[3][2]] & 0xFF] & 0xFF));
        dst[15] = (byte) (roundKeys[keyOffset + 3]
               ^ (inverseSbox[state[indexTables[3][3]] & 0xFF] & 0xFF));
    }
}
