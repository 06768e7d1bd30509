/*
 * Supplies an exception whose no-argument form computes its message at run time instead of holding
 * it as a literal. buildDefaultMessage derives five seeds from platform calls and hands them to
 * buildMissingMessage, which resolves helper methods by reflection through CommonConfigBuilder,
 * caches each Method in CommonConfigBuilder.methodCache under a fixed integer key, and walks
 * static arrays with a DecodeCursor to fill a StringBuilder. The static initializer must run
 * first, because it sets encodedBytes and the key fields those steps read. A failure in any
 * reflective call is unwrapped to its cause and rethrown unchecked.
 */
package com.telrofen.welcome_sdk.modules.exceptions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;

import java.lang.reflect.Method;

/**
 * The String constructor passes its text unchanged to the superclass, while the no-argument
 * constructor supplies a computed message.
 */
public class MissingModuleException extends ModuleConfigurationException {
    /**
     * Byte source read by decodeString, assigned in initEncodedData during class initialization.
     */
    private static byte[] encodedBytes = null;
    private static int encodedOffset = 0;
    /**
     * Short-valued source read in place of payloadBytes whenever payloadBytes is null.
     */
    private static short[] payloadShorts;
    /**
     * Counters stepped modulo 128 inside the loops; the transform loop picks its per-byte
     * operation by the parity of branchSeed plus a constant.
     */
    private static int branchSeed;
    private static int branchState;
    /**
     * Integer keys passed to the reflective helpers and also XORed with a long mask to form index
     * and length adjustments.
     */
    private static int indexKey;
    private static int lengthKey;
    private static int appendKey;
    /**
     * Primary element source. When it is non-null, each pass first maps it into a new array, which
     * then serves as the non-null test for the following step.
     */
    private static byte[] payloadBytes;

    static {
        // Runs before the key fields are assigned, so encodedBytes is ready before any constructor
        // can reach decodeString.
        initEncodedData();
        branchSeed = 0;
        branchState = 1;
        indexKey = -428998820;
        lengthKey = -524716006;
        appendKey = 1182560021;
        payloadBytes = new byte[]{};
    }

    public MissingModuleException(String str) {
        super(str);
    }

    public MissingModuleException() {
        super(buildDefaultMessage());
    }

