/*
 * Supplies an exception for an unavailable module whose message text is computed at run time from
 * character arrays by a 16-round transform applied to each pair of chars. The module and default
 * paths both call buildUnavailableMessage with a target length and read its result from a
 * one-element array; the module path places modules.name() between two such computed pieces. Each
 * half-step of a round calls a reflectively resolved helper cached in
 * CommonConfigBuilder.methodCache, and a second helper advances the shared DecodeBuffer index
 * after each pair. The static initializer must run first so the round keys are set before any
 * message is built.
 */
package com.telrofen.welcome_sdk.modules.exceptions;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeBuffer;
import com.telrofen.welcome_sdk.modules.Modules;

import java.lang.reflect.Method;

/**
 * Both constructors pass a computed message to the superclass, and no constructor accepts
 * caller-supplied text.
 */
public class ModuleNotAvailableException extends ModuleConfigurationException {
    private static byte[] encodedBytes = null;
    private static int encodedOffset = 0;
    private static int branchSeed;
    private static int branchState;
    /**
     * Each key is XORed with a long mask and truncated to char before being added into a
     * half-step's mix, and each argument is passed straight to the helper as an int.
     */
    private static char secondRoundKey;
    private static char secondRoundArg;
    private static char firstRoundKey;
    private static char firstRoundArg;

    static {
        initEncodedData();
        branchSeed = 0;
        branchState = 1;
        secondRoundKey = '\ube83';
        secondRoundArg = '\u5c8d';
        firstRoundKey = '\uc589';
        firstRoundArg = '\ue211';
    }

    public ModuleNotAvailableException(Modules modules) {
        super(buildModulesMessage(modules));
    }

    private static String buildModulesMessage(Modules modules) {
        StringBuilder builder = new StringBuilder();
        // The prefix, suffix and default lengths are constants plus platform calls on zero sizes,
        // and each one sets how many output characters are kept.
        int prefixLength = View.resolveSizeAndState(0, 0, 0) + 7;
        Object[] prefix = new Object[1];
        buildUnavailableMessage("", prefixLength, prefix);
        // The message is the prefix, then modules.name(), then the suffix. A null modules throws
        // NullPointerException here, before the superclass constructor runs.
        StringBuilder message = builder.append(((String) prefix[0]).intern()).append(modules.name());
        int suffixLength = View.getDefaultSize(0, 0) + 74;
        Object[] suffix = new Object[1];
        buildUnavailableMessage("",
                suffixLength, suffix);
        return message.append(((String) suffix[0]).intern()).toString();
    }

    public ModuleNotAvailableException() {
        super(buildDefaultMessage());
    }

    private static String buildDefaultMessage() {
        int length = View.MeasureSpec.getMode(0) + 80;
        Object[] result = new Object[1];
        buildUnavailableMessage("",
                length, result);
        return ((String) result[0]).intern();
    }

