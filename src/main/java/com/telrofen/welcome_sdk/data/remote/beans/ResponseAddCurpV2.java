/*
 * Holds the parsed result of a JSON response body: a flag, an error string, a curp string and a
 * map of the whole object. parse reads the body once, builds a JSONObject and reads three fields.
 * The keys for those fields are not written in the code; decode builds each one at runtime from
 * encoded input and an offset computed from platform values. decode runs each character through an
 * alphabet and a shift, and it gets both from helper methods. Those helpers are found by
 * reflection through CommonConfigBuilder and kept in its method cache under fixed ids. The static
 * counters are shared by all instances, and parse and every getter rewrite them as remainders
 * modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseAddCurpV2 {
    /**
     * methodName reads this byte table as deltas between the bytes of a name; only initNameTable
     * assigns it.
     */
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    /**
     * decode writes decodeCounter and decodeStep, and the getters and parse write flowCounter and
     * flowStep. Each is stored as a remainder modulo 128.
     */
    private static int decodeCounter;
    private static int decodeStep;
    private static int flowCounter;
    private static int flowStep;
    /**
     * decode does not index this array directly while it is non-null. It first runs every char
     * through a reflected helper into a local copy, so the static array itself is never replaced.
     */
    private static char[] alphabet;
    /**
     * Passed through a second reflected helper; the int it returns is the shift that decode
     * subtracts from each looked-up char.
     */
    private static int alphabetShift;
    /**
     * decode checks decodeFromBytes first, so while both flags are true the byte path handles
     * every call and the char path is never reached.
     */
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;
    private boolean valid;
    private String error;
    private String curp;
    /**
     * The map of every top-level entry, so it also contains the entries that were read into valid,
     * error and curp.
     */
    private Map<String, Object> data;

    static {
        initNameTable();
        decodeCounter = 0;
        decodeStep = 1;
        flowCounter = 0;
        flowStep = 1;
        alphabet = new char[]{};
        alphabetShift = 1317680171;
        decodeFromChars = true;
        decodeFromBytes = true;
    }

    /**
     * Stores the arguments as given. The map is kept by reference, so later changes the caller
     * makes to it show through getData.
     */
    public ResponseAddCurpV2(boolean valid, String error, String curp, Map<String, Object> data) {
        this.valid = valid;
        this.error = error;
        this.curp = curp;
        this.data = data;
    }

    /**
     * Returns the stored flag. Along the way it writes flowCounter from flowStep and leaves
     * flowStep unchanged.
     */
    public boolean isValid() {
        int step = flowStep;
        int next = step + 71;
        flowCounter = next % 128;
        int parity = next % 2;
        boolean valid = this.valid;
        int after = step + 109;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return valid;
    }

    /**
     * Returns the stored error. Unlike isValid, it reads flowCounter and writes flowStep.
     */
    public String getError() {
        int counter = flowCounter;
        int next = counter + 69;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String error = this.error;
        counter += 105;
        flowStep = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return error;
    }

    /**
     * Returns the stored curp; both counter updates read flowStep and write flowCounter.
     */
    public String getCurp() {
        int step = flowStep;
        int next = step + 35;
        flowCounter = next % 128;
        String curp;
        if (next % 2 != 0) {
            curp = this.curp;
            int trap = 39 / 0;
        } else {
            curp = this.curp;
        }
        step += 69;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 95 / 0;
        }
        return curp;
    }

    /**
     * Returns the stored map itself, not a copy, so callers share it with this instance.
     */
    public Map<String, Object> getData() {
        int step = flowStep;
        int next = step + 97;
        flowCounter = next % 128;
        int parity = next % 2;
        Map<String, Object> data = this.data;
        int after = step + 17;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return data;
    }

    /**
     * ResponseBody.string() reads the body to its end, so each body can be parsed only once.
     * Malformed JSON makes the JSONObject constructor throw JSONException.
     */
    public static ResponseAddCurpV2 parse(ResponseBody body) throws IOException, JSONException {
        String json = body.string();
        JSONObject object = new JSONObject(json);
        // Any long-press timeout below 65536 ms shifts down to 0, so the offset is 127.
        int validKeyOffset = 127 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] validKey = new Object[1];
        decode(null, null, "", validKeyOffset, validKey);
        // optBoolean gives false when the key is missing or its value is not boolean-like, so an
        // absent entry does not throw.
        boolean valid = object.optBoolean(((String) validKey[0]).intern());
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign of the timeout plus 126: a positive timeout gives 127, zero gives 126, and a
        // negative one gives 125.
        int errorKeyOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126;
        Object[] errorKey = new Object[1];
        decode(null, null, "", errorKeyOffset, errorKey);
        // optString gives an empty string, not null, when the key is missing.
        String error = object.optString(((String) errorKey[0]).intern());
        // Computed the same way as the first offset; a max key code below 65536 gives 127.
        int curpKeyOffset = 127 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] curpKey = new Object[1];
        decode(null, null, "", curpKeyOffset, curpKey);
        String curp = object.optString(((String) curpKey[0]).intern());
        // The whole object is handed to JSONUtils.toMap, not just the three fields read above.
        Map<String, Object> data = JSONUtils.toMap(object);
        ResponseAddCurpV2 response = new ResponseAddCurpV2(valid, error, curp, data);
        int next = flowCounter + 89;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return response;
    }

    /**
     * Decodes an encoded string into out[0]: the input is read backwards and mapped through
     * the shifted alphabet, with helpers resolved reflectively and cached by id.
     */
    private static void decode(String charsInput, int[] codesInput, String bytesInput, int offset, Object[] out) {
        // The whole body sits inside one catch that passes every Throwable to sneakyThrow. That
        // lets checked exceptions escape from a method with no throws clause.
        try {
            Object bytesSource = bytesInput;
            int step = decodeStep;
            int next = step + 51;
            decodeCounter = next % 128;
            int parity = next % 2;
            // ISO-8859-1 turns each char into exactly one byte, so the byte array is as long as
            // the input string.
            if (bytesInput != null) {
                step += 105;
                decodeCounter = step % 128;
                if (step % 2 != 0) {
                    bytesSource = bytesInput.getBytes("ISO-8859-1");
                    int trap = 31 / 0;
                } else {
                    bytesSource = bytesInput.getBytes("ISO-8859-1");
                }
            }
            byte[] bytes = (byte[]) bytesSource;
            Object charsSource;
            // A null charsInput stays null; only the char path would then read chars.
            if (charsInput != null) {
                int counter = decodeCounter + 5;
                decodeStep = counter % 128;
                int counterParity = counter % 2;
                charsSource = charsInput.toCharArray();
            } else {
                charsSource = charsInput;
            }
            char[] chars = (char[]) charsSource;
            DecodeCursor cursor = new DecodeCursor();
            char[] alphabet = ResponseAddCurpV2.alphabet;
            Throwable failure;
            decoding: {
                // The mapping goes into a local array, so every call repeats it for the whole
                // alphabet before it reads any input.
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        char c = alphabet[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // The method is looked up by a fixed id. On a miss, the class is
                            // loaded through CommonConfigBuilder.loadClass and the method is found
                            // by a name from methodName. It is then cached, so later calls skip
                            // the reflective lookup.
                            Object method = CommonConfigBuilder.methodCache.get(74796453);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class decoderClass = (Class) CommonConfigBuilder.loadClass(42
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        (char) (-1 - android.os.Process.getGidForName("")),
                                        3611 - View.resolveSizeAndState(0, 0, 0));
                                byte lengthSeed = (byte) 0;
                                byte indexSeed = (byte) (lengthSeed - 1);
                                method = decoderClass.getMethod(methodName(lengthSeed, indexSeed, (byte) -indexSeed), int.class);
                                CommonConfigBuilder.methodCache.put(74796453, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        mapped[index] = charValue;
                    }
                    alphabet = mapped;
                }
                int shiftKey = alphabetShift;
                int shift;
                try {
                    Object[] args = {shiftKey};
                    Object method = CommonConfigBuilder.methodCache.get(1504177578);
                    if (method == null) {
                        int classId = 67 - KeyEvent.normalizeMetaState(0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class decoderClass = (Class) CommonConfigBuilder.loadClass(classId,
                                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 1926);
                        byte lengthSeed = (byte) 0;
                        byte indexSeed = (byte) (lengthSeed - 1);
                        method = decoderClass.getMethod(methodName(lengthSeed, indexSeed, (byte) (indexSeed + 3)), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                // Byte path. result[i] takes the alphabet char at bytes[length-1-i] plus offset,
                // minus the shift, so the output comes out reversed: with three bytes, result[0]
                // comes from bytes[2] and result[2] from bytes[0].
                if (!!decodeFromBytes) {
                    cursor.length = bytes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    // the reflected helper advances cursor.index
                    while (cursor.index < cursor.length) {
                        // The signed byte value, from -128 to 127, plus the offset gives the
                        // alphabet index.
                        result[cursor.index] = (char) (alphabet[bytes[cursor.length - 1 - cursor.index] + offset]
                                - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                Class decoderClass = (Class) CommonConfigBuilder.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                        + 34, (char) TextUtils.indexOf("", "", 0), 2646 - Color.green(0));
                                byte lengthSeed = (byte) 0;
                                byte indexSeed = (byte) (lengthSeed - 1);
                                method = decoderClass.getMethod(methodName(lengthSeed, indexSeed, (byte) (indexSeed + 1)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // Char path. It reverses the input like the byte path, but it subtracts the offset
                // instead of adding it.
                if (decodeFromChars) {
                    cursor.length = chars.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    int counter = decodeCounter + 123;
                    decodeStep = counter % 128;
                    int counterParity = counter % 2;
                    // the reflected helper advances cursor.index
                    while (cursor.index < cursor.length) {
                        result[cursor.index] = (char) (alphabet[chars[cursor.length - 1 - cursor.index] - offset]
                                - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                int classId = 34 - TextUtils.indexOf("", "");
                                float minVolume = AudioTrack.getMinVolume();
                                Class decoderClass = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        2645 - MotionEvent.axisFromString(""));
                                byte lengthSeed = (byte) 0;
                                byte indexSeed = (byte) (lengthSeed - 1);
                                method = decoderClass.getMethod(methodName(lengthSeed, indexSeed, (byte) (indexSeed + 1)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // Int path. It uses the same formula as the char path, but it advances the index
                // itself instead of calling a helper.
                cursor.length = codesInput.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    result[cursor.index] = (char) (alphabet[codesInput[cursor.length - 1 - cursor.index] - offset]
                            - shift);
                    cursor.index++;
                }
                out[0] = new String(result);
                return;
            }
            // When a reflective call fails, invoke wraps the helper's own exception. That
            // exception is rethrown in place of the wrapper when it is present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Builds the name of a reflected helper method from the name table. */
    private static String methodName(short lengthSeed, byte indexSeed, byte valueSeed) {
        int index = indexSeed + 4;
        int value = 121 - valueSeed;
        int length = 1 - lengthSeed * 2;
        byte[] table = nameTable;
        byte[] name = new byte[length];
        int position;
        if (table == null) {
            position = 0;
            value = -length + index;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            name[position] = (byte) value;
            index++;
            if (nextPosition == length) {
                return new String(name, 0);
            }
            byte delta = table[index];
            position = nextPosition;
            value = -delta + value;
        }
    }

    /**
     * Sets the table that methodName reads; the static initializer calls this before it sets the
     * other fields.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 168;
    }

    /**
     * The cast to T is erased, so the Throwable is rethrown unchanged. The RuntimeException return
     * type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