    private static String buildDefaultMessage() {
        // Each seed is a constant offset by a platform value shifted right by 16 or 22 bits, so a
        // small platform value contributes nothing and the seed stays at its constant.
        int appendSeed = 1497032909 - (ViewConfiguration.getEdgeSlop() >> 16);
        byte xorKey = (byte) (TextUtils.indexOf("", "", 0, 0) + 78);
        short addend = (short) (android.os.Process.myPid() >> 22);
        int lengthSeed = -58 - MotionEvent.axisFromString("");
        int offset = -114591541 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] result = new Object[1];
        buildMissingMessage(appendSeed, xorKey, addend, lengthSeed, offset, result);
        // Interning makes repeated constructions share one String instance for equal messages.
        return ((String) result[0]).intern();
    }

    // Decodes the obfuscated message and stores it in out[0].
    private static void buildMissingMessage(int appendSeed, byte xorKey, short addend, int lengthSeed, int offset,
            Object[] out) {
        // The whole body sits in one try so that any Throwable, checked or not, leaves through
        // rethrow unchanged.
        try {
            DecodeCursor cursor = new DecodeCursor();
            StringBuilder builder = new StringBuilder();
            int lengthArg = lengthKey;
            Throwable error;
            // Normal completion returns from inside this block, so the code after it runs only
            // when a reflective step breaks out with error set.
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthArg;
                    args[0] = lengthSeed;
                    // The Method is resolved once and cached. The later position lookup uses the
                    // same key and so reuses this entry.
                    Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                    if (method == null) {
                        Class type = (Class) CommonConfigBuilder.resolveClass(View.getDefaultSize(0, 0) + 39,
                                (char) (17520 - (android.os.Process.myPid() >> 22)),
                                1993 - KeyEvent.keyCodeFromString(""));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = type.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1293342587, method);
                    }
                    // Static invocation (null receiver) with lengthSeed and lengthKey. The integer
                    // result is the number of characters to produce, and -1 means the length must
                    // be read from the payload arrays instead.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break decode;
                }
                int unknownLength;
                // The -1 case is stored as 1 rather than a boolean so it can be added directly
                // into the starting read position below.
                if (length == -1) {
                    unknownLength = 1;
                } else {
                    unknownLength = 0;
                }
                if (unknownLength != 0) {
                    byte[] data = payloadBytes;
                    if (data != null) {
                        int count = data.length;
                        byte[] transformed = new byte[count];
                        int index = 0;
                        // Each payload byte goes through a reflective int-to-Byte helper into a
                        // fresh array, and payloadBytes itself is left unchanged.
                        while (index < count) {
                            int next = branchSeed + 93;
                            branchState = next % 128;
                            int parity = next % 2;
                            byte value = data[index];
                            byte mapped;
                            try {
                                Object[] args = {(int) value};
                                Object method = CommonConfigBuilder.methodCache.get(-987807742);
                                if (method == null) {
                                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class type = (Class) CommonConfigBuilder.resolveClass((timeout < 0L ? -1
                                            : timeout == 0L ? 0 : 1) + 78,
                                            (char) (android.os.Process.getGidForName("") + 11006),
                                            1579 - TextUtils.getOffsetAfter("", 0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = type.getMethod(decodeString(zero, zeroCopy, (byte) (zeroCopy | 0x37)),
                                            int.class);
                                    CommonConfigBuilder.methodCache.put(-987807742, method);
                                }
                                mapped = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            transformed[index] = mapped;
                            index++;
                            int after = branchSeed + 79;
                            branchState = after % 128;
                            int afterParity = after % 2;
                        }
                        data = transformed;
                    }
                    if (data != null) {
                        // The length element is read from the untransformed payloadBytes at the
                        // position the helper returns for offset and indexKey.
                        byte[] source = payloadBytes;
                        int key = indexKey;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = key;
                            args[0] = offset;
                            Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                            if (method == null) {
                                int first = (byte) KeyEvent.getModifierMetaStateMask() + 40;
                                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class type = (Class) CommonConfigBuilder.resolveClass(first,
                                        (char) (17521
                                        - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)),
                                        KeyEvent.getDeadChar(0, 0) + 1993);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), int.class,
                                        int.class);
                                CommonConfigBuilder.methodCache.put(-1293342587, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        // Because of the outer (byte) cast, the element XORed with the mask plus
                        // the masked lengthKey lands in -128..127, so a wrapped result of zero or
                        // less skips character generation entirely.
                        length = (byte) ((byte) (int) (source[position] ^ 0x8c09094e0b97869L)
                                + (int) (lengthKey ^ 0x8c09094e0b97869L));
                    } else {
                        // Without payloadBytes, the length comes from payloadShorts at offset plus
                        // the masked indexKey and is truncated to short range.
                        length = (short) ((short) (int) (payloadShorts[offset
                                + (int) (indexKey ^ 0x8c09094e0b97869L)] ^ 0x8c09094e0b97869L)
                                + (int) (lengthKey ^ 0x8c09094e0b97869L));
                    }
                }
                // A non-positive length leaves the builder untouched, so out[0] receives whatever
                // the builder holds at that point.
                if (length > 0) {
                    // This is the starting index for a backward walk. Each further character
                    // consumes one element at cursor.position, then decrements it.
                    cursor.position = offset + length - 2
                            + (int) (indexKey ^ 0x8c09094e0b97869L) + unknownLength;
                    int appendArg = appendKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = appendArg;
                        args[1] = appendSeed;
                        args[0] = cursor;
                        Object method = CommonConfigBuilder.methodCache.get(1823500468);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getEdgeSlop() >> 16)
                                    + 32, (char) View.resolveSize(0, 0), Color.red(0) + 2157);
                            byte zero = (byte) 0;
                            method = type.getMethod(decodeString(zero, (byte) zero, (byte) encodedBytes.length),
                                    Object.class, int.class, int.class, Object.class);
                            CommonConfigBuilder.methodCache.put(1823500468, method);
                        }
                        // The helper receives the cursor, both seeds and the builder. Its result
                        // is cast back to StringBuilder and gets cursor.currentChar appended,
                        // which becomes previousChar for the chain below.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break decode;
                    }
                    ((StringBuilder) appended).append(cursor.currentChar);
                    cursor.previousChar = cursor.currentChar;
                    byte[] data = payloadBytes;
                    if (data != null) {
                        int count = data.length;
                        byte[] transformed = new byte[count];
                        // The parity of branchSeed + 59 selects either adding a constant or XORing
                        // with the mask for each byte. The resulting array is used only to set
                        // hasBytes.
                        transform: while (true) {
                            for (int index = 0; index < count; index++) {
                                int next = branchSeed + 59;
                                branchState = next % 128;
                                if (next % 2 == 0) {
                                    transformed[index] = (byte) (int) (data[index] + 630662916931680361L);
                                    continue transform;
                                }
                                transformed[index] = (byte) (int) (data[index] ^ 0x8c09094e0b97869L);
                            }
                            data = transformed;
                            break;
                        }
                    }
                    int hasBytes = data != null ? 1 : 0;
                    cursor.count = 1;
                    // This loop produces the remaining length - 1 characters. Each one is the
                    // previous character plus ((element + addend) ^ xorKey), so every character
                    // depends on all before it; for example, previous 65 with a mixed value of 3
                    // yields 68.
                    while (cursor.count < length) {
                        if (hasBytes != 0) {
                            int next = branchState + 107;
                            branchSeed = next % 128;
                            int parity = next % 2;
                            // The post-decrement walks the source backward from the starting
                            // position, one element per character.
                            byte value = (byte) (int) (payloadBytes[cursor.position--] ^ 0x8c09094e0b97869L);
                            cursor.currentChar = (char) (cursor.previousChar + ((byte) (value + addend) ^ xorKey));
                        } else {
                            short value = (short) (int) (payloadShorts[cursor.position--] ^ 0x8c09094e0b97869L);
                            cursor.currentChar = (char) (cursor.previousChar + ((short) (value + addend) ^ xorKey));
                        }
                        builder.append(cursor.currentChar);
                        cursor.previousChar = cursor.currentChar;
                        cursor.count++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Reflection wraps a helper's own exception in InvocationTargetException, so the cause
            // is thrown when present and the wrapper otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape a method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a name of 1 - 2*start bytes. The first byte is base + 67, and each further byte adds
     * the next encodedBytes entry starting at offsetSeed * 4 + 4. Every caller passes start 0, so
     * one byte results and the loop returns before reading the source.
     */
    private static String decodeString(short start, int offsetSeed, short base) {
        int value = base + 67;
        int doubled = start * 2;
        int index = offsetSeed * 4 + 4;
        byte[] source = encodedBytes;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        // When source is null, the starting value is shifted by last and one index is skipped.
        // With last 0 the loop still returns before any read.
        if (source == null) {
            index++;
            position = 0;
            value = last + value;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor puts 0 in each char's high byte, so every
                // byte becomes a char in 0..255.
                return new String(result, 0);
            }
            byte delta = source[index];
            position++;
            index++;
            value = delta + value;
        }
    }

    /**
     * Called from the static initializer to assign the byte source decodeString reads, and it sets
     * encodedOffset as well.
     */
    static void initEncodedData() {
        encodedBytes = new byte[]{};
        encodedOffset = 168;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
