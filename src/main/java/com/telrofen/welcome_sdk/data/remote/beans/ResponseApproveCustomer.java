/*
 * Holds the outcome of an approve-customer request: one boolean status and two strings, created
 * only by parse from a JSON response body. parse reads the body, looks up three keys whose names
 * come from decodeString, and hands the values to the private constructor; the getters return the
 * stored fields and toString joins them with decoded labels. decodeString mixes two-character
 * blocks over 16 rounds using methods found through CommonConfigBuilder.resolveClass, cached in
 * CommonConfigBuilder.methodCache, and named by buildStringFromBytes from encodedBytes. The
 * accessors, parse, toString and decodeString all update the shared static counters on each call.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.BlockCursor;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * @class ResponseApproveCustomer
 * @brief this class holds the data received from the server when trying to approve a customer.
 */

public class ResponseApproveCustomer {
    /**
     * Byte deltas read by buildStringFromBytes; filled by initEncodedBytes from the static
     * initializer before any method name is built.
     */
    private static byte[] encodedBytes = null;
    private static int initFlag = 0;
    /**
     * spareCounterA and spareCounterB are advanced only inside decodeString; stateCounter and
     * nextCounter are advanced by the accessors, parse and toString, each kept in 0..127 by the %
     * 128 steps.
     */
    private static int spareCounterA;
    private static int spareCounterB;
    private static int stateCounter;
    private static int nextCounter;
    /**
     * keyCharA and longKeyMask are XORed with a long constant and narrowed to char inside the
     * round mixing; keyCharB and keyCharC go to the reflected method as its fourth argument.
     */
    private static char keyCharA;
    private static char keyCharB;
    private static char longKeyMask;
    private static char keyCharC;
    private boolean flag;
    private String firstValue;
    private String secondValue;

    static {
        // Must run first so encodedBytes is set before decodeString builds any method name.
        initEncodedBytes();
        spareCounterA = 0;
        spareCounterB = 1;
        stateCounter = 0;
        nextCounter = 1;
        keyCharA = (char) 26727;
        keyCharB = (char) 42985;
        longKeyMask = (char) 17283;
        keyCharC = (char) 61385;
    }

    /**
     * Private, so parse is the only way to get an instance.
     */
    private ResponseApproveCustomer(boolean flag, String firstValue, String secondValue) {
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Returns flag. With the starting nextCounter of 1, next is 112, so stateCounter becomes 112
     * and is then overwritten with (1 + 25) % 128 = 26, which is the value that stays.
     */
    public final boolean getStatus() {
        int counter = nextCounter;
        int next = counter + 111;
        stateCounter = next % 128;
        boolean z;
        if (next % 2 != 0) {
            z = flag;
            int unused = 29 / 0;
        } else {
            z = flag;
        }
        counter += 25;
        stateCounter = counter % 128;
        int parity = counter % 2;
        return z;
    }

    /**
     * Returns the first optString value, so a missing key yields an empty string rather than null.
     * Starting from stateCounter 0, nextCounter is set to 107 and then to 51.
     */
    public final String getCustomerId() {
        int counter = stateCounter;
        int next = counter + 107;
        nextCounter = next % 128;
        int parity = next % 2;
        String str = this.firstValue;
        int after = counter + 51;
        nextCounter = after % 128;
        if (after % 2 == 0) {
            int unused = 58 / 0;
        }
        return str;
    }

    /**
     * Returns the second optString value and sets nextCounter to (stateCounter + 3) % 128.
     */
    public final String getToken() {
        int next = stateCounter + 3;
        nextCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return secondValue;
    }

    @Override
    public String toString() {
        // Builds label, flag, label, firstValue, label, secondValue and a closing brace, in that
        // order.
        StringBuilder builder = new StringBuilder();
        // Color.green(0) is 0, so the first label length is 32.
        int length = 32 - Color.green(0);
        Object[] objArr = new Object[1];
        decodeString("",
                length, objArr);
        StringBuilder builder1 = builder.append(((String) objArr[0]).intern()).append(flag);
        // This label length is 5.
        int length1 = Color.green(0) + 5;
        Object[] objArr2 = new Object[1];
        decodeString("", length1, objArr2);
        StringBuilder builder2 = builder1.append(((String) objArr2[0]).intern()).append(firstValue);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Any positive elapsedRealtime reading gives a sign term of 1, making this length 6.
        int length2 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5;
        Object[] objArr3 = new Object[1];
        decodeString("", length2, objArr3);
        String s = builder2.append(((String) objArr3[0]).intern()).append(secondValue).append('}').toString();
        int next = stateCounter + 123;
        nextCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 49 / 0;
        }
        return s;
    }

