/*
 * Runs a swap-style page indicator animation in which one ValueAnimator moves two integer
 * coordinates in opposite directions, one from `from` to `to` and the other from `to` to `from`.
 * On each frame onPositionUpdated copies both coordinates into one shared SwapAnimationValue and
 * passes it to the listener. setFromTo installs the two PropertyValuesHolders only when the
 * inherited animator is non-null and the pair differs from the last one. progress then seeks the
 * animator by a fraction of its duration. Property names come from decode, which derives strings
 * from encodedChars through reflectively resolved methods; mostly static counters, shared by every
 * instance, advance modulo 128 along the way.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IndexHolder;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.SwapAnimationValue;

import java.lang.reflect.Method;

public class SwapAnimation extends BaseAnimation {

    /**
     * Byte steps that decodeName adds one after another to build a name; initTables sets it to an
     * empty array.
     */
    private static byte[] nameTable;
    private static int nameTableKey;
    /**
     * Source characters for decode; each one is mapped through a reflective one-argument method
     * before a slice is cut out.
     */
    private static char[] encodedChars;
    // Counters driving the obfuscated control flow.
    private static int decodeIndex;
    private static int decodeStep;
    private static int flowIndex;
    private static int flowStep;
    /**
     * A single instance is reused on every frame, so the listener always gets the same object with
     * its fields overwritten.
     */
    private SwapAnimationValue value;
    /**
     * The -1 sentinel makes the first setFromTo call with any other pair count as a change.
     */
    private int lastFrom;
    private int lastTo;

    /**
     * Called from the static initializer before the counters and encodedChars are set.
     */
    static void initTables() {
        nameTable = new byte[]{};
        nameTableKey = 190;
    }

    static void initChars() {
        encodedChars = new char[]{};
    }

    /**
     * The value object is created once here and mutated by each animation frame afterwards.
     */
    public SwapAnimation(ValueController.UpdateListener listener) {
        super(listener);
        this.lastFrom = -1;
        this.lastTo = -1;
        this.value = new SwapAnimationValue();
    }

    /**
     * Only args feeds the holder: args[0] is the property name, and args[1] and args[2] may be any
     * Number narrowed by intValue, so a Long 120 becomes 120. The explicit IntEvaluator makes the
     * interpolation integer-based.
     */
    public static Object newIntHolder(Object[] args, int token, int negatedToken, int hint) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt((String) args[0], ((Number) args[1]).intValue(),
                ((Number) args[2]).intValue());
        holder.setEvaluator(new IntEvaluator());
        int next = flowIndex + 71;
        flowStep = next % 128;
        int parity = next % 2;
        return holder;
    }

    /**
     * Delegates to applyProgress, which does the seeking and returns this instance.
     */
    @Override
    public final BaseAnimation progress(float progress) {
        int next = flowStep + 105;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            this.applyProgress(progress);
            throw null;
        }
        return this.applyProgress(progress);
    }

    @Override
    public final Animator createAnimator() {
        int next = flowIndex + 97;
        flowStep = next % 128;
        int parity = next % 2;
        ValueAnimator valueAnimator = this.createValueAnimator();
        int after = flowStep + 51;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return valueAnimator;
    }

    /**
     * No values are set here; setFromTo installs the holders later, and the method reference makes
     * every frame call onPositionUpdated.
     */
    private ValueAnimator createValueAnimator() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(350L);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(this::onPositionUpdated);
        int next = flowStep + 93;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return valueAnimator;
    }

    private SwapAnimation applyProgress(float progress) {
        if (this.animator != null) {
            // Turns the fraction into a play time: 0.5 with a 350 ms duration gives 175, and the
            // cast truncates any fractional millisecond.
            long playTime = (long) (progress * this.duration);
            // Seeking is skipped until setFromTo has installed holders, so calling progress
            // earlier leaves the animator as it is.
            if (((ValueAnimator) this.animator).getValues() != null
                    && ((ValueAnimator) this.animator).getValues().length > 0) {
                int next = flowStep + 115;
                flowIndex = next % 128;
                if (next % 2 != 0) {
                    ((ValueAnimator) this.animator).setCurrentPlayTime(playTime);
                    throw null;
                }
                ((ValueAnimator) this.animator).setCurrentPlayTime(playTime);
            }
        }
        int after = flowIndex + 47;
        flowStep = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return this;
    }

    /**
     * Returns this for chaining; when the animator is null or the endpoints match the last pair,
     * the holders are left untouched and are not rebuilt.
     */
    public final SwapAnimation setFromTo(int from, int to) {
        int next = flowIndex + 87;
        flowStep = next % 128;
        if (next % 2 == 0) {
            Animator animator = this.animator;
            throw null;
        }
        // Stores the new pair first, so repeating the same from and to later is treated as
        // unchanged.
        if (this.animator != null && isChanged(from, to)) {
            this.lastFrom = from;
            this.lastTo = to;
            int[] params = {};
            Object[] result = new Object[1];
            // decode writes the property name into result[0]; onPositionUpdated decodes its names
            // the same way, so both sides must produce identical strings for getAnimatedValue to
            // find the values.
            decode("", params, true, result);
            PropertyValuesHolder holder = (PropertyValuesHolder) newIntHolder(new Object[]{((String) result[0]).intern(),
                    Integer.valueOf(from), Integer.valueOf(to)}, 1881929876, -1881929876, from);
            int[] reverseParams = {};
            Object[] reverseResult = new Object[1];
            decode("", reverseParams, true, reverseResult);
            // The reverse holder runs the other way: with from 0 and to 120, the first coordinate
            // goes 0 to 120 while this one goes 120 to 0.
            PropertyValuesHolder reverseHolder = (PropertyValuesHolder) newIntHolder(new Object[]{
                    ((String) reverseResult[0]).intern(), Integer.valueOf(to), Integer.valueOf(from)}, 1881929876,
                    -1881929876, to);
            ((ValueAnimator) this.animator).setValues(holder, reverseHolder);
        }
        int after = flowStep + 31;
        flowIndex = after % 128;
        int parity = after % 2;
        return this;
    }

    /**
     * Reads both animated ints by their decoded property names, stores them in the shared value
     * and notifies the listener only when one is set.
     */
    private void onPositionUpdated(ValueAnimator animation) {
        int[] params = {};
        Object[] result = new Object[1];
        decode("", params, true, result);
        int coordinate = ((Integer) animation.getAnimatedValue(((String) result[0]).intern())).intValue();
        int[] reverseParams = {};
        Object[] reverseResult = new Object[1];
        decode("", reverseParams, true, reverseResult);
        int coordinateReverse = ((Integer) animation.getAnimatedValue(((String) reverseResult[0]).intern())).intValue();
        this.value.setCoordinate(coordinate);
        this.value.setCoordinateReverse(coordinateReverse);
        if (this.listener != null) {
            int next = flowStep + 71;
            flowIndex = next % 128;
            int parity = next % 2;
            this.listener.onValueUpdated(this.value);
            int after = flowIndex + 97;
            flowStep = after % 128;
            int afterParity = after % 2;
        }
    }

    /**
     * A pair counts as changed when either endpoint differs: with a last pair of (2, 3), a call
     * with (2, 4) reaches the lastTo comparison and returns true.
     */
    private boolean isChanged(int from, int to) {
        int next = flowStep + 65;
        int index = next % 128;
        flowIndex = index;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int lastFrom = this.lastFrom;
        boolean changed = true;
        if (lastFrom != from) {
            index += 35;
            flowStep = index % 128;
            return index % 2 == 0 ? false : changed;
        }
        return this.lastTo != to;
    }

    /**
     * Same construction as in setFromTo, with valueFrom passed as the final hint argument.
     */
    private static PropertyValuesHolder createHolder(String name, int valueFrom, int valueTo) {
        return (PropertyValuesHolder) newIntHolder(new Object[]{name, Integer.valueOf(valueFrom),
                Integer.valueOf(valueTo)}, 1881929876, -1881929876, valueFrom);
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decode(String mask, int[] params, boolean reverse, Object[] result) {
        // Reads offset, length, shift and rotation from params[0..3], maps encodedChars, slices
        // out length characters, optionally mixes them by mask, then rotates, reverses and shifts
        // before storing the string. The stages run in this fixed order, and changing the order
        // changes the output.
        try {
            // A null mask leaves maskBytes null, which skips the whole mixing stage below.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            // Shared position object; inside the mixing loop only the reflective advance call
            // changes cursor.index, so the loop ends only when that call moves it up to length.
            IndexHolder cursor = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = SwapAnimation.encodedChars;
            Throwable error;
            // Any reflective failure leaves this block with error set and jumps to the unwrapping
            // code after it.
            decoding: {
                if (source != null) {
                    int next = decodeStep + 85;
                    decodeIndex = next % 128;
                    int sourceLength;
                    char[] converted;
                    int position;
                    if (next % 2 != 0) {
                        sourceLength = source.length;
                        converted = new char[sourceLength];
                        position = 1;
                    } else {
                        sourceLength = source.length;
                        converted = new char[sourceLength];
                        position = 0;
                    }
                    for (; position < sourceLength; position++) {
                        char original = source[position];
                        char decoded;
                        try {
                            Object[] args = {(int) original};
                            // Each method is resolved once through
                            // CommonConfigBuilder.resolveClass, cached in methodCache under a
                            // fixed int key and then invoked statically with a null receiver, its
                            // result unboxed as a Character.
                            Object method = CommonConfigBuilder.methodCache.get(-988135443);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getLongPressTimeout()
                                        >> 16) + 79, (char) (View.combineMeasuredStates(0, 0) + 11005),
                                        1578 - ImageFormat.getBitsPerPixel(0));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy), int.class);
                                CommonConfigBuilder.methodCache.put(-988135443, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        converted[position] = decoded;
                    }
                    source = converted;
                }
                // Copies length characters starting at offset; if offset plus length exceeds the
                // source length, System.arraycopy throws IndexOutOfBoundsException.
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] mixed = new char[length];
                    cursor.index = 0;
                    // Chains the characters: each one is mixed with the previous output character,
                    // and the first uses '\0'.
                    char previous = '\0';
                    while (cursor.index < length) {
                        int loopNext = decodeIndex + 19;
                        decodeStep = loopNext % 128;
                        int loopParity = loopNext % 2;
                        // A mask byte of 1 selects one two-argument method and any other value
                        // selects a second one; both receive (current, previous).
                        if (maskBytes[cursor.index] == 1) {
                            int branchNext = decodeStep + 119;
                            decodeIndex = branchNext % 128;
                            int branchParity = branchNext % 2;
                            int target = cursor.index;
                            char current = chars[cursor.index];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                                if (method == null) {
                                    int classKey = 74 - Drawable.resolveOpacity(0, 0);
                                    char classSeed = (char) ((android.os.Process.myPid() >> 22) + 30965);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) CommonConfigBuilder.resolveClass(classKey, classSeed,
                                            372 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                            .getMethod("", int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(-1513621233, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                            mixed[target] = decoded;
                            int afterNext = decodeIndex + 25;
                            decodeStep = afterNext % 128;
                            int afterParity = afterNext % 2;
                        } else {
                            int target = cursor.index;
                            char current = chars[cursor.index];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = CommonConfigBuilder.methodCache.get(-152933715);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class type = (Class) CommonConfigBuilder.resolveClass((elapsedCpuTime < 0L ? -1
                                            : elapsedCpuTime == 0L ? 0 : 1) + 38,
                                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 17520),
                                            KeyEvent.getDeadChar(0, 0) + 1993);
                                    byte zero = (byte) 0;
                                    method = type.getMethod(decodeName(zero, (byte) zero, (byte) nameTable.length),
                                            int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(-152933715, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                            mixed[target] = decoded;
                        }
                        // previous is taken from the mixed output, not the input, so each result
                        // feeds into the next character.
                        previous = mixed[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // Passes the same cursor as both arguments; this call is what moves
                            // the loop forward.
                            Object method = CommonConfigBuilder.methodCache.get(656832001);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class type = (Class) CommonConfigBuilder.resolveClass(44
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (char) (MotionEvent.axisFromString("") + 48505),
                                        2072 - View.getDefaultSize(0, 0));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(decodeName(zero, zeroCopy, (byte) (zeroCopy + 1)), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(656832001, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                    }
                    chars = mixed;
                }
                // In the else branch this is a left rotation: "abcde" with rotation 2 copies "ab"
                // to positions 3..4 and "cde" to 0..2, giving "cdeab". Rotation must not exceed
                // length.
                if (rotation > 0) {
                    int next = decodeIndex + 33;
                    decodeStep = next % 128;
                    if (next % 2 == 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 1, length);
                        System.arraycopy(copy, 0, chars, length % rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 1, length + rotation);
                    } else {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                }
                // Reverses the buffer, using cursor.index as the loop variable: "cdeab" becomes
                // "baedc".
                if (reverse) {
                    int next = decodeIndex + 111;
                    decodeStep = next % 128;
                    int parity = next % 2;
                    char[] reversed = new char[length];
                    int position = 0;
                    while (true) {
                        cursor.index = position;
                        if (cursor.index >= length) {
                            break;
                        }
                        reversed[cursor.index] = chars[length - cursor.index - 1];
                        position = cursor.index + 1;
                    }
                    chars = reversed;
                }
                // Subtracts params[2] from every character code, so a shift of 3 turns 'd' (100)
                // into 'a' (97).
                if (shift > 0) {
                    int next = decodeIndex + 111;
                    decodeStep = next % 128;
                    int parity = next % 2;
                    int position = 0;
                    while (true) {
                        cursor.index = position;
                        if (cursor.index >= length) {
                            break;
                        }
                        chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                        position = cursor.index + 1;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            // Throws the cause when there is one, so a call that failed inside an invoked method
            // surfaces the underlying exception rather than its wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Routes every failure through rethrow, so checked exceptions leave decode without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    static {
        // The table and character arrays are set before the counters start at 0 and 1.
        initTables();
        decodeIndex = 0;
        decodeStep = 1;
        flowIndex = 0;
        flowStep = 1;
        initChars();
        int next = flowStep + 111;
        flowIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Builds count*2+1 bytes: the first is 111 minus base, and each later one adds
     * table[position], with position starting at start*4+4. A count of 0 returns after one byte
     * without reading table. new String(out, 0) uses zero as the high byte of every char.
     */
    private static String decodeName(short count, byte start, byte base) {
        byte[] table = nameTable;
        int last = count * 2;
        int current = 111 - base;
        int position = start * 4 + 4;
        byte[] out = new byte[last + 1];
        int index;
        if (table == null) {
            current = last + position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) current;
            if (index == last) {
                return new String(out, 0);
            }
            index++;
            current += table[position];
            position++;
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, checked or not, be thrown from a method whose
     * declared return type callers can use in a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
