/*
 * Builds and drives a 350 ms ValueAnimator for a fill-style page indicator that interpolates six
 * int values: a color pair from the parent class's color holders, a radius pair and a stroke pair.
 * createAnimator goes through createValueAnimator and dispatch to the static createAnimator, which
 * attaches a per-frame update listener. configure loads the holders into the existing animator
 * only when its inputs differ from the stored ones. On each frame updateFromAnimator reads the six
 * values back by name into one reused FillAnimationValue and hands it to the listener. Property
 * names, both written and read, come from decodeString, which depends on static state set in the
 * static initializer.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.FillAnimationValue;
import com.telrofen.welcome_sdk.isShowCloseButton;

import java.lang.reflect.Method;

public class FillAnimation extends ColorAnimation {

    /**
     * Delta table read by buildName, filled by initNameTable from the static initializer.
     */
    private static byte[] nameBytes;
    private static int nameSeed;
    /**
     * Key read by decodeString, both XORed with a constant for the initial decode and passed
     * unchanged to the per-character reflective call.
     */
    private static long cipherKey;
    // Counters advanced along the decoding and control paths
    private static int decodeCounter;
    private static int decodeStep;
    private static int flowCounter;
    private static int flowStep;

    /**
     * Last stroke given to configure; hasChanged compares against it, and it starts at 0.
     */
    private int stroke;
    /**
     * Last radius given to configure; both the offset and size holders derive their ranges from
     * it.
     */
    private int radius;
    /**
     * One instance reused on every frame, so a listener that keeps the reference will see it
     * change on later frames.
     */
    private FillAnimationValue animationValue = new FillAnimationValue();

    static {
        // The name table and cipher key are set here, before any instance exists, because every
        // decodeString call reads them.
        initNameTable();
        decodeCounter = 0;
        decodeStep = 1;
        flowCounter = 0;
        flowStep = 1;
        initCipherKey();
        KeyEvent.getMaxKeyCode();
        TextUtils.indexOf("", '0');
        View.MeasureSpec.getSize(0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        // With flowStep at 1, next is 4, so flowCounter becomes 4 and the branch below is not
        // taken.
        int next = flowStep + 3;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The listener is kept by the parent and is read later as listener in updateFromAnimator.
     */
    public FillAnimation(ValueController.UpdateListener listener) {
        super(listener);
    }

    /**
     * Ignores key, negatedKey and identityHash and forwards args unchanged; args[0] must be a
     * FillAnimation or the cast in createAnimator fails.
     */
    public static Object dispatch(Object[] args, int key, int negatedKey, int identityHash) {
        return createAnimator(args);
    }

    @Override
    public final ValueAnimator createValueAnimator() {
        // Passes itself as the only argument; the three numbers play no part in the result.
        return (ValueAnimator) dispatch(new Object[]{this}, 603820783, -603820783, System.identityHashCode(this));
    }

    @Override
    public final Animator createAnimator() {
        // The counter steps only update static fields; the animator is returned as created, and
        // nothing here assigns it to the animator field.
        int next = flowStep + 109;
        flowCounter = next % 128;
        int parity = next % 2;
        ValueAnimator animator = createValueAnimator();
        int after = flowStep + 113;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return animator;
    }

    /**
     * Returns this for chaining; if animator is null nothing is stored, so a later call with the
     * same values still counts as a change.
     */
    public final FillAnimation configure(int color, int colorReverse, int radius, int stroke) {
        int next = flowCounter + 53;
        flowStep = next % 128;
        int parity = next % 2;
        // The && short-circuits, so hasChanged runs only once an animator exists.
        if (animator != null && hasChanged(color, colorReverse, radius, stroke)) {
            int inner = flowCounter + 91;
            flowStep = inner % 128;
            int innerParity = inner % 2;

            // Fields are updated before the holders are built because the holder builders read
            // this.radius.
            this.color = color;
            this.colorReverse = colorReverse;
            this.radius = radius;
            this.stroke = stroke;

            // Each builder is called with false for the forward holder and true for the reverse
            // one.
            PropertyValuesHolder colorHolder = createColorPropertyHolder(false);
            PropertyValuesHolder colorReverseHolder = createColorPropertyHolder(true);
            PropertyValuesHolder radiusHolder = createOffsetHolder(false);
            PropertyValuesHolder radiusReverseHolder = createOffsetHolder(true);
            PropertyValuesHolder strokeHolder = createSizeHolder(false);
            PropertyValuesHolder strokeReverseHolder = createSizeHolder(true);

            ((ValueAnimator) this.animator).setValues(colorHolder, colorReverseHolder, radiusHolder, radiusReverseHolder, strokeHolder, strokeReverseHolder);
        }
        int tail = flowStep + 91;
        flowCounter = tail % 128;
        if (tail % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    /**
     * Checks color, colorReverse, radius and stroke in that order and returns at the first
     * difference; e.g. stored radius 10 and stroke 2, called with equal colors, radius 10 and
     * stroke 3, it passes the first three checks and returns 3 != 2, which is true.
     */
    private boolean hasChanged(int color, int colorReverse, int radius, int stroke) {
        if (this.color != color) {
            int next = flowStep + 121;
            flowCounter = next % 128;
            int parity = next % 2;
            return true;
        }

        if (this.colorReverse != colorReverse) {
            int next = flowCounter + 45;
            flowStep = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return true;
        }

        if (this.radius != radius) {
            int next = flowStep + 69;
            flowCounter = next % 128;
            int parity = next % 2;
            return true;
        }

        return this.stroke != stroke;
    }

    /**
     * The forward holder runs from radius to radius / 2 and the reverse from radius / 2 to radius;
     * with radius 11 integer division gives 11 to 5 and 5 to 11.
     */
    private PropertyValuesHolder createOffsetHolder(boolean reverse) {
        String propertyName;
        int start;
        int end;

        if (reverse) {
            int next = flowStep + 15;
            flowCounter = next % 128;
            int parity = next % 2;
            int seed = View.resolveSizeAndState(0, 0, 0);
            Object[] result = new Object[1];
            decodeString("",
                    seed, result);
            propertyName = ((String) result[0]).intern();
            end = this.radius;
            start = end / 2;
            int after = flowCounter + 21;
            flowStep = after % 128;
            int afterParity = after % 2;
        } else {
            int seed = ViewConfiguration.getLongPressTimeout() >> 16;
            Object[] result = new Object[1];
            decodeString("",
                    seed, result);
            propertyName = ((String) result[0]).intern();
            start = this.radius;
            end = start / 2;
        }

        // Values interpolate as ints, so getAnimatedValue later yields Integer objects, which
        // updateFromAnimator casts.
        PropertyValuesHolder offsetHolder = PropertyValuesHolder.ofInt(propertyName, start, end);
        offsetHolder.setEvaluator(new IntEvaluator());
        return offsetHolder;
    }

    /**
     * The forward holder runs from 0 up to radius and the reverse from radius down to 0; with
     * radius 8 these are 0 to 8 and 8 to 0, and the stroke field is not read here.
     */
    private PropertyValuesHolder createSizeHolder(boolean reverse) {
        String propertyName;
        int start = 0;
        int end;

        if (reverse) {
            float length = PointF.length(0.0F, 0.0F);
            int seed = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
            Object[] result = new Object[1];
            decodeString("",
                    seed, result);
            propertyName = ((String) result[0]).intern();
            start = this.radius;
            int next = flowStep + 13;
            flowCounter = next % 128;
            int parity = next % 2;
            end = 0;
        } else {
            int seed = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
            Object[] result = new Object[1];
            decodeString("",
                    seed, result);
            propertyName = ((String) result[0]).intern();
            end = this.radius;
            int next = flowStep + 123;
            flowCounter = next % 128;
            int parity = next % 2;
        }

        PropertyValuesHolder offsetHolder = PropertyValuesHolder.ofInt(propertyName, start, end);
        offsetHolder.setEvaluator(new IntEvaluator());
        return offsetHolder;
    }

    /**
     * Runs on every animation frame; each value is looked up by a decoded name, and since
     * ValueAnimator.getAnimatedValue returns null for an unknown name, the Integer unboxing
     * assumes configure has already loaded matching holders.
     */
    private void updateFromAnimator(ValueAnimator valueAnimator) {
        int next = flowStep + 97;
        flowCounter = next % 128;
        int parity = next % 2;

        int colorSeed = ViewConfiguration.getDoubleTapTimeout() >> 16;
        Object[] colorName = new Object[1];
        decodeString("",
                colorSeed, colorName);
        int color = ((Integer) valueAnimator.getAnimatedValue(((String) colorName[0]).intern())).intValue();

        int colorReverseSeed = 48 - AndroidCharacter.getMirror('0');
        Object[] colorReverseName = new Object[1];
        decodeString("",
                colorReverseSeed, colorReverseName);
        int colorReverse = ((Integer) valueAnimator.getAnimatedValue(((String) colorReverseName[0]).intern())).intValue();

        int radiusSeed = ViewConfiguration.getPressedStateDuration() >> 16;
        Object[] radiusName = new Object[1];
        decodeString("",
                radiusSeed, radiusName);
        int radius = ((Integer) valueAnimator.getAnimatedValue(((String) radiusName[0]).intern())).intValue();

        int radiusReverseSeed = View.combineMeasuredStates(0, 0);
        Object[] radiusReverseName = new Object[1];
        decodeString("",
                radiusReverseSeed, radiusReverseName);
        int radiusReverse = ((Integer) valueAnimator.getAnimatedValue(((String) radiusReverseName[0]).intern())).intValue();

        int strokeSeed = TextUtils.getOffsetBefore("", 0);
        Object[] strokeName = new Object[1];
        decodeString("",
                strokeSeed, strokeName);
        int stroke = ((Integer) valueAnimator.getAnimatedValue(((String) strokeName[0]).intern())).intValue();

        int strokeReverseSeed = View.MeasureSpec.getSize(0);
        Object[] strokeReverseName = new Object[1];
        decodeString("",
                strokeReverseSeed, strokeReverseName);
        int strokeReverse = ((Integer) valueAnimator.getAnimatedValue(((String) strokeReverseName[0]).intern())).intValue();

        // All six values are stored before the listener is called, so it never sees a partly
        // updated frame.
        animationValue.setColor(color);
        animationValue.setColorReverse(colorReverse);

        animationValue.setRadius(radius);
        animationValue.setRadiusReverse(radiusReverse);

        animationValue.setStroke(stroke);
        animationValue.setStrokeReverse(strokeReverse);

        // With no listener the values are still computed and stored, but nobody is notified.
        if (listener != null) {
            int branch = flowCounter + 73;
            flowStep = branch % 128;
            if (branch % 2 == 0) {
                listener.onValueUpdated(animationValue);
                int fault = 48 / 0;
            } else {
                listener.onValueUpdated(animationValue);
            }
            int after = flowCounter + 11;
            flowStep = after % 128;
            int afterParity = after % 2;
        }
    }

    /**
     * Sets a 350 ms duration and an accelerate-decelerate interpolator but adds no holders, which
     * configure supplies later; the lambda captures this instance so every frame reaches its
     * updateFromAnimator.
     */
    private static Object createAnimator(Object[] args) {
        FillAnimation fillAnimation = (FillAnimation) args[0];
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(350L);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> fillAnimation.updateFromAnimator(animation));
        int next = flowCounter + 107;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return valueAnimator;
    }

    // Decodes an encoded string and stores it in result[0]
    private static void decodeString(String source, int seed, Object[] result) {
        // The first four decoded chars act as a key prefix: from index 4 each char is XORed with
        // decoded[i % 4], then passed with its position i - 4 and cipherKey to a reflective call
        // whose result replaces it; the output drops the prefix, so nine decoded chars give a
        // five-char string.
        try {
            Object chars;
            // A null source leaves chars null, which is passed on as input.
            if (source != null) {
                int next = decodeStep + 97;
                decodeCounter = next % 128;
                if (next % 2 != 0) {
                    chars = source.toCharArray();
                    int fault = 27 / 0;
                } else {
                    chars = source.toCharArray();
                }
            } else {
                chars = source;
            }
            char[] input = (char[]) chars;
            isShowCloseButton state = new isShowCloseButton();
            char[] decoded = isShowCloseButton.values(cipherKey ^ 0x8e22084c0e7873e5L, input, seed);
            state.ApiManager = 4;
            // Nothing in the loop body increments ApiManager directly; state is passed as both
            // arguments to the second reflective call.
            while (state.ApiManager < decoded.length) {
                state.getCameraFacing = state.ApiManager - 4;
                int index = state.ApiManager;
                long mixed = decoded[state.ApiManager] ^ decoded[state.ApiManager % 4];
                long position = state.getCameraFacing;
                long key = cipherKey;
                Throwable failure;
                invocation: {
                    char charValue;
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = key;
                        arguments[1] = position;
                        arguments[0] = mixed;
                        // Resolved Method objects are cached in a shared map under a fixed integer
                        // key, so each reflective lookup runs only on its first use and later
                        // calls reuse the stored Method.
                        Object method = CommonConfigBuilder.accessgetShowCloseButtonp.get(-1815179041);
                        if (method == null) {
                            int classIndex = Drawable.resolveOpacity(0, 0) + 79;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) CommonConfigBuilder.BuildConfig(classIndex,
                                    (char) (48233
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    Gravity.getAbsoluteGravity(0, 0) + 445))
                                    .getMethod("", long.class, long.class, long.class);
                            CommonConfigBuilder.accessgetShowCloseButtonp.put(-1815179041, method);
                        }
                        // The result is cast to Character and unboxed, so a null result throws
                        // here.
                        charValue = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable caught) {
                        failure = caught;
                        break invocation;
                    }
                    decoded[index] = charValue;
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = state;
                        arguments[0] = state;
                        Object method = CommonConfigBuilder.accessgetShowCloseButtonp.get(-510646515);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.BuildConfig(View.resolveSizeAndState(0, 0, 0) + 87,
                                    (char) (TextUtils.indexOf("", '0') + 1), 955 - Drawable.resolveOpacity(0, 0));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = type.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                            CommonConfigBuilder.accessgetShowCloseButtonp.put(-510646515, method);
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable caught) {
                        failure = caught;
                        break invocation;
                    }
                    int after = decodeCounter + 23;
                    decodeStep = after % 128;
                    int afterParity = after % 2;
                    continue;
                }
                // Method.invoke wraps target exceptions in InvocationTargetException, so the cause
                // is thrown in preference to the wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable undeclared) {
            // Routes any Throwable, checked ones included, out of a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the name table
    private static String buildName(int offset, byte lengthSeed, int base) {
        // The first byte is 116 - base * 3 and each later byte subtracts the next table delta.
        // With all three arguments zero, length is 1 and value is 116, so the loop writes one byte
        // and returns before reading the table.
        int value = 116 - base * 3;
        int index = offset * 4 + 4;
        byte[] table = nameBytes;
        int length = 1 - lengthSeed * 2;
        byte[] output = new byte[length];
        int position;
        // This branch runs only for a null table; it moves index on by one and restarts value from
        // the old index minus the length.
        if (table == null) {
            int previous = index;
            index++;
            value = previous + -length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            output[position] = (byte) value;
            if (nextPosition == length) {
                // The String(byte[], int) constructor puts each byte in a char's low eight bits,
                // with the high byte set to 0.
                return new String(output, 0);
            }
            byte delta = table[index];
            index++;
            value += -delta;
            position = nextPosition;
        }
    }

    /**
     * Called once from the static initializer before any name is built.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 154;
    }

    /**
     * Called from the static initializer after the counters are reset, so the key is set before
     * any decodeString call.
     */
    static void initCipherKey() {
        cipherKey = -2204378020253978647L;
    }

    /**
     * Erasure lets the cast pass unchecked, so the checked Throwable escapes undeclared; the
     * RuntimeException return type lets callers write throw rethrow(x), and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
