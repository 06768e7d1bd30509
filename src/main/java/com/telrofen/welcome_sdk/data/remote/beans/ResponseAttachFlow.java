/*
 * Holds the flow id returned by an attach-flow request. parse reads the body into a JSONObject,
 * gets the key name from decodeString, reads it with getString and wraps the result in a new
 * instance. decodeString adds an offset to each character, passes it with keyInt through a
 * reflected two-int method, advances the cursor through a second reflected method, and then
 * optionally rotates and reverses the result. The reflected methods are named by
 * buildStringFromBytes and cached in CommonConfigBuilder.methodCache, and the static counters are
 * updated on each call.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CharCursor;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * @class ResponseAttachFlow
 * @brief this class holds the data received from the server when trying to attach a flow.
 */

public class ResponseAttachFlow {
    private static byte[] encodedBytes = null;
    /**
     * Read in decodeString as initFlag & 1 to choose the first argument of buildStringFromBytes.
     */
    private static int initFlag;
    private static int spareCounterA;
    private static int spareCounterB;
    private static int stateA;
    private static int stateB;
    /**
     * Passed as the second int argument of the per-character reflected method.
     */
    private static int keyInt;
    private String flowId;

    static {
        // Set to 0 before initEncodedBytes runs, so the 135 it stores is the value that remains.
        initFlag = 0;
        initEncodedBytes();
        spareCounterA = 0;
        spareCounterB = 1;
        stateA = 0;
        stateB = 1;
        keyInt = -778713614;
    }

    public ResponseAttachFlow(String flowId) {
        this.flowId = flowId;
    }

    /**
     * Returns flowId. Starting from stateA 0, stateB is set to 65 and then to 57.
     */
    public String getFlowId() {
        int counter = stateA;
        int next = counter + 65;
        stateB = next % 128;
        int parity = next % 2;
        String str = this.flowId;
        int after = counter + 57;
        stateB = after % 128;
        int afterParity = after % 2;
        return str;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The packed child position has its sign bit set, so the sign term is -1 and rotation is
        // 11.
        int rotation = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // For positive uptime readings, length is 27 and offset is 269.
        int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26;
        long uptimeMillis = SystemClock.uptimeMillis();
        int offset = 270 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        Object[] objArr = new Object[1];
        decodeString(false, rotation, length, offset,
                "",
                objArr);
        // Appends the decoded label, then flowId, then an empty string.
        String format = builder.append(((String) objArr[0]).intern()).append(flowId).append("").toString();
        int next = stateB + 93;
        stateA = next % 128;
        int parity = next % 2;
        return format;
    }

    public static ResponseAttachFlow parse(ResponseBody responseBody) throws IOException, JSONException {
        String body = responseBody.string();
        JSONObject jSONObject = new JSONObject(body);
        // TextUtils.indexOf on an empty string returns -1, so rotation is 5 and length is 6;
        // Color.red(0) is 0, so offset is 272.
        int rotation = TextUtils.indexOf("", '0', 0, 0) + 6;
        int length = 5 - TextUtils.indexOf("", '0', 0, 0);
        int offset = 272 - Color.red(0);
        Object[] objArr = new Object[1];
        decodeString(false, rotation, length, offset, "", objArr);
        // getString throws JSONException when the key is absent, so a response without it fails to
        // parse.
        String string = jSONObject.getString(((String) objArr[0]).intern());
        ResponseAttachFlow responseAttachFlow = new ResponseAttachFlow(string);
        int next = stateA + 59;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return responseAttachFlow;
    }

