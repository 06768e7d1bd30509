/*
 * Wraps one integer read from the JSON object in an HTTP response body. fromBody parses the body,
 * gets the lookup key from decryptString and keeps the int stored under that key. toString puts a
 * decoded prefix before the number and adds a closing brace. decryptString works on private copies
 * of a key and a table, calling four methods resolved by reflection for each character through a
 * CharCursor, and then mixes the result with three static keys. Resolved Method objects are cached
 * in CommonConfigBuilder.methodCache, and the static counters are shared by all calls and updated
 * without synchronization.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.CharCursor;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetCustomerQueuePosition {
    /**
     * Byte table that decodeName reads from; initStatics fills it before the counters and keys are
     * assigned.
     */
    private static byte[] encryptedBytes;
    private static int decryptKey;
    /**
     * Counters written modulo 128 by decryptString; each update is computed from the other.
     */
    private static int opSeq;
    private static int opSeqNext;
    /**
     * Written by getPosition, toString and fromBody as branchSeed plus a constant, modulo 128;
     * branchSeed keeps its value of 1.
     */
    private static int branchState;
    private static int branchSeed;
    /**
     * Each of the three keys is XORed with the same 64-bit constant when a character is mixed, and
     * only the low 16 bits reach the output char.
     */
    private static long longKey;
    private static int intKey;
    private static char charKey;
    /**
     * The parsed integer; only the constructor assigns it.
     */
    private int position;

    static {
        initStatics();
        opSeq = 0;
        opSeqNext = 1;
        branchState = 0;
        branchSeed = 1;
        longKey = -7482173699720278420L;
        intKey = -555293623;
        charKey = '\ue449';
    }

    /**
     * Private, so fromBody is the only way to build an instance.
     */
    private ResponseGetCustomerQueuePosition(int position) {
        this.position = position;
    }

    /**
     * Returns the stored position unchanged; branchState becomes 1 + 59 = 60 and then 1 + 43 = 44.
     */
    public final int getPosition() {
        int seed = branchSeed;
        int step = seed + 59;
        branchState = step % 128;
        int parity = step % 2;
        int result = this.position;
        int nextStep = seed + 43;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Color.red(0) and getPackedPositionGroup(0L) both return 0 here, so tableShift is
        // 526592114 and keyMask is 37318. Only the low 16 bits of tableShift matter, because it is
        // cast to char when added.
        int tableShift = 526592114 - Color.red(0);
        char keyMask = (char) (37318 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] result = new Object[1];
        decryptString("", tableShift, keyMask, "",
                "",
                result);
        // Yields the decoded prefix, the position in decimal, and '}'.
        String text = builder.append(((String) result[0]).intern()).append(position).append('}').toString();
        int step = branchSeed + 111;
        branchState = step % 128;
        int parity = step % 2;
        return text;
    }

    public static ResponseGetCustomerQueuePosition fromBody(ResponseBody body)
            throws IOException, JSONException {
        // Reading the body may throw IOException, and parsing text that is not a JSON object
        // throws JSONException.
        String bodyString = body.string();
        JSONObject bodyJson = new JSONObject(bodyString);
        // The tap timeout shifted right by 16 is 0 for timeouts below 65536 ms, and
        // PointF.length(0, 0) is 0, so tableShift is -1805829784 and keyMask is 25441.
        int tableShift = -1805829784 - (ViewConfiguration.getTapTimeout() >> 16);
        float zeroLength = PointF.length(0.0F, 0.0F);
        char keyMask = (char) ((zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 25441);
        Object[] result = new Object[1];
        decryptString("", tableShift, keyMask, "", "", result);
        // getInt throws JSONException when the key is missing or its value is not numeric; a
        // double value is truncated toward zero.
        int customerPosition = bodyJson.getInt(((String) result[0]).intern());
        ResponseGetCustomerQueuePosition queuePosition = new ResponseGetCustomerQueuePosition(customerPosition);
        int step = branchSeed + 89;
        branchState = step % 128;
        int parity = step % 2;
        return queuePosition;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decryptString(String table, int tableShift, char keyMask, String key, String encoded, Object[] out) {
        try {
            char[] encodedChars;
            if (encoded != null) {
                encodedChars = encoded.toCharArray();
                int step = opSeqNext + 3;
                opSeq = step % 128;
                int parity = step % 2;
            } else {
                encodedChars = null;
            }
            // Null arguments leave their arrays null, but key, table and encoded are all read
            // below. The method therefore needs a key of at least one char, a table of at least
            // three chars and non-null encoded text; otherwise the NullPointerException or index
            // exception is rethrown unchecked.
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] tableChars;
            if (table != null) {
                int step = opSeqNext + 117;
                opSeq = step % 128;
                if (step % 2 != 0) {
                    table.toCharArray();
                    throw null;
                }
                tableChars = table.toCharArray();
            } else {
                tableChars = null;
            }
            // cursor carries index and value between this loop and the invoked methods; this code
            // only reads cursor.value and never writes it.
            CharCursor cursor = new CharCursor();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            // Working on copies keeps the caller's strings intact while the loop rewrites table
            // and key entries. The first key char is then XORed with keyMask, and the third table
            // char is raised by tableShift, wrapping within 16 bits.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= keyMask;
            tableCopy[2] += (char) tableShift;
            // The output has one char per encoded char; cursor.index is the only loop counter and
            // goes up by one after each char.
            int length = encodedChars.length;
            char[] decoded = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                Throwable failure;
                decode: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {cursor};
                        // Each Method is resolved once per cache key and stored in methodCache, so
                        // later characters and later calls skip the class lookup.
                        Object method = CommonConfigBuilder.methodCache.get(-741942535);
                        if (method == null) {
                            Class<?> target = (Class<?>) CommonConfigBuilder.resolveClass(45 - View.combineMeasuredStates(0, 0),
                                    (char) (4878 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                    3304 - TextUtils.getTrimmedLength(""));
                            byte first = (byte) 0;
                            method = target.getMethod(decodeName(first, (byte) first, (byte) encryptedBytes.length), Object.class);
                            CommonConfigBuilder.methodCache.put(-741942535, method);
                        }
                        // firstIndex indexes tableCopy, and secondIndex indexes both keyCopy and
                        // tableCopy; a value outside those arrays throws, and the exception is
                        // rethrown unchecked.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {cursor};
                        Object secondMethod = CommonConfigBuilder.methodCache.get(-926250207);
                        if (secondMethod == null) {
                            Class<?> target = (Class<?>) CommonConfigBuilder.resolveClass(79 - Color.red(0),
                                    (char) (12796 - Color.green(0)), AndroidCharacter.getMirror('0') + 828);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            secondMethod = target.getMethod(decodeName(first, second, (byte) (second + 5)), Object.class);
                            CommonConfigBuilder.methodCache.put(-926250207, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    // The key char at cursor.index % 4 is multiplied by 32718 in int arithmetic
                    // and passed, with the table char at firstIndex, to a method that also
                    // receives the cursor.
                    int keyProduct = keyCopy[cursor.index % 4] * 32718;
                    char tableChar = tableCopy[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = keyProduct;
                        args[0] = cursor;
                        Object method = CommonConfigBuilder.methodCache.get(-1287371856);
                        if (method == null) {
                            int nameLength = Color.green(0) + 77;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class<?>) CommonConfigBuilder.resolveClass(nameLength,
                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                    3799 - View.MeasureSpec.getMode(0)))
                                    .getMethod("", Object.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1287371856, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    // The key char at secondIndex times 32718 and the table char at firstIndex go
                    // to a method that returns a Character, which overwrites
                    // tableCopy[secondIndex]. keyCopy[secondIndex] then takes cursor.value, so
                    // later characters see the changed key and table.
                    int secondKeyProduct = keyCopy[secondIndex] * 32718;
                    char secondTableChar = tableCopy[firstIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondTableChar;
                        args[0] = secondKeyProduct;
                        Object method = CommonConfigBuilder.methodCache.get(-1881309358);
                        if (method == null) {
                            Class<?> target = (Class<?>) CommonConfigBuilder.resolveClass(36 - android.os.Process.getGidForName(""),
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 3468);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = target.getMethod(decodeName(first, second, (byte) second), int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1881309358, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    tableCopy[secondIndex] = charValue;
                    keyCopy[secondIndex] = cursor.value;
                    int outIndex = cursor.index;
                    char encodedChar = encodedChars[cursor.index];
                    // Only the low 16 bits survive the final char cast. The intKey term is zero
                    // because intKey's 32 bits equal the constant's low 32 bits, and the charKey
                    // term is zero because charKey equals the constant's low 16 bits. The output
                    // is therefore the key char XOR the encoded char XOR the low bits of the
                    // longKey term.
                    long mixed = keyCopy[secondIndex] ^ encodedChar ^ (longKey ^ 0xa7e7a9e6dee6e449L);
                    decoded[outIndex] = (char) (int) ((int) (intKey ^ 0xa7e7a9e6dee6e449L) ^ mixed
                            ^ (char) (int) (charKey ^ 0xa7e7a9e6dee6e449L));
                    cursor.index++;
                    continue;
                }
                // Unwraps the InvocationTargetException that Method.invoke uses for target
                // exceptions, so the target's own exception reaches the caller.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(decoded);
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions pass out without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Builds a method name from the encrypted byte table.
    private static String decodeName(int count, short indexSeed, int valueSeed) {
        // Builds count * 4 + 1 bytes, starting from 117 - valueSeed and adding each next table
        // byte, read from index indexSeed * 3 + 4 onward. With count 0, the loop writes one byte
        // and returns without reading the table.
        int index = indexSeed * 3 + 4;
        byte[] bytes = encryptedBytes;
        int value = 117 - valueSeed;
        int last = count * 4;
        byte[] result = new byte[last + 1];
        // Starts at -1 because it is incremented before each write, so the first byte lands at
        // index 0.
        int position = -1;
        if (bytes == null) {
            value = index + value;
            index++;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                // With hibyte 0, each byte becomes the char with the same low eight bits.
                return new String(result, 0);
            }
            value += bytes[index];
            index++;
        }
    }

    static void initStatics() {
        // Runs once, from the static initializer.
        encryptedBytes = new byte[]{};
        decryptKey = 127;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original Throwable unchanged, and the declared return never
        // happens.
        throw (T) thrown;
    }
}
