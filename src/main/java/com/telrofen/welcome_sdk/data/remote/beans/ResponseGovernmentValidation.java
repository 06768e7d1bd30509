/*
 * Parses one integer field out of a JSON response body and keeps it as an immutable value.
 * toString puts decoded text before that value and a closing brace after it. Both fromBody and
 * toString get their text from decodeText. decodeText shifts each source char by an offset, maps
 * it through a reflectively loaded int-to-char method, moves a shared cursor with a second
 * reflective call, and can then rotate and reverse the buffer. Looked-up methods are kept in
 * CommonConfigBuilder.methodCache under fixed integer keys and reused on later calls, and most
 * calls rewrite the static counters.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGovernmentValidation {
    /**
     * Byte table that decryptString reads when it builds reflective method names; it is null until
     * initNames replaces it during class initialization.
     */
    private static byte[] nameBytes = null;
    /**
     * initNames sets this to 105, and decodeText masks it with 7, so its low three bits choose the
     * first argument passed to decryptString.
     */
    private static int nameSeed;
    private static int decodeState;
    private static int decodeStateAlt;
    /**
     * flowState and flowStateAlt form a pair of counters kept below 128 by modulo; the public
     * methods add a constant to one and store the result in the other.
     */
    private static int flowState;
    private static int flowStateAlt;
    /**
     * Passed unchanged as the second int argument to the reflective per-char mapping in
     * decodeText.
     */
    private static int charKey;
    private int value;

    static {
        nameSeed = 0;
        // initNames runs after the zero assignment above, so its 105 survives. If the two lines
        // were swapped, nameSeed would stay 0, b would be 0 and b1 would be -1, and decryptString
        // would then try to allocate new byte[-3] and throw NegativeArraySizeException.
        initNames();
        decodeState = 0;
        decodeStateAlt = 1;
        flowState = 0;
        flowStateAlt = 1;
        charKey = -778713732;
    }

    /**
     * Private, so instances come only from fromBody, and value is never reassigned after
     * construction.
     */
    private ResponseGovernmentValidation(int value) {
        this.value = value;
    }

    /**
     * Returns the stored int; the counter arithmetic around it only rewrites flowStateAlt and
     * flowState and does not change the result.
     */
    public final int getValue() {
        int step = flowState + 87;
        int nextStep = step % 128;
        flowStateAlt = nextStep;
        if (step % 2 == 0) {
            throw null;
        }
        int result = value;
        nextStep += 119;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction(0, 0, 0) evaluates to 0, so rotation is 18 - 0 = 18.
        int rotation = 18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Elapsed CPU time is positive in a running process, so length is 41 - 1 = 40.
        int length = 41 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        // Color.green(0) is 0, so 140 is added to every source char.
        int offset = Color.green(0) + 140;
        Object[] objArr = new Object[1];
        // reverse is true here, so decodeText first rotates the 40 chars and then mirrors them.
        decodeText(true, rotation, length, offset, "", objArr);
        // The result is the decoded prefix, then the int, then a closing brace; intern() returns
        // the pooled canonical copy of the decoded text.
        String result = builder.append(((String) objArr[0]).intern()).append(value).append('}').toString();
        int step = flowState + 27;
        flowStateAlt = step % 128;
        int parity = step % 2;
        return result;
    }

    public static ResponseGovernmentValidation fromBody(ResponseBody responseBody) throws IOException, JSONException {
        // ResponseBody.string() reads the whole body and can be consumed only once; a malformed
        // body makes the JSONObject constructor throw JSONException.
        String text = responseBody.string();
        JSONObject object = new JSONObject(text);
        // Color.green(0) is 0, so rotation is 7.
        int rotation = 7 - Color.green(0);
        int length = 10 - TextUtils.getOffsetAfter("", 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The zoom controls timeout is positive, so offset is 142 - 1 = 141.
        int offset = 142 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] objArr = new Object[1];
        // reverse is false, so the decoded key is only rotated, not mirrored.
        decodeText(false, rotation, length, offset, "", objArr);
        // getInt throws JSONException if the decoded key is absent or its value cannot be coerced
        // to an int.
        int parsed = object.getInt(((String) objArr[0]).intern());
        ResponseGovernmentValidation validation = new ResponseGovernmentValidation(parsed);
        int step = flowState + 103;
        flowStateAlt = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return validation;
    }

    // Decodes the obfuscated text into out[0], using reflectively resolved helpers.
    private static void decodeText(boolean reverse, int rotation, int length, int offset, String data, Object[] out) {
        try {
            Object dataObject;
            if (data != null) {
                dataObject = data.toCharArray();
                int step = decodeStateAlt + 81;
                decodeState = step % 128;
                int parity = step % 2;
            } else {
                dataObject = data;
            }
            char[] dataChars = (char[]) dataObject;
            // The cursor is shared with the reflective helpers: position indexes the char being
            // decoded, current holds the raw source char, and the helpers receive the cursor
            // itself.
            DecodeCursor cursor = new DecodeCursor();
            char[] decoded = new char[length];
            cursor.position = 0;
            Throwable error;
            // Each pass decodes decoded[position]; the loop ends either at the position check
            // below or through a break when a reflective call throws.
            loop: while (true) {
                if (cursor.position >= length) {
                    if (rotation > 0) {
                        // This left rotation works as follows: for length 40 and rotation 18,
                        // copy[18..39] lands in decoded[0..21] and copy[0..17] lands in
                        // decoded[22..39].
                        cursor.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - cursor.rotation, cursor.rotation);
                        System.arraycopy(copy, cursor.rotation, decoded, 0, length - cursor.rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        cursor.position = 0;
                        int step = decodeStateAlt + 93;
                        decodeState = step % 128;
                        int parity = step % 2;
                        // Nothing in this loop increments cursor.position, so it relies on the
                        // reflective call below to move it, just as the main loop does.
                        while (cursor.position < length) {
                            // Mirror index: with length 40, position 0 reads decoded[39] and
                            // position 39 reads decoded[0].
                            reversed[cursor.position] = decoded[length - cursor.position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // Uses the same cache key and method as the advance step in the
                                // main loop, so whichever path runs first performs the lookup.
                                Object method = CommonConfigBuilder.methodCache.get(182075930);
                                if (method == null) {
                                    Class cls = (Class) CommonConfigBuilder.loadClass(47
                                            - (byte) KeyEvent.getModifierMetaStateMask(),
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2532);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    method = cls.getMethod(decryptString(b, b1, (byte) b1), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(182075930, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                // Breaks out of the labelled main loop, so the error is unwrapped
                                // and rethrown below and no partial string is produced.
                                error = th;
                                break loop;
                            }
                        }
                        decoded = reversed;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                int step = decodeStateAlt + 83;
                decodeState = step % 128;
                int parity = step % 2;
                cursor.current = dataChars[cursor.position];
                // The source char plus offset is stored first and then replaced straight away by
                // the reflective mapping of that sum together with charKey.
                decoded[cursor.position] = (char) (offset + cursor.current);
                int position = cursor.position;
                char current = decoded[position];
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    Object method = CommonConfigBuilder.methodCache.get(597457832);
                    if (method == null) {
                        Class cls = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16)
                                + 45, (char) (View.resolveSize(0, 0) + 9460), MotionEvent.axisFromString("") + 2398);
                        // With nameSeed at 105, 105 & 7 is 1, so b is 1 and b1 is 0, giving
                        // decryptString(1, 0, 0).
                        byte b = (byte) (nameSeed & 7);
                        byte b1 = (byte) (b - 1);
                        method = cls.getMethod(decryptString(b, b1, (byte) b1), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(597457832, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    // This try sits directly inside the main loop, so a plain break leaves that
                    // loop as well.
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                    if (method == null) {
                        int classLength = (android.os.Process.myPid() >> 22) + 48;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class cls = (Class) CommonConfigBuilder.loadClass(classLength,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                2532 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = cls.getMethod(decryptString(b, b1, (byte) b1), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                    // A successful advance restarts the loop for the next position; only a thrown
                    // call reaches the break below.
                    continue;
                } catch (Throwable th) {
                    error = th;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is thrown when present to surface the real failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable throwable) {
            // rethrow lets checked Throwables leave this method even though it declares none.
            throw rethrow(throwable);
        }
    }

    // Builds a reflective method name from the name table.
    private static String decryptString(int offset, byte length, short start) {
        // Reading starts in nameBytes at index start*3 + 4. The first output byte is 101 -
        // offset*3, and each later byte subtracts the next table entry from the running value.
        int index = start * 3 + 4;
        int current = 101 - offset * 3;
        // The output holds length*4 + 1 bytes; with length 0 the loop writes only the starting
        // byte and returns without reading the table.
        int last = length * 4;
        byte[] source = nameBytes;
        byte[] bytes = new byte[last + 1];
        int position;
        // When nameBytes is null, the start value drops by last and reading begins one entry
        // later.
        if (source == null) {
            current += -last;
            position = 0;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                // The hibyte String constructor with 0 turns each byte into the char with its
                // unsigned value 0-255, without any charset decoding.
                return new String(bytes, 0);
            }
            position++;
            current += -source[index];
            index++;
        }
    }

    /**
     * Called once from the static initializer; it installs an empty table and the seed 105.
     */
    static void initNames() {
        nameBytes = new byte[]{};
        nameSeed = 105;
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable propagates unchanged. The declared
     * RuntimeException return lets callers write throw rethrow(...) as a terminating statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
