/*
 * Reads and writes Intent extras for a document type and a Uri, and builds each extra key at run
 * time with decodeString instead of a string literal. decodeString turns pairs of ints into
 * characters through a 16-round Feistel network. Its per-element transforms and its round step are
 * static methods found by reflection: decodeName builds their names, and
 * CommonConfigBuilder.methodCache keeps each Method under a fixed int id, so later calls reuse it.
 * All methods share the static counters sequenceA, sequenceB, lastState and currentState, and each
 * step keeps them in 0..127 by taking a sum modulo 128.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import java.lang.reflect.Method;

public class IntentUtils {
    /**
     * Table of byte deltas that decodeName reads for names longer than one byte; initialize sets
     * it.
     */
    private static byte[] stringBytes = null;
    private static int seedValue = 0;
    /**
     * Shared counters. Each update keeps them in 0..127 with a modulo 128, and their parity picks
     * between branches that reach the same result.
     */
    private static int sequenceA;
    private static int sequenceB;
    private static int lastState;
    private static int currentState;
    /**
     * Source of the subkey schedule. The cipher loop reads subkeys 0 through 17, so any block
     * needs at least 18 entries here.
     */
    private static int[] encodedValues;

    // Decodes an obfuscated string: the int pairs in encoded pass through a 16-round Feistel cipher
    // and the first outLength characters of the output are stored in result[0].
    private static void decodeString(int[] encoded, int outLength, Object[] result) {
        // The outer try catches every throwable, including a NullPointerException when
        // encodedValues is null, and passes it to rethrow unchecked.
        try {
            // CipherState carries index, left and right between this loop and the reflected round
            // and advance methods.
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each input int becomes two 16-bit chars, so the output buffer is twice the input
            // length.
            char[] chars = new char[encoded.length * 2];
            int[] keys = IntentUtils.encodedValues;
            Throwable error;
            // Any reflective failure leaves this labelled block with error set, which skips the
            // normal return and goes to the unwrapping code after it.
            decode: {
                if (keys != null) {
                    int count = keys.length;
                    int[] transformed = new int[count];
                    int k = 0;
                    // Passes each key through the reflected int-to-int method with cache id
                    // -676345893. Both parity branches look up the same method and store its
                    // result in transformed[k].
                    while (k < count) {
                        int step = sequenceA + 11;
                        sequenceB = step % 128;
                        if (step % 2 == 0) {
                            int key = keys[k];
                            int intValue;
                            try {
                                Object[] args = {key};
                                // On a cache miss, the class is loaded with arguments built from
                                // platform values, the method name comes from decodeName, and the
                                // Method is cached for every later call.
                                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.loadClass(51
                                            - (ViewConfiguration.getEdgeSlop() >> 16),
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 746);
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), int.class);
                                    CommonConfigBuilder.methodCache.put(-676345893, method);
                                }
                                // A null receiver means a static call. The boxed key goes in and
                                // the Integer result is unboxed.
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            transformed[k] = intValue;
                        } else {
                            int key = keys[k];
                            int intValue;
                            try {
                                Object[] args = {key};
                                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                                if (method == null) {
                                    int classId = 51 - (ViewConfiguration.getTouchSlop() >> 8);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) CommonConfigBuilder.loadClass(classId,
                                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            746 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), int.class);
                                    CommonConfigBuilder.methodCache.put(-676345893, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            transformed[k] = intValue;
                            k++;
                        }
                        int next = sequenceB + 21;
                        sequenceA = next % 128;
                        int parity = next % 2;
                    }
                    // From here on, keys holds the transformed values, at the original length.
                    keys = transformed;
                }
                // keyLength sets how many subkeys the cipher gets.
                int keyLength = keys.length;
                int[] subkeys = new int[keyLength];
                int[] source = IntentUtils.encodedValues;
                // A second, separate pass transforms encodedValues again into a new array. It does
                // not reuse transformed.
                if (source != null) {
                    int step = sequenceB + 57;
                    int next = step % 128;
                    sequenceA = next;
                    int sourceLength;
                    int[] copy;
                    // Both branches allocate the same copy; only the counter updates around them
                    // differ.
                    if (step % 2 != 0) {
                        sourceLength = source.length;
                        copy = new int[sourceLength];
                    } else {
                        sourceLength = source.length;
                        copy = new int[sourceLength];
                    }
                    next += 121;
                    sequenceB = next % 128;
                    int parity = next % 2;
                    int k = 0;
                    while (k < sourceLength) {
                        int roundStep = sequenceA + 23;
                        sequenceB = roundStep % 128;
                        if (roundStep % 2 == 0) {
                            int key = source[k];
                            int intValue;
                            try {
                                Object[] args = {key};
                                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) CommonConfigBuilder.loadClass(51
                                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            (char) Drawable.resolveOpacity(0, 0),
                                            746 - Gravity.getAbsoluteGravity(0, 0));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), int.class);
                                    CommonConfigBuilder.methodCache.put(-676345893, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            copy[k] = intValue;
                            k >>= 1;
                            continue;
                        }
                        int key = source[k];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(51
                                        - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) Color.green(0),
                                        View.resolveSize(0, 0) + 746);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        copy[k] = intValue;
                        k++;
                    }
                    source = copy;
                }
                // Both arrays come from encodedValues, so their lengths match and the copy fills
                // subkeys completely.
                System.arraycopy(source, 0, subkeys, 0, keyLength);
                state.index = 0;
                // Each pass takes one 64-bit block, two ints, and writes four chars.
                cipher: while (true) {
                    if (state.index < encoded.length) {
                        // Splits each int into its high and low 16 bits and joins them again as
                        // left and right. For example, 0x00410042 gives block[0]=0x0041,
                        // block[1]=0x0042 and left=0x00410042. encoded must have even length, or
                        // index+1 runs past its end.
                        block[0] = (char) (encoded[state.index] >> 16);
                        block[1] = (char) encoded[state.index];
                        block[2] = (char) (encoded[state.index + 1] >> 16);
                        block[3] = (char) encoded[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // Paired with the second reverseKeys call after the rounds, so each block
                        // brackets its rounds with the same two calls.
                        CipherState.reverseKeys(subkeys);
                        // Each round XORs left with subkeys[round] and applies roundFunction, then
                        // the reflected method returns the new right value and the halves swap.
                        for (int round = 0; round < 16; round++) {
                            state.left ^= subkeys[round];
                            int mixed = CipherState.roundFunction(state.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                // A separate cache id for the four-argument round method;
                                // valueSeed 3 gives it a different name from decodeName.
                                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                if (method == null) {
                                    int classId = 51 - TextUtils.getTrimmedLength("");
                                    char seed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class type = (Class) CommonConfigBuilder.loadClass(classId, seed,
                                            747 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 4)), Object.class,
                                            int.class, Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1309309778, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break cipher;
                            }
                            state.left = state.right;
                            state.right = intValue;
                        }
                        // Undoes the last round's swap, then whitens with subkeys 16 and 17, the
                        // usual closing step of a Feistel network.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= subkeys[16];
                        state.left ^= subkeys[17];
                        int leftValue = state.left;
                        int rightValue = state.right;
                        // The unsigned shift keeps the sign bit out of the high half, and the char
                        // casts keep the low 16 bits.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.reverseKeys(subkeys);
                        // index counts ints, so block index writes chars index*2 through
                        // index*2+3.
                        chars[state.index * 2] = block[0];
                        chars[state.index * 2 + 1] = block[1];
                        chars[state.index * 2 + 2] = block[2];
                        chars[state.index * 2 + 3] = block[3];
                        // Reflected helper invoked with the cipher state after each block
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The loop body never changes state.index itself, so moving to the
                            // next block depends on this reflected call updating the shared state.
                            Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(50 - Gravity.getAbsoluteGravity(0, 0),
                                        (char) TextUtils.indexOf("", "", 0, 0), 3216 - TextUtils.indexOf("", '0', 0, 0));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 3)), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1770567972, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Goes back to test state.index against encoded.length for the next
                            // block.
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Keeps only the first outLength chars. An outLength larger than the buffer
                    // throws StringIndexOutOfBoundsException.
                    result[0] = new String(chars, 0, outLength);
                    return;
                }
            }
            // Reflection wraps a target's exception in InvocationTargetException, so the cause is
            // thrown when present and the exception itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow always throws; the throw here only satisfies the compiler's flow check.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the DocumentType stored under the decoded key, or DocumentType.NONE when the extra
     * is missing.
     */
    public static DocumentType getDocumentTypeExtra(Intent intent) {
        int[] encodedKey = {};
        // '0' has no mirror character, so getMirror returns it unchanged: 48 - 31 = 17 output
        // chars.
        int keyLength = AndroidCharacter.getMirror('0') - 31;
        Object[] result = new Object[1];
        decodeString(encodedKey, keyLength, result);
        // putDocumentTypeExtra decodes the same input at the same length, so both methods use the
        // same key string.
        DocumentType documentType = (DocumentType) intent.getSerializableExtra(((String) result[0]).intern());
        if (documentType != null) {
            // The shared counters move on only when an extra was found.
            int step = currentState + 121;
            int state = lastState = step % 128;
            int parity = step % 2;
            int next = state + 47;
            currentState = next % 128;
            if (next % 2 == 0) {
                int trap = 98 / 0;
            }
            return documentType;
        }
        // A missing or null extra maps to NONE, so callers never receive null here.
        return DocumentType.NONE;
    }

    /** Puts documentType under the key {@link #getDocumentTypeExtra} reads it with. */
    public static Intent putDocumentTypeExtra(Intent intent, DocumentType documentType) {
        int[] encodedKey = {};
        Object[] result = new Object[1];
        decodeString(encodedKey, AndroidCharacter.getMirror('0') - 31, result);
        // putExtra returns the same Intent, so a caller can chain on the result.
        return intent.putExtra(((String) result[0]).intern(), documentType);
    }

    /**
     * Returns the Uri extra, or null when it is absent.
     */
    public static Uri getUriExtra(Intent intent) {
        int step = lastState + 97;
        currentState = step % 128;
        int parity = step % 2;
        int[] encodedKey = {};
        // Color.green(0) is 0, so the decoded key is 16 chars long.
        int keyLength = 16 - Color.green(0);
        Object[] result = new Object[1];
        decodeString(encodedKey, keyLength, result);
        // A value of another type under this key makes the cast throw ClassCastException.
        Uri uri = (Uri) intent.getParcelableExtra(((String) result[0]).intern());
        int next = lastState + 111;
        currentState = next % 128;
        int nextParity = next % 2;
        return uri;
    }

    /**
     * Called from the static initializer, so the table is in place before decodeName first runs.
     */
    static void initialize() {
        stringBytes = new byte[]{};
        seedValue = 223;
    }

    // Builds a reflected method name from the deltas in stringBytes.
    private static String decodeName(byte lengthSeed, byte indexSeed, short valueSeed) {
        int value = 68 - valueSeed;
        int nameLength = lengthSeed * 3 + 1;
        int index = indexSeed + 4;
        byte[] source = stringBytes;
        byte[] name = new byte[nameLength];
        int pos;
        // With no table, the start value is shifted by nameLength.
        if (source == null) {
            pos = 0;
            value = nameLength + value;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            index++;
            name[pos] = (byte) value;
            if (nextPos == nameLength) {
                // The hibyte argument 0 makes each char equal to its byte taken as 0..255.
                return new String(name, 0);
            }
            // index started at indexSeed+4 and was incremented just before this read, so the first
            // delta comes from indexSeed+5.
            byte delta = source[index];
            pos = nextPos;
            value += delta;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so a checked throwable leaves without a throws
        // clause. The return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Runs first so stringBytes is set before any other static method uses it.
        initialize();
        // The counters start at 0 and 1 in both pairs.
        sequenceA = 0;
        sequenceB = 1;
        lastState = 0;
        currentState = 1;
        encodedValues = new int[]{};
    }
}
