/*
 * Holds four strings read from an HTTP response body and builds a labelled summary of them. parse
 * hands the body through dispatch to parseInterviewerInfo, which reads the whole body as text,
 * parses it as a JSON object and looks up four keys whose names are produced at run time by
 * decodeString. toString uses decodeString the same way to get its labels. decodeString depends on
 * helper methods that it resolves by reflection through CommonConfigBuilder and caches in
 * CommonConfigBuilder.methodCache, and on the static key fields set during class initialization.
 * Several methods also step shared static counters modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecoderState;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetInterviewerInfo {
    /**
     * Only the private constructor assigns these fields, and the shown code has no setter, so they
     * keep the parsed values.
     */
    private String first;
    private String second;
    private String third;
    private String fourth;

    /**
     * Private, so instances come only from parseInterviewerInfo. That method passes the values of
     * the third and fourth JSON keys in swapped order: the third key's value lands in fourth and
     * the fourth key's value in third.
     */
    private ResponseGetInterviewerInfo(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Returns the value of the one key read with optString, so a missing key gives an empty string
     * instead of an exception. On the way it advances the shared counters starting from state.
     */
    public final String first() {
        int current = ResponseGetInterviewerInfo.state;
        int step = current + 89;
        nextState = step % 128;
        int parity = step % 2;
        String value = first;
        int nextStep = current + 69;
        nextState = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns the value read with getString, so parsing already failed if this key was absent.
     */
    public final String second() {
        int step = nextState + 19;
        state = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return second;
    }

    /**
     * Holds the value of the fourth decoded JSON key, because of the swapped constructor
     * arguments.
     */
    public final String third() {
        int step = nextState + 37;
        state = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return third;
    }

    /**
     * Holds the value of the third decoded JSON key, because of the swapped constructor arguments.
     */
    public final String fourth() {
        int current = ResponseGetInterviewerInfo.state;
        int step = current + 23;
        nextState = step % 128;
        int parity = step % 2;
        String value = this.fourth;
        int nextStep = current + 17;
        nextState = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    @Override
    public String toString() {
        // Joins four decoded labels, each followed by its field value. The first three values are
        // closed with a single quote and the last is not.
        StringBuilder builder = new StringBuilder();
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the first label length is 44.
        int firstLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 44;
        // Color.blue(0) is 0, so the offset byte is 37.
        byte firstOffset = (byte) (Color.blue(0) + 37);
        Object[] firstLabel = new Object[1];
        decodeString(firstLength, "",
                firstOffset, firstLabel);
        // decodeString returns its text through the one-element array, which is why the result is
        // read back from index 0 and cast.
        StringBuilder withFirst = builder.append(((String) firstLabel[0]).intern()).append(first).append('\'');
        int secondLength = 18 - View.MeasureSpec.getSize(0);
        byte secondOffset = (byte) (27 - ImageFormat.getBitsPerPixel(0));
        Object[] secondLabel = new Object[1];
        decodeString(secondLength, "", secondOffset, secondLabel);
        StringBuilder withSecond = withFirst.append(((String) secondLabel[0]).intern()).append(second).append('\'');
        int thirdLength = 13 - (ViewConfiguration.getTouchSlop() >> 8);
        byte thirdOffset = (byte) (Color.blue(0) + 115);
        Object[] thirdLabel = new Object[1];
        decodeString(thirdLength, "", thirdOffset, thirdLabel);
        StringBuilder withThird = withSecond.append(((String) thirdLabel[0]).intern()).append(third).append('\'');
        int fourthLength = 17 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        // getPackedPositionChild(0L) is -1 for a group-type packed position, so the offset is 38 -
        // (-1) = 39.
        byte fourthOffset = (byte) (38 - ExpandableListView.getPackedPositionChild(0L));
        Object[] fourthLabel = new Object[1];
        decodeString(fourthLength, "", fourthOffset, fourthLabel);
        String result = withThird.append(((String) fourthLabel[0]).intern()).append(fourth).append("").toString();
        // Shared counters move on after the string is built, so the return value does not depend
        // on them.
        int step = nextState + 71;
        state = step % 128;
        int parity = step % 2;
        return result;
    }

    public static ResponseGetInterviewerInfo parse(ResponseBody responseBody) throws IOException, JSONException {
        // dispatch ignores its three int arguments, so the time value passed here has no effect on
        // the result. IOException and JSONException raised inside reach the caller unchanged
        // through sneakyThrow, which is why this method declares them.
        return (ResponseGetInterviewerInfo) dispatch(new Object[]{responseBody}, 1182228515, -1182228515, (int) System.currentTimeMillis());
    }

    /**
     * These counters are shared by all instances and threads. They start at 0 or 1 and only ever
     * get a positive step followed by a modulo 128, so they stay within 0 to 127.
     */
    private static int cursor = 0;
    private static int cursorNext = 1;
    private static int state = 0;
    private static int nextState = 1;

    /**
     * initKeys sets this to 109 during class initialization. decodeString takes its low two bits
     * as the seed and offset source for decodeName.
     */
    private static int keyBase;
    /**
     * initKeys replaces this with an empty array. decodeName reads it only for bytes after the
     * first.
     */
    private static byte[] decodeTable = null;

    // Builds a reflected method name from the decode table.
    private static String decodeName(int seed, byte offset, short count) {
        // The table cursor starts at 4 - 2 * offset and the running byte at 2 * seed + 102. Each
        // later byte adds the next table entry to the running value.
        int tableIndex = 4 - offset * 2;
        int current = seed * 2 + 102;
        byte[] table = decodeTable;
        // The output holds count * 2 + 1 bytes. With count 0 the loop writes one byte and returns
        // before it reads the table.
        int lastIndex = count * 2;
        byte[] retBuf = new byte[lastIndex + 1];
        int index;
        if (table == null) {
            current = tableIndex + lastIndex;
            tableIndex++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // The cast keeps only the low 8 bits of the running sum, so adding table entries wraps
            // around modulo 256.
            retBuf[index] = (byte) current;
            if (index == lastIndex) {
                // The hibyte constructor turns each byte into a char whose high byte is 0. A byte
                // such as -1 therefore becomes char 255, not a negative value.
                return new String(retBuf, 0);
            }
            index++;
            current += table[tableIndex];
            tableIndex++;
        }
    }

    private static Object parseInterviewerInfo(Object[] params) {
        try {
            // OkHttp's string() reads the whole body and closes it, so the same ResponseBody
            // cannot be parsed twice.
            String text = ((ResponseBody) params[0]).string();
            JSONObject jsonObject = new JSONObject(text);
            float maxVolume = AudioTrack.getMaxVolume();
            // AudioTrack.getMaxVolume() returns 1.0, so the sign term is 1 and the key length is
            // 15.
            int firstLength = 16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            byte firstOffset = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 89);
            Object[] firstKey = new Object[1];
            decodeString(firstLength, "", firstOffset, firstKey);
            // Only this key is optional. The three getString lookups below throw JSONException
            // when their key is missing, and the catch turns that into an undeclared throw.
            String firstValue = jsonObject.optString(((String) firstKey[0]).intern());
            // Color.argb(0, 0, 0, 0) and Color.alpha(0) are both 0, so this key has length 14 and
            // offset 86.
            int secondLength = Color.argb(0, 0, 0, 0) + 14;
            byte secondOffset = (byte) (86 - Color.alpha(0));
            Object[] secondKey = new Object[1];
            decodeString(secondLength, "", secondOffset, secondKey);
            String secondValue = jsonObject.getString(((String) secondKey[0]).intern());
            int thirdLength = 6 - View.MeasureSpec.getSize(0);
            byte thirdOffset = (byte) (74 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
            Object[] thirdKey = new Object[1];
            decodeString(thirdLength, "", thirdOffset, thirdKey);
            String thirdValue = jsonObject.getString(((String) thirdKey[0]).intern());
            // Color.alpha(0) is 0, so the fourth key length is 9.
            int fourthLength = Color.alpha(0) + 9;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            byte fourthOffset = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 42);
            Object[] fourthKey = new Object[1];
            decodeString(fourthLength, "", fourthOffset, fourthKey);
            String fourthValue = jsonObject.getString(((String) fourthKey[0]).intern());
            // The third and fourth values are passed swapped relative to the parameter order.
            ResponseGetInterviewerInfo info = new ResponseGetInterviewerInfo(firstValue, secondValue, fourthValue, thirdValue);
            int step = nextState + 79;
            state = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return info;
        } catch (Throwable throwable) {
            // Any failure, including a body read error, leaves through sneakyThrow with its
            // original type.
            throw sneakyThrow(throwable);
        }
    }

    // Decodes an obfuscated string into out[0], using the key table mapped through reflected helpers.
    private static void decodeString(int length, String encoded, byte offset, Object[] out) {
        // Every failure inside, including reflection errors, ends up in the outer catch and leaves
        // through sneakyThrow. When that happens, out[0] is never assigned.
        try {
            int step = cursor + 57;
            int next = step % 128;
            cursorNext = next;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            Object source;
            // Only a non-null string is turned into a char array; otherwise the input stays null.
            if (encoded != null) {
                next += 63;
                cursor = next % 128;
                int parity = next % 2;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // This method assigns only the position, the two pair chars and, in the same-row case,
            // the columns. The row fields and starting columns are read as DecoderState or the
            // reflected helpers leave them.
            DecoderState decoderState = new DecoderState();
            // Each key char passes through the reflected int-to-char helper into a new array, so
            // keyChars itself is never changed.
            char[] table = keyChars;
            Throwable failure;
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int tableStep = cursor + 63;
                    cursorNext = tableStep % 128;
                    int tableParity = tableStep % 2;
                    for (int index = 0; index < tableLength; index++) {
                        char tableChar = table[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) tableChar};
                            // The helper is resolved once and cached under its integer key in
                            // CommonConfigBuilder.methodCache. Later calls skip resolveClass and
                            // getMethod.
                            Object method = CommonConfigBuilder.methodCache.get(136519697);
                            if (method == null) {
                                int nameLength = ExpandableListView.getPackedPositionChild(0L) + 48;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class helperClass = (Class) CommonConfigBuilder.resolveClass(nameLength,
                                        (char) (1
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                        TextUtils.indexOf("", '0', 0, 0) + 2719);
                                byte nameSeed = (byte) (keyBase & 3);
                                byte nameOffset = (byte) (nameSeed - 1);
                                method = helperClass.getMethod(decodeName(nameSeed, nameOffset, (byte) nameOffset), int.class);
                                CommonConfigBuilder.methodCache.put(136519697, method);
                            }
                            // Invoking with a null receiver requires the helper to be static. Its
                            // boxed Character result is unboxed here.
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Any failure ends the whole decode through the labelled break, and
                            // the code after the block rethrows it.
                            failure = e;
                            break decode;
                        }
                        mapped[index] = mappedChar;
                    }
                    table = mapped;
                }
                // keyChar goes through the same helper, under the same cache key, to give the grid
                // width used for row * width + column indexing.
                char keyValue = ResponseGetInterviewerInfo.keyChar;
                char gridWidth;
                try {
                    Object[] args = {(int) keyValue};
                    Object method = CommonConfigBuilder.methodCache.get(136519697);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class helperClass = (Class) CommonConfigBuilder.resolveClass(48
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 2718);
                        byte nameSeed = (byte) (keyBase & 3);
                        byte nameOffset = (byte) (nameSeed - 1);
                        method = helperClass.getMethod(decodeName(nameSeed, nameOffset, (byte) nameOffset), int.class);
                        CommonConfigBuilder.methodCache.put(136519697, method);
                    }
                    gridWidth = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                char[] output = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    int oddStep = cursor + 49;
                    cursorNext = oddStep % 128;
                    if (oddStep % 2 == 0) {
                        pairLength = length + 77;
                        output[pairLength] = (char) (input[pairLength] - offset);
                    } else {
                        // An odd-length input has its last char decoded alone by subtracting
                        // offset, which leaves an even count for the pair loop. For example,
                        // length 7 gives pairLength 6 and output[6] = input[6] - offset.
                        pairLength = length - 1;
                        output[pairLength] = (char) (input[pairLength] - offset);
                    }
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    decoderState.position = 0;
                    while (decoderState.position < pairLength) {
                        decoderState.firstChar = input[decoderState.position];
                        decoderState.secondChar = input[decoderState.position + 1];
                        // Two equal chars skip the grid: each is decoded by subtracting offset.
                        if (decoderState.firstChar == decoderState.secondChar) {
                            int sameStep = cursorNext + 37;
                            cursor = sameStep % 128;
                            int sameParity = sameStep % 2;
                            output[decoderState.position] = (char) (decoderState.firstChar - offset);
                            output[decoderState.position + 1] = (char) (decoderState.secondChar - offset);
                        } else {
                            int positionResult;
                            try {
                                // The 13 arguments alternate decoderState and the grid width in
                                // the same order as the parameter list given to getMethod.
                                // Changing either side alone makes the lookup or the call fail.
                                Object[] args = new Object[13];
                                args[12] = decoderState;
                                args[11] = (int) gridWidth;
                                args[10] = decoderState;
                                args[9] = decoderState;
                                args[8] = (int) gridWidth;
                                args[7] = decoderState;
                                args[6] = decoderState;
                                args[5] = (int) gridWidth;
                                args[4] = decoderState;
                                args[3] = decoderState;
                                args[2] = (int) gridWidth;
                                args[1] = decoderState;
                                args[0] = decoderState;
                                Object method = CommonConfigBuilder.methodCache.get(-249127856);
                                if (method == null) {
                                    int nameLength = (ViewConfiguration.getScrollBarSize() >> 8) + 50;
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    Class helperClass = (Class) CommonConfigBuilder.resolveClass(nameLength,
                                            (char) (packedPosition < 0L ? -1
                                            : packedPosition == 0L ? 0 : 1),
                                            TextUtils.lastIndexOf("", '0', 0) + 3218);
                                    byte nameSeed = (byte) 0;
                                    byte nameOffset = (byte) nameSeed;
                                    method = helperClass.getMethod(decodeName(nameSeed, nameOffset, (byte) nameOffset), Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-249127856, method);
                                }
                                positionResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // When the helper's result equals secondColumn, a second helper
                            // supplies the first index and the second index uses row * width +
                            // column. For example, row 2, column 3 and width 5 give 13.
                            if (positionResult == decoderState.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = decoderState;
                                    // These 11 arguments follow the same rule: their order must
                                    // match the parameter types given to getMethod below.
                                    args[9] = (int) gridWidth;
                                    args[8] = decoderState;
                                    args[7] = (int) gridWidth;
                                    args[6] = (int) gridWidth;
                                    args[5] = decoderState;
                                    args[4] = decoderState;
                                    args[3] = (int) gridWidth;
                                    args[2] = (int) gridWidth;
                                    args[1] = decoderState;
                                    args[0] = decoderState;
                                    Object method = CommonConfigBuilder.methodCache.get(348145677);
                                    if (method == null) {
                                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) CommonConfigBuilder.resolveClass(74 - (packedPosition < 0L
                                                ? -1 : packedPosition == 0L ? 0 : 1),
                                                (char) KeyEvent.normalizeMetaState(0), TextUtils.indexOf("", '0') + 146))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(348145677, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = decoderState.secondRow * gridWidth + decoderState.secondColumn;
                                output[decoderState.position] = table[firstIndex];
                                output[decoderState.position + 1] = table[secondIndex];
                            } else if (decoderState.firstRow == decoderState.secondRow) {
                                int rowStep = cursor + 77;
                                cursorNext = rowStep % 128;
                                int rowParity = rowStep % 2;
                                // In the same-row case both columns move one place left with
                                // wrap-around. Adding gridWidth - 1 before the modulo keeps the
                                // result non-negative, so with width 5 column 0 becomes 4 and
                                // column 3 becomes 2.
                                decoderState.firstColumn = (decoderState.firstColumn + gridWidth - 1) % gridWidth;
                                decoderState.secondColumn = (decoderState.secondColumn + gridWidth - 1)
                                        % gridWidth;
                                int firstIndex = decoderState.firstRow * gridWidth + decoderState.firstColumn;
                                int secondIndex = decoderState.secondRow * gridWidth + decoderState.secondColumn;
                                output[decoderState.position] = table[firstIndex];
                                output[decoderState.position + 1] = table[secondIndex];
                            } else {
                                // Otherwise each char keeps its own row and takes the other's
                                // column. For example, with width 5, (row 1, column 0) and (row 2,
                                // column 3) become indices 1*5+3 = 8 and 2*5+0 = 10.
                                int firstIndex = decoderState.firstRow * gridWidth + decoderState.secondColumn;
                                int secondIndex = decoderState.secondRow * gridWidth + decoderState.firstColumn;
                                output[decoderState.position] = table[firstIndex];
                                output[decoderState.position + 1] = table[secondIndex];
                            }
                        }
                        // pairLength is even here because it comes from an even length or from
                        // length - 1, so position + 1 never passes pairLength.
                        decoderState.position += 2;
                    }
                }
                int xorStep = cursor + 121;
                cursorNext = xorStep % 128;
                int xorParity = xorStep % 2;
                for (int index = 0; index < length; index++) {
                    // The last step XORs every output char with the same 16-bit constant,
                    // including a char decoded on its own.
                    output[index] ^= 0x359a;
                }
                // The method returns void, so the result is handed back in out[0]; callers then
                // cast and intern it.
                out[0] = new String(output);
                return;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException. The cause
            // is rethrown when there is one, so callers see the helper's real exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * decodeString reads this as its key table. It is declared before the static block, so it is
     * already set when initKeys runs.
     */
    private static char[] keyChars = new char[]{};
    /**
     * decodeString maps this value through the reflected helper to get the grid width.
     */
    private static char keyChar = '\u599d';

    static {
        // Static initializers run in source order, so the counters, keyChars and keyChar above are
        // already set when this block runs.
        keyBase = 0;
        initKeys();
    }

    /**
     * Package-visible. Calling it again resets decodeTable and keyBase to the same values.
     */
    static void initKeys() {
        decodeTable = new byte[]{};
        keyBase = 109;
    }

    /**
     * The three int parameters are unused. params[0] must be a ResponseBody, because
     * parseInterviewerInfo casts it directly.
     */
    public static Object dispatch(Object[] params, int seedEV, int seedODD, int numBytes) {
        return parseInterviewerInfo(params);
    }

    /**
     * Because of erasure the cast to T does nothing at run time, so any Throwable, checked or not,
     * is rethrown unchanged. The RuntimeException return type is never produced; it only lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