    // Decrypts the encoded characters pairwise and stores the first length characters in out[0].
    private static void buildUnavailableMessage(String encoded, int length, Object[] out) {
        try {
            Object source;
            if (encoded != null) {
                // The branch counter stepped here does not affect the produced characters.
                source = encoded.toCharArray();
                int next = branchSeed + 109;
                branchState = next % 128;
                int parity = next % 2;
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            DecodeBuffer buffer = new DecodeBuffer();
            char[] output = new char[input.length];
            buffer.index = 0;
            char[] pair = new char[2];
            // Input is consumed two chars at a time, and input[index + 1] is read unconditionally,
            // so input.length must be even.
            while (buffer.index < input.length) {
                pair[0] = input[buffer.index];
                pair[1] = input[buffer.index + 1];
                // sum starts at 58224 and falls by 40503 each round, so each round mixes in a
                // different value: 58224, then 17721, then -22782, and so on.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable error;
                    failed: {
                        if (round < 16) {
                            char right = pair[1];
                            char left = pair[0];
                            // Because + binds tighter than ^, this is (left + sum) ^ ((left << 4)
                            // + key). The helper receives right, this mix, left >>> 5 and
                            // firstRoundArg, and returns the new right half.
                            int mixed = left + sum ^ (left << 4) + (char) (int) (firstRoundKey ^ 0x1fb2fb6080829335L);
                            int shifted = left >>> 5;
                            char roundArg = firstRoundArg;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) roundArg;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                // Both half-steps share this cache key, so whichever runs first
                                // stores the Method that the other reuses.
                                Object method = CommonConfigBuilder.methodCache.get(450110991);
                                if (method == null) {
                                    int first = (ViewConfiguration.getTapTimeout() >> 16) + 37;
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class type = (Class) CommonConfigBuilder.resolveClass(first,
                                            (char) (26629 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1)),
                                            3084 - TextUtils.indexOf("", '0', 0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = type.getMethod(decodeString(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                            int.class, int.class, int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(450110991, method);
                                }
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            pair[1] = newRight;
                            char leftValue = pair[0];
                            // The same mix applied to the updated right half, with the second key
                            // and argument, yields the new left half.
                            int mixedRight = newRight + sum
                                    ^ (newRight << 4) + (char) (int) (secondRoundKey ^ 0x1fb2fb6080829335L);
                            int shiftedRight = newRight >>> 5;
                            char secondArg = secondRoundArg;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondArg;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) leftValue;
                                Object method = CommonConfigBuilder.methodCache.get(450110991);
                                if (method == null) {
                                    int first = (android.os.Process.myTid() >> 22) + 37;
                                    char second = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 26629);
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class type = (Class) CommonConfigBuilder.resolveClass(first, second,
                                            3085 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = type.getMethod(decodeString(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                            int.class, int.class, int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(450110991, method);
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            pair[0] = newLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After 16 rounds the pair is written back at the same positions it was
                        // read from.
                        output[buffer.index] = pair[0];
                        output[buffer.index + 1] = pair[1];
                        try {
                            Object[] args = new Object[2];
                            // buffer.index is not incremented anywhere else in this loop, so
                            // progress to the next pair depends on this call.
                            args[1] = buffer;
                            args[0] = buffer;
                            Object method = CommonConfigBuilder.methodCache.get(2107310261);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass(85 - AndroidCharacter.getMirror('0'),
                                        (char) (View.MeasureSpec.getSize(0) + 26629),
                                        3085 - (ViewConfiguration.getScrollBarSize() >> 8));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(2107310261, method);
                            }
                            ((Method) method).invoke(null, args);
                            // break leaves only the inner while(true), which returns control to
                            // the pair loop.
                            break;
                        } catch (Throwable t) {
                            error = t;
                        }
                    }
                    // The helper's own exception is unwrapped from the reflection wrapper and
                    // thrown directly when present.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Only the first length characters are kept. A length greater than output.length
            // throws StringIndexOutOfBoundsException, which rethrow passes on.
            String decoded = new String(output, 0, length);
            int next = branchSeed + 21;
            branchState = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Produces count * 3 + 1 bytes. The first byte is 114 - base * 6, and each next byte subtracts
     * the following encodedBytes entry, reading from index 4 - start * 3 onward. Callers pass
     * start and count as 0, so one byte results and the source is never read.
     */
    private static String decodeString(int start, int count, byte base) {
        int last = count * 3;
        int index = 4 - start * 3;
        int value = 114 - base * 6;
        byte[] source = encodedBytes;
        byte[] result = new byte[last + 1];
        int position;
        if (source == null) {
            // When source is null, the starting value becomes index minus value and one index is
            // skipped before the loop.
            value = index + -value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // The high byte of each char is 0, so every byte maps to a char in 0..255.
                return new String(result, 0);
            }
            byte delta = source[index];
            position++;
            value += -delta;
            index++;
        }
    }

    /**
     * Called from the static initializer to assign the byte source decodeString reads, and it sets
     * encodedOffset as well.
     */
    static void initEncodedData() {
        encodedBytes = new byte[]{};
        encodedOffset = 64;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, and the declared return type
        // only allows the throw rethrow(...) form at call sites.
        throw (T) thrown;
    }
}
