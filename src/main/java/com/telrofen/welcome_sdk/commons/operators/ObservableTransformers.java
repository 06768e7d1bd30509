/*
 * Builds an RxJava transformer that sends upstream items through an ObservableValve gated by a
 * Boolean source, sized by Flowable.bufferSize(). Before building the valve, createValve checks
 * its arguments using messages from decodeString. decodeString walks its input one character at a
 * time through two methods it resolves by reflection from CommonConfigBuilder and caches in that
 * class's methodCache under fixed integer keys. The static counters flowBranch/flowCounter and
 * decodeBranch/decodeCounter are rewritten on each pass, and the modulo keeps each in 0..127.
 */
package com.telrofen.welcome_sdk.commons.operators;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeState;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.SchedulerSupport;
import io.reactivex.internal.functions.ObjectHelper;

import java.lang.reflect.Method;

public class ObservableTransformers {

    /**
     * Byte table that buildMethodName reads as running deltas; it is assigned by initData from the
     * static block.
     */
    private static byte[] methodNameData = null;
    private static int methodNameSeed = 0;
    private static int decodeBranch;
    private static int decodeCounter;
    private static int flowBranch;
    private static int flowCounter;
    /**
     * XORed with a second constant in decodeString to mask each value returned by the reflected
     * method.
     */
    private static long decodeKey;

    static {
        // The field initializers above run first in textual order, so initData's assignments are
        // the ones kept; if this block were moved above the declarations, the initializers would
        // reset the table to null.
        initData();
        decodeBranch = 0;
        decodeCounter = 1;
        flowBranch = 0;
        flowCounter = 1;
        decodeKey = -8956669348077163826L;
    }

