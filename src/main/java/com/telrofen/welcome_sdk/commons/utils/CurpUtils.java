/*
 * Validates a character sequence against a regular expression that is compiled once, at class
 * initialization, from a string built by decode. The static initializer fills the decode inputs,
 * resets the counters, decodes and compiles the Pattern. isValid then upper-cases its input and
 * matches it whole. decode maps each input code through a character table and a seed offset, using
 * methods resolved by reflection and cached in CommonConfigBuilder.reflectionCache. It walks the
 * input from last to first with a DecodeCursor and hands back its result through a one-slot array.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.gms.common.util.Strings;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class CurpUtils {
    /**
     * Byte deltas that decodeName adds up when building reflective method names; set by
     * initDecodeBytes.
     */
    private static byte[] encodedBytes = null;
    private static int seedConstant = 0;
    private static boolean useChars;
    /**
     * Table indexed by each input code during decode. When it is non-null, each entry is first
     * remapped through a reflected method into a local copy.
     */
    private static char[] charTable;
    private static int opCounter;
    private static int opCounterMod;
    /**
     * Counters stepped modulo 128 by the initializer and isValid.
     */
    private static int spoofCounter;
    private static int maskCounter;
    /**
     * Passed to a reflected method whose int result is subtracted from every decoded character.
     */
    private static int seedValue;
    /**
     * Chooses the decode path: useBytes is checked first, then useChars, and otherwise the int
     * array is used.
     */
    private static boolean useBytes;
    private static Pattern pattern;

    static {

        // Both init methods must run before decode, because decode reads the table, seed and flags
        // they set.
        initDecodeBytes();

        opCounter = 0;
        opCounterMod = 1;
        spoofCounter = 0;
        maskCounter = 1;
        initDecodeTable();

        TextUtils.lastIndexOf("", '0');
        int i = android.os.Process.getGidForName("") + 128;
        Object[] objArr = new Object[1];
        // str and iArr are null here, so only the byte path chosen by useBytes can produce a
        // result, with i as the index offset.
        decode(null, null, "", i, objArr);
        // The decoded text is interned and compiled once, and every isValid call reuses this
        // Pattern.
        pattern = Pattern.compile(((String) objArr[0]).intern());
        int i1 = spoofCounter + 69;
        maskCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 41 / 0;
        }
    }

    /**
     * Returns true only when the upper-cased text matches the whole pattern. Empty or
     * whitespace-only text returns false without matching, and a null argument throws
     * NullPointerException from toString().
     */
    public static boolean isValid(CharSequence str) {
        if (!Strings.isEmptyOrWhitespace(str.toString())) {
            int i = maskCounter + 7;
            spoofCounter = i % 128;
            if (i % 2 != 0) {
                pattern.matcher(str.toString().toUpperCase()).matches();
                throw null;
            }
            // matches() requires the entire string to fit the pattern, not just a prefix.
            // Upper-casing means lowercase input is compared in upper case.
            if (pattern.matcher(str.toString().toUpperCase()).matches()) {
                int i1 = spoofCounter + 105;
                maskCounter = i1 % 128;
                if (i1 % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                    throw null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a string from one of three inputs and writes it into objArr[0]: the bytes of str2
     * when useBytes is set, the chars of str when useChars is set, or iArr otherwise. Each output
     * char is a table entry, indexed by the input code shifted by i, minus the reflected offset.
     * Failures are unwrapped and rethrown unchecked.
     */
    private static void decode(String str, int[] iArr, String str2, int i, Object[] objArr) {
        try {
            opCounterMod = (opCounter + 41) % 128;
            // ISO-8859-1 turns each char below 256 into exactly one byte. Java bytes are signed,
            // so codes above 127 read back negative.
            byte[] bytes = str2 != null ? str2.getBytes("ISO-8859-1") : null;
            char[] charArray = str != null ? str.toCharArray() : null;
            // The cursor carries the length and index shared with the reflected step method.
            DecodeCursor subEndOfScreenMarker = new DecodeCursor();
            char[] cArr = charTable;
            Throwable error;
            failed:
            {
                // The table is copied entry by entry through a reflected char-mapping method, so
                // the static table itself is never modified.
                if (cArr != null) {
                    opCounter = (opCounterMod + 85) % 128;
                    int length = cArr.length;
                    char[] cArr2 = new char[length];
                    for (int i4 = 0; i4 < length; i4++) {
                        char mapped;
                        try {
                            Object[] args = {(int) cArr[i4]};
                            // Each reflected method is resolved once per cache key and then
                            // reused, so later calls skip resolveClass and getMethod.
                            Object method = CommonConfigBuilder.reflectionCache.get(74796453);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class owner = (Class) CommonConfigBuilder.resolveClass(42
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        (char) (TextUtils.indexOf("", '0') + 1),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 3611);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                method = owner.getMethod(decodeName(b, b1, (byte) (b1 - 1)), int.class);
                                CommonConfigBuilder.reflectionCache.put(74796453, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            // A failure leaves the labelled block, skipping every remaining step
                            // and jumping to the unwrap code below.
                            break failed;
                        }
                        cArr2[i4] = mapped;
                    }
                    cArr = cArr2;
                }
                int seed = seedValue;
                int offset;
                try {
                    Object[] args = {seed};
                    Object method = CommonConfigBuilder.reflectionCache.get(1504177578);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class owner = (Class) CommonConfigBuilder.resolveClass((elapsedRealtimeNanos < 0L ? -1
                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 66, (char) TextUtils.indexOf("", ""),
                                1926 - TextUtils.getOffsetAfter("", 0));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 2);
                        method = owner.getMethod(decodeName(b, b1, (byte) (b1 - 2)), int.class);
                        CommonConfigBuilder.reflectionCache.put(1504177578, method);
                    }
                    // offset depends only on seedValue and is computed once per decode call, then
                    // subtracted from every output char.
                    offset = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break failed;
                }
                if (useBytes) {
                    // Requires a non-null str2: with useBytes set, a null str2 throws
                    // NullPointerException here.
                    subEndOfScreenMarker.length = bytes.length;
                    char[] cArr3 = new char[subEndOfScreenMarker.length];
                    subEndOfScreenMarker.index = 0;
                    while (subEndOfScreenMarker.index < subEndOfScreenMarker.length) {
                        // Output position k reads input position length-1-k, so the input comes
                        // out reversed. For example, with length 3, index 0 reads bytes[2]. The
                        // byte plus i selects the table entry.
                        cArr3[subEndOfScreenMarker.index] = (char) (cArr[bytes[(subEndOfScreenMarker.length - 1) - subEndOfScreenMarker.index] + i] - offset);
                        // the resolved method advances the cursor
                        try {
                            // The same cursor is passed as both arguments. This loop relies on the
                            // call to move index forward, since its body never increments it.
                            Object[] args = {subEndOfScreenMarker, subEndOfScreenMarker};
                            Object method = CommonConfigBuilder.reflectionCache.get(-1362111163);
                            if (method == null) {
                                Class owner = (Class) CommonConfigBuilder.resolveClass(34
                                        - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        (char) (ViewConfiguration.getTapTimeout() >> 16),
                                        MotionEvent.axisFromString("") + 2647);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method = owner.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                                CommonConfigBuilder.reflectionCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                    }
                    objArr[0] = new String(cArr3);
                    return;
                }
                // The char path subtracts i from each code, while the byte path adds it.
                if (useChars) {
                    subEndOfScreenMarker.length = charArray.length;
                    char[] cArr4 = new char[subEndOfScreenMarker.length];
                    subEndOfScreenMarker.index = 0;
                    while (subEndOfScreenMarker.index < subEndOfScreenMarker.length) {
                        opCounterMod = (opCounter + 51) % 128;
                        // For example, with length 4, index 1 reads charArray[2], and that code
                        // minus i indexes the table.
                        cArr4[subEndOfScreenMarker.index] = (char) (cArr[charArray[(subEndOfScreenMarker.length - 1) - subEndOfScreenMarker.index] - i] - offset);
                        // the resolved method advances the cursor
                        try {
                            Object[] args = {subEndOfScreenMarker, subEndOfScreenMarker};
                            Object method = CommonConfigBuilder.reflectionCache.get(-1362111163);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class owner = (Class) CommonConfigBuilder.resolveClass(35
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                        2645 - TextUtils.indexOf("", '0', 0, 0));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method = owner.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                                CommonConfigBuilder.reflectionCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                    }
                    objArr[0] = new String(cArr4);
                    return;
                }
                // The int path advances the cursor itself instead of calling the reflected step,
                // and needs a non-null iArr.
                int next = 0;
                subEndOfScreenMarker.length = iArr.length;
                char[] cArr5 = new char[subEndOfScreenMarker.length];
                while (true) {
                    subEndOfScreenMarker.index = next;
                    if (subEndOfScreenMarker.index >= subEndOfScreenMarker.length) {
                        break;
                    }
                    opCounterMod = (opCounter + 105) % 128;
                    cArr5[subEndOfScreenMarker.index] = (char) (cArr[iArr[(subEndOfScreenMarker.length - 1) - subEndOfScreenMarker.index] - i] - offset);
                    next = subEndOfScreenMarker.index + 1;
                }
                String result = new String(cArr5);
                opCounterMod = (opCounter + 91) % 128;
                objArr[0] = result;
                return;
            }
            // unwrap failures raised through reflective invocation
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape a method that declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a name of 1-2*sh bytes. The first byte is 121 minus i, and each later byte adds the
     * next delta from encodedBytes. With sh 0, as in every call here, the loop returns after the
     * first byte. The hibyte-0 String constructor turns each byte into one char with its unsigned
     * value.
     */
    private static String decodeName(short sh, int i, short sh2) {
        int i1 = sh2 * 3 + 4;
        int i2 = 121 - i;
        byte[] bArr = encodedBytes;
        int i3 = sh * 2;
        byte[] bArr2 = new byte[1 - i3];
        int i4 = 0 - i3;
        int i5 = 0;
        // When encodedBytes is null, the start value comes from sh and sh2 instead of i.
        if (bArr == null) {
            i2 = i4 + i1;
            i1++;
        }
        while (true) {
            bArr2[i5] = (byte) i2;
            if (i5 == i4) {
                return new String(bArr2, 0);
            }
            i5++;
            i2 += bArr[i1];
            i1++;
        }
    }


    /**
     * Sets the deltas decodeName reads and the seed constant.
     */
    static void initDecodeBytes() {
        encodedBytes = new byte[]{};
        seedConstant = 236;
    }

    /**
     * Sets the table, seed and path flags that decode reads. With useBytes true, decode takes the
     * byte path first.
     */
    static void initDecodeTable() {
        charTable = new char[]{};
        seedValue = 1317680189;
        useChars = true;
        useBytes = true;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
