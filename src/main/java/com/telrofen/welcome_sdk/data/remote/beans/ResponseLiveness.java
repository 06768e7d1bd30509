/*
 * Stores a double measurement and a text label and renders both in toString between two decoded
 * text segments, followed by a closing brace. Each segment comes from decodeText, which copies a
 * key and a table and perturbs one char of each with the given mask and offset. For every data
 * char it then asks reflectively loaded helpers for two indices and a mixed table char, and feeds
 * the cursor's carry back into the key. Finally it XORs that carry with the data char and fixed
 * constants. Looked-up methods are cached in CommonConfigBuilder.methodCache under fixed integer
 * keys.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.KeyDecodeCursor;

import java.lang.reflect.Method;

public class ResponseLiveness {
    /**
     * Byte table that decryptString reads when it builds reflective method names; initNames sets
     * it to an empty array.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    private static int decodeState;
    private static int decodeStateAlt;
    private static int flowState;
    private static int flowStateAlt;
    /**
     * longKey, intKey and charKey are each XORed with the same 64-bit mask in decodeText and
     * folded into every output char.
     */
    private static long longKey;
    private static int intKey;
    private static char charKey;
    /**
     * The constructor sets label to null and nothing in this class assigns it later, so
     * StringBuilder.append prints it as the text null.
     */
    private double value;
    private String label;

    static {
        initNames();
        decodeState = 0;
        decodeStateAlt = 1;
        flowState = 0;
        flowStateAlt = 1;
        longKey = -3227478288760746727L;
        intKey = -555293623;
        charKey = '\ue449';
    }

    /**
     * Takes only the measurement; the label starts out null.
     */
    public ResponseLiveness(double d) {
        this.value = d;
        this.label = null;
    }

    /**
     * Returns value unchanged; both counter steps start from the same snapshot of flowStateAlt, so
     * the second write to flowState overwrites the first.
     */
    public final double getValue() {
        int counter = ResponseLiveness.flowStateAlt;
        int step = counter + 101;
        flowState = step % 128;
        int parity = step % 2;
        double d = this.value;
        int nextStep = counter + 59;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return d;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The static edge slop is a small pixel count, so shifting it right by 16 gives an offset
        // of 0.
        int offset = ViewConfiguration.getEdgeSlop() >> 16;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // Elapsed realtime is positive after boot, so mask is 2889 - 1 = 2888.
        char mask = (char) (2889 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        Object[] objArr = new Object[1];
        decodeText("", offset, mask, "", "", objArr);
        StringBuilder append = builder.append(((String) objArr[0]).intern()).append(this.value);
        int offset2 = -1032911457 - TextUtils.getCapsMode("", 0, 0);
        // Any pressed-state duration below 65536 ms shifts to 0, so mask2 is normally 0.
        char mask2 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] objArr2 = new Object[1];
        decodeText("", offset2, mask2, "", "", objArr2);
        // The output order is first segment, value, second segment, label, closing brace.
        String result = append.append(((String) objArr2[0]).intern()).append(this.label).append('}').toString();
        int step = flowStateAlt + 121;
        flowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    // Decodes the obfuscated text into out[0], using reflectively resolved helpers.
    private static void decodeText(String table, int offset, char mask, String keyText, String data, Object[] out) {
        try {
            int step = decodeState + 51;
            decodeStateAlt = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // A null data or key becomes a null array and fails at the length reads below; the
            // outer catch then rethrows that failure.
            char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            Object tableObject;
            if (table != null) {
                int tableStep = decodeState + 17;
                decodeStateAlt = tableStep % 128;
                if (tableStep % 2 == 0) {
                    table.toCharArray();
                    throw null;
                }
                tableObject = table.toCharArray();
            } else {
                tableObject = table;
            }
            char[] tableChars = (char[]) tableObject;
            KeyDecodeCursor cursor = new KeyDecodeCursor();
            // The loop reads keyCopy at position % 4 and at secondIndex, so the key needs at least
            // four chars and secondIndex must stay within its length.
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            // The working copies are overwritten per char, which leaves the caller's strings
            // untouched.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // Only the first key char is XORed with mask and only table char 2 is shifted by
            // offset, so the table must hold at least three chars.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) offset;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            cursor.position = 0;
            int loopStep = decodeStateAlt + 115;
            decodeState = loopStep % 128;
            int loopParity = loopStep % 2;
            // The loop runs once per data char; any failure exits through the failure block, which
            // unwraps the error and rethrows it.
            while (cursor.position < dataLength) {
                Throwable error;
                failure: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {cursor};
                        // Each helper is loaded on first use and stored under a fixed key, so
                        // later chars and later calls skip the lookup.
                        Object method = CommonConfigBuilder.methodCache.get(-741942535);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class cls = (Class) CommonConfigBuilder.loadClass((elapsedRealtimeNanos < 0L ? -1
                                    : elapsedRealtimeNanos == 0L ? 0 : 1) + 44,
                                    (char) (4878 - (KeyEvent.getMaxKeyCode() >> 16)),
                                    3304 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 1);
                            method = cls.getMethod(decryptString(b, b1, (byte) (b1 - 1)), Object.class);
                            CommonConfigBuilder.methodCache.put(-741942535, method);
                        }
                        // The first helper returns an index into tableCopy, and both table reads
                        // below use it.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {cursor};
                        Object method2 = CommonConfigBuilder.methodCache.get(-926250207);
                        if (method2 == null) {
                            Class cls = (Class) CommonConfigBuilder.loadClass(Drawable.resolveOpacity(0, 0) + 79,
                                    (char) (12796 - TextUtils.indexOf("", "", 0, 0)),
                                    Drawable.resolveOpacity(0, 0) + 876);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method2 = cls.getMethod(decryptString(b, b1, (byte) b1), Object.class);
                            CommonConfigBuilder.methodCache.put(-926250207, method2);
                        }
                        // The second helper returns the index that later receives both the new
                        // table char and the carry in keyCopy.
                        secondIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable th) {
                        error = th;
                        break failure;
                    }
                    // Key char times 32718 in int arithmetic; for example, key char 2 gives 65436.
                    // Even 65535 * 32718 = 2144174130 fits in an int.
                    int scaled = keyCopy[cursor.position % 4] * 32718;
                    char tableChar = tableCopy[firstIndex];
                    try {
                        // The result of this call is discarded, so any effect it has must come
                        // through the cursor it receives.
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = scaled;
                        args[0] = cursor;
                        Object method = CommonConfigBuilder.methodCache.get(-1287371856);
                        if (method == null) {
                            int classLength = KeyEvent.keyCodeFromString("") + 77;
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) CommonConfigBuilder.loadClass(classLength,
                                    (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3799))
                                    .getMethod("", Object.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1287371856, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        error = th;
                        break failure;
                    }
                    int scaledSecond = keyCopy[secondIndex] * 32718;
                    char tableChar2 = tableCopy[firstIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableChar2;
                        args[0] = scaledSecond;
                        Object method = CommonConfigBuilder.methodCache.get(-1881309358);
                        if (method == null) {
                            Class cls = (Class) CommonConfigBuilder.loadClass(37 - Gravity.getAbsoluteGravity(0, 0),
                                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    -16773748 - Color.rgb(0, 0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 5);
                            method = cls.getMethod(decryptString(b, b1, (byte) (b1 - 5)), int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1881309358, method);
                        }
                        // Converting the helper's return value to Character fails with
                        // ClassCastException if the helper returns anything else.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        error = th;
                        break failure;
                    }
                    // The mapped char replaces tableCopy[secondIndex], so later positions read the
                    // updated table.
                    tableCopy[secondIndex] = charValue;
                    // cursor.carry is written into the key at secondIndex and then used directly
                    // in this char's XOR.
                    keyCopy[secondIndex] = cursor.carry;
                    int position = cursor.position;
                    char dataChar = dataChars[cursor.position];
                    // intKey's term is cut to 32 bits and charKey's term to 16 bits before mixing,
                    // and the final char cast keeps only the low 16 bits of the whole XOR.
                    result[position] = (char) (int) (keyCopy[secondIndex] ^ dataChar ^ (longKey ^ 0xa7e7a9e6dee6e449L)
                            ^ (int) (intKey ^ 0xa7e7a9e6dee6e449L)
                            ^ (char) (int) (charKey ^ 0xa7e7a9e6dee6e449L));
                    // This manual increment is the only thing that advances the loop.
                    cursor.position++;
                    continue;
                }
                // Method.invoke wraps helper failures in InvocationTargetException, so the cause
                // is thrown when one exists.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(result);
        } catch (Throwable throwable) {
            // rethrow lets checked Throwables leave this method even though it declares none.
            throw rethrow(throwable);
        }
    }

    // Builds a reflective method name from the name table.
    private static String decryptString(int offset, int base, int length) {
        // The output holds length*2 + 1 bytes, and reading starts in nameBytes at index 4 -
        // offset*2. The start value is base + 112, and each table entry read is added to the
        // running value. With length 0, only the starting byte is written and the table is never
        // read.
        int last = length * 2;
        int index = 4 - offset * 2;
        int current = base + 112;
        byte[] source = nameBytes;
        byte[] bytes = new byte[last + 1];
        int position;
        // When nameBytes is null, the start value also gains the index and reading begins one
        // entry later.
        if (source == null) {
            int nextIndex = index;
            nextIndex++;
            position = 0;
            current = index + current;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                // The hibyte String constructor with 0 maps each byte to the char with its
                // unsigned value, without charset decoding.
                return new String(bytes, 0);
            }
            position++;
            byte b = source[index];
            index++;
            current = b + current;
        }
    }

    /**
     * Called once from the static initializer.
     */
    static void initNames() {
        nameBytes = new byte[]{};
        nameSeed = 164;
    }

    /**
     * The unchecked cast to T lets any Throwable escape undeclared; callers write throw
     * rethrow(...) so the compiler treats it as a terminating statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
