/*
 * Holds one integer read from a JSON response body under a key that decode builds at runtime.
 * decode passes the encoded input and an offset to KeyedDecodeCursor.prepare, using a key derived
 * from cipherKey. It then replaces every char after the first four with the result of a reflected
 * helper. That helper gets the char mixed with one of the first four, the char's output index and
 * cipherKey. Helpers are found through CommonConfigBuilder and cached in its method cache by fixed
 * id. toString builds its prefix the same way and then appends the value and a closing brace.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.KeyedDecodeCursor;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseAddToQueue {
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    private static int decodeCounter;
    private static int decodeStep;
    private static int flowCounter;
    private static int flowStep;
    /**
     * decode XORs this with a fixed constant before passing it to prepare, but hands it to the
     * per-char helper unchanged.
     */
    private static long cipherKey;
    private int values;

    static {
        initNameTable();
        decodeCounter = 0;
        decodeStep = 1;
        flowCounter = 0;
        flowStep = 1;
        cipherKey = 8469991208711561837L;
    }

    /**
     * Private, so instances come only from parse.
     */
    private ResponseAddToQueue(int values) {
        this.values = values;
    }

    /**
     * Returns the stored int. It reads flowCounter and rewrites flowStep twice, keeping only the
     * second result.
     */
    public final int getValue() {
        int counter = flowCounter;
        int next = counter + 39;
        flowStep = next % 128;
        int parity = next % 2;
        int values = this.values;
        int after = counter + 111;
        flowStep = after % 128;
        int afterParity = after % 2;
        return values;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int offset = -1 - TextUtils.lastIndexOf("", '0');
        Object[] prefix = new Object[1];
        decode("",
                offset, prefix);
        // The decoded prefix is interned before it is appended, followed by the value and a
        // closing brace.
        String text = builder.append(((String) prefix[0]).intern()).append(values).append('}').toString();
        int next = flowStep + 59;
        flowCounter = next % 128;
        int parity = next % 2;
        return text;
    }

    /**
     * Reads and consumes the whole body, so each ResponseBody can be parsed only once.
     */
    public static ResponseAddToQueue parse(ResponseBody body) throws IOException, JSONException {
        String json = body.string();
        JSONObject object = new JSONObject(json);
        // Any tap timeout below 65536 ms shifts down to 0, so the offset is 0.
        int offset = ViewConfiguration.getTapTimeout() >> 16;
        Object[] key = new Object[1];
        decode("",
                offset, key);
        // Unlike the opt methods, getInt throws JSONException when the key is missing or its value
        // cannot be read as an int.
        int value = object.getInt(((String) key[0]).intern());
        ResponseAddToQueue queue = new ResponseAddToQueue(value);
        int next = flowStep + 15;
        flowCounter = next % 128;
        int parity = next % 2;
        return queue;
    }

    /**
     * Decodes an encoded string into out[0]; the first four chars hold the key stream and
     * each further char is deciphered by a reflected helper, cached by id.
     */
    private static void decode(String input, int offset, Object[] out) {
        try {
            int next = decodeStep + 75;
            int counter = next % 128;
            decodeCounter = counter;
            int parity = next % 2;
            Object charsSource;
            if (input != null) {
                counter += 59;
                decodeStep = counter % 128;
                if (counter % 2 == 0) {
                    input.toCharArray();
                    throw null;
                }
                charsSource = input.toCharArray();
            } else {
                charsSource = input;
            }
            char[] chars = (char[]) charsSource;
            KeyedDecodeCursor cursor = new KeyedDecodeCursor();
            char[] decoded = KeyedDecodeCursor.prepare(cipherKey ^ 0x8e22084c0e7873e5L, chars, offset);
            // The loop starts at 4 because positions 0 to 3 only feed the mixing, and the output
            // drops them.
            cursor.position = 4;
            // the second reflected helper advances cursor.position
            while (cursor.position < decoded.length) {
                // keyIndex is the char's index within the output, so position 4 is key index 0.
                cursor.keyIndex = cursor.position - 4;
                int target = cursor.position;
                // position % 4 cycles through the four leading chars: position 4 uses 0, 5 uses 1,
                // and 9 uses 1 again. Writes start at 4, so those four chars are never
                // overwritten.
                long mixed = decoded[cursor.position] ^ decoded[cursor.position % 4];
                long keyIndex = cursor.keyIndex;
                long key = cipherKey;
                Throwable failure;
                decodeChar: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = keyIndex;
                        args[0] = mixed;
                        // The method is looked up by a fixed id. On a miss it is found by
                        // reflection and cached, so later chars and later calls skip the lookup.
                        Object method = CommonConfigBuilder.methodCache.get(-1815179041);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) CommonConfigBuilder.loadClass((elapsedRealtime < 0L ? -1
                                    : elapsedRealtime == 0L ? 0 : 1) + 78, (char) (48234 - Color.green(0)),
                                    445 - Color.red(0))).getMethod("", long.class, long.class, long.class);
                            CommonConfigBuilder.methodCache.put(-1815179041, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decodeChar;
                    }
                    // The helper's char is written back in place, so the buffer ends up holding
                    // plain output after the first four slots.
                    decoded[target] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = CommonConfigBuilder.methodCache.get(-510646515);
                        if (method == null) {
                            int classId = 87 - KeyEvent.getDeadChar(0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class decoderClass = (Class) CommonConfigBuilder.loadClass(classId,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 955);
                            byte lengthSeed = (byte) 0;
                            byte valueSeed = (byte) lengthSeed;
                            method = decoderClass.getMethod(methodName(lengthSeed, valueSeed, (byte) valueSeed), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-510646515, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decodeChar;
                    }
                    int counterNext = decodeCounter + 43;
                    decodeStep = counterNext % 128;
                    int counterParity = counterNext % 2;
                    continue;
                }
                // A failed invoke wraps the helper's exception. That exception is rethrown in
                // place of the wrapper when it exists.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Skips the four leading chars, so an input that prepares to n chars gives a string of
            // length n - 4.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Builds the name of a reflected helper method from the name table. */
    private static String methodName(short lengthSeed, byte valueSeed, int indexSeed) {
        int value = 116 - valueSeed * 4;
        byte[] table = nameTable;
        int index = 3 - indexSeed * 2;
        int length = 1 - lengthSeed * 2;
        byte[] name = new byte[length];
        int position;
        if (table == null) {
            value += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int nextPosition = position + 1;
            name[position] = (byte) value;
            if (nextPosition == length) {
                return new String(name, 0);
            }
            value = table[index] + value;
            position = nextPosition;
        }
    }

    /**
     * Sets the table that methodName reads; the static initializer calls this first.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 133;
    }

    /**
     * Generic erasure lets the Throwable pass through unchanged, with no wrapping. The return type
     * only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