    /**
     * Reads the whole body with ResponseBody.string(), which consumes it, so the caller cannot
     * read the body again.
     */
    public static ResponseApproveCustomer parse(ResponseBody responseBody) throws IOException, JSONException {
        String body = responseBody.string();
        JSONObject jSONObject = new JSONObject(body);
        int length = 7 - KeyEvent.keyCodeFromString("");
        Object[] objArr = new Object[1];
        decodeString("", length, objArr);
        // getBoolean throws JSONException when the key is absent or its value cannot be taken as a
        // boolean, so this field is required.
        boolean z = jSONObject.getBoolean(((String) objArr[0]).intern());
        // Color.green(0) and Color.blue(0) are 0, so these two key lengths are 4 and 5.
        int length1 = Color.green(0) + 4;
        Object[] objArr2 = new Object[1];
        decodeString("", length1, objArr2);
        // optString returns an empty string when the key is absent, so these two fields are
        // optional.
        String first = jSONObject.optString(((String) objArr2[0]).intern());
        int length2 = Color.blue(0) + 5;
        Object[] objArr3 = new Object[1];
        decodeString("", length2, objArr3);
        String optString = jSONObject.optString(((String) objArr3[0]).intern());
        ResponseApproveCustomer responseApproveCustomer = new ResponseApproveCustomer(z, first, optString);
        int next = stateCounter + 119;
        nextCounter = next % 128;
        int parity = next % 2;
        return responseApproveCustomer;
    }

