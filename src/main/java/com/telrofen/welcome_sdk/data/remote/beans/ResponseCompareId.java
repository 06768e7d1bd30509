/*
 * Holds a name, an enabled flag, a count and a score read from a JSON HTTP response, and turns
 * them back into text. fromResponseBody reads the body, parses it, looks up each field under a key
 * string produced at run time by decode, then fills the private constructor. toString gets its
 * four labels the same way. decode transforms characters in pairs, doing each mixing step and each
 * cursor advance through methods found by reflection and cached in
 * CommonConfigBuilder.methodCache. Most methods also update the shared static counters indexA,
 * decodeCounter or decodeToggle as they run.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCompareId {
    /**
     * Byte table read by decodeMethodName; the static block sets it through initMethodNameBytes
     * before any decode call can need it.
     */
    private static byte[] methodNameBytes;
    private static int nameSeed;
    private static int decodeCounter;
    private static int decodeToggle;
    private static int indexA;
    private static int indexB;
    /**
     * Key characters for the round mixing: teaKey0 and teaKey2 are XORed with a long constant and
     * cut to a char, while teaKey1 and teaKey3 go directly to the reflective helper as its fourth
     * argument.
     */
    private static char teaKey0;
    private static char teaKey1;
    private static char teaKey2;
    private static char teaKey3;
    private String name;
    private boolean enabled;
    private int count;
    private double score;

    static {
        // The table must be in place before decode runs, because decode builds reflective method
        // names from it.
        initMethodNameBytes();
        decodeCounter = 0;
        decodeToggle = 1;
        indexA = 0;
        indexB = 1;
        teaKey0 = '\u0fcf';
        teaKey1 = '\uf89f';
        teaKey2 = '\u3902';
        teaKey3 = '\u4411';
    }

    /**
     * The score starts at -1 rather than 0.0; a parsed response with no score gets NaN instead, so
     * the two cases can be told apart.
     */
    public ResponseCompareId() {
        name = null;
        enabled = false;
        count = 0;
        score = -1;
    }

    /**
     * Only fromResponseBody builds populated instances.
     */
    private ResponseCompareId(String name, boolean enabled, int count, double score) {
        this.name = name;
        this.enabled = enabled;
        this.count = count;
        this.score = score;
    }

    /**
     * The returned flag does not depend on the counter arithmetic; with indexB at 1, indexA
     * becomes 74 and then 90.
     */
    public final boolean isEnabled() {
        int counter = indexB;
        int next = counter + 73;
        indexA = next % 128;
        int parity = next % 2;
        boolean enabled = this.enabled;
        int after = counter + 89;
        indexA = after % 128;
        int afterParity = after % 2;
        return enabled;
    }

    /**
     * With indexB at 1, next is 108 and the second counter is 98; both are even, so the stored
     * score is returned.
     */
    public final double getScore() {
        int counter = indexB;
        int next = counter + 107;
        indexA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        double score = this.score;
        counter += 97;
        indexA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return score;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For any fade duration below 65536 ms, the shift yields 0, so the label length is 28.
        int nameLabelLength = 28 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] nameLabel = new Object[1];
        // decode hands its string back through the one-element array, and each label is interned
        // before it is appended.
        decode("",
                nameLabelLength, nameLabel);
        sb.append(((String) nameLabel[0]).intern());
        sb.append(this.name);
        sb.append('\'');
        int enabledLabelLength = TextUtils.indexOf("", "", 0) + 16;
        Object[] enabledLabel = new Object[1];
        decode("", enabledLabelLength, enabledLabel);
        sb.append(((String) enabledLabel[0]).intern());
        sb.append(this.enabled);
        // For any tap timeout below 65536 ms, the shift yields 0, so the length is 12.
        int countLabelLength = 12 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] countLabel = new Object[1];
        decode("", countLabelLength, countLabel);
        sb.append(((String) countLabel[0]).intern());
        sb.append(this.count);
        int scoreLabelLength = TextUtils.getOffsetBefore("", 0) + 28;
        Object[] scoreLabel = new Object[1];
        decode("",
                scoreLabelLength, scoreLabel);
        sb.append(((String) scoreLabel[0]).intern());
        sb.append(this.score);
        sb.append('}');
        String result = sb.toString();
        int counter = indexB + 123;
        indexA = counter % 128;
        if (counter % 2 != 0) {
            int unused = 38 / 0;
        }
        return result;
    }

    /**
     * ResponseBody.string() reads the whole body, so the body is used up here; a body that is not
     * a JSON object makes the JSONObject constructor throw JSONException.
     */
    public static ResponseCompareId fromResponseBody(ResponseBody responseBody) throws IOException, JSONException {
        String body = responseBody.string();
        JSONObject json = new JSONObject(body);
        // For any PID below 4194304, the shift yields 0, giving a key length of 8.
        int nameKeyLength = 8 - (android.os.Process.myPid() >> 22);
        Object[] nameKey = new Object[1];
        decode("", nameKeyLength, nameKey);
        String optString = json.optString(((String) nameKey[0]).intern());
        int enabledKeyLength = 13 - TextUtils.getOffsetAfter("", 0);
        Object[] enabledKey = new Object[1];
        decode("", enabledKeyLength, enabledKey);
        boolean optBoolean = json.optBoolean(((String) enabledKey[0]).intern());
        // MeasureSpec.getSize(0) is 0, so the length is 9; likewise combineMeasuredStates(0, 0)
        // below is 0, giving 25.
        int countKeyLength = View.MeasureSpec.getSize(0) + 9;
        Object[] countKey = new Object[1];
        decode("", countKeyLength, countKey);
        int optInt = json.optInt(((String) countKey[0]).intern());
        int scoreKeyLength = View.combineMeasuredStates(0, 0) + 25;
        Object[] scoreKey = new Object[1];
        decode("",
                scoreKeyLength, scoreKey);
        // A missing key falls back to the org.json defaults: an empty string, false, 0 and NaN.
        ResponseCompareId responseCompareId = new ResponseCompareId(optString, optBoolean, optInt, json.optDouble(((String) scoreKey[0]).intern()));
        int counter = indexB + 61;
        indexA = counter % 128;
        int parity = counter % 2;
        return responseCompareId;
    }

    // Decrypts the characters in pairs over 16 rounds via reflectively loaded helpers
    // and stores the first `length` characters of the result in result[0].
    private static void decode(String str, int length, Object[] result) {
        try {
            Object source;
            // A null str leaves input null, so input.length throws NullPointerException, which the
            // outer catch rethrows.
            if (str != null) {
                source = str.toCharArray();
                int step = decodeToggle + 67;
                decodeCounter = step % 128;
                int parity = step % 2;
            } else {
                source = str;
            }
            char[] input = (char[]) source;
            DecodeCursor cursor = new DecodeCursor();
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] pair = new char[2];
            // Within decode the cursor position is only set to 0, so moving through the input
            // depends on the reflective cursor call made after each pair.
            while (cursor.position < input.length) {
                int step = decodeCounter + 37;
                decodeToggle = step % 128;
                int parity = step % 2;
                // sum starts at 58224 and drops by 40503 each round: 58224, then 17721, then
                // -22782, and so on.
                int sum = 58224;
                int round;
                if (parity == 0) {
                    pair[1] = input[cursor.position];
                    pair[1] = input[cursor.position];
                    round = 1;
                } else {
                    // Odd parity loads the current and next character and runs all 16 rounds, so
                    // this branch reads position + 1 and expects a partner character.
                    pair[0] = input[cursor.position];
                    pair[1] = input[cursor.position + 1];
                    round = 0;
                }
                while (true) {
                    Throwable failure;
                    invoke: {
                        if (round < 16) {
                            int roundStep = decodeToggle + 115;
                            decodeCounter = roundStep % 128;
                            int roundParity = roundStep % 2;
                            char right = pair[1];
                            char left = pair[0];
                            // Because + binds tighter than ^, this is (left + sum) ^ ((left << 4)
                            // + key), and the char cast keeps only the low 16 bits of the XOR.
                            int mixedLeft = left + sum ^ (left << 4) + (char) (int) (teaKey2 ^ 0x1fb2fb6080829335L);
                            int shiftedLeft = left >>> 5;
                            char rightKey = teaKey3;
                            char newRight;
                            try {
                                // The helper receives the old right value, the two mixed forms of
                                // left and teaKey3, and returns the new right character as a
                                // Character.
                                Object[] args = new Object[4];
                                args[3] = (int) rightKey;
                                args[2] = shiftedLeft;
                                args[1] = mixedLeft;
                                args[0] = (int) right;
                                // Both half-rounds use cache key 450110991, so one method serves
                                // both; only the first miss pays for the class and method lookup.
                                Object method = CommonConfigBuilder.methodCache.get(450110991);
                                if (method == null) {
                                    // The arguments are built from platform values: with a delay
                                    // below 65536 and a positive zoom timeout they come to 37,
                                    // 26629 and 3085, the same as the second half-round's lookup.
                                    int nameLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 37;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class cipherClass = (Class) CommonConfigBuilder.resolveClass(nameLength,
                                            (char) (26630
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                            3085 - TextUtils.indexOf("", ""));
                                    byte seed = (byte) 0;
                                    byte seedCopy = (byte) seed;
                                    // With all three seeds 0, decodeMethodName returns a
                                    // one-character name without reading the table.
                                    method = cipherClass.getMethod(decodeMethodName(seed, seedCopy, (byte) seedCopy), int.class, int.class, int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(450110991, method);
                                }
                                // The null receiver means the looked-up method must be static.
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break invoke;
                            }
                            pair[1] = newRight;
                            char leftValue = pair[0];
                            // This half uses the updated right value, so it must run after pair[1]
                            // has been replaced.
                            int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (teaKey0 ^ 0x1fb2fb6080829335L);
                            int shiftedRight = newRight >>> 5;
                            char leftKey = teaKey1;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) leftKey;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) leftValue;
                                Object method = CommonConfigBuilder.methodCache.get(450110991);
                                if (method == null) {
                                    Class cipherClass = (Class) CommonConfigBuilder.resolveClass(Color.blue(0) + 37,
                                            (char) (26629 - Color.green(0)), 3085 - View.getDefaultSize(0, 0));
                                    byte seed = (byte) 0;
                                    byte seedCopy = (byte) seed;
                                    method = cipherClass.getMethod(decodeMethodName(seed, seedCopy, (byte) seedCopy), int.class, int.class, int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(450110991, method);
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break invoke;
                            }
                            pair[0] = newLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // Only after all rounds is the finished pair written back at the cursor's
                        // current position and the one after it.
                        output[cursor.position] = pair[0];
                        output[cursor.position + 1] = pair[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = CommonConfigBuilder.methodCache.get(2107310261);
                            if (method == null) {
                                // convertQuartSecToDecDegrees(0) is 0.0, so the length is 37; with
                                // a positive max volume the last argument is 3085.
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int nameLength = 37 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1);
                                char nameKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 26629);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class cursorClass = (Class) CommonConfigBuilder.resolveClass(nameLength, nameKey,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 3084);
                                byte seed = (byte) 0;
                                byte nextSeed = (byte) (seed + 1);
                                // The seeds 0, 1, 0 change only the starting value, so the name is
                                // still one character long; this method takes two Object
                                // parameters, and the cursor is passed as both.
                                method = cursorClass.getMethod(decodeMethodName(seed, nextSeed, (byte) (nextSeed - 1)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(2107310261, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break invoke;
                        }
                        // Leaving the inner loop here moves on to the next pair.
                        int doneStep = decodeToggle + 101;
                        decodeCounter = doneStep % 128;
                        int doneParity = doneStep % 2;
                        break;
                    }
                    // Reflective calls wrap the helper's own exception as the cause, so the cause
                    // is thrown when present so that callers see the original error.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Only the first length characters are kept; a length past the output size makes the
            // String constructor throw, which is then rethrown.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions leave decode even though it declares none.
            throw rethrow(undeclared);
        }
    }

    // Builds a reflective method name from the byte table.
    private static String decodeMethodName(byte offsetSeed, short valueSeed, short lengthSeed) {
        // offsetSeed moves the starting table index by 4 per step, valueSeed shifts the first byte
        // by 6 per step, and lengthSeed shortens the name by 3 per step.
        int index = 3 - offsetSeed * 4;
        int value = valueSeed * 6 + 108;
        int lengthDelta = lengthSeed * 3;
        byte[] source = methodNameBytes;
        // A lengthSeed of 1 or more gives a size of zero or less, so the array allocation throws.
        byte[] bytes = new byte[1 - lengthDelta];
        int last = 0 - lengthDelta;
        int position;
        if (source == null) {
            position = 0;
            value = index + value;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            // Each byte is the low 8 bits of a running total, to which each following table entry
            // is added.
            bytes[position] = (byte) value;
            if (position == last) {
                // The hibyte-0 String constructor maps each byte to a character from 0 to 255.
                return new String(bytes, 0);
            }
            position++;
            value = source[index] + value;
        }
    }

    static void initMethodNameBytes() {
        // With lengthSeed 0, the loop returns before reading the table, so an empty table still
        // serves the lookups in decode.
        methodNameBytes = new byte[]{};
        nameSeed = 26;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Due to erasure, the cast to T is unchecked, so any Throwable is thrown unchanged; the
        // return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
