/*
 * Holds one video conference chat message (text, millisecond time, author) and converts it to and
 * from a JSON string. JSON field names and toString labels are not written literally: decode
 * builds each one at runtime by running the input through charTable, subtracting a key obtained by
 * reflection, and storing the text in a one-element array. decode and decodeName read static state
 * set by the static initializer (charTable, keyConstant, cipherTable, seedKey and the two flags).
 * Several static counters are rewritten modulo 128 on every call; all instances and threads share
 * them with no synchronization.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;

import java.lang.reflect.Method;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoConferenceChatMessage {
    /**
     * Its low three bits give the shift passed to decodeName in decode's per-character step. After
     * static init it is 25, so the shift is 25 & 7 = 1.
     */
    private static int seedKey;

    /**
     * Updated in decode from guardTokenAlt as (value + constant) % 128, so it always stays in
     * 0..127.
     */
    private static int guardToken;

    /**
     * Updated in decode from guardToken in the same way; the two counters feed each other in turn.
     */
    private static int guardTokenAlt;

    /**
     * Written by fromMessage and toMessage, and read by toString; kept in 0..127.
     */
    private static int spoofThreshold;

    /**
     * Written by toString, and read by fromMessage and toMessage; kept in 0..127.
     */
    private static int recognitionThreshold;

    /**
     * Substitution table that decode indexes by input unit and offset. decode maps each entry
     * through a method found by reflection into a new array and leaves this field unchanged.
     */
    private static char[] charTable;

    /**
     * decode passes this to a method found by reflection and subtracts the int it returns from
     * every decoded character.
     */
    private static int keyConstant;

    /**
     * Byte deltas that decodeName subtracts one by one to build each next name character.
     */
    private static byte[] cipherTable;

    /**
     * Only matters when useByteInput is false: true selects the char-input path, false the
     * int-array path.
     */
    private static boolean useCharReverse;

    /**
     * When true, decode takes the byte-input path and ignores charInput and intInput for the
     * output.
     */
    private static boolean useByteInput;

    static {
        // Must come before initCipherTable, which overwrites it with 25; swapping the two lines
        // would leave seedKey at 0 and change the shift decode uses.
        seedKey = 0;
        initCipherTable();
        guardToken = 0;
        guardTokenAlt = 1;
        spoofThreshold = 0;
        recognitionThreshold = 1;
        charTable = new char[]{
        };
        keyConstant = 1317680319;
        useCharReverse = true;
        useByteInput = true;
    }

    /**
     * Package-private, so calling it again puts both cipherTable and seedKey back to these values.
     */
    static void initCipherTable() {
        cipherTable = new byte[]{};
        seedKey = 25;
    }

    /**
     * Public and mutable; toMessage and toString read it at call time.
     */
    public String content;
    /**
     * Milliseconds since the epoch; fromMessage sets it to the local time of parsing, not to any
     * value in the JSON.
     */
    public long timestamp;
    public VideoConferenceChatMessageAuthor author;

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public VideoConferenceChatMessage(String content, long timestamp, VideoConferenceChatMessageAuthor author) {
        this.content = content;
        this.timestamp = timestamp;
        this.author = author;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // If the key repeat delay is below 65536, the shift gives 0 and the key is 127; for
        // example, 50 >> 16 = 0.
        int contentKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
        Object[] contentLabel = new Object[1];
        decode(null, null, "", contentKey, contentLabel);
        // intern returns the pooled copy of the decoded label; the label goes before the content
        // and a closing quote.
        sb.append(((String) contentLabel[0]).intern()).append(content).append('\'');
        // normalizeMetaState(0) is 0, so this key is also 127.
        int timestampKey = 127 - KeyEvent.normalizeMetaState(0);
        Object[] timestampLabel = new Object[1];
        decode(null, null, "", timestampKey, timestampLabel);
        sb.append(((String) timestampLabel[0]).intern()).append(timestamp);
        // axisFromString returns -1 for an unknown name, so 126 - (-1) gives 127 again.
        int authorKey = 126 - MotionEvent.axisFromString("");
        Object[] authorLabel = new Object[1];
        decode(null, null, "", authorKey, authorLabel);
        String obj = sb.append(((String) authorLabel[0]).intern()).append(author).append('}').toString();
        // Obfuscation guard counters
        int guard = spoofThreshold + 103;
        // For example, with spoofThreshold at 0, guard is 103 and recognitionThreshold becomes
        // 103.
        recognitionThreshold = guard % 128;
        if (guard % 2 == 0) {
            int unused = 44 / 0;
        }
        return obj;
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON, a field is missing or not
     * a string, or the author name matches no constant.
     */
    public static VideoConferenceChatMessage fromMessage(String message) {
        String content;
        String authorString;
        VideoConferenceChatMessageAuthor author;
        try {
            JSONObject jsonObject = new JSONObject(message);
            // MeasureSpec.getSize(0) is 0, so the key is 127.
            int contentKey = View.MeasureSpec.getSize(0) + 127;
            Object[] contentField = new Object[1];
            decode(null, null, "", contentKey, contentField);
            content = jsonObject.getString(((String) contentField[0]).intern());
            // A complex value of 0 gives a fraction of 0, so the sign below is 0 and authorKey is
            // 127.
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int authorKey = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 127;
            Object[] authorField = new Object[1];
            decode(null, null, "", authorKey, authorField);
            authorString = jsonObject.getString(((String) authorField[0]).intern());
            // valueOf is case-sensitive and throws IllegalArgumentException for any unknown name,
            // which the catch below turns into null.
            author = VideoConferenceChatMessageAuthor.valueOf(authorString);
        } catch (JSONException | IllegalArgumentException e) {
            // The error is only printed; callers must check for null.
            e.printStackTrace();
            return null;
        }
        VideoConferenceChatMessage videoConferenceChatMessage = new VideoConferenceChatMessage(content,
                new Date().getTime(),
                author);
        // For example, with recognitionThreshold at 103, guard is 200 and spoofThreshold becomes
        // 72.
        int guard = recognitionThreshold + 97;
        spoofThreshold = guard % 128;
        if (guard % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return videoConferenceChatMessage;
    }

    /**
     * Writes the two fields that fromMessage reads back; the timestamp is not written. The author
     * is stored as an object and written in its string form. On Android, putting a null content
     * removes the key, so fromMessage would then return null.
     */
    public String toMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A scroll bar size below 256 shifts to 0, giving the key 127.
            int contentKey = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
            Object[] contentField = new Object[1];
            decode(null, null, "", contentKey, contentField);
            jsonObject.put(((String) contentField[0]).intern(), content);
            int authorKey = 127 - KeyEvent.normalizeMetaState(0);
            Object[] authorField = new Object[1];
            decode(null, null, "", authorKey, authorField);
            jsonObject.put(((String) authorField[0]).intern(), author);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns whatever fields were added before the failure.
            return jsonObject.toString();
        }
        // Same modulo-128 update as fromMessage, but with 41 added.
        int guard = recognitionThreshold + 41;
        spoofThreshold = guard % 128;
        int parity = guard % 2;
        return jsonObject.toString();
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decode(String charInput, int[] intInput, String byteInput, int offset, Object[] out) {
        // Output is written only to out[0]. Every failure found by reflection leaves through the
        // rethrow at the end, unchecked.
        try {
            byte[] bytes = byteInput != null ? byteInput.getBytes("") : null;
            char[] chars;
            if (charInput != null) {
                int guard = guardTokenAlt + 101;
                guardToken = guard % 128;
                int parity = guard % 2;
                chars = charInput.toCharArray();
            } else {
                chars = null;
            }
            // The reflective step in the char path takes this shared cursor as both of its
            // arguments.
            DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            Throwable failure;
            // Normal completion returns from inside this block. A failed reflective call stores
            // its throwable and breaks out to the rethrow code below it.
            decoding:
            {
                if (table != null) {
                    int guard = guardToken + 37;
                    guardTokenAlt = guard % 128;
                    int parity = guard % 2;
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int pos = 0; pos < length; pos++) {
                        char c = table[pos];
                        char mappedChar;
                        try {
                            Object[] args = {(int) c};
                            // Methods are looked up once and cached in
                            // CommonConfigBuilder.methodCache under fixed int keys, so later calls
                            // skip resolveClass and getMethod.
                            Object method = CommonConfigBuilder.methodCache.get(74796453);
                            if (method == null) {
                                Class<?> owner = (Class<?>) CommonConfigBuilder.resolveClass(
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 41,
                                        (char) (48 - AndroidCharacter.getMirror('0')),
                                        3611 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                byte shift = (byte) (seedKey & 7);
                                byte start = (byte) -shift;
                                // start + 1 is 0, so decodeName builds a one-character name and
                                // never reads cipherTable; the two lookups below work the same
                                // way.
                                method = owner.getMethod(decodeName(shift, start, (byte) (start + 1)), int.class);
                                CommonConfigBuilder.methodCache.put(74796453, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        mapped[pos] = mappedChar;
                    }
                    table = mapped;
                }
                // The key is turned into keyValue once per decode call, not once per character.
                int key = keyConstant;
                int keyValue;
                try {
                    Object[] args = {key};
                    Object method = CommonConfigBuilder.methodCache.get(1504177578);
                    if (method == null) {
                        Class<?> owner = (Class<?>) CommonConfigBuilder.resolveClass(
                                67 - (ViewConfiguration.getTouchSlop() >> 8),
                                (char) (android.os.Process.myTid() >> 22),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1927);
                        byte shift = (byte) 2;
                        byte start = (byte) (shift - 3);
                        method = owner.getMethod(decodeName(shift, start, (byte) (start + 1)), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                if (!useByteInput) {
                    if (useCharReverse) {
                        // Output is built in reverse: result[i] comes from chars[length - 1 - i].
                        // With length 3, result[0] reads chars[2].
                        cursor.length = chars.length;
                        char[] result = new char[cursor.length];
                        cursor.index = 0;
                        // The reflective step advances cursor.index
                        while (cursor.index < cursor.length) {
                            result[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - offset]
                                    - keyValue);
                            try {
                                Object[] args = new Object[2];
                                // Both argument slots hold the same cursor object.
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                if (method == null) {
                                    Class<?> owner = (Class<?>) CommonConfigBuilder.resolveClass(
                                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 34,
                                            (char) View.resolveSizeAndState(0, 0, 0),
                                            2646 - KeyEvent.keyCodeFromString(""));
                                    byte shift = (byte) 0;
                                    byte start = (byte) (shift - 1);
                                    method = owner.getMethod(decodeName(shift, start, (byte) (start + 1)),
                                            Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            int stepGuard = guardToken + 21;
                            guardTokenAlt = stepGuard % 128;
                            int stepParity = stepGuard % 2;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Same reversed mapping as the char path, but the index moves forward locally
                    // rather than through reflection.
                    cursor.length = intInput.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        result[cursor.index] = (char) (table[intInput[cursor.length - 1 - cursor.index] - offset]
                                - keyValue);
                        cursor.index++;
                    }
                    out[0] = new String(result);
                    return;
                }
                // The parity of this counter picks whether the byte loop starts writing at index 1
                // or at index 0.
                int branchGuard = guardTokenAlt + 89;
                guardToken = branchGuard % 128;
                char[] result;
                if (branchGuard % 2 != 0) {
                    cursor.length = bytes.length;
                    result = new char[cursor.length];
                    cursor.index = 1;
                } else {
                    cursor.length = bytes.length;
                    result = new char[cursor.length];
                    cursor.index = 0;
                }
                while (true) {
                    if (cursor.index >= cursor.length) {
                        out[0] = new String(result);
                        return;
                    }
                    int stepGuard = guardToken + 67;
                    guardTokenAlt = stepGuard % 128;
                    int stepParity = stepGuard % 2;
                    // This path adds offset to each byte, while the char and int paths subtract
                    // it.
                    result[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset]
                            - keyValue);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> owner = (Class<?>) CommonConfigBuilder.resolveClass(
                                    35 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (char) View.MeasureSpec.getMode(0),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2646);
                            byte shift = (byte) 0;
                            byte start = (byte) (shift - 1);
                            method = owner.getMethod(decodeName(shift, start, (byte) (start + 1)),
                                    Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-1362111163, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        // Leaves the loop and the labeled block, then falls through to the rethrow
                        // code.
                        break;
                    }
                }
            }
            // Reflection wraps the callee's exception in InvocationTargetException; throwing the
            // cause instead makes the original exception reach the caller.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets checked throwables leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a name of sizeFactor * 4 + 1 bytes. The first byte is 121 - shift, negated and offset
     * by the length when the table is null, and each later byte subtracts the next cipherTable
     * entry, starting at index position + 5.
     */
    private static String decodeName(byte shift, byte position, short sizeFactor) {
        byte[] table = cipherTable;
        int value = 121 - shift;
        int len = sizeFactor * 4 + 1;
        int index = position + 4;

        byte[] buffer = new byte[len];
        int pos = 0;

        if (table == null) {
            value = -value + len;
        }

        while (true) {
            int next = pos + 1;
            buffer[pos] = (byte) value;

            if (next == len) {
                // The deprecated String(byte[], int) constructor with high byte 0 turns each
                // byte's low eight bits into one char.
                return new String(buffer, 0);
            }

            index++;
            value = -table[index] + value;
            pos = next;
        }
    }

    /**
     * The cast to T is erased, so t is thrown unchanged. The declared return type lets callers
     * write throw rethrow(...) so the compiler sees the method end there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
