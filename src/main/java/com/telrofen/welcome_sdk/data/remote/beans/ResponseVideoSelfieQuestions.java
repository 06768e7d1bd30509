/*
 * Turns an HTTP response body into a list of video-selfie questions. fromResponse reads the body
 * as a string, parses it as a JSON object, gets the array's key from decodeString and hands each
 * element to ResponseVideoSelfieQuestion.fromJson. A JSONException is logged through Timber and
 * the list built so far is returned, while an IOException from reading the body is thrown to the
 * caller. decodeString rebuilds a string from a slice of charTable, optionally passing each
 * character through reflected helpers chained on the previous one, then rotating, reversing and
 * shifting it. The static initializer sets nameKey and charTable before any decoding.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ResponseVideoSelfieQuestions {
    /**
     * Bytes that decodeMethodName subtracts to form method names; its length also seeds one method
     * name in decodeString.
     */
    private static byte[] nameKey = null;
    private static int nameKeyTag = 0;
    /**
     * Step counters kept modulo 128 and shared by getQuestions, fromResponse and decodeString.
     */
    private static int decodeCounter;
    private static int decodeFlag;
    private static int accessCounter;
    private static int accessFlag;
    private static char[] charTable;

    static {
        // Runs before any decodeString call, which reads nameKey when resolving its helpers.
        initNameKey();
        decodeCounter = 0;
        decodeFlag = 1;
        accessCounter = 0;
        accessFlag = 1;
        charTable = new char[]{};
    }

    public List<ResponseVideoSelfieQuestion> getQuestions() {
        // accessFlag is written twice from the same counter and the second write wins; e.g. from
        // accessCounter 0 it becomes 11 and then 17.
        int counter = accessCounter;
        int step = counter + 11;
        accessFlag = step % 128;
        int parity = step % 2;
        List<ResponseVideoSelfieQuestion> result = questions;
        int nextStep = counter + 17;
        accessFlag = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * The list fromResponse built, kept by reference rather than copied.
     */
    private List<ResponseVideoSelfieQuestion> questions;

    private ResponseVideoSelfieQuestions(List<ResponseVideoSelfieQuestion> questions) {
        this.questions = questions;
    }

    public static ResponseVideoSelfieQuestions fromResponse(ResponseBody responseBody) throws IOException {
        // ResponseBody.string reads and consumes the whole body, so the body cannot be read again
        // after this.
        final String json = responseBody.string();
        final List<ResponseVideoSelfieQuestion> responseVideoSelfieQuestions = new ArrayList<>();
        try {
            final JSONObject jsonObject = new JSONObject(json);
            int i = 0;
            Object[] questionsKey = new Object[1];
            decodeString("", new int[0], false, questionsKey);
            // getJSONArray throws JSONException when the key is missing or not an array, which the
            // catch below turns into an empty result.
            final JSONArray questions = jsonObject.getJSONArray(((String) questionsKey[0]).intern());
            while (i < questions.length()) {
                // With accessFlag at 1 the first step is 26 and even, so one element is converted
                // and i moves on by one.
                int step = accessFlag + 25;
                accessCounter = step % 128;
                if (step % 2 != 0) {
                    // The cast throws ClassCastException, which is not caught here, when an array
                    // element is not a JSON object.
                    responseVideoSelfieQuestions.add(ResponseVideoSelfieQuestion.fromJson((JSONObject) questions.get(i)));
                    i += 24;
                } else {
                    responseVideoSelfieQuestions.add(ResponseVideoSelfieQuestion.fromJson((JSONObject) questions.get(i)));
                    i++;
                }
            }
        } catch (JSONException e) {
            // Elements converted before the failure stay in the list that is returned.
            Timber.e(e);
        }

        // A wrapper is returned even after a JSON failure, so callers get an empty or partial list
        // rather than null.
        return new ResponseVideoSelfieQuestions(responseVideoSelfieQuestions);
    }

    // Decodes an obfuscated string described by params (start, length, shift, rotation) into result[0].
    private static void decodeString(String mask, int[] params, boolean reverse, Object[] result) {
        try {
            // ISO-8859-1 gives one byte per char, so maskBytes[i] lines up with position i of the
            // decoded slice.
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            CharDecodeState state = new CharDecodeState();
            // params holds start, length, shift and rotation in that order; decodeString reads
            // four entries.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int step = decodeFlag + 21;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char c = table[index];
                        char value;
                        try {
                            Object[] args = {(int) c};
                            // Cached under its own key so resolveClass and getMethod run only on
                            // the first lookup.
                            Object method = CommonConfigBuilder.reflectionCache.get(-988135443);
                            if (method == null) {
                                int first = 79 - (KeyEvent.getMaxKeyCode() >> 16);
                                char second = (char) (11004 - TextUtils.lastIndexOf("", '0'));
                                float minVolume = AudioTrack.getMinVolume();
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(first, second,
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1579);
                                method = type.getMethod(decodeMethodName(0, (byte) 0, 0), int.class);
                                CommonConfigBuilder.reflectionCache.put(-988135443, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        decodedTable[index] = value;
                    }
                    table = decodedTable;
                }
                char[] decoded = new char[length];
                // Takes length characters from the table starting at start; System.arraycopy
                // throws if that range passes the table's end.
                System.arraycopy(table, start, decoded, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    state.index = 0;
                    // Each unmasked character is made from the current one and the previous
                    // output, starting from '\0', so an error at one position carries on to the
                    // rest.
                    char previous = '\0';
                    while (state.index < length) {
                        int step = decodeCounter + 123;
                        decodeFlag = step % 128;
                        // A mask byte of 1 selects one reflected two-int helper and any other
                        // value selects the second; the mask needs at least length bytes.
                        if (maskBytes[state.index] == 1) {
                            int position = state.index;
                            char current = decoded[state.index];
                            char value;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                Object method = CommonConfigBuilder.reflectionCache.get(-1513621233);
                                if (method == null) {
                                    method = ((Class<?>) CommonConfigBuilder.resolveClass(
                                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 74,
                                            (char) (30964 - android.os.Process.getGidForName("")),
                                            TextUtils.getCapsMode("", 0, 0) + 371)).getMethod("", int.class, int.class);
                                    CommonConfigBuilder.reflectionCache.put(-1513621233, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            unmasked[position] = value;
                        } else {
                            int position = state.index;
                            char current = decoded[state.index];
                            char value;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                Object method = CommonConfigBuilder.reflectionCache.get(-152933715);
                                if (method == null) {
                                    int first = ExpandableListView.getPackedPositionGroup(0L) + 39;
                                    char second = (char) (17520 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(first, second,
                                            1992 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                    // This helper's name is built from seeds taken from nameKey's
                                    // length.
                                    byte keyLength = (byte) nameKey.length;
                                    byte seed = (byte) (keyLength - 4);
                                    method = type.getMethod(decodeMethodName(keyLength, seed, seed), int.class, int.class);
                                    CommonConfigBuilder.reflectionCache.put(-152933715, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            unmasked[position] = value;
                        }
                        previous = unmasked[state.index];
                        try {
                            Object[] args = {state, state};
                            // As in the other class, the loop has no increment of its own and ends
                            // only if this call on state moves state.index forward.
                            Object method = CommonConfigBuilder.reflectionCache.get(656832001);
                            if (method == null) {
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(
                                        42 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (char) (TextUtils.indexOf("", "", 0) + 48504),
                                        2072 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                method = type.getMethod(decodeMethodName(1, (byte) 0, 0), Object.class, Object.class);
                                CommonConfigBuilder.reflectionCache.put(656832001, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                    int step = decodeCounter + 35;
                    decodeFlag = step % 128;
                    int parity = step % 2;
                    decoded = unmasked;
                }
                int index = 0;
                // Rotates left by rotation, which must not exceed length; e.g. length 5, rotation
                // 2 turns abcde into cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, decoded, split, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        state.index = index;
                        if (state.index >= length) {
                            break;
                        }
                        int step = decodeCounter + 41;
                        decodeFlag = step % 128;
                        // On the odd-step branch reversed[i] takes decoded[length - 1 - i], so
                        // with length 3 indexes 0, 1, 2 read 2, 1, 0.
                        if (step % 2 == 0) {
                            reversed[state.index] = decoded[length - state.index];
                            index = state.index >> 1;
                        } else {
                            reversed[state.index] = decoded[length - state.index - 1];
                            index = state.index + 1;
                        }
                    }
                    decoded = reversed;
                }
                if (shift > 0) {
                    int step = decodeFlag + 77;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    int position = 0;
                    while (true) {
                        state.index = position;
                        if (state.index >= length) {
                            break;
                        }
                        // Subtracts params[2], the same value as shift, from each char; e.g. shift
                        // 3 turns code 100 into 97.
                        decoded[state.index] = (char) (decoded[state.index] - params[2]);
                        position = state.index + 1;
                    }
                }
                result[0] = new String(decoded);
                return;
            }
            // Reflection failures are rethrown as their underlying cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Writes lengthSeed * 3 + 1 bytes; the first is 111 - valueSeed, replaced by position minus
     * that value when nameKey is null, and each later byte subtracts nameKey[position]. With
     * lengthSeed 0 one byte is written and nameKey is never read.
     */
    private static String decodeMethodName(int valueSeed, byte positionSeed, int lengthSeed) {
        int value = 111 - valueSeed;
        int lastIndex = lengthSeed * 3;
        int position = 3 - positionSeed * 4;
        byte[] key = nameKey;
        byte[] out = new byte[lastIndex + 1];
        int index = 0;
        if (key == null) {
            value = -value + position;
        }
        while (true) {
            position++;
            out[index] = (byte) value;
            if (index == lastIndex) {
                return new String(out, 0);
            }
            index++;
            value = -key[position] + value;
        }
    }

    static void initNameKey() {
        nameKey = new byte[]{};
        // Called from the static initializer before any decodeString call reads nameKey.
        nameKeyTag = 252;
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, pass through without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
