package com.telrofen.recogkitandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

/** Round trips through the model-file decrypting streams. */
public class DecryptStreamsTest {

    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    // Row r of the state is read from column (j - r) mod 4 once DecryptInputStream inverts it.
    private static final byte[][] SHIFT_ROWS = {{0, 1, 2, 3}, {1, 2, 3, 0}, {2, 3, 0, 1}, {3, 0, 1, 2}};

    private static byte[] plain(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        return data;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[7];
        int n;
        while ((n = in.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] aesEncrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(data);
    }

    @Test
    public void decryptInputStreamReadsBackAes128Data() throws Exception {
        byte[] data = plain(1000);
        byte[] encrypted = aesEncrypt(data);

        byte[] decrypted = readAll(new DecryptInputStream(new ByteArrayInputStream(encrypted), 10, KEY, SHIFT_ROWS));

        assertArrayEquals(data, decrypted);
    }

    @Test
    public void decryptInputStreamPassesBlocksOutsideTheResetPeriodThrough() throws Exception {
        // Of every 3 blocks only the first is encrypted; the next two travel as they are.
        byte[] data = plain(16 * 7 + 5);
        byte[] allEncrypted = aesEncrypt(data);
        byte[] padded = Arrays.copyOf(data, allEncrypted.length);
        Arrays.fill(padded, data.length, padded.length, (byte) (padded.length - data.length));
        byte[] mixed = padded.clone();
        for (int block = 0; block < mixed.length / 16; block++) {
            if (block % 3 == 0) {
                System.arraycopy(allEncrypted, block * 16, mixed, block * 16, 16);
            }
        }

        byte[] decrypted = readAll(new DecryptInputStream(new ByteArrayInputStream(mixed), 10, KEY, SHIFT_ROWS, 1, 3));

        assertArrayEquals(data, decrypted);
    }

    @Test
    public void keystreamStreamReadsBackWhatItsKeystreamEncrypted() throws Exception {
        int blockSize = 8;
        byte[] data = plain(45);
        int padding = blockSize - data.length % blockSize;
        byte[] padded = Arrays.copyOf(data, data.length + padding);
        padded[padded.length - 1] = (byte) padding;

        // The stream decodes by XOR, so running it over zero blocks gives the keystream itself
        // (one block more than needed, as the last block read is the padded one).
        InputStream keystreamSource = new BarcodeReaderKitAndroidBarcode(
                new ByteArrayInputStream(new byte[padded.length + blockSize]), 11, 22, (short) blockSize, 33, 44);
        byte[] keystream = new byte[padded.length];
        for (int i = 0; i < keystream.length; i++) {
            keystream[i] = (byte) keystreamSource.read();
        }
        byte[] encrypted = new byte[padded.length];
        for (int i = 0; i < padded.length; i++) {
            encrypted[i] = (byte) (padded[i] ^ keystream[i]);
        }

        byte[] decrypted = readAll(new BarcodeReaderKitAndroidBarcode(
                new ByteArrayInputStream(encrypted), 11, 22, (short) blockSize, 33, 44));

        assertArrayEquals(data, decrypted);
        assertFalse(Arrays.equals(padded, encrypted));
    }
}
