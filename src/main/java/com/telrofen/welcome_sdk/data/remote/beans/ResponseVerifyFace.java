/*
 * Holds a face-verification confidence read from an HTTP response. parse reads the whole body as a
 * JSON object and checks for one decoded key. If the key is present it reads a double under a key
 * decoded again; otherwise it stores -1.0. Both keys and the toString prefix come from decode,
 * which runs a 16-round Feistel block transform over pairs of ints. Its round keys are derived
 * from the static keys table through reflective calls whose names decodeName builds. Static
 * counters, shared by all instances, are stepped by getConfidence, toString, parse and decode.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.BlockDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseVerifyFace {
    /**
     * Source bytes for decodeName, assigned by initCipher before any other static field.
     */
    private static byte[] cipherBytes;
    private static int keyOffset;
    /**
     * decodeFlow and decodeFlowAlt are stepped in decode, and accessFlow and accessFlowAlt in
     * getConfidence, toString and parse. Each step adds a constant mod 128, and the parity of the
     * sum can pick a branch.
     */
    private static int decodeFlow;
    private static int decodeFlowAlt;
    private static int accessFlow;
    private static int accessFlowAlt;
    /**
     * Raw key table; decode transforms local copies of it through a reflective int-to-int call and
     * never writes back to this field.
     */
    private static int[] keys;
    /**
     * Holds -1.0 when parse found no confidence entry.
     */
    private double confidence;

    static {
        initCipher();
        decodeFlow = 0;
        decodeFlowAlt = 1;
        accessFlow = 0;
        accessFlowAlt = 1;
        keys = new int[]{};
    }

    public ResponseVerifyFace(double confidence) {
        this.confidence = confidence;
    }

    public double getConfidence() {
        // Both steps start from the same accessFlow, so the second assignment overwrites the
        // first; starting from 0, accessFlowAlt ends at 123.
        int flow = accessFlow;
        int next = flow + 107;
        accessFlowAlt = next % 128;
        int parity = next % 2;
        double confidence = this.confidence;
        int after = flow + 123;
        accessFlowAlt = after % 128;
        int afterParity = after % 2;
        return confidence;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int[] encoded = {};
        // This is the number of decoded chars decode keeps; it must not exceed twice the encoded
        // array's length.
        int length = 31 - ExpandableListView.getPackedPositionChild(0L);
        Object[] result = new Object[1];
        decode(encoded, length, result);
        // The decoded prefix, the confidence and a closing brace form the text.
        String text = builder.append(((String) result[0]).intern()).append(confidence).append('}').toString();
        int next = accessFlow + 75;
        accessFlowAlt = next % 128;
        int parity = next % 2;
        return text;
    }

    public static ResponseVerifyFace parse(ResponseBody responseBody) throws IOException, JSONException {
        // string() reads the whole body; IOException and JSONException propagate to the caller.
        String body = responseBody.string();
        JSONObject resJson = new JSONObject(body);
        int[] encoded = {};
        int length = (android.os.Process.myPid() >> 22) + 10;
        Object[] result = new Object[1];
        decode(encoded, length, result);
        double confidence;
        // A missing key is not an error: the confidence falls back to -1.0 instead of an exception
        // being thrown.
        if (resJson.has(((String) result[0]).intern())) {
            int next = accessFlowAlt + 107;
            accessFlow = next % 128;
            Object key;
            // The counter's parity chooses which length expression is used to decode the value
            // key. From the initial accessFlowAlt of 1 the sum is 108, which is even, so the
            // second form runs.
            if (next % 2 != 0) {
                int[] encodedKey = {};
                int keyLength = 120 % (ViewConfiguration.getScrollDefaultDelay() >> 1);
                Object[] keyResult = new Object[1];
                decode(encodedKey, keyLength, keyResult);
                key = keyResult[0];
            } else {
                int[] encodedKey = {};
                int keyLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 10;
                Object[] keyResult = new Object[1];
                decode(encodedKey, keyLength, keyResult);
                key = keyResult[0];
            }
            // getDouble throws JSONException unless the value is a number or a string that parses
            // as one.
            confidence = resJson.getDouble(((String) key).intern());
            int after = accessFlow + 67;
            accessFlowAlt = after % 128;
            int parity = after % 2;
        } else {
            confidence = -1.0;
        }
        return new ResponseVerifyFace(confidence);
    }

    // Decodes an obfuscated string with a block cipher; the result is stored in result[0].
    private static void decode(int[] encoded, int length, Object[] result) {
        try {
            // Any failure inside, including reflective ones, leaves through sneakyThrow; an
            // InvocationTargetException is first unwrapped to its cause.
            BlockDecodeState state = new BlockDecodeState();
            char[] block = new char[4];
            char[] output = new char[encoded.length * 2];
            int[] currentKeys = ResponseVerifyFace.keys;
            Throwable error;
            decoding: {
                // Each key passes through the cached reflective int-to-int method. When the
                // counter sum is odd, index starts at 1 and transformed[0] stays 0.
                if (currentKeys != null) {
                    int next = decodeFlowAlt + 101;
                    decodeFlow = next % 128;
                    int keyCount;
                    int[] transformed;
                    int index;
                    if (next % 2 != 0) {
                        keyCount = currentKeys.length;
                        transformed = new int[keyCount];
                        index = 1;
                    } else {
                        keyCount = currentKeys.length;
                        transformed = new int[keyCount];
                        index = 0;
                    }
                    for (; index < keyCount; index++) {
                        int keyValue = currentKeys[index];
                        int intValue;
                        try {
                            Object[] args = {keyValue};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(51
                                        - (ViewConfiguration.getScrollBarSize() >> 8),
                                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                        TextUtils.getOffsetBefore("", 0) + 746);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                // getMethod needs a public method with one int parameter; because
                                // the Method is cached, the name is built only on first use.
                                method = type.getMethod(decodeName(first, second, (byte) (second + 3)), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        transformed[index] = intValue;
                    }
                    currentKeys = transformed;
                }
                // roundKeys is sized by currentKeys, but its contents come from a second
                // transformed copy of keys that always starts at index 0.
                int keyCount = currentKeys.length;
                int[] roundKeys = new int[keyCount];
                int[] copiedKeys = ResponseVerifyFace.keys;
                if (copiedKeys != null) {
                    int next = decodeFlow + 9;
                    decodeFlowAlt = next % 128;
                    int parity = next % 2;
                    int copiedCount = copiedKeys.length;
                    int[] transformed = new int[copiedCount];
                    for (int index = 0; index < copiedCount; index++) {
                        int keyValue = copiedKeys[index];
                        int intValue;
                        try {
                            Object[] args = {keyValue};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(51 - KeyEvent.keyCodeFromString(""),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        746 - View.MeasureSpec.getSize(0));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = type.getMethod(decodeName(first, second, (byte) (second + 3)), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        transformed[index] = intValue;
                    }
                    copiedKeys = transformed;
                }
                // Both copies come from the same keys array, so copiedKeys holds exactly keyCount
                // entries for arraycopy.
                System.arraycopy(copiedKeys, 0, roundKeys, 0, keyCount);
                state.position = 0;
                blocks: while (true) {
                    // Each block reads encoded[position] and encoded[position + 1], so an
                    // odd-length array fails with ArrayIndexOutOfBoundsException on its last
                    // block.
                    if (state.position < encoded.length) {
                        // Each int is split into a high and a low 16-bit char, and the pairs are
                        // rejoined into 32-bit halves; for example 0x00010002 gives chars 0x0001
                        // and 0x0002 and rebuilds the half 0x00010002.
                        block[0] = (char) (encoded[state.position] >> 16);
                        block[1] = (char) encoded[state.position];
                        block[2] = (char) (encoded[state.position + 1] >> 16);
                        block[3] = (char) encoded[state.position + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // permuteKeys is applied to roundKeys before the rounds and again after
                        // each block, so each block starts from the table left by the previous
                        // one.
                        BlockDecodeState.permuteKeys(roundKeys);
                        int next = decodeFlowAlt + 125;
                        decodeFlow = next % 128;
                        int parity = next % 2;
                        // In each of the sixteen rounds, left is XORed with that round's key and
                        // fed to roundFunction. The reflective result becomes the new right half,
                        // and the old right becomes the new left.
                        for (int round = 0; round < 16; round++) {
                            state.left ^= roundKeys[round];
                            int roundValue = BlockDecodeState.roundFunction(state.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = roundValue;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                                            + 52, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            746 - TextUtils.getCapsMode("", 0, 0));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = type.getMethod(decodeName(first, second, (byte) second), Object.class, int.class, Object.class,
                                            Object.class);
                                    CommonConfigBuilder.methodCache.put(-1309309778, method);
                                }
                                // The round method takes (Object, int, Object, Object); state
                                // fills each Object slot, and the Integer it returns is unboxed.
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = intValue;
                        }
                        // The swap undoes the last round's exchange, and roundKeys[16] and
                        // roundKeys[17] are XORed in afterwards, so the key table needs at least
                        // 18 entries.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        int leftValue = state.left;
                        int rightValue = state.right;
                        // The unsigned shift takes the top 16 bits without sign extension; the
                        // four chars are then written from output[position*2] onward.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        BlockDecodeState.permuteKeys(roundKeys);
                        output[state.position * 2] = block[0];
                        output[state.position * 2 + 1] = block[1];
                        output[state.position * 2 + 2] = block[2];
                        output[state.position * 2 + 3] = block[3];
                        // This cached reflective call advances state.position, and the loop ends
                        // once it reaches encoded.length; a failure here breaks out to the rethrow
                        // below.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                            if (method == null) {
                                int classId = Color.rgb(0, 0, 0) + 16777266;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class type = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3217);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = type.getMethod(decodeName(first, second, (byte) (second + 1)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1770567972, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Only the first length chars are kept; a length above encoded.length * 2
                    // makes the String constructor throw.
                    result[0] = new String(output, 0, length);
                    return;
                }
            }
            // Unwrapping the cause surfaces the exception raised inside the invoked method rather
            // than the reflective wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective member name from cipherBytes.
    private static String decodeName(short start, short size, short seed) {
        // The name has size*3 + 1 bytes. The first byte is seed + 65, and each next byte adds the
        // following cipherBytes entry, read from index start*4 + 4 onward.
        int index = start * 4 + 4;
        int last = size * 3;
        byte[] bytes = cipherBytes;
        int value = seed + 65;
        byte[] out = new byte[last + 1];
        int pos = -1;
        // With null cipherBytes the start value rises by last and index moves by one; only a
        // one-byte name then avoids reading the null table.
        if (bytes == null) {
            index++;
            pos = -1;
            value = last + value;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                // Each byte becomes a char with a zero high byte.
                return new String(out, 0);
            }
            byte current = bytes[index];
            index++;
            value = current + value;
        }
    }

    static void initCipher() {
        // The static initializer runs this first, before the counters and keys are set.
        cipherBytes = new byte[]{};
        keyOffset = 140;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape undeclared; the return type only
        // allows callers to write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
