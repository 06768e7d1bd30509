/*
 * Reads a response body as a JSON object and keeps one string field, whose name is produced at run
 * time by `decryptChars`. `toString` joins a decrypted prefix, the value and a closing brace.
 * `decryptChars` gets a char array from `CharDecoder.decode` and recomputes each character from
 * index 4 on through a reflective helper, which it caches in `CommonConfigBuilder.methodCache`. A
 * second helper moves the decoder forward. The static initializer sets `keyBytes`, the counters
 * and `key` before any call.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CharDecoder;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseFinishOnboarding {

    /**
     * The field's string value; it is empty when the field is absent, because `optString` falls
     * back to an empty string.
     */
    private String value;
    private ResponseFinishOnboarding(String value) {
        this.value = value;
    }

    /**
     * A body that is not a JSON object makes the `JSONObject` constructor throw a `JSONException`,
     * which propagates to the caller.
     */
    public static ResponseFinishOnboarding fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        String responseString = responseBody.string();
        JSONObject jsonObject = new JSONObject(responseString);
        Object[] fieldName = new Object[1];
        decryptChars("", ExpandableListView.getPackedPositionGroup(0L), fieldName);
        String value = jsonObject.optString(((String) fieldName[0]).intern());
        ResponseFinishOnboarding onboarding = new ResponseFinishOnboarding(value);
        stateC = (stateD + 15) % 128;
        return onboarding;

    }

    @Override
    public String toString() {
        Object[] prefix = new Object[1];
        decryptChars("", TextUtils.indexOf("", "", 0), prefix);
        // Besides building the text, this advances `stateC` from `stateD`.
        String text = ((String) prefix[0]).intern() + value + '}';
        int next = stateD + 111;
        stateC = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    private static byte[] keyBytes;
    private static int seed;

    // Decrypts the given characters and stores the resulting string in result[0].
    private static void decryptChars(String encrypted, int offset, Object[] result) {
        try {
            char[] source = encrypted != null ? encrypted.toCharArray() : null;
            CharDecoder charDecoder = new CharDecoder();
            // `key` XORed with a constant, together with the caller's `offset`, determines the
            // decoded array that the loop then reworks.
            char[] decoded = CharDecoder.decode(key ^ 0x8e22084c0e7873e5L, source, offset);
            charDecoder.offset = 4;
            int step = stateB + 73;
            stateA = step % 128;
            // Processing starts at index 4 because the first four characters act as a repeating
            // mask: each later character is XORed with `decoded[offset % 4]`. For example, index 6
            // uses `decoded[2]`, index 8 uses `decoded[0]` again, and the index passed to the
            // helper is 2 and 4 respectively.
            while (charDecoder.offset < decoded.length) {
                charDecoder.index = charDecoder.offset - 4;
                // `position` is captured before the helper runs, so the result is stored at the
                // character just processed, even though the decoder moves afterwards.
                int position = charDecoder.offset;
                long mixed = decoded[charDecoder.offset] ^ decoded[charDecoder.offset % 4];
                long index = charDecoder.index;
                long currentKey = key;
                try {
                    // Resolved once and cached under -1815179041, keyed separately from the
                    // advancing helper.
                    Object method = CommonConfigBuilder.methodCache.get(-1815179041);
                    if (method == null) {
                        method = ((Class<?>) CommonConfigBuilder.resolveClass(79 - KeyEvent.keyCodeFromString(""),
                                (char) (TextUtils.getCapsMode("", 0, 0) + 48234),
                                445 - (android.os.Process.myPid() >> 22)))
                                .getMethod("", long.class, long.class, long.class);
                        CommonConfigBuilder.methodCache.put(-1815179041, method);
                    }
                    decoded[position] = (Character) ((Method) method).invoke(null, mixed, index, currentKey);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object method = CommonConfigBuilder.methodCache.get(-510646515);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class<?> owner = (Class<?>) CommonConfigBuilder.resolveClass(
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 87,
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                956 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        method = owner.getMethod(decryptString(first, second, (byte) second),
                                Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-510646515, method);
                    }
                    // moves the decoder on to the next character
                    ((Method) method).invoke(null, charDecoder, charDecoder);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                stateB = (stateA + 59) % 128;
            }
            // The four mask characters are dropped, so the result has `decoded.length - 4`
            // characters.
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Produces `lengthSeed*4+1` bytes. The first byte is `valueSeed*3+116`. Each later byte adds
     * `keyBytes[index]`, with `index` starting at `indexSeed*4+4` and incremented after each read.
     * The only call passes zeros, so the length is 1 and the loop returns before reading
     * `keyBytes`.
     */
    private static String decryptString(short indexSeed, byte lengthSeed, short valueSeed) {
        int value = valueSeed * 3 + 116;
        int length = lengthSeed * 4 + 1;
        int index = indexSeed * 4 + 4;
        byte[] source = keyBytes;
        byte[] bytes = new byte[length];
        int position = 0;
        // Without a byte source, reading starts one index later and `length` is added to the first
        // value.
        if (source == null) {
            index++;
            value = length + value;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (++position == length) {
                return new String(bytes, 0);
            }
            value += source[index];
            index++;
        }
    }

    // Throws the given throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;
    /**
     * Used twice: XORed with a constant for `CharDecoder.decode`, and passed unchanged to the
     * per-character helper.
     */
    private static long key;

    static {
        // The later field declarations have no initializers, so the values set here hold.
        initKeys();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        key = (-6947870827924320931L);
    }

    /**
     * Sets an empty byte source and a `seed` of 105; called only from the static initializer.
     */
    private static void initKeys() {
        keyBytes = new byte[]{};
        seed = 105;
    }
}
