/*
 * Decrypts a buffered source stream in 16-byte blocks using table-driven rounds from AesTables. In
 * each round, the four state words are read in an order set by the caller's permutation tables.
 * Every read path goes through fillBuffer, which loads the next block into outBlock once pos
 * reaches 16. It also keeps one lookahead byte to spot the final block and trims that block by its
 * padding byte. A decrypt/copy cycle can leave some blocks undecrypted, and mark/reset are not
 * supported.
 */
package com.telrofen.recogkitandroid;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptInputStream extends FilterInputStream {

  /**
   * Each middle round combines four te0..te3 word lookups, and the final round maps single bytes
   * through this table.
   */
  private static final byte[] finalSbox = AesTables.invSbox;
  private static final int[] te0 = AesTables.te0;
  private static final int[] te1 = AesTables.te1;
  private static final int[] te2 = AesTables.te2;
  private static final int[] te3 = AesTables.te3;

  private final int rounds;
  /**
   * decryptBlock reads words 0..3 first, then 4 more per round up to index 4*rounds+3, so the
   * schedule must hold at least 4*(rounds+1) ints.
   */
  private final int[] keySchedule;
  /**
   * Inverted copies of the caller's tables; decryptBlock uses entries [0..3][0..3] as state
   * indices, so those values must lie in 0..3.
   */
  private final byte[][] inverseTables;
  private final int resetPeriod;
  private final int cycleLength;

  private final int[] state = new int[4];
  private final byte[] inBlock = new byte[16];
  private final byte[] outBlock = new byte[16];

  /**
   * Runs from 1 to cycleLength and selects whether the current block is decrypted or copied.
   */
  private int cycleIndex = 1;
  /**
   * Sentinel for "no lookahead byte read yet"; InputStream.read() only returns -1..255, so it
   * can't collide.
   */
  private int nextByte = Integer.MAX_VALUE;
  /**
   * pos and limit both start at 16, so the first read finds an empty buffer and loads a block.
   */
  private int pos = 16;
  private int limit = 16;

  public DecryptInputStream(InputStream in, int rounds, byte[] sharedKey, byte[][] inverseTables) {
    // Equal defaults make resetPeriod equal cycleLength, so every block is decrypted.
    this(in, rounds, sharedKey, inverseTables, 100, 100);
  }

  public DecryptInputStream(InputStream in, int rounds, byte[] sharedKey, byte[][] inverseTables,
                     int resetPeriod, int cycleLength) {
    // fillBuffer pulls its lookahead one byte at a time, and the buffer keeps those single reads
    // cheap.
    super(new BufferedInputStream(in, 4096));
    this.rounds = rounds;
    this.keySchedule = AesTables.decryptKeySchedule(sharedKey, rounds);
    // Inverts each table so that invs[i][v] is the position of v; for example, {2,0,3,1} becomes
    // {1,3,0,2}.
    byte[][] invs = new byte[inverseTables.length][];

    for (int i = 0; i < inverseTables.length; i++) {
      invs[i] = new byte[inverseTables[i].length];

      for (int j = 0; j < inverseTables[i].length; j++) {
        // The byte value is the index: a negative value, or one at or beyond the row length,
        // throws, and duplicate values leave some slots at 0.
        invs[i][inverseTables[i][j]] = (byte) j;
      }
    }

    this.inverseTables = invs;
    this.resetPeriod = resetPeriod;
    this.cycleLength = cycleLength;
  }

  @Override
  public int read() throws IOException {
    this.fillBuffer();
    if (this.pos >= this.limit) {
      return -1;
    } else {
      // Masking keeps bytes 0x80..0xFF as 128..255, so only end of stream yields -1.
      return 255 & this.outBlock[this.pos++];
    }
  }

  @Override
  public int read(byte[] buf) throws IOException {
    return this.read(buf, 0, buf.length);
  }

  @Override
  public int read(byte[] buf, int off, int len) throws IOException {
    // No bounds check is made; off and len must fit inside buf, or the copy throws.
    int end = off + len;

    for (int i = off; i < end; ++i) {
      this.fillBuffer();
      if (this.pos >= this.limit) {
        if (i == off) {
          return -1;
        } else {
          // Returns the bytes copied so far; with off 0 and len 10, stopping at i 6 gives 6.
          return (len - (end - i));
        }
      }

      buf[i] = this.outBlock[this.pos++];

    }

    // With len 0, the loop is skipped and 0 is returned without reading.
    return len;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    // Skipping goes through read, so skipped blocks still advance cycleIndex exactly as real reads
    // would.
    long count = 0L;
    while (count < byteCount && this.read() != -1) count++;
    return count;
  }

  @Override
  public int available() throws IOException {
    // May block while loading a block, and counts only the 0..16 bytes left in the current block.
    this.fillBuffer();
    return this.limit - this.pos;
  }

  @Override
  public void close() throws IOException {
    super.close();
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public synchronized void mark(int readlimit) {
  }

  @Override
  public synchronized void reset() throws IOException {
  }

  // Loads the next 16-byte block once the current one is used up. Within every cycleLength
  // blocks only the first resetPeriod are decrypted, the rest are copied through. The last
  // byte of the final block gives the padding length.
  private int fillBuffer() throws IOException {
    // Only the very first call reaches this; afterwards, each block load reads the next lookahead
    // itself.
    if (this.nextByte == Integer.MAX_VALUE) {
      this.nextByte = this.in.read();

    }

    // A trimmed final block sets limit below 16, so pos stops short of 16 and no further load is
    // tried.
    if (this.pos == 16) {
      this.inBlock[0] = (byte) this.nextByte;
      // Reaching a block boundary with no lookahead byte, including an empty source, throws here.
      if (this.nextByte < 0) {
        throw new IllegalStateException("unexpected block size");
      }

      int filled = 1;
      do {
        // read may return fewer bytes than asked, so this loops until 16 bytes arrive or the
        // source ends.
        int count = this.in.read(this.inBlock, filled, 16 - filled);
        if (count <= 0) {
          break;
        }
        filled += count;
      } while (filled < 16);
      if (filled < 16) {
        throw new IllegalStateException("unexpected block size");
      }

      // When the two are equal, every block is decrypted and cycleIndex is never touched.
      if (this.resetPeriod == this.cycleLength) {
        this.decryptBlock(this.inBlock, this.outBlock);
      } else {
        // With resetPeriod 2 and cycleLength 5, blocks 1–2 are decrypted, 3–5 are copied, and then
        // the pattern repeats.
        if (this.cycleIndex <= this.resetPeriod) {
          this.decryptBlock(this.inBlock, this.outBlock);
        } else {
          System.arraycopy(this.inBlock, 0, this.outBlock, 0, this.inBlock.length);
        }

        if (this.cycleIndex < this.cycleLength) {
          this.cycleIndex++;
        } else {
          this.cycleIndex = 1;
        }
      }

      // Reading ahead only now tells whether the block just produced is the last one.
      this.nextByte = this.in.read();
      this.pos = 0;
      if (this.nextByte < 0) {
        // A final byte of 5 gives limit 11; 16 gives limit 0 and drops the whole block; above 16
        // throws.
        int padding = 255 & this.outBlock[15];
        if (padding > 16) {
          throw new IllegalStateException("unexpected padding length");
        }
        this.limit = 16 - padding;
      } else {
        this.limit = 16;
      }

    }

      return limit;
  }

  private void decryptBlock(byte[] inBlk, byte[] outBlk) {

    // Packs bytes big-endian; the sign extension of the first byte falls into the top bits and is
    // overwritten.
    this.state[0] = inBlk[0] << 24 | (255 & inBlk[1]) << 16 | (255 & inBlk[2]) << 8 | 255 & inBlk[3];
    this.state[0] ^= this.keySchedule[0];
    this.state[1] = inBlk[4] << 24 | (255 & inBlk[5]) << 16 | (255 & inBlk[6]) << 8 | 255 & inBlk[7];
    this.state[1] ^= this.keySchedule[1];
    this.state[2] = inBlk[8] << 24 | (255 & inBlk[9]) << 16 | (255 & inBlk[10]) << 8 | 255 & inBlk[11];
    this.state[2] ^= this.keySchedule[2];
    this.state[3] = inBlk[12] << 24 | (255 & inBlk[13]) << 16 | (255 & inBlk[14]) << 8 | 255 & inBlk[15];
    this.state[3] ^= this.keySchedule[3];

    int index = 4;
    // Each round reads four key words at index, then moves index on by 4, ending at 4*rounds for
    // the final round.
    for (int round = 1; round < this.rounds; round++, index += 4) {

      int t0 = te0[state[inverseTables[0][0]] >>> 24] ^ te1[state[inverseTables[1][0]] >>> 16 & 255]
              ^ te2[state[inverseTables[2][0]] >>> 8 & 255] ^ te3[state[inverseTables[3][0]] & 255] ^ this.keySchedule[index];

      int t1 = te0[state[inverseTables[0][1]] >>> 24] ^ te1[state[inverseTables[1][1]] >>> 16 & 255]
              ^ te2[state[inverseTables[2][1]] >>> 8 & 255] ^ te3[state[inverseTables[3][1]] & 255] ^ this.keySchedule[index + 1];

      int t2 = te0[state[inverseTables[0][2]] >>> 24] ^ te1[state[inverseTables[1][2]] >>> 16 & 255]
              ^ te2[state[inverseTables[2][2]] >>> 8 & 255] ^ te3[state[inverseTables[3][2]] & 255] ^ this.keySchedule[index + 2];

      int t3 = te0[state[inverseTables[0][3]] >>> 24] ^ te1[state[inverseTables[1][3]] >>> 16 & 255]
              ^ te2[state[inverseTables[2][3]] >>> 8 & 255] ^ te3[state[inverseTables[3][3]] & 255] ^ this.keySchedule[index + 3];

      this.state[0] = t0;
      this.state[1] = t1;
      this.state[2] = t2;
      this.state[3] = t3;
    }

    int key = this.keySchedule[index];
    // Shifting the key word picks its byte, and the byte cast keeps only the low 8 bits of the
    // XOR.
    outBlk[0] = (byte) (finalSbox[this.state[inverseTables[0][0]] >>> 24] ^ key >>> 24);
    outBlk[1] = (byte) (finalSbox[this.state[inverseTables[1][0]] >>> 16 & 255] ^ key >>> 16);
    outBlk[2] = (byte) (finalSbox[this.state[inverseTables[2][0]] >>> 8 & 255] ^ key >>> 8);
    outBlk[3] = (byte) (finalSbox[this.state[inverseTables[3][0]] & 255] ^ key);

    key = this.keySchedule[index + 1];
    outBlk[4] = (byte) (finalSbox[this.state[inverseTables[0][1]] >>> 24] ^ key >>> 24);
    outBlk[5] = (byte) (finalSbox[this.state[inverseTables[1][1]] >>> 16 & 255] ^ key >>> 16);
    outBlk[6] = (byte) (finalSbox[this.state[inverseTables[2][1]] >>> 8 & 255] ^ key >>> 8);
    outBlk[7] = (byte) (key ^ finalSbox[this.state[inverseTables[3][1]] & 255]);

    key = this.keySchedule[index + 2];
    outBlk[8] = (byte) (finalSbox[this.state[inverseTables[0][2]] >>> 24] ^ key >>> 24);
    outBlk[9] = (byte) (finalSbox[this.state[inverseTables[1][2]] >>> 16 & 255] ^ key >>> 16);
    outBlk[10] = (byte) (finalSbox[this.state[inverseTables[2][2]] >>> 8 & 255] ^ key >>> 8);
    outBlk[11] = (byte) (key ^ finalSbox[this.state[inverseTables[3][2]] & 255]);

    key = this.keySchedule[index + 3];
    outBlk[12] = (byte) (finalSbox[this.state[inverseTables[0][3]] >>> 24] ^ key >>> 24);
    outBlk[13] = (byte) (finalSbox[this.state[inverseTables[1][3]] >>> 16 & 255] ^ key >>> 16);
    outBlk[14] = (byte) (finalSbox[this.state[inverseTables[2][3]] >>> 8 & 255] ^ key >>> 8);
    outBlk[15] = (byte) (key ^ finalSbox[this.state[inverseTables[3][3]] & 255]);

  }
}
