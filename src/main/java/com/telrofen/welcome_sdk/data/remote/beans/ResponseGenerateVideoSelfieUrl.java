/*
 * Holds one URL string taken from an HTTP response whose body is parsed as JSON. parse reads the
 * body, obtains the JSON key at runtime from decode and wraps the looked-up value in a new
 * instance; toString likewise gets a prefix from decode, then appends the URL and a closing brace.
 * decode resolves its helper methods by reflection through CommonConfigBuilder.resolveClass and
 * stores them in CommonConfigBuilder.methodCache under fixed integer keys, so only the first call
 * per key pays for the lookup. The static counters and keys are shared by every instance and every
 * call, and getApiUrl, toString, parse and decode all write some of them.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeState;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGenerateVideoSelfieUrl {
    /**
     * Delta table read by decodeName when it builds reflective member names; assigned in
     * initNameData before any name is built.
     */
    private static byte[] nameData;
    private static int nameDataSeed;
    private static short[] encodedShorts;
    /**
     * Shared branch counters, each rewritten as a sum modulo 128 so the value stays in 0..127.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    private static int accessSeed;
    private static int accessCounter;
    /**
     * Keys handed to reflective helpers or XOR-ed with a long constant inside decode to recover
     * table positions and lengths.
     */
    private static int offsetKey;
    private static int lengthKey;
    private static int charKey;
    /**
     * When non-null, decode takes lengths and characters from this byte table; when null it falls
     * back to encodedShorts.
     */
    private static byte[] encodedBytes;

    private String apiUrl;

    static {
        // initNameData runs first so nameData is in place before any decodeName call can reach it.
        initNameData();
        decodeCounter = 0;
        decodeSeed = 1;
        accessSeed = 0;
        accessCounter = 1;
        offsetKey = -1711006223;
        lengthKey = -524716013;
        charKey = -426727561;
        encodedBytes = new byte[]{};
    }

    /**
     * Private, so instances only come from parse.
     */
    private ResponseGenerateVideoSelfieUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public final String getApiUrl() {
        // Updates the shared accessCounter before returning; with accessSeed at 0 the sum is 63,
        // which is odd, so the stored URL is returned.
        int counter = accessSeed + 63;
        accessCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return apiUrl;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each decode argument combines a constant with a platform call, giving the seed, XOR key,
        // add key, encoded length and table offset that select the prefix text.
        int seed = -103407308 - (android.os.Process.myPid() >> 22);
        byte xorKey = (byte) (-1 - ExpandableListView.getPackedPositionChild(0L));
        long threadTime = SystemClock.currentThreadTimeMillis();
        short addKey = (short) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
        int encodedLength = -87 - KeyEvent.keyCodeFromString("");
        int offset = -2059232616 - AndroidCharacter.getMirror('0');
        Object[] decoded = new Object[1];
        decode(seed, xorKey, addKey, encodedLength, offset, decoded);
        // Output is the interned decoded prefix, then the raw URL, then a closing brace.
        String result = builder.append(((String) decoded[0]).intern()).append(apiUrl).append('}').toString();
        int counter = accessSeed + 105;
        accessCounter = counter % 128;
        int parity = counter % 2;
        return result;
    }

    public static ResponseGenerateVideoSelfieUrl parse(ResponseBody responseBody) throws IOException, JSONException {
        // OkHttp's string() reads the whole body and closes it, so the ResponseBody cannot be read
        // again after parse.
        String body = responseBody.string();
        // Throws JSONException when the body is not a JSON object, so no instance is created for
        // malformed input.
        JSONObject json = new JSONObject(body);
        int seed = (android.os.Process.myTid() >> 22) - 103407273;
        byte xorKey = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        short addKey = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int encodedLength = (android.os.Process.myTid() >> 22) - 119;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int offset = -2059232630 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        Object[] decoded = new Object[1];
        decode(seed, xorKey, addKey, encodedLength, offset, decoded);
        // The JSON key comes from decode rather than a literal; optString yields an empty value
        // instead of throwing when the key is absent.
        String url = json.optString(((String) decoded[0]).intern());
        ResponseGenerateVideoSelfieUrl response = new ResponseGenerateVideoSelfieUrl(url);
        int counter = accessSeed + 85;
        accessCounter = counter % 128;
        int parity = counter % 2;
        return response;
    }

    // Decodes an encoded string using reflectively resolved helpers; the result is written to out[0].
    private static void decode(int seed, byte xorKey, short addKey, int encodedLength, int offset, Object[] out) {
        try {
            // DecodeState carries index, position, current and previous between this method and
            // the reflective helpers, which read and write it directly.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = lengthKey;
            Throwable error;
            decoding: {
                int length;
                try {
                    // The two-argument helper receives the encoded length and lengthKey and
                    // returns the real length as an Integer.
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = encodedLength;
                    // Cache hit skips class resolution; on a miss the Method is resolved once,
                    // named by decodeName, and stored under the same key for later calls.
                    Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                    if (method == null) {
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class type = (Class) CommonConfigBuilder.resolveClass((actionTimeout < 0L ? -1
                                : actionTimeout == 0L ? 0 : 1) + 38,
                                (char) (17520 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                Drawable.resolveOpacity(0, 0) + 1993);
                        byte zero = (byte) 0;
                        method = type.getMethod(decodeName(zero, (byte) (zero | 0x37), zero), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1293342587, method);
                    }
                    // Invoked with a null receiver, so the resolved method must be static.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    // Any failure is kept and the labeled block is left, so the error is unwrapped
                    // once at the end instead of in every catch.
                    error = thrown;
                    break decoding;
                }
                int lengthFlag;
                // A result of -1 marks that the real length has to be read from an encoded table;
                // lengthFlag also shifts the start index by one later on.
                if (length == -1) {
                    lengthFlag = 1;
                } else {
                    lengthFlag = 0;
                }
                if (lengthFlag != 0) {
                    int branch = decodeSeed + 53;
                    decodeCounter = branch % 128;
                    if (branch % 2 != 0) {
                        throw null;
                    }
                    byte[] encoded = encodedBytes;
                    if (encoded != null) {
                        int count = encoded.length;
                        byte[] converted = new byte[count];
                        // Every byte of encodedBytes is passed through a one-argument reflective
                        // helper; both branches resolve the same cached method and differ only in
                        // how the class-resolution arguments are computed.
                        for (int index = 0; index < count; index++) {
                            int step = decodeSeed + 21;
                            decodeCounter = step % 128;
                            if (step % 2 != 0) {
                                byte value = encoded[index];
                                byte convertedValue;
                                try {
                                    Object[] args = {(int) value};
                                    Object method = CommonConfigBuilder.methodCache.get(-987807742);
                                    if (method == null) {
                                        Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getTouchSlop()
                                                >> 8) + 79, (char) (11005 - Gravity.getAbsoluteGravity(0, 0)),
                                                Color.argb(0, 0, 0, 0) + 1579);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        method = type.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy), int.class);
                                        CommonConfigBuilder.methodCache.put(-987807742, method);
                                    }
                                    convertedValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                converted[index] = convertedValue;
                            } else {
                                byte value = encoded[index];
                                byte convertedValue;
                                try {
                                    Object[] args = {(int) value};
                                    Object method = CommonConfigBuilder.methodCache.get(-987807742);
                                    if (method == null) {
                                        int classIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 79;
                                        char classKey = (char) (Color.blue(0) + 11005);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        Class type = (Class) CommonConfigBuilder.resolveClass(classIndex, classKey,
                                                1580 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        method = type.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy), int.class);
                                        CommonConfigBuilder.methodCache.put(-987807742, method);
                                    }
                                    convertedValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                converted[index] = convertedValue;
                            }
                        }
                        // The converted copy replaces the local reference only; the static
                        // encodedBytes array is left as it was.
                        encoded = converted;
                    }
                    // With byte data, a helper maps offset and offsetKey to a position in
                    // encodedBytes and the length is read there; without it, the length comes from
                    // encodedShorts at offset plus the unmasked offsetKey.
                    if (encoded != null) {
                        byte[] source = encodedBytes;
                        int offsetValue = offsetKey;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetValue;
                            args[0] = offset;
                            Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getScrollBarSize()
                                        >> 8) + 39, (char) (TextUtils.getOffsetBefore("", 0) + 17520),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1993);
                                byte zero = (byte) 0;
                                method = type.getMethod(decodeName(zero, (byte) (zero | 0x37), zero), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1293342587, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        // Each stored value is XOR-ed with the long constant and narrowed, so only
                        // its low bits survive the casts before lengthKey is added.
                        length = (byte) ((byte) (int) (source[position] ^ 0x8c09094e0b97869L)
                                + (int) (lengthKey ^ 0x8c09094e0b97869L));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset + (int) (offsetKey ^ 0x8c09094e0b97869L)]
                                ^ 0x8c09094e0b97869L)
                                + (int) (lengthKey ^ 0x8c09094e0b97869L));
                    }
                }
                // A zero or negative length skips character generation, and out[0] receives
                // whatever the builder holds.
                if (length > 0) {
                    int step = decodeSeed + 17;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    // The start index is placed near the end of the run because the loop below
                    // walks the table backward with state.index--.
                    state.index = offset + length - 2 + (int) (offsetKey ^ 0x8c09094e0b97869L) + lengthFlag;
                    int charSeed = charKey;
                    Object result;
                    try {
                        // The four-argument helper gets the state, seed, charKey and the builder;
                        // it returns the builder, and the first character is then read from
                        // state.current.
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = charSeed;
                        args[1] = seed;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(1823500468);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) CommonConfigBuilder.resolveClass((degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1) + 32,
                                    (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1),
                                    Color.alpha(0) + 2157);
                            byte zero = (byte) 0;
                            method = type.getMethod(decodeName(zero, (byte) (zero | 0x33), zero), Object.class, int.class, int.class,
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(1823500468, method);
                        }
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decoding;
                    }
                    ((StringBuilder) result).append(state.current);
                    // Characters are delta-coded, so each new one is built from the previous;
                    // saving it here seeds the loop below.
                    state.previous = state.current;
                    byte[] encoded = encodedBytes;
                    if (encoded != null) {
                        int count = encoded.length;
                        byte[] converted = new byte[count];
                        for (int index = 0; index < count; index++) {
                            // Unmasks a fresh copy of the byte table by XOR with the same long
                            // constant used for the lengths.
                            converted[index] = (byte) (int) (encoded[index] ^ 0x8c09094e0b97869L);
                        }
                        encoded = converted;
                    }
                    int useBytes;
                    // The parity of decodeCounter plus 43 chooses between the byte table and the
                    // short table for the loop.
                    if (encoded != null) {
                        int branch = decodeCounter + 43;
                        decodeSeed = branch % 128;
                        if (branch % 2 != 0) {
                            useBytes = 1;
                        } else {
                            useBytes = 0;
                        }
                    } else {
                        useBytes = 0;
                    }
                    // Position starts at 1 because the helper call above already produced the
                    // first character, so the loop adds length minus 1 more.
                    state.position = 1;
                    while (state.position < length) {
                        if (useBytes != 0) {
                            int branch = decodeCounter + 37;
                            decodeSeed = branch % 128;
                            char previous;
                            int shifted;
                            if (branch % 2 == 0) {
                                byte[] source = encodedBytes;
                                int index = state.index;
                                state.index = index << 1;
                                byte value = (byte) (int) (source[index] | 0x8c09094e0b97869L);
                                previous = state.previous;
                                shifted = value >> addKey;
                            } else {
                                // Reads the unmasked byte and moves the index one step back;
                                // adding addKey and XOR-ing with xorKey gives the step from the
                                // previous character.
                                byte value = (byte) (int) (encodedBytes[state.index--]
                                        ^ 0x8c09094e0b97869L);
                                previous = state.previous;
                                shifted = value + addKey;
                            }
                            // For example, with previous 65, a shifted value of 3 and xorKey 0,
                            // the new character is 68.
                            state.current = (char) (previous + ((byte) shifted ^ xorKey));
                        } else {
                            // Short-table path using the same rule, current = previous + ((value +
                            // addKey) ^ xorKey), read backward.
                            short value = (short) (int) (encodedShorts[state.index--] ^ 0x8c09094e0b97869L);
                            state.current = (char) (state.previous + ((short) (value + addKey) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                // The method returns void, so the decoded text reaches callers through the
                // one-element out array.
                out[0] = builder.toString();
                return;
            }
            // Reflective invoke wraps a helper's exception in InvocationTargetException;
            // rethrowing the cause makes callers see the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave this method without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a reflective member name from nameData.
    private static String decodeName(byte offsetSeed, short valueSeed, int lengthSeed) {
        // The first byte is 122 minus valueSeed; each later byte subtracts the next nameData
        // entry, read from offsetSeed * 3 + 4 onward. Output length is lengthSeed * 3 + 1, so with
        // lengthSeed 0 only the first byte is written and nameData is not read; with a start of
        // 100 and deltas 2 and 3, the bytes run 100, 98, 95.
        byte[] data = nameData;
        int value = 122 - valueSeed;
        int current = offsetSeed * 3 + 4;
        int length = lengthSeed * 3 + 1;
        byte[] chars = new byte[length];
        build: {
            int delta;
            int written;
            int cursor;
            if (data == null) {
                delta = value;
                written = 0;
                cursor = current;
            } else {
                int slot = 0;
                written = slot + 1;
                chars[slot] = (byte) value;
                // Stops once the requested length is reached, before reading any delta.
                if (written == length) {
                    break build;
                }
                delta = data[current];
                cursor = current;
                current = value;
            }
            while (true) {
                cursor++;
                int slot = written;
                current += -delta;
                written = slot + 1;
                chars[slot] = (byte) current;
                if (written == length) {
                    break;
                }
                delta = data[cursor];
            }
        }
        // The hibyte constructor puts 0 in each char's high byte, so each byte maps to the char
        // with the same low eight bits.
        return new String(chars, 0);
    }

    static void initNameData() {
        // Called from the static initializer; resets the name table and its seed together.
        nameData = new byte[]{};
        nameDataSeed = 141;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