    /*
     * Decodes an obfuscated string two characters at a time through reflectively resolved helpers
     * and stores the result in result[0].
     */
    private static void decodeString(String encoded, int length, Object[] result) {
        try {
            int counter = spareCounterA + 85;
            spareCounterB = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            // A null input leaves source null, so source.length throws and the exception reaches
            // the caller through rethrow.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            BlockCursor cursor = new BlockCursor();
            // decoded matches the source size, while the result takes only its first length
            // characters, so length must not exceed the source length.
            char[] decoded = new char[source.length];
            cursor.position = 0;
            char[] block = new char[2];
            // Works on pairs, reading position and position + 1, so the source must have an even
            // length.
            while (cursor.position < source.length) {
                int outer = spareCounterB + 69;
                spareCounterA = outer % 128;
                int outerParity = outer % 2;
                block[0] = source[cursor.position];
                block[1] = source[cursor.position + 1];
                // sum starts at 58224 and drops by 40503 after each round, giving 17721 after the
                // first round and -22782 after the second; it is a plain int and goes negative.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable error;
                    failure: {
                        if (round < 16) {
                            int inner = spareCounterB + 67;
                            spareCounterA = inner % 128;
                            int innerParity = inner % 2;
                            char high = block[1];
                            char low = block[0];
                            // Since + binds tighter than ^, this is (low + sum) ^ ((low << 4) +
                            // key); only the low 16 bits of the XORed long survive the int and
                            // char casts.
                            int mixed = low + sum ^ (low << 4) + (char) (int) (longKeyMask ^ 0x1fb2fb6080829335L);
                            int shifted = low >>> 5;
                            char keyC = keyCharC;
                            char charValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyC;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) high;
                                // The Method is looked up once by its integer key and cached, so
                                // later rounds and calls skip resolveClass and getMethod.
                                Object o = CommonConfigBuilder.methodCache.get(450110991);
                                if (o == null) {
                                    Class cls = (Class) CommonConfigBuilder.resolveClass(37
                                            - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            (char) (Gravity.getAbsoluteGravity(0, 0) + 26629),
                                            TextUtils.lastIndexOf("", '0') + 3086);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    o = cls.getMethod(buildStringFromBytes(b, b1, (byte) b1), int.class, int.class, int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(450110991, o);
                                }
                                // Called as a static method (null receiver) with four int
                                // arguments; its boxed Character result becomes the new second
                                // half of the block.
                                charValue = (Character) ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                // Leaves the round loop for the unwrapping code at the end, which
                                // throws the underlying cause.
                                error = e1;
                                break failure;
                            }
                            // Each round first updates the second half from the first, then uses
                            // that new value to update the first half.
                            block[1] = charValue;
                            char first = block[0];
                            int mixed1 = charValue + sum
                                    ^ (charValue << 4) + (char) (int) (keyCharA ^ 0x1fb2fb6080829335L);
                            int shifted1 = charValue >>> 5;
                            char keyB = keyCharB;
                            char charValue1;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyB;
                                args[2] = shifted1;
                                args[1] = mixed1;
                                args[0] = (int) first;
                                Object o = CommonConfigBuilder.methodCache.get(450110991);
                                if (o == null) {
                                    int classIndex = TextUtils.lastIndexOf("", '0', 0) + 38;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class cls = (Class) CommonConfigBuilder.resolveClass(classIndex,
                                            (char) (26630 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                            ExpandableListView.getPackedPositionChild(0L) + 3086);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    o = cls.getMethod(buildStringFromBytes(b, b1, (byte) b1), int.class, int.class, int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(450110991, o);
                                }
                                charValue1 = (Character) ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break failure;
                            }
                            block[0] = charValue1;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After all 16 rounds, the mixed pair is written back at the same two
                        // positions.
                        decoded[cursor.position] = block[0];
                        decoded[cursor.position + 1] = block[1];
                        // Nothing else in this loop moves cursor.position, so the outer loop ends
                        // only if this reflected call advances the cursor.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object o = CommonConfigBuilder.methodCache.get(2107310261);
                            if (o == null) {
                                int classIndex = TextUtils.indexOf("", '0', 0) + 38;
                                char c = (char) (26629 - KeyEvent.keyCodeFromString(""));
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class cls = (Class) CommonConfigBuilder.resolveClass(classIndex, c,
                                        3084 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                o = cls.getMethod(buildStringFromBytes(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(2107310261, o);
                            }
                            ((Method) o).invoke(null, args);
                            // Leaves the round loop and returns to the outer loop for the next
                            // pair.
                            break;
                        } catch (Throwable e1) {
                            error = e1;
                        }
                    }
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // thrown when there is one, giving callers the real exception.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            result[0] = new String(decoded, 0, length);
        } catch (Throwable undeclared) {
            // rethrow lets any checked Throwable escape even though this method declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string from a start value plus running byte deltas. At both call sites b2 is 0, so
     * last is 0 and out holds one byte of value 108 + 6 * b3, returned before encodedBytes is
     * read.
     */
    private static String buildStringFromBytes(byte b, byte b2, byte b3) {
        byte[] bytes = encodedBytes;
        int index = 4 - b * 2;
        int last = b2 * 4;
        int value = b3 * 6 + 108;
        byte[] out = new byte[last + 1];
        int position;
        if (bytes == null) {
            value = index + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                // String(byte[], int) uses the second argument as the high byte of each char, so
                // with 0 every char is its byte's unsigned value.
                return new String(out, 0);
            }
            // Each following byte is added as a delta to the previous value, so the output is a
            // running sum.
            value += bytes[index];
            index++;
            position = nextPosition;
        }
    }

    /**
     * Called from the static initializer; sets encodedBytes and initFlag.
     */
    static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        initFlag = 75;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause; callers
     * write throw rethrow(x) so the compiler sees that the statement ends the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
