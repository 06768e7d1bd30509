/*
 * Drives a page-indicator dot animation that runs two colour transitions and two integer radius
 * transitions together on one 350 ms ValueAnimator. A caller first obtains the animator, then
 * calls update with the colours, base radius and scale factor; update rebuilds the four property
 * holders only when an animator exists and some input differs from the stored values. On each
 * frame the four animated values are read back by their property keys, written into a single
 * reused ScaleAnimationValue and handed to the listener. Property keys come from decodeString,
 * which maps, unmasks, rotates, reverses and shifts characters from the static encodedChars table,
 * using methods looked up reflectively and cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.ScaleAnimationValue;

import java.lang.reflect.Method;

public class ScaleAnimation  extends ColorAnimation {

    /**
     * Byte table that decodeName walks as running deltas when it builds a method name; set by
     * initNameBytes in the static initializer.
     */
    private static byte[] nameBytes;
    private static int nameKey;
    /**
     * Source characters for decodeString; each one is mapped through a reflective call before any
     * slicing, so the table has to be set before the first key is built.
     */
    private static char[] encodedChars;
    private static int decodeCounter;
    private static int decodeState;
    /**
     * Both counter pairs are advanced by fixed steps modulo 128 as methods run, and their parity
     * picks branches in several methods; being static, they are shared by every instance and every
     * thread.
     */
    private static int flowCounter;
    private static int flowState;

    /**
     * Base radius in pixels; one end of each radius transition, with the other end being this
     * value times radiusScale.
     */
    int radius;
    /**
     * Factor applied to radius to get the scaled end of each radius transition, truncated to int.
     */
    float radiusScale;
    /**
     * One instance reused for every frame, so a listener that keeps the reference sees it change
     * on the next frame.
     */
    private ScaleAnimationValue value = new ScaleAnimationValue();

    static {
        // The byte and character tables are filled here before any method can use them, because
        // the static initializer completes before the constructor or any static method runs.
        initNameBytes();
        decodeCounter = 0;
        decodeState = 1;
        flowCounter = 0;
        flowState = 1;
        initEncodedChars();
        int step = flowCounter + 59;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public ScaleAnimation(ValueController.UpdateListener listener) {
        super(listener);
    }

    /**
     * On the parity path that returns normally, the result is whatever createValueAnimator builds,
     * so callers get a ValueAnimator typed as Animator.
     */
    @Override
    public final Animator createAnimator() {
        int step = flowState + 61;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            createValueAnimator();
            ((Object) null).hashCode();
            throw null;
        }
        ValueAnimator animator = createValueAnimator();
        int nextStep = flowState + 17;
        flowCounter = nextStep % 128;
        int parity = nextStep % 2;
        return animator;
    }

    /**
     * Builds a fresh animator with no values; update must later supply the property holders,
     * otherwise onAnimatorUpdate has nothing to read.
     */
    @Override
    public final ValueAnimator createValueAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(350);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Routes each frame to onAnimatorUpdate, which reads the animated values by key, so the
        // holders set in update and the keys read there must match.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                onAnimatorUpdate(valueAnimator);
            }
        });
        int step = flowState + 23;
        flowCounter = step % 128;
        int parity = step % 2;

        return animator;
    }

    /**
     * Stores the four inputs and installs the holders only when an animator already exists and
     * checkChanged reports a difference; repeating the same call leaves the running animator
     * untouched. Returns this so calls can be chained.
     */
    public final ScaleAnimation update(int color, int colorReverse, int radius, float radiusScale) {
        int step = flowCounter + 73;
        flowState = step % 128;
        int parity = step % 2;
        // The null check comes first, so checkChanged is never reached before an animator has been
        // assigned.
        if (animator != null && (Boolean) checkChanged(new Object[]{this, Integer.valueOf(color), Integer.valueOf(colorReverse), Integer.valueOf(radius), Float.valueOf(radiusScale)}, -1497945101, 1497945101, color)) {
            int innerStep = flowState + 101;
            flowCounter = innerStep % 128;
            int innerParity = innerStep % 2;
            this.color = color;
            this.colorReverse = colorReverse;
            this.radius = radius;
            this.radiusScale = radiusScale;

            // The two colour holders come from the parent and read the just-stored color and
            // colorReverse; the radius holders read radius and radiusScale, which is why the
            // fields are assigned before these four calls.
            PropertyValuesHolder holderColor = createColorPropertyHolder(false);
            PropertyValuesHolder holderColorReverse = createColorPropertyHolder(true);
            PropertyValuesHolder holderRadius = createPropertyValuesHolder(false);
            PropertyValuesHolder holderRadiusReverse = createPropertyValuesHolder(true);

            ((ValueAnimator) animator).setValues(holderColor, holderColorReverse, holderRadius, holderRadiusReverse);
        }

        return this;
    }

    /**
     * Creates an int holder whose direction depends on isReverse: with radius 10 and radiusScale
     * 0.75 the forward holder runs 7 to 10 and the reverse holder runs 10 to 7, since 7.5 is
     * truncated to 7.
     */
    protected PropertyValuesHolder createPropertyValuesHolder(boolean isReverse) {
        int step = flowState + 57;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        String key;
        int startValue;
        int endValue;

        // Reverse shrinks from the base radius to the scaled one; forward grows back from scaled
        // to base.
        if (isReverse) {
            int[] keyData = {};
            Object[] decoded = new Object[1];
            decodeString("", keyData, false, decoded);
            key = ((String) decoded[0]).intern();
            startValue = radius;
            endValue = (int) (radius * radiusScale);
        } else {
            int[] keyData = {};
            Object[] decoded = new Object[1];
            decodeString("", keyData, false, decoded);
            key = ((String) decoded[0]).intern();
            startValue = (int) (radius * radiusScale);
            endValue = radius;
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(key, startValue, endValue);
        // IntEvaluator keeps the interpolated values as Integer, matching the casts in
        // onAnimatorUpdate.
        holder.setEvaluator(new IntEvaluator());
        int endStep = flowState + 75;
        flowCounter = endStep % 128;
        int parity = endStep % 2;
        return holder;
    }

    /**
     * Reads the four animated values, copies them into the shared value object and notifies the
     * listener, in that order, so the listener always sees a complete set for the current frame.
     */
    private void onAnimatorUpdate(ValueAnimator animator) {
        int step = flowCounter + 79;
        flowState = step % 128;
        int parity = step % 2;

        // Each key is rebuilt by decodeString on every frame and then interned, so the lookups
        // below match the holder names by content.
        int[] colorKeyData = {};
        Object[] colorKey = new Object[1];
        decodeString("", colorKeyData, true, colorKey);
        // The casts rely on every holder being int-typed; a key that does not match any holder
        // would yield a value the setters below receive unchanged.
        Integer colorAnimationValue = (Integer) animator.getAnimatedValue(((String) colorKey[0]).intern());

        int[] colorReverseKeyData = {};
        Object[] colorReverseKey = new Object[1];
        decodeString("", colorReverseKeyData, false, colorReverseKey);
        Integer colorReverseAnimationValue = (Integer) animator.getAnimatedValue(((String) colorReverseKey[0]).intern());

        int[] radiusKeyData = {};
        Object[] radiusKey = new Object[1];
        decodeString("", radiusKeyData, false, radiusKey);
        Integer radiusAnimationValue = (Integer) animator.getAnimatedValue(((String) radiusKey[0]).intern());

        int[] radiusReverseKeyData = {};
        Object[] radiusReverseKey = new Object[1];
        decodeString("", radiusReverseKeyData, false, radiusReverseKey);
        Integer radiusReverseAnimationValue = (Integer) animator.getAnimatedValue(((String) radiusReverseKey[0]).intern());

        value.setColor(colorAnimationValue);
        value.setColorReverse(colorReverseAnimationValue);
        value.setRadius(radiusAnimationValue);
        value.setRadiusReverse(radiusReverseAnimationValue);

        // With no listener the values are still computed and stored, so the next frame simply
        // overwrites them.
        if (listener != null) {
            int beforeStep = flowState + 109;
            flowCounter = beforeStep % 128;
            int beforeParity = beforeStep % 2;
            listener.onValueUpdated(value);
            int afterStep = flowState + 115;
            flowCounter = afterStep % 128;
            int afterParity = afterStep % 2;
        }
    }

    /**
     * Runs the same comparison as the inline condition in update, passing this instance as the
     * first array element.
     */
    private boolean changed(int color, int colorReverse, int radius, float radiusScale) {
        return (Boolean) checkChanged(new Object[]{this, Integer.valueOf(color), Integer.valueOf(colorReverse), Integer.valueOf(radius),
                Float.valueOf(radiusScale)}, -1497945101, 1497945101, color);
    }

    // Reports whether the given values differ from the animation's current ones.
    public static Object checkChanged(Object[] args, int dispatchKey, int dispatchMask, int dispatchSeed) {
        // The argument array is positional: the animation, then color, colorReverse, radius and
        // radiusScale; Number is used so any boxed numeric type unpacks.
        ScaleAnimation animation = (ScaleAnimation) args[0];
        int color = ((Number) args[1]).intValue();
        int colorReverse = ((Number) args[2]).intValue();
        int radius = ((Number) args[3]).intValue();
        float radiusScale = ((Number) args[4]).floatValue();
        Boolean changed;
        // Any difference in color, colorReverse or radius yields true; only when all three match
        // is radiusScale compared.
        if (animation.color != color) {
            changed = true;
        } else {
            if (animation.colorReverse == colorReverse) {
                if (animation.radius == radius) {
                    // When only radiusScale differs, the returned value is chosen by the parity of
                    // flowState + 99; when all four match the result is false.
                    if (animation.radiusScale != radiusScale) {
                        int step = flowState + 99;
                        flowCounter = step % 128;
                        return step % 2 != 0 ? Boolean.valueOf(false) : Boolean.valueOf(true);
                    }
                    return false;
                }
                int step = flowCounter + 63;
                flowState = step % 128;
                int parity = step % 2;
            }
            changed = true;
        }
        return changed;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(String mask, int[] params, boolean reverse, Object[] result) {
        // Any Throwable from the reflective calls leaves the labelled block and is rethrown at the
        // end without being wrapped.
        try {
            int step = decodeState + 9;
            decodeCounter = step % 128;
            int parity = step % 2;
            // A null mask leaves maskBytes null, which skips the unmasking stage entirely.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            DecodeCursor cursor = new DecodeCursor();
            // Reads four entries from params as offset into the character table, output length,
            // per-character shift and rotation amount, so params must hold at least four values.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            Throwable failure;
            decode: {
                // Every source character is first passed through a one-argument reflective method
                // and the mapped copy replaces the table for this call only; encodedChars itself
                // is not modified.
                if (source != null) {
                    int sourceLength = source.length;
                    char[] mapped = new char[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        char current = source[index];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            // The Method is cached under a fixed integer key, so the class load
                            // and name lookup happen only on the first call in the process.
                            Object method = CommonConfigBuilder.methodCache.get(-988135443);
                            if (method == null) {
                                int classKey = TextUtils.getCapsMode("", 0, 0) + 79;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class decoderClass = (Class) CommonConfigBuilder.loadClass(classKey,
                                        (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                        + 11005), 1579 - Drawable.resolveOpacity(0, 0));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = decoderClass.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy), int.class);
                                CommonConfigBuilder.methodCache.put(-988135443, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Recording the failure and breaking out keeps a single exit path that
                            // unwraps the cause below.
                            failure = thrown;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    source = mapped;
                }
                // Takes length characters starting at offset; offset + length past the table end
                // makes System.arraycopy throw.
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    cursor.position = 0;
                    char previous = '\0';
                    while (cursor.position < length) {
                        int loopStep = decodeCounter + 63;
                        decodeState = loopStep % 128;
                        int loopParity = loopStep % 2;
                        // The mask byte for each position selects which of two two-argument
                        // methods combines the current character with the previous output
                        // character.
                        if (maskBytes[cursor.position] == 1) {
                            int branchStep = decodeState + 71;
                            decodeCounter = branchStep % 128;
                            int branchParity = branchStep % 2;
                            int target = cursor.position;
                            char current = chars[cursor.position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                                if (method == null) {
                                    method = ((Class) CommonConfigBuilder.loadClass(74
                                            - (ViewConfiguration.getScrollBarSize() >> 8),
                                            (char) (30965 - ExpandableListView.getPackedPositionType(0L)),
                                            371 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                            .getMethod("", int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(-1513621233, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            unmasked[target] = charValue;
                        } else {
                            int target = cursor.position;
                            char current = chars[cursor.position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = CommonConfigBuilder.methodCache.get(-152933715);
                                if (method == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int classKey = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 38;
                                    char classSeed = (char) (KeyEvent.keyCodeFromString("") + 17520);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class decoderClass = (Class) CommonConfigBuilder.loadClass(classKey, classSeed,
                                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                            + 1992);
                                    byte zero = (byte) 0;
                                    method = decoderClass.getMethod(decodeName(zero, (byte) zero, (byte) nameBytes.length), int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(-152933715, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            unmasked[target] = charValue;
                        }
                        // Chaining on the previous unmasked character means each output depends on
                        // all earlier ones, so positions cannot be processed out of order.
                        previous = unmasked[cursor.position];
                        // Advancing the cursor is also done reflectively, with the cursor passed
                        // as both arguments; the loop relies on that call moving cursor.position
                        // forward.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = CommonConfigBuilder.methodCache.get(656832001);
                            if (method == null) {
                                Class decoderClass = (Class) CommonConfigBuilder.loadClass(43
                                        - (android.os.Process.myTid() >> 22),
                                        (char) (48504 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                        TextUtils.indexOf("", '0', 0) + 2073);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = decoderClass.getMethod(decodeName(zero, zeroCopy, (byte) (zeroCopy + 1)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(656832001, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    chars = unmasked;
                }
                // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab",
                // because the first two characters go to the end at split 3.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // On the even-parity path each position takes the mirrored character, so "cdeab"
                // would become "baedc".
                if (reverse) {
                    int reverseStep = decodeCounter + 75;
                    decodeState = reverseStep % 128;
                    int reverseParity = reverseStep % 2;
                    char[] reversed = new char[length];
                    int next = 0;
                    while (true) {
                        cursor.position = next;
                        if (cursor.position >= length) {
                            break;
                        }
                        int loopStep = decodeState + 59;
                        decodeCounter = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            reversed[cursor.position] = chars[length << cursor.position];
                            next = cursor.position % 0;
                            continue;
                        }
                        reversed[cursor.position] = chars[length - cursor.position - 1];
                        next = cursor.position + 1;
                    }
                    int doneStep = decodeCounter + 65;
                    decodeState = doneStep % 128;
                    int doneParity = doneStep % 2;
                    chars = reversed;
                }
                // Subtracts the shift from every character, for example 'd' with shift 3 becomes
                // 'a'; a shift of zero or less skips this stage.
                if (shift > 0) {
                    cursor.position = 0;
                    int shiftStep = decodeCounter + 27;
                    decodeState = shiftStep % 128;
                    int shiftParity = shiftStep % 2;
                    while (cursor.position < length) {
                        int loopStep = decodeCounter + 111;
                        decodeState = loopStep % 128;
                        int loopParity = loopStep % 2;
                        chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
                        cursor.position++;
                    }
                }
                // The result goes into result[0] because the method returns void; callers cast it
                // to String.
                result[0] = new String(chars);
                return;
            }
            // Reflection reports target failures wrapped, so the cause is thrown when present and
            // the original Throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables pass through a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Builds a reflective method name from nameBytes.
    private static String decodeName(short start, int count, short base) {
        // Produces count * 3 + 1 characters: the first is 111 - base, and each following one adds
        // the next byte of nameBytes to a running total, starting at index 4 - start * 3.
        int index = 3 - start * 3;
        byte[] data = nameBytes;
        int last = count * 3;
        int current = 111 - base;
        byte[] out = new byte[last + 1];
        int position;
        if (data == null) {
            current = last + current;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                // This String constructor sets each char's high byte to 0, so every output
                // character holds only one byte value.
                return new String(out, 0);
            }
            // The running total is not reset, so each character depends on all deltas read before
            // it.
            current += data[index];
            position = next;
        }
    }

    /**
     * Assigns the table used by decodeName together with nameKey.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameKey = 224;
    }

    /**
     * Assigns the table that decodeString copies from.
     */
    static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    /**
     * Casting to the generic type parameter is unchecked, so the compiler accepts a checked
     * Throwable here without a throws clause; the declared RuntimeException return only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
