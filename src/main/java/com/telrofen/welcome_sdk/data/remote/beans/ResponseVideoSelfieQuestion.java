/*
 * Builds a video-selfie question (id, text, hint) from a JSON object. fromJson gets each of its
 * three JSON key names from decodeString, which maps input characters through charTable, subtracts
 * a key value and writes the text into a one-element result array. decodeString finds its helper
 * methods by reflection through CommonConfigBuilder.resolveClass, takes their names from
 * decodeMethodName reading nameKey, and keeps them in CommonConfigBuilder.reflectionCache. The
 * static initializer sets nameKey and the decode tables before any decoding runs. The getters and
 * fromJson also step the shared static counters accessCounter and accessFlag, each reduced modulo
 * 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringDecodeState;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class ResponseVideoSelfieQuestion {
    /**
     * The three values are set only by the constructor; fromJson fills them with optString, so an
     * absent JSON key gives an empty string rather than null.
     */
    private String id;
    private String text;
    private String hint;

    /**
     * Private, so fromJson is the only way to create an instance.
     */
    private ResponseVideoSelfieQuestion(String id, String text, String hint) {
        this.id = id;
        this.text = text;
        this.hint = hint;
    }

    public final String getText() {
        // With accessFlag at its initial 1, step is 94 and even, so the second branch returns text
        // and accessCounter becomes 94.
        int step = accessFlag + 93;
        accessCounter = step % 128;
        String result;
        if (step % 2 != 0) {
            result = text;
            int trap = 15 / 0;
        } else {
            result = text;
        }
        return result;
    }

    public final String getHint() {
        // With accessFlag at 1, step is 124 and even, so the check is passed and hint is returned;
        // accessCounter becomes 124.
        int step = accessFlag + 123;
        accessCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hint;
    }

    public final String getId() {
        // Returns id whatever the parities are; both counters move, e.g. from accessFlag 1
        // accessCounter becomes 120 and accessFlag becomes 231 % 128 = 103.
        int step = accessFlag + 119;
        int counter = accessCounter = step % 128;
        int parity = step % 2;
        String result = id;
        int nextStep = counter + 111;
        accessFlag = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    public static ResponseVideoSelfieQuestion fromJson(JSONObject jsonObject) {
        // Each key's offset is a platform call plus a constant, and decodeString adds it to every
        // input byte before indexing charTable.
        int idKeyOffset = Drawable.resolveOpacity(0, 0) + 127;
        Object[] idKey = new Object[1];
        decodeString(null, null, "", idKeyOffset, idKey);
        // decodeString leaves the key in idKey[0]; intern returns the canonical instance of that
        // key string.
        final String id = jsonObject.optString(((String) idKey[0]).intern());
        int textKeyOffset = (byte) KeyEvent.getModifierMetaStateMask() + 128;
        Object[] textKey = new Object[1];
        decodeString(null, null, "", textKeyOffset, textKey);
        final String text = jsonObject.optString(((String) textKey[0]).intern());
        float complexToFloat = TypedValue.complexToFloat(0);
        // The offset is 127 minus the sign of TypedValue.complexToFloat(0), the sign being 1, 0 or
        // -1.
        int hintKeyOffset = 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] hintKey = new Object[1];
        decodeString(null, null, "", hintKeyOffset, hintKey);
        final String hint = jsonObject.optString(((String) hintKey[0]).intern());

        ResponseVideoSelfieQuestion question = new ResponseVideoSelfieQuestion(id, text, hint);
        // With accessCounter at its initial 0, step is 5 and odd, so the check is passed,
        // accessFlag becomes 5 and the question is returned.
        int step = accessCounter + 5;
        accessFlag = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return question;
    }

    /**
     * Bytes that decodeMethodName adds up to form method names; set by initNameKey from the static
     * initializer.
     */
    private static byte[] nameKey = null;
    private static int nameKeyTag = 0;
    /**
     * Characters decodeString indexes into; when non-null each is first passed through a reflected
     * method.
     */
    private static char[] charTable;
    /**
     * Together with useByteInput this picks decodeString's branch: byte input is checked first,
     * then char input, else the int index array.
     */
    private static boolean useCharInput;
    /**
     * Passed through a reflected int-to-Integer method to get the value subtracted from every
     * decoded character.
     */
    private static int charKey;
    private static boolean useByteInput;
    /**
     * Step counters kept modulo 128, read and written by the getters, fromJson and decodeString.
     */
    private static int decodeCounter;
    private static int decodeFlag;
    private static int accessCounter;
    private static int accessFlag;

    static {
        // Must run before initDecodeTables and before any decodeString call, since decoding reads
        // nameKey when it resolves helper methods.
        initNameKey();
        decodeCounter = 0;
        decodeFlag = 1;
        accessCounter = 0;
        accessFlag = 1;
        initDecodeTables();
        TextUtils.getCapsMode("", 0, 0);
        // With accessFlag just set to 1, step is 118 and even, so the initializer completes with
        // accessCounter at 118.
        int step = accessFlag + 117;
        accessCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string from one of the three inputs and stores it in result[0].
    private static void decodeString(String charInput, int[] indexInput, String byteInput, int offset, Object[] result) {
        try {
            int entryStep = decodeCounter + 107;
            decodeFlag = entryStep % 128;
            int entryParity = entryStep % 2;
            // Only the inputs that are non-null are converted; the others stay null and are read
            // only on their own branch.
            byte[] bytes = byteInput != null ? byteInput.getBytes("") : null;
            char[] chars = charInput != null ? charInput.toCharArray() : null;
            StringDecodeState state = new StringDecodeState();
            // A local copy is replaced by the mapped array, so charTable itself is never
            // overwritten.
            char[] table = charTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char c = table[index];
                        char value;
                        try {
                            Object[] args = {(int) c};
                            // The reflected method is resolved once per cache key and stored, so
                            // later calls skip resolveClass and getMethod.
                            Object method = CommonConfigBuilder.reflectionCache.get(74796453);
                            if (method == null) {
                                int first = 41 - ExpandableListView.getPackedPositionGroup(0L);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(first,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        TextUtils.getCapsMode("", 0, 0) + 3611);
                                method = type.getMethod(decodeMethodName((byte) 0, (byte) 1, (byte) 0), int.class);
                                CommonConfigBuilder.reflectionCache.put(74796453, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            // Any failure leaves the labelled block at once and is handled after
                            // it, so no partial result is stored.
                            failure = t;
                            break decode;
                        }
                        decodedTable[index] = value;
                    }
                    table = decodedTable;
                }
                int key = charKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Object method = CommonConfigBuilder.reflectionCache.get(1504177578);
                    if (method == null) {
                        int first = Color.rgb(0, 0, 0) + 16777283;
                        char second = (char) Color.red(0);
                        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(first, second,
                                1927 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1));
                        method = type.getMethod(decodeMethodName((byte) 0, (byte) 2, (byte) 0), int.class);
                        CommonConfigBuilder.reflectionCache.put(1504177578, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                // Bytes are read from the end, so decoded[0] comes from the last byte; e.g. with
                // three bytes decoded[0], [1], [2] come from bytes[2], [1], [0].
                if (useByteInput) {
                    int branchStep = decodeCounter + 109;
                    decodeFlag = branchStep % 128;
                    int branchParity = branchStep % 2;
                    state.length = bytes.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    int loopStep = decodeCounter + 13;
                    decodeFlag = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // The loop has no increment of its own, so it ends only if the reflected call
                    // given state moves state.index forward.
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset]
                                - keyValue);
                        try {
                            Object[] args = {state, state};
                            Object method = CommonConfigBuilder.reflectionCache.get(-1362111163);
                            if (method == null) {
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 35, (char) Color.blue(0),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 2646);
                                method = type.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0),
                                        Object.class, Object.class);
                                CommonConfigBuilder.reflectionCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Same backward walk as the byte branch, but offset is subtracted from each char
                // before indexing the table.
                if (useCharInput) {
                    state.length = chars.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[chars[state.length - 1 - state.index] - offset]
                                - keyValue);
                        try {
                            Object[] args = {state, state};
                            Object method = CommonConfigBuilder.reflectionCache.get(-1362111163);
                            if (method == null) {
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(
                                        34 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                        2645 - android.os.Process.getGidForName(""));
                                method = type.getMethod(decodeMethodName((byte) 0, (byte) 0, (byte) 0),
                                        Object.class, Object.class);
                                CommonConfigBuilder.reflectionCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Used only when neither flag is set; this loop increments state.index itself and
                // subtracts offset like the char branch.
                state.length = indexInput.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    decoded[state.index] = (char) (table[indexInput[state.length - 1 - state.index] - offset]
                            - keyValue);
                    state.index++;
                }
                String decodedString = new String(decoded);
                int exitStep = decodeCounter + 53;
                decodeFlag = exitStep % 128;
                int exitParity = exitStep % 2;
                result[0] = decodedString;
                return;
            }
            // Reflection failures are rethrown as their underlying cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // rethrow lets any throwable, checked ones included, leave this method unwrapped.
            throw rethrow(t);
        }
    }

    /**
     * Writes 1 - lengthSeed * 4 bytes; the first is 121 - valueSeed, plus position only when
     * nameKey is null, and each later byte adds nameKey[position]. With lengthSeed 0, as at every
     * call here, one byte is written and the loop returns before reading nameKey.
     */
    private static String decodeMethodName(byte positionSeed, short valueSeed, byte lengthSeed) {
        int value = 121 - valueSeed;
        byte[] key = nameKey;
        int length = 1 - lengthSeed * 4;
        int position = 3 - positionSeed * 2;
        byte[] out = new byte[length];
        int index = 0;
        if (key == null) {
            value = position + value;
        }
        while (true) {
            out[index] = (byte) value;
            index++;
            position++;
            if (index == length) {
                // This String constructor makes each char from one byte with a zero high byte.
                return new String(out, 0);
            }
            value = key[position] + value;
        }
    }

    static void initDecodeTables() {
        // With both flags true, decodeString always takes the byte-input branch.
        charTable = new char[]{};
        charKey = 1317680190;
        useCharInput = true;
        useByteInput = true;
    }

    static void initNameKey() {
        nameKey = new byte[]{};
        nameKeyTag = 168;
    }

    /**
     * The unchecked cast to T lets the caller throw any Throwable without declaring it; callers
     * write throw rethrow(t) so the compiler sees the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
