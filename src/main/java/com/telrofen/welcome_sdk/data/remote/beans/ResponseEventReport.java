/*
 * Saves an HTTP response body to a file and wraps that file in a report object. `create` appends a
 * decrypted suffix to the requested name and resolves it in the given directory. It then streams
 * the body into the file through `writeBody`, and it builds a report only when that write
 * succeeds. Several methods advance the static counters `stateA`–`stateD` as a side effect.
 * `decryptChars` looks up reflective helpers through `CommonConfigBuilder.resolveClass` and caches
 * them in the shared `CommonConfigBuilder.methodCache`.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CharCursor;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

public class ResponseEventReport {

    /**
     * The file the body was written to; only `create` constructs instances, and only after
     * `writeBody` returned true.
     */
    private File file;
    private ResponseEventReport(File file) {
        this.file = file;
    }

    /**
     * Besides returning the file, this advances `stateC` from `stateD`, which later calls read.
     */
    public final File getReportFile() {
        stateC = (stateD + 11) % 128;
        return file;
    }

    /**
     * Throws `IOException` when `writeBody` returns false, so a caller never receives a report for
     * an unwritten file; unchecked throwables from `writeBody` propagate unchanged.
     */
    public static ResponseEventReport create(ResponseBody body, String fileName, File directory) throws IOException {
        Object[] suffix = new Object[1];
        // `decryptChars` returns its result through the one-element array, which is then cast to
        // `String` and interned.
        decryptChars("", 15 - KeyEvent.getDeadChar(0, 0), suffix);
        fileName = fileName + ((String) suffix[0]).intern();
        final File file = new File(directory, fileName);
        if (!writeBody(body, file)) {
            throw new IOException("Report not written: " + file);
        }

        ResponseEventReport report = new ResponseEventReport(file);
        stateD = (stateC + 29) % 128;
        return report;
    }

    /**
     * Returns true after copying the whole body and closing both streams. Returns false if any
     * `IOException` occurs while copying or closing. Any other throwable is rethrown after both
     * streams have been closed.
     */
    private static boolean writeBody(ResponseBody body, File file) {
        InputStream input = null;
        OutputStream output = null;
        try {
            // `read` may fill only part of the buffer, so each write uses `count`. For example, a
            // 10000-byte body is written in chunks of 4096, 4096 and 1808 bytes, then `read`
            // returns -1.
            byte data[] = new byte[1024 * 4];
            input = body.byteStream();
            output = new FileOutputStream(file);
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
        } catch (IOException e) {
            // Input is closed before output; a failure while closing is also reported as false
            // rather than thrown.
            try {
                if (input != null) {
                    input.close();
                    stateD = (stateC + 11) % 128;
                }
                if (output != null) {
                    int next = stateC + 103;
                    stateD = next % 128;
                    if (next % 2 != 0) {
                        output.close();
                        return false;
                    }
                    output.close();
                    // throws ArithmeticException
                    int quotient = 33 / 0;
                }
            } catch (IOException closeError) {
                return false;
            }
            return false;
        } catch (Throwable e) {
            // Both streams are closed before the original throwable is rethrown, so the caller
            // sees the copy failure and not a close failure.
            try {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            } catch (IOException closeError) {
                return false;
            }
            throw e;
        }
        // Reaching this point means `FileOutputStream` was created, since its failure would have
        // been caught above, so `output` is non-null here.
        try {
            if (input != null)
                input.close();
            output.close();
        } catch (IOException e) {
            return false;
        }
        int next = stateC + 43;
        stateD = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return true;

    }

    static {
        // `initKeys` runs first so `keyBytes` and `seed` are set before any decryption. The fields
        // declared further down have no initializers, so these assignments are not overwritten.
        initKeys();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        keyA = (char) 10431;
        keyB = (char) 53214;
        keyC = (char) 16842;
        keyD = (char) 12055;
    }

    /**
     * Byte source that `decryptString` reads from a computed index onward; assigned only in
     * `initKeys`.
     */
    private static byte[] keyBytes;
    /**
     * Its low two bits choose the first byte passed to `decryptString` when the cursor-advancing
     * helper is resolved.
     */
    private static int seed;

    // Decrypts the given characters and stores the resulting string in result[0].
    private static void decryptChars(String encrypted, int length, Object[] result) {
        try {
            char[] source = encrypted != null ? encrypted.toCharArray() : null;
            CharCursor charCursor = new CharCursor();
            char[] decrypted = new char[source.length];
            charCursor.position = 0;
            char[] block = new char[2];
            while (charCursor.position < source.length) {
                int step = stateA + 43;
                stateB = step % 128;
                int round;
                // The parity of `step` picks the starting round. With `stateA` at 0, `step` is 43,
                // which is odd, so the else branch runs with `round` 0 and the pair gets all 16
                // rounds.
                if (step % 2 == 0) {
                    block[1] = source[charCursor.position];
                    block[0] = source[charCursor.position << 1];
                    round = 1;
                } else {
                    block[0] = source[charCursor.position];
                    block[1] = source[charCursor.position + 1];
                    round = 0;
                }
                stateA = (stateB + 19) % 128;
                // Decreases by 40503 after each round: 58224, then 17721, then -22782.
                int sum = 58224;
                for (; round < 16; round++) {
                    stateA = (stateB + 37) % 128;
                    char right = block[1];
                    char left = block[0];
                    // The casts keep only the low 16 bits of the key XORed with the constant.
                    int mixed = (left + sum) ^ ((left << 4) + (char) (int) (keyC ^ 0x1fb2fb6080829335L));
                    int shifted = left >>> 5;
                    try {
                        // The helper is resolved once and cached under 450110991; both
                        // half-updates share that key, so whichever runs first fills the cache.
                        Object method = CommonConfigBuilder.methodCache.get(450110991);
                        if (method == null) {
                            Class<?> owner = (Class<?>) CommonConfigBuilder.resolveClass(
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37,
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 26630),
                                    3084 - ExpandableListView.getPackedPositionChild(0L));
                            byte first = (byte) 0;
                            byte second = (byte) (first - 1);
                            method = owner.getMethod(decryptString(first, second, (byte) (second + 1)),
                                    int.class, int.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(450110991, method);
                        }
                        // The new right half must be stored before the left half is recomputed,
                        // because the left-half update below mixes in `newRight`.
                        block[1] = (Character) ((Method) method).invoke(null, (int) right, mixed, shifted, (int) keyD);
                    } catch (Throwable e) {
                        // `Method.invoke` wraps the helper's own exception in an
                        // `InvocationTargetException`; unwrapping rethrows that exception, while
                        // reflection failures with no cause are rethrown as they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    char newRight = block[1];
                    int mixedRight = (newRight + sum) ^ ((newRight << 4) + (char) (int) (keyA ^ 0x1fb2fb6080829335L));
                    int shiftedRight = newRight >>> 5;
                    try {
                        Object method = CommonConfigBuilder.methodCache.get(450110991);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class<?> owner = (Class<?>) CommonConfigBuilder.resolveClass(
                                    37 - TextUtils.indexOf("", "", 0),
                                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 26628),
                                    3086 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                            byte first = (byte) 0;
                            byte second = (byte) (first - 1);
                            method = owner.getMethod(decryptString(first, second, (byte) (second + 1)),
                                    int.class, int.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(450110991, method);
                        }
                        block[0] = (Character) ((Method) method).invoke(null, (int) left, mixedRight, shiftedRight,
                                (int) keyB);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    sum -= 40503;
                }
                // Each processed pair overwrites the same two positions it was read from.
                decrypted[charCursor.position] = block[0];
                decrypted[charCursor.position + 1] = block[1];
                try {
                    Object method = CommonConfigBuilder.methodCache.get(2107310261);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class<?> owner = (Class<?>) CommonConfigBuilder.resolveClass(
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 36,
                                (char) (26629 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                3085 - View.resolveSize(0, 0));
                        // With `seed` 205, `first` is 1, `second` is -1 and the third argument is
                        // 0.
                        byte first = (byte) (seed & 3);
                        byte second = (byte) -first;
                        method = owner.getMethod(decryptString(first, second, (byte) (second + 1)),
                                Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(2107310261, method);
                    }
                    // moves the cursor on to the next block
                    ((Method) method).invoke(null, charCursor, charCursor);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // `length` is given by the caller and need not match the source length.
            result[0] = new String(decrypted, 0, length);
        } catch (Throwable thrown) {
            // `rethrowUnchecked` never returns normally; the `throw` only lets the statement end
            // the method under Java's flow rules.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Called only from the static initializer.
     */
    private static void initKeys() {
        keyBytes = new byte[]{};
        seed = 205;
    }

    @Override
    public String toString() {
        Object[] prefix = new Object[1];
        decryptChars("", (ViewConfiguration.getTouchSlop() >> 8) + 32, prefix);
        String text = ((String) prefix[0]).intern() + file + "";
        int next = stateD + 55;
        stateC = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    /**
     * Produces `lengthSeed*4+1` bytes. The first byte is `valueSeed*6+108`. Each later byte
     * subtracts `keyBytes[index]`, and `index` is incremented before it is read, so the first read
     * is at `indexSeed+5`. When the third argument is 0, as in both calls here, the length is 1
     * and the loop returns before reading `keyBytes`. `String(bytes, 0)` uses a high byte of 0, so
     * each byte maps to a char from 0 to 255.
     */
    private static String decryptString(short valueSeed, byte indexSeed, int lengthSeed) {
        int length = lengthSeed * 4 + 1;
        int index = indexSeed + 4;
        int value = valueSeed * 6 + 108;
        byte[] source = keyBytes;
        byte[] bytes = new byte[length];
        int position = 0;
        // Without a byte source, the first byte becomes `length` minus `index` instead of the
        // seed-derived value.
        if (source == null) {
            value = -index + length;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            index++;
            if (next == length) {
                return new String(bytes, 0);
            }
            value = -source[index] + value;
            position = next;
        }
    }

    // Throws the given throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * `keyC` and `keyA` are XORed with a constant into the round mix, while `keyD` and `keyB` are
     * passed directly to the round helper.
     */
    private static char keyA, keyB, keyC, keyD;
    /**
     * Counters kept in the range 0–127; `decryptChars` uses the parity of its step value to choose
     * how each pair starts.
     */
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;
}
