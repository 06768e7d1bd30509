/*
 * Wraps one string taken from the JSON object in an HTTP response body and renders it for logging.
 * fromBody reads the whole body and parses it with JSONObject. It gets its lookup key from
 * decryptString and passes the string found under that key to the private constructor. toString
 * puts another string from decryptString before the value and ends with a brace. decryptString
 * turns encoded characters into text through methods resolved by reflection; each Method is looked
 * up once and kept in CommonConfigBuilder.methodCache under a fixed integer key, and decodeName
 * supplies the method names from encryptedBytes. The static counters are shared by all calls and
 * instances and are rewritten without synchronization.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.LoopState;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGeolocation {
    /**
     * Byte table that decodeName reads its name steps from; initStatics fills it before any other
     * static field is assigned.
     */
    private static byte[] encryptedBytes;
    private static int decryptKey;
    /**
     * Step counters kept in the range 0 to 127 by the % 128 updates inside decryptString; each is
     * computed from the other, so one call changes what later calls see.
     */
    private static int opSeq;
    private static int opSeqNext;
    /**
     * Written by getValue, toString and fromBody as branchSeed plus a constant, modulo 128;
     * branchSeed itself is only read after the static block, so it stays 1.
     */
    private static int branchState;
    private static int branchSeed;
    /**
     * Passed unchanged as the second int argument to the per-character method that decryptString
     * calls for every encoded character.
     */
    private static int charKey;
    /**
     * The string parsed from the response; only the constructor assigns it.
     */
    private String value;

    static {
        // initStatics must run first because it fills encryptedBytes, which decodeName needs
        // whenever a method is not yet cached.
        initStatics();
        opSeq = 0;
        opSeqNext = 1;
        branchState = 0;
        branchSeed = 1;
        charKey = -778713697;
    }

    /**
     * Private, so fromBody is the only way to create an instance; value can be any string
     * JSONObject.getString returns, including an empty one.
     */
    private ResponseGeolocation(String value) {
        this.value = value;
    }

    /**
     * Returns the stored string unchanged; the arithmetic only rewrites branchState (1 + 107 =
     * 108, then 1 + 119 = 120) and has no effect on the result.
     */
    public final String getValue() {
        int seed = branchSeed;
        int step = seed + 107;
        branchState = step % 128;
        int parity = step % 2;
        String result = value;
        int nextStep = seed + 119;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The decryptString arguments come from platform calls with fixed inputs. getMirror('0')
        // returns '0' (48) because the digit has no mirror, giving rotation 11.
        // getPackedPositionType(0L) is 0, giving length 29. The edge slop shifted right by 16 is 0
        // for any slop below 65536, giving offset 303.
        int rotation = 59 - AndroidCharacter.getMirror('0');
        int length = 29 - ExpandableListView.getPackedPositionType(0L);
        int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 303;
        Object[] result = new Object[1];
        decryptString(true, rotation, length, offset,
                "",
                result);
        // Produces the decoded prefix, then the value, then '}'; intern returns the pooled copy of
        // the prefix, which does not change the text.
        String text = builder.append(((String) result[0]).intern()).append(value).append('}').toString();
        int step = branchSeed + 21;
        branchState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return text;
    }

    public static ResponseGeolocation fromBody(ResponseBody body) throws IOException, JSONException {
        // string() reads the whole body at once and may throw IOException; the JSONObject
        // constructor throws JSONException when the text is not a JSON object.
        String bodyString = body.string();
        JSONObject bodyJson = new JSONObject(bodyString);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // CPU time counts only by its sign, so a positive reading gives rotation 8 and zero gives
        // 9. The long-press timeout shifted right by 16 is 0 below 65536 ms, so length is 8 and
        // offset is 306.
        int rotation = 9 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 8;
        int offset = ExpandableListView.getPackedPositionType(0L) + 306;
        Object[] result = new Object[1];
        decryptString(true, rotation, length, offset, "", result);
        // getString throws JSONException when the decoded key is absent, and turns a non-string
        // value under that key into its string form.
        String geolocationJsonValue = bodyJson.getString(((String) result[0]).intern());
        ResponseGeolocation geolocation = new ResponseGeolocation(geolocationJsonValue);
        int step = branchSeed + 121;
        branchState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return geolocation;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decryptString(boolean reverse, int rotation, int length, int offset, String encoded, Object[] out) {
        try {
            // The counters advance before any work, so every call, even one that fails later,
            // shifts the values later calls see.
            int startStep = opSeq + 69;
            opSeqNext = startStep % 128;
            if (startStep % 2 == 0) {
                throw null;
            }
            // A null encoded string leaves encodedChars null, so with a positive length the first
            // character read throws NullPointerException, which the outer catch rethrows
            // unchecked.
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            // state carries the current index and character and is handed twice to a method
            // invoked by reflection; the loop never increments state.index itself, so each pass
            // advances only through what that method does to state.
            LoopState state = new LoopState();
            // decoded holds exactly length characters; encoded needs at least that many, or
            // reading it throws ArrayIndexOutOfBoundsException.
            char[] decoded = new char[length];
            state.index = 0;
            Throwable failure;
            decode:
            while (true) {
                // Every character is transformed at this point, so the buffer is finished by an
                // optional rotation and then an optional reversal, in that order.
                if (state.index >= length) {
                    // This is a left rotation: copy[rotation..] moves to the front and
                    // copy[0..rotation) to the end, so for length 5 and rotation 2, abcde becomes
                    // cdeab. A rotation larger than length makes arraycopy throw.
                    if (rotation > 0) {
                        int rotateStep = opSeqNext + 77;
                        opSeq = rotateStep % 128;
                        int rotateParity = rotateStep % 2;
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
                    }
                    // reversed is filled front to back and then replaces decoded.
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            int reverseStep = opSeq + 3;
                            opSeqNext = reverseStep % 128;
                            if (reverseStep % 2 == 0) {
                                reversed[state.index] = decoded[state.index * length + 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    // Key 182075930 is also used in the character loop. Whichever
                                    // path misses the cache first resolves the class, builds the
                                    // name with decodeName and stores the Method, and later
                                    // lookups reuse it.
                                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                                    if (method == null) {
                                        int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 48;
                                        float zeroLength = PointF.length(0.0F, 0.0F);
                                        Class<?> target = (Class<?>) CommonConfigBuilder.resolveClass(nameLength,
                                                (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                                2531 - TextUtils.indexOf("", '0', 0));
                                        byte first = (byte) 0;
                                        byte second = (byte) (first + 1);
                                        method = target.getMethod(decodeName(first, second, (byte) (second - 1)), Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(182075930, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                            } else {
                                // Copies from the mirrored position, so cdeab becomes baedc.
                                reversed[state.index] = decoded[length - state.index - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                                    if (method == null) {
                                        Class<?> target = (Class<?>) CommonConfigBuilder.resolveClass((ViewConfiguration.getLongPressTimeout()
                                                >> 16) + 48, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                2532 - View.resolveSize(0, 0));
                                        byte first = (byte) 0;
                                        byte second = (byte) (first + 1);
                                        method = target.getMethod(decodeName(first, second, (byte) (second - 1)), Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(182075930, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                            }
                        }
                        decoded = reversed;
                    }
                    // The result comes back through out[0] rather than as a return value, and
                    // callers cast it to String.
                    out[0] = new String(decoded);
                    return;
                }
                int charStep = opSeqNext + 23;
                opSeq = charStep % 128;
                int charParity = charStep % 2;
                state.ch = encodedChars[state.index];
                // The encoded character is shifted by offset in 16-bit char arithmetic, so sums
                // past 65535 wrap around. The shifted code and charKey then go as two ints to
                // method 597457832, whose Character result replaces it.
                decoded[state.index] = (char) (offset + state.ch);
                int position = state.index;
                char current = decoded[position];
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    Object method = CommonConfigBuilder.methodCache.get(597457832);
                    if (method == null) {
                        Class<?> target = (Class<?>) CommonConfigBuilder.resolveClass(45 - View.MeasureSpec.getMode(0),
                                (char) (View.getDefaultSize(0, 0) + 9460),
                                ExpandableListView.getPackedPositionGroup(0L) + 2397);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        method = target.getMethod(decodeName(first, second, (byte) second), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(597457832, method);
                    }
                    // A return value that is not a Character raises ClassCastException, which the
                    // catch records as failure like any reflection error.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                    if (method == null) {
                        Class<?> target = (Class<?>) CommonConfigBuilder.resolveClass(47 - TextUtils.indexOf("", '0', 0, 0),
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 2532 - Color.alpha(0));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        method = target.getMethod(decodeName(first, second, (byte) (second - 1)), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                // Reached only after the call above fails; it leaves the loop so the failure can
                // be rethrown.
                break;
            }
            // Method.invoke wraps exceptions from the target in InvocationTargetException.
            // Rethrowing the cause when there is one lets callers see the target's own exception,
            // and a throwable without a cause is rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions pass out of this method without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Builds a method name from the encrypted byte table.
    private static String decodeName(byte count, int valueSeed, byte indexSeed) {
        // Builds count * 4 + 1 bytes. The first is valueSeed * 3 + 98, and each later one
        // subtracts the next table byte, read from index indexSeed * 4 + 4 onward. With count 0,
        // last is 0 and the loop returns after the first byte without reading the table.
        int index = indexSeed * 4 + 4;
        byte[] bytes = encryptedBytes;
        int last = count * 4;
        int value = valueSeed * 3 + 98;
        byte[] result = new byte[last + 1];
        int position;
        // Without a table, the start value drops by the start index and the index moves on by one.
        if (bytes == null) {
            int next = index;
            next++;
            value += -index;
            index = next;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // The String constructor with hibyte 0 maps each byte to the char with the same
                // low eight bits, so every result char lies in 0 to 255.
                return new String(result, 0);
            }
            byte delta = bytes[index];
            position++;
            index++;
            value += -delta;
        }
    }

    static void initStatics() {
        // Called only from the static initializer, before the counters and charKey are assigned.
        encryptedBytes = new byte[]{};
        decryptKey = 252;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged and
        // the declared RuntimeException is never returned; callers write throw sneakyThrow(...)
        // only to satisfy the compiler.
        throw (T) thrown;
    }
}
