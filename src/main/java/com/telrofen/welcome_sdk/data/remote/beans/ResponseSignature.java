/*
 * Wraps one signature string taken from a JSON response body. parse reads the body, decodes the
 * field name at run time with decodeString, and stores the matching string value through the
 * private constructor. decodeString gets a prepared char array from SignatureDecodeState.prepare,
 * turns each character from index 4 onward with a reflectively loaded method, and returns the text
 * without the first four characters. Reflective methods are cached in
 * CommonConfigBuilder.methodCache, and shared static counters are updated modulo 128 along the
 * way.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.SignatureDecodeState;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseSignature {

    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    private static int decodeCounter;
    private static int decodeToggle;
    private static int opaqueCounter;
    private static int opaqueToggle;
    /**
     * The raw key is passed to the per-character method; prepare receives it XORed with a fixed
     * constant.
     */
    private static long decodeKey;

    /**
     * Set once in the constructor; no setter is shown.
     */
    private String mSignature;

    static {
        initNameTable();
        decodeCounter = 0;
        decodeToggle = 1;
        opaqueCounter = 0;
        opaqueToggle = 1;
        decodeKey = 7537144959523073637L;
    }

    private ResponseSignature(String signature) {
        mSignature = signature;
    }

    /**
     * @return loaded hash signature
     */
    public String getSignature() {
        // The two counter updates both start from the same toggle value read at entry.
        int i = opaqueToggle;
        int i1 = i + 33;
        opaqueCounter = i1 % 128;
        String str;
        if (i1 % 2 != 0) {
            str = mSignature;
            int i2 = 89 / 0;
        } else {
            str = mSignature;
        }
        i += 23;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
            int i2 = 27 / 0;
        }
        return str;
    }

    /**
     * @param responseBody request body
     * @return the parsed signature
     * @throws IOException   exception while trying to parse
     * @throws JSONException exception while trying to parse
     */
    public static ResponseSignature parse(ResponseBody responseBody) throws IOException, JSONException {
        // Reading the body consumes it, so it cannot be parsed a second time.
        String body = responseBody.string();
        JSONObject object = new JSONObject(body);
        // Gravity.getAbsoluteGravity(0, 0) returns 0, so decoding runs with offset 0.
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        Object[] out = new Object[1];
        decodeString("", absoluteGravity, out);
        // optString returns an empty string, not null, when the key is missing, so getSignature
        // returns "" in that case.
        String signature = object.optString(((String) out[0]).intern());
        ResponseSignature responseSignature = new ResponseSignature(signature);
        int i = opaqueCounter + 55;
        opaqueToggle = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return responseSignature;
    }

    // Decodes an obfuscated string and stores the result in out[0]
    private static void decodeString(String input, int offset, Object[] out) {
        try {
            Object source = input;
            int i1 = decodeToggle;
            int i2 = i1 + 55;
            decodeCounter = i2 % 128;
            int i3 = i2 % 2;
            // A null input skips the conversion and goes on to prepare with a null array.
            if (input != null) {
                i1 += 47;
                decodeCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    source = input.toCharArray();
                    int i4 = 49 / 0;
                } else {
                    source = input.toCharArray();
                }
                int i4 = decodeCounter + 93;
                decodeToggle = i4 % 128;
                int i5 = i4 % 2;
            }
            char[] chars = (char[]) source;
            SignatureDecodeState state = new SignatureDecodeState();
            char[] decoded = SignatureDecodeState.prepare(ResponseSignature.decodeKey ^ 0x8e22084c0e7873e5L, chars, offset);
            // Decoding starts at index 4 because the first four prepared characters act as a
            // repeating key rather than output.
            state.position = 4;
            while (state.position < decoded.length) {
                int i4 = decodeCounter + 49;
                decodeToggle = i4 % 128;
                int i5 = i4 % 2;
                // state.offset is the output index, position minus 4, which the per-character
                // method receives.
                state.offset = state.position - 4;
                int index = state.position;
                // Each character is XORed with one of the four key characters in turn; for example
                // position 6 uses decoded[2].
                long mixed = decoded[state.position] ^ decoded[state.position % 4];
                long offsetValue = state.offset;
                long key = ResponseSignature.decodeKey;
                Throwable e;
                step: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offsetValue;
                        args[0] = mixed;
                        Object cached = CommonConfigBuilder.methodCache.get(-1815179041);
                        if (cached == null) {
                            cached = ((Class) CommonConfigBuilder.loadClass(78 - TextUtils.indexOf("", '0', 0, 0),
                                    (char) (48233 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    445 - View.MeasureSpec.getSize(0)))
                                    .getMethod("", long.class, long.class, long.class);
                            CommonConfigBuilder.methodCache.put(-1815179041, cached);
                        }
                        charValue = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable e1) {
                        e = e1;
                        break step;
                    }
                    // The result overwrites the slot in place, so later positions still read the
                    // unchanged key characters 0 to 3.
                    decoded[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object cached = CommonConfigBuilder.methodCache.get(-510646515);
                        if (cached == null) {
                            Class clazz = (Class) CommonConfigBuilder.loadClass(View.getDefaultSize(0, 0) + 87,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    954 - ImageFormat.getBitsPerPixel(0));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            cached = clazz.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-510646515, cached);
                        }
                        // advances state.position
                        ((Method) cached).invoke(null, args);
                        // continue goes back to the loop test; only a caught exception falls
                        // through to the rethrow below.
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                }
                // A wrapped failure is unwrapped to its cause before being rethrown, as in
                // ResponseResults.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The four key characters are dropped, so a prepared array of length 10 yields a
            // six-character string.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective method name from the name table
    private static String decodeName(byte valueBase, short indexBase, byte lengthBase) {
        // Unlike the ResponseResults version, the first byte is 116 + 3 * valueBase and later
        // bytes add table values instead of subtracting them.
        int index = indexBase * 2 + 4;
        int value = valueBase * 3 + 116;
        byte[] source = nameBytes;
        // With lengthBase 0 the name is one byte long, so the loop returns after one pass without
        // reading the table.
        int length = lengthBase * 3 + 1;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = index + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            value += source[index];
            index++;
            position = next;
        }
    }

    static void initNameTable() {
        // Runs from the static initialiser, before any decodeName call.
        nameBytes = new byte[]{};
        nameSeed = 150;
    }

    /**
     * Rethrows any Throwable unchecked; it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