    /*
     * Decodes an obfuscated string by shifting, optionally rotating and reversing its characters;
     * the result is stored in result[0].
     */
    private static void decodeString(boolean reverse, int rotation, int length, int offset, String encoded, Object[] result) {
        try {
            // A null input leaves source null, and the first index into it throws.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharCursor cursor = new CharCursor();
            // decoded is sized by length and filled from source by index, so source needs at least
            // length characters.
            char[] decoded = new char[length];
            cursor.position = 0;
            Throwable error;
            decode: while (true) {
                if (cursor.position < length) {
                    cursor.current = source[cursor.position];
                    // Adds offset to the character code and truncates to char, so a code of 10
                    // with offset 272 becomes 282.
                    decoded[cursor.position] = (char) (offset + cursor.current);
                    int position = cursor.position;
                    char c = decoded[position];
                    int key = keyInt;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) c;
                        // The two-int Method is resolved once and cached under its integer key;
                        // its Character result replaces the shifted character.
                        Object o = CommonConfigBuilder.methodCache.get(597457832);
                        if (o == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class cls = (Class) CommonConfigBuilder.resolveClass(45 - (convertQuartSecToDecDegrees > 0.0
                                    ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9460),
                                    AndroidCharacter.getMirror('0') + 2349);
                            // initEncodedBytes sets initFlag to 135, which is odd, so b is 1, b1
                            // is -1 and the third argument is 0.
                            byte b = (byte) (initFlag & 1);
                            byte b1 = (byte) -b;
                            o = cls.getMethod(buildStringFromBytes(b, b1, (byte) (b1 + 1)), int.class, int.class);
                            CommonConfigBuilder.methodCache.put(597457832, o);
                        }
                        charValue = (Character) ((Method) o).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break;
                    }
                    decoded[position] = charValue;
                    // Nothing else in this loop moves cursor.position, so the loop ends only if
                    // this reflected call advances the cursor.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object o = CommonConfigBuilder.methodCache.get(182075930);
                        if (o == null) {
                            Class cls = (Class) CommonConfigBuilder.resolveClass(48
                                    - ExpandableListView.getPackedPositionType(0L),
                                    (char) (48 - AndroidCharacter.getMirror('0')),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2532);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b - 1);
                            o = cls.getMethod(buildStringFromBytes(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(182075930, o);
                        }
                        ((Method) o).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break;
                    }
                    int counter = spareCounterB + 91;
                    spareCounterA = counter % 128;
                    int parity = counter % 2;
                    continue;
                }
                // Rotates left by rotation, which must not exceed length: with "abcdef" and
                // rotation 5, the first five characters move to indexes 1..5 and the sixth to
                // index 0, giving "fabcde".
                if (rotation > 0) {
                    cursor.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    System.arraycopy(copy, 0, decoded, length - cursor.shift, cursor.shift);
                    System.arraycopy(copy, cursor.shift, decoded, 0, length - cursor.shift);
                }
                // Both calls shown pass false, so this branch does not run for them.
                if (reverse) {
                    char[] reversed = new char[length];
                    cursor.position = 0;
                    int counter = spareCounterA + 21;
                    spareCounterB = counter % 128;
                    int parity = counter % 2;
                    while (cursor.position < length) {
                        int inner = spareCounterB + 15;
                        spareCounterA = inner % 128;
                        if (inner % 2 != 0) {
                            reversed[cursor.position] = decoded[(length >>> cursor.position) % 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object o = CommonConfigBuilder.methodCache.get(182075930);
                                if (o == null) {
                                    Class cls = (Class) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", '0', 0) + 49,
                                            (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                            (ViewConfiguration.getTouchSlop() >> 8) + 2532);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b - 1);
                                    o = cls.getMethod(buildStringFromBytes(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(182075930, o);
                                }
                                ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                        } else {
                            // Mirrors the index, so position 0 takes the last character.
                            reversed[cursor.position] = decoded[length - cursor.position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object o = CommonConfigBuilder.methodCache.get(182075930);
                                if (o == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class cls = (Class) CommonConfigBuilder.resolveClass((uptimeMillis < 0L ? -1
                                            : uptimeMillis == 0L ? 0 : 1) + 47,
                                            (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                            ExpandableListView.getPackedPositionGroup(0L) + 2532);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b - 1);
                                    o = cls.getMethod(buildStringFromBytes(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(182075930, o);
                                }
                                ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                        }
                    }
                    // The reversed copy replaces decoded before the string is built.
                    decoded = reversed;
                }
                result[0] = new String(decoded);
                return;
            }
            // Method.invoke wraps failures in InvocationTargetException, so the cause is thrown
            // when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Both call sites pass a third argument of 0, so last is 0 and out holds one byte, 101 - 3 *
     * first, returned before encodedBytes is read.
     */
    private static String buildStringFromBytes(short first, byte second, short third) {
        int index = second + 4;
        int value = 101 - first * 3;
        byte[] bytes = encodedBytes;
        int last = third * 2;
        byte[] out = new byte[last + 1];
        int position = -1;
        if (bytes == null) {
            value += last;
            position = -1;
        }
        while (true) {
            // position starts at -1 and is incremented first, so the first byte is written at
            // index 0.
            position++;
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            index++;
            // Adds the next byte as a delta to the running value.
            value = bytes[index] + value;
        }
    }

    /**
     * Called from the static initializer, after initFlag is set to 0.
     */
    static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        initFlag = 135;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