    /**
     * Public entry point that delegates to createValve with RxJava's default buffer size.
     */
    @SchedulerSupport(SchedulerSupport.NONE)
    public static <T> ObservableTransformer<T, T> valveTransformer(ObservableSource<Boolean> openSource) {
        // Counter arithmetic from the initial state: flowBranch 0 gives step 99, so flowCounter
        // becomes 99; nextStep is then 212, so flowBranch becomes 84.
        int step = flowBranch + 99;
        flowCounter = step % 128;
        int parity = step % 2;
        ObservableTransformer valve = createValve(openSource, Flowable.bufferSize());
        int nextStep = flowCounter + 113;
        flowBranch = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 91 / 0;
        }
        return valve;
    }

    // Decodes an obfuscated string through reflective cipher steps and stores it in result[0].
    private static void decodeString(String encoded, int seed, Object[] result) {
        // Runs two passes over the characters, and both passes share the same DecodeState. Any
        // reflective failure leaves the loops through a break and is rethrown after them.
        try {
            // A null input leaves chars null, so chars.length throws a NullPointerException, which
            // the outer catch passes to rethrow.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // state.index is never advanced locally; both loops depend on the reflected method to
            // move it forward.
            DecodeState state = new DecodeState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                if (state.index >= chars.length) {
                    char[] decoded = new char[length];
                    // The first pass leaves the index at chars.length, so it must be reset before
                    // the second pass.
                    state.index = 0;
                    while (true) {
                        if (state.index >= chars.length) {
                            String text = new String(decoded);
                            int step = decodeCounter + 11;
                            decodeBranch = step % 128;
                            if (step % 2 != 0) {
                                int trap = 83 / 0;
                                result[0] = text;
                                return;
                            }
                            result[0] = text;
                            return;
                        }
                        // The cast keeps only the low 16 bits of each stored long.
                        decoded[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // On a cache miss, the class and method are resolved once and stored,
                            // so later characters skip the lookup.
                            Object method = CommonConfigBuilder.methodCache.get(-693219838);
                            if (method == null) {
                                Class cipherClass = (Class) CommonConfigBuilder.resolveClass(87 - TextUtils.indexOf("", ""),
                                        (char) TextUtils.getOffsetAfter("", 0),
                                        955 - ExpandableListView.getPackedPositionGroup(0L));
                                byte offset = (byte) 0;
                                byte count = (byte) offset;
                                method = cipherClass.getMethod(buildMethodName(offset, count, (byte) count), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-693219838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            // Saved so the code after the outer loop can unwrap it.
                            error = caught;
                            break;
                        }
                    }
                    // Reached only when the inner loop breaks on a failure, because its success
                    // path returns.
                    break;
                }
                int step = decodeCounter + 101;
                decodeBranch = step % 128;
                int parity = step % 2;
                // Captured before the calls so the value is written to the slot of the character
                // being processed, even if the reflected method changes state.index.
                int currentIndex = state.index;
                char current = chars[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object method = CommonConfigBuilder.methodCache.get(-889751658);
                    if (method == null) {
                        method = ((Class) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "") + 71,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                android.os.Process.getThreadPriority(0) + 20 >> 6))
                                .getMethod("", int.class, Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-889751658, method);
                    }
                    // The cast sits inside the try, so a non-Long result is recorded as the error
                    // like any other failure.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                values[currentIndex] = longValue ^ (decodeKey ^ 0x7924f04176545a52L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = CommonConfigBuilder.methodCache.get(-693219838);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class cipherClass = (Class) CommonConfigBuilder.resolveClass((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) + 86, (char) KeyEvent.getDeadChar(0, 0),
                                -16776261 - Color.rgb(0, 0, 0));
                        byte offset = (byte) 0;
                        byte count = (byte) offset;
                        method = cipherClass.getMethod(buildMethodName(offset, count, (byte) count), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-693219838, method);
                    }
                    ((Method) method).invoke(null, args);
                    // On success, the outer loop continues with the next character; a failure
                    // falls through to the break.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Reflection wraps exceptions from the invoked method in InvocationTargetException;
            // throwing the cause surfaces the original exception, otherwise the reflection error
            // itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape a method with no throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fails fast on a null source or a non-positive size before the valve is constructed.
     */
    @SchedulerSupport(SchedulerSupport.NONE)
    private static <T> ObservableTransformer<T, T> createValve(ObservableSource<Boolean> openSource, int bufferSize) {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The seed is 54152 minus the sign of the timeout, so a positive timeout gives 54151.
        int sourceSeed = 54152 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] sourceMessage = new Object[1];
        decodeString("", sourceSeed, sourceMessage);
        ObjectHelper.requireNonNull(openSource, ((String) sourceMessage[0]).intern());
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The seed is 42486 plus a sign relative to -1, so any non-negative thread time gives
        // 42487.
        int bufferSeed = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 42486;
        Object[] bufferMessage = new Object[1];
        decodeString("", bufferSeed, bufferMessage);
        ObjectHelper.verifyPositive(bufferSize, ((String) bufferMessage[0]).intern());
        ObservableValve observableValve = new ObservableValve<>(null, openSource, true, bufferSize);
        int step = flowCounter + 19;
        flowBranch = step % 128;
        if (step % 2 != 0) {
            int trap = 92 / 0;
        }
        return observableValve;
    }

    // Builds a reflective method name from the encoded byte table.
    private static String buildMethodName(byte offset, byte count, int start) {
        int position = start * 3 + 4;
        byte[] data = methodNameData;
        int current = offset * 2 + 105;
        int doubledCount = count * 2;
        // Length is 1 - 2*count, which is only positive for count values of 0 or below.
        byte[] out = new byte[1 - doubledCount];
        int last = 0 - doubledCount;
        int index;
        if (data == null) {
            position++;
            current += last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) current;
            int next = index + 1;
            if (index == last) {
                // With a high byte of 0, each character is the unsigned value of its byte.
                return new String(out, 0);
            }
            byte delta = data[position];
            position++;
            current += delta;
            index = next;
        }
    }

    /**
     * Called only from the static initializer in the shown code.
     */
    static void initData() {
        methodNameData = new byte[]{};
        methodNameSeed = 48;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
