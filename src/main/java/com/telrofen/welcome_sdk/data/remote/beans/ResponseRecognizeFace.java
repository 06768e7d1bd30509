/*
 * Holds one face-recognition result (score, label, width, height, enabled) and renders it as text.
 * toString builds five labels, each written by decodeString into a one-slot array, and appends
 * each label before its matching field value. decodeString turns a char sequence into a string
 * with a key-driven pass. The per-character work is done by methods that are looked up
 * reflectively through CommonConfigBuilder and cached in its methodCache, and decodeName supplies
 * one of the member names. The static counters are shared by every instance and call.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringCipherState;

import java.lang.reflect.Method;

public class ResponseRecognizeFace {
    /**
     * Byte table read by decodeName. It is filled by initNameKey, which the static block runs
     * before anything else.
     */
    private static byte[] nameKey;
    private static int nameSeed;
    private static int decodeIndex;
    private static int decodeParity;
    private static int stateIndex;
    private static int stateParity;
    /**
     * Mixed with a fixed mask to seed StringCipherState.prepare, and also passed unchanged as the
     * third argument of each per-character helper call.
     */
    private static long cipherKey;
    private double score;
    private String label;
    private double width;
    private double height;
    private boolean enabled;

    static {
        initNameKey();
        decodeIndex = 0;
        decodeParity = 1;
        stateIndex = 0;
        stateParity = 1;
        cipherKey = -46878804861592064L;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int heightLength = KeyEvent.keyCodeFromString("") + 1;
        Object[] heightLabel = new Object[1];
        decodeString("",
                heightLength, heightLabel);
        // intern() returns the pooled copy of the decoded label. The text alternates label and
        // value in the order height, width, enabled, label, score.
        StringBuilder withHeight = builder.append(((String) heightLabel[0]).intern()).append(height);
        int widthLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
        Object[] widthLabel = new Object[1];
        decodeString("", widthLength,
                widthLabel);
        StringBuilder withWidth = withHeight.append(((String) widthLabel[0]).intern()).append(width);
        int enabledLength = -ExpandableListView.getPackedPositionChild(0L);
        Object[] enabledLabel = new Object[1];
        decodeString("",
                enabledLength, enabledLabel);
        StringBuilder withEnabled = withWidth.append(((String) enabledLabel[0]).intern()).append(enabled);
        int labelLength = (KeyEvent.getMaxKeyCode() >> 16) + 1;
        Object[] labelLabel = new Object[1];
        decodeString("",
                labelLength, labelLabel);
        // The label value is followed by a closing quote, and score below by a closing brace.
        StringBuilder withLabel = withEnabled.append(((String) labelLabel[0]).intern()).append(label).append('\'');
        int scoreLength = View.MeasureSpec.getMode(0) + 1;
        Object[] scoreLabel = new Object[1];
        decodeString("", scoreLength, scoreLabel);
        String text = withLabel.append(((String) scoreLabel[0]).intern()).append(score).append('}').toString();
        // toString returns only when stateIndex + 97 is odd, because the even branch raises a
        // NullPointerException via throw null. With stateIndex at its initial 0, the sum is 97 and
        // the text is returned.
        int counter = stateIndex + 97;
        stateParity = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return text;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decodeString(String encoded, int length, Object[] out) {
        try {
            // With decodeIndex at its initial 0, counter is 57, which is odd, so the else branches
            // convert the input. decodeParity keeps counter modulo 128.
            int counter = decodeIndex + 57;
            decodeParity = counter % 128;
            Object source;
            if (counter % 2 == 0) {
                int trap = 28 / 0;
                if (encoded == null) {
                    source = encoded;
                } else {
                    source = encoded.toCharArray();
                }
            } else if (encoded == null) {
                source = encoded;
            } else {
                source = encoded.toCharArray();
            }
            // A null input leaves chars null, and that null is handed to prepare as is.
            char[] chars = (char[]) source;
            StringCipherState state = new StringCipherState();
            // prepare receives cipherKey XOR a fixed mask, the input and the requested length, and
            // returns the working array. Its first four slots act only as rolling key material.
            char[] decoded = StringCipherState.prepare(ResponseRecognizeFace.cipherKey ^ 0x8e22084c0e7873e5L,
                    chars, length);
            state.index = 4;
            int step = decodeParity + 31;
            decodeIndex = step % 128;
            int parity = step % 2;
            while (state.index < decoded.length) {
                int loopStep = decodeParity + 79;
                decodeIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                // offset is the position relative to the output start, so index 6 gives offset 2.
                state.offset = state.index - 4;
                int position = state.index;
                // Each character is XORed with key slot index % 4 (index 6 uses slot 2) and then
                // passed, with offset and cipherKey, to the reflective helper.
                long mixed = decoded[state.index] ^ decoded[state.index % 4];
                long offset = state.offset;
                long key = ResponseRecognizeFace.cipherKey;
                Throwable error;
                failed: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offset;
                        args[0] = mixed;
                        // The Method is cached under a fixed integer id, so the class load and
                        // getMethod run only on the first miss.
                        Object method = CommonConfigBuilder.methodCache.get(-1815179041);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) CommonConfigBuilder.loadClass(80
                                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (char) (48234 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                    KeyEvent.getDeadChar(0, 0) + 445))
                                    .getMethod("", long.class, long.class, long.class);
                            CommonConfigBuilder.methodCache.put(-1815179041, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The helper's char result overwrites the slot in place.
                    decoded[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // Nothing else in this loop increments state.index, so moving to the next
                        // character depends on this call. continue returns to the loop test.
                        Object method = CommonConfigBuilder.methodCache.get(-510646515);
                        if (method == null) {
                            Class ownerClass = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getJumpTapTimeout()
                                    >> 16) + 87, (char) Color.argb(0, 0, 0, 0),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 955);
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            method = ownerClass.getMethod(decodeName(seed, seedCopy, (byte) seedCopy), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-510646515, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                // Reflection wraps failures, so the underlying cause is rethrown when present, and
                // otherwise the throwable itself.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The four key slots are skipped, so a working array of length n yields n - 4
            // characters.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a reflective member name from the name key.
    private static String decodeName(short valueSeed, short indexSeed, byte lengthSeed) {
        // With all seeds zero, index is 4, length is 1 and value is 116. The loop writes that one
        // byte and returns before reading key. new String(out, 0) maps each byte to a char with a
        // zero high byte.
        byte[] key = nameKey;
        int index = indexSeed * 2 + 4;
        int length = 1 - lengthSeed * 4;
        int value = 116 - valueSeed * 4;
        byte[] out = new byte[length];
        int written;
        // When key is null, value is shifted by -index and index is advanced once before the loop.
        // Otherwise both stay as computed.
        if (key == null) {
            value += -index;
            index++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            out[written] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            value += -key[index];
            index++;
            written = next;
        }
    }

    /**
     * Runs from the static block so nameKey is set before any decoding.
     */
    static void initNameKey() {
        nameKey = new byte[]{};
        nameSeed = 65;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
