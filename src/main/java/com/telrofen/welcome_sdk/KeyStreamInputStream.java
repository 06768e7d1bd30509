/*
 * XORs a stream, read in blocks of 4 to 8 bytes, with a keystream and serves the result through
 * the InputStream read methods. The constructor builds two key arrays through
 * isShowExitConfirmation.ApiManager. fillBuffer reads one full block, and generateBlock advances
 * the keys with isShowExitConfirmation.BuildConfig and XORs the block in place. The lookahead and
 * trailing-byte rules match DecryptingInputStream.
 */
package com.telrofen.welcome_sdk;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class KeyStreamInputStream extends FilterInputStream {

    private long[] expandedKeyA;

    private long[] expandedKeyB;

    private byte[] block;

    private int bufferPos;

    private int bufferLimit;

    private final int blockSize;

    private final int counterMax;

    private final int counterReset;

    private int blockCounter;

    private int peekedByte;

    /**
     * Selects which expandedKeyA word feeds the next block; it cycles 0, 1, 2, 3.
     */
    private short phase;

    private KeyStreamInputStream(InputStream inputStream, int keyA, int keyB,
                                  short blockSize, int keyC, int mask, byte dummy) throws IOException {
        super(new BufferedInputStream(inputStream, 4096));
        this.blockCounter = 1;
        this.peekedByte = Integer.MAX_VALUE;
        // Clamps to 4..8, so 2 becomes 4, 16 becomes 8 and 6 stays 6.
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);
        this.block = new byte[this.blockSize];
        this.expandedKeyA = new long[4];
        this.expandedKeyB = new long[4];
        this.bufferPos = this.blockSize;
        this.bufferLimit = this.blockSize;
        // Each key argument, including the clamped block size, is XORed with mask first. The
        // arrays allocated just above are replaced here.
        this.expandedKeyA = isShowExitConfirmation.ApiManager(keyA ^ mask, this.blockSize ^ mask);
        this.expandedKeyB = isShowExitConfirmation.ApiManager(keyB ^ mask, keyC ^ mask);
        this.counterMax = 100;
        this.counterReset = 100;
    }

    public KeyStreamInputStream(InputStream inputStream, int keyA, int keyB,
                                short blockSize, int keyC, int mask) throws IOException {
        this(inputStream, keyA, keyB, blockSize, keyC, mask, (byte) 0);
    }

    public int read() throws IOException {
        fillBuffer();
        if (bufferPos >= bufferLimit) {
            return -1;
        }
        return block[bufferPos++] & 0xFF;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            fillBuffer();
            if (bufferPos >= bufferLimit) {
                return i == offset ? -1 : length - (end - i);
            }
            buffer[i] = block[bufferPos++];
        }
        return length;
    }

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

    public int available() throws IOException {
        fillBuffer();
        return bufferLimit - bufferPos;
    }

    public boolean markSupported() {
        return false;
    }

    /**
     * Follows the same rules as DecryptingInputStream.fillBuffer with blockSize bytes: a source
     * that is empty or not a multiple of blockSize throws IllegalStateException. The trailing-drop
     * count is the final byte after the keystream is applied.
     */
    private int fillBuffer() throws IOException {
        if (peekedByte == Integer.MAX_VALUE) {
            peekedByte = in.read();
        }
        if (bufferPos == blockSize) {
            block[0] = (byte) peekedByte;
            if (peekedByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int offset = 1;
            while (true) {
                int n = in.read(block, offset, blockSize - offset);
                if (n <= 0) {
                    break;
                }
                offset += n;
                if (offset >= blockSize) {
                    break;
                }
            }
            if (offset < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            // The two counters are equal, so every block gets keystream. The other branch would
            // leave blocks past counterMax in each cycle as read.
            if (counterMax == counterReset) {
                generateBlock();
            } else {
                if (blockCounter <= counterMax) {
                    generateBlock();
                }
                if (blockCounter < counterReset) {
                    blockCounter++;
                } else {
                    blockCounter = 1;
                }
            }
            peekedByte = in.read();
            bufferPos = 0;
            bufferLimit = peekedByte >= 0 ? blockSize : blockSize - (block[blockSize - 1] & 0xFF);
        }
        return bufferLimit;
    }

    /**
     * Byte i of the block is XORed with bits 8i to 8i+7 of expandedKeyA[phase], low byte first.
     * Because phase runs to 3, expandedKeyA must hold at least four words.
     */
    private void generateBlock() {
        isShowExitConfirmation.BuildConfig(expandedKeyA, expandedKeyB, phase);
        for (int i = 0; i < blockSize; i++) {
            block[i] ^= (expandedKeyA[phase] >> (i << 3)) & 0xFF;
        }
        phase = (short) ((phase + 1) % 4);
    }
}
