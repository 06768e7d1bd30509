/*
 * Animates an integer coordinate of a page-indicator slide from a start value to an end value over
 * 350 ms with accelerate-decelerate easing. setValues stores the endpoints and installs an int
 * PropertyValuesHolder on the inherited animator only when the pair differs from the stored one.
 * progress seeks that animator to a fraction of its duration. Each frame, onAnimationUpdate reads
 * the animated int, writes it into one shared SlideAnimationValue and hands it to the listener.
 * The property name used by createHolder and read back in onAnimationUpdate is produced at runtime
 * by decryptString, so both must call it with the same arguments.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.CipherBlock;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.SlideAnimationValue;

import java.lang.reflect.Method;

/**
 * The animator, duration and listener fields used below come from BaseAnimation.
 */
public class SlideAnimation extends BaseAnimation {
    /**
     * Source bytes for methodName's running sum; initStatics assigns it from the static
     * initializer.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Raw key words; decryptString passes each through a reflected int-to-int method before use
     * and reads roundKeys[0] to roundKeys[17], so it needs at least 18 entries.
     */
    private static int[] cipherKeys;
    /**
     * Counters rewritten with modulo-128 arithmetic across the class; the key and round loops in
     * decryptString branch on the parity of decodeFlowA and decodeFlowB.
     */
    private static int decodeFlowA;
    private static int decodeFlowB;
    private static int flowA;
    private static int flowB;

    /**
     * -1 marks "not yet set", so the first setValues call with any other pair counts as a change.
     */
    private int startValue = -1;
    private int endValue = -1;

    /**
     * One instance is reused for every frame, so a listener that keeps the reference sees later
     * frames overwrite it.
     */
    private @NonNull
    SlideAnimationValue animationValue = new SlideAnimationValue();

    static {
        // initStatics and initKeys must run before any decryptString or methodName call, because
        // both read the arrays these set.
        initStatics();
        decodeFlowA = 0;
        decodeFlowB = 1;
        flowA = 0;
        flowB = 1;
        initKeys();
        ViewConfiguration.getDoubleTapTimeout();
        int flow = flowB + 89;
        flowA = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
    }

    public SlideAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    // Returns whether the given start or end value differs from the current one
    public static Object valuesChanged(Object[] args, int tag, int mask, int seed) {
        // Compares start first, then end; stored (-1, -1) against new (0, 10) returns true on the
        // start check alone, and only an identical pair returns false.
        SlideAnimation animation = (SlideAnimation) args[0];
        int start = ((Number) args[1]).intValue();
        int end = ((Number) args[2]).intValue();
        Boolean changed;
        if (animation.startValue != start) {
            changed = true;
        } else if (animation.endValue != end) {
            int flow = flowA + 43;
            flowB = flow % 128;
            int branch = flow % 2;
            changed = true;
        } else {
            int flow = flowB + 85;
            flowA = flow % 128;
            int branch = flow % 2;
            changed = false;
        }
        return changed;
    }

    @Override
    public final @NonNull BaseAnimation progress(float progress) {
        int flow = flowA + 75;
        flowB = flow % 128;
        int branch = flow % 2;
        // Returns this so callers can chain calls.
        SlideAnimation seekTo = seekTo(progress);
        int nextFlow = flowA + 81;
        flowB = nextFlow % 128;
        int nextBranch = nextFlow % 2;
        return seekTo;
    }

    @Override
    public final @NonNull
    Animator createAnimator() {
        int flow = flowB + 47;
        flowA = flow % 128;
        int branch = flow % 2;
        // The returned animator carries no values yet; setValues supplies them later.
        ValueAnimator animator = createValueAnimator();
        int nextFlow = flowA + 45;
        flowB = nextFlow % 128;
        int nextBranch = nextFlow % 2;
        return animator;
    }

    private @NonNull ValueAnimator createValueAnimator() {
        // A fresh animator each call, so earlier listeners and values are not carried over.
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(350);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Binds the per-frame callback to this instance so updates land in animationValue.
        valueAnimator.addUpdateListener(this::onAnimationUpdate);
        int flow = flowA + 45;
        flowB = flow % 128;
        int branch = flow % 2;
        return valueAnimator;
    }

    private @NonNull SlideAnimation seekTo(float progress) {
        int flow = flowB + 9;
        flowA = flow % 128;
        int branch = flow % 2;
        if (animator != null) {
            int nextFlow = flowB + 41;
            flowA = nextFlow % 128;
            int nextBranch = nextFlow % 2;
            // Maps a 0 to 1 fraction onto play time; with duration 350, progress 0.5 gives 175 ms.
            long playTime = (long) (progress * duration);
            // Skips seeking until setValues has installed a holder, so calling progress before
            // setValues leaves the animator untouched.
            if (((ValueAnimator) animator).getValues() != null
                    && ((ValueAnimator) animator).getValues().length > 0) {
                ((ValueAnimator) animator).setCurrentPlayTime(playTime);
            }
        }
        return this;
    }

    public final @NonNull SlideAnimation setValues(int startValue, int endValue) {
        // While the inherited animator is null the pair is neither stored nor applied, so a later
        // call with the same pair will still count as a change.
        if (animator != null) {
            int flow = flowB + 103;
            flowA = flow % 128;
            int branch = flow % 2;
            // Only a changed pair replaces the holder; repeating the same endpoints keeps the
            // current holder and play position.
            if ((Boolean) valuesChanged(new Object[]{this, Integer.valueOf(startValue), Integer.valueOf(endValue)},
                    -2134518772, 2134518772, startValue)) {
                int nextFlow = flowB + 105;
                flowA = nextFlow % 128;
                int nextBranch = nextFlow % 2;
                this.startValue = startValue;
                this.endValue = endValue;
                // The holder reads startValue and endValue, so the fields must be assigned first,
                // as done just above.
                PropertyValuesHolder propertyValues = createHolder();
                ((ValueAnimator) animator).setValues(propertyValues);
                int lastFlow = flowB + 109;
                flowA = lastFlow % 128;
                int lastBranch = lastFlow % 2;
            }
        }
        return this;
    }

    private @NonNull PropertyValuesHolder createHolder() {
        int[] encoded = {};
        // axisFromString returns -1 for an unknown label, giving a length of 20; onAnimationUpdate
        // computes the same length, so both derive the same property name.
        int length = 19 - MotionEvent.axisFromString("");
        Object[] result = new Object[1];
        decryptString(encoded, length, result);
        // The name is interned so the holder and the per-frame lookup use one canonical string.
        PropertyValuesHolder ofInt = PropertyValuesHolder.ofInt(((String) result[0]).intern(), startValue,
                endValue);
        // IntEvaluator interpolates linearly between the ints; the easing comes from the
        // animator's interpolator.
        ofInt.setEvaluator(new IntEvaluator());
        int flow = flowB + 55;
        flowA = flow % 128;
        int branch = flow % 2;
        return ofInt;
    }

    private void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int flow = flowB + 23;
        flowA = flow % 128;
        int branch = flow % 2;
        int[] encoded = {};
        // lastIndexOf on an empty string returns -1, so this length is also 20 and matches
        // createHolder.
        int length = 19 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] result = new Object[1];
        decryptString(encoded, length, result);
        // Looks up the animated value by the same property name the holder was created with; a
        // different name would leave no value to unbox.
        int intValue = ((Integer) animation.getAnimatedValue(((String) result[0]).intern())).intValue();
        // The coordinate is written before the listener is told, so the listener always sees the
        // current frame's value.
        this.animationValue.setCoordinate(intValue);
        if (!(this.listener == null)) {
            int nextFlow = flowA + 107;
            flowB = nextFlow % 128;
            if (nextFlow % 2 == 0) {
                this.listener.onValueUpdated(this.animationValue);
                int crash = 90 / 0;
            } else {
                this.listener.onValueUpdated(this.animationValue);
            }
        }
    }

    // Decodes an obfuscated string with a block cipher whose round functions are looked up by reflection
    private static void decryptString(int[] data, int length, Object[] out) {
        try {
            // Carries the running index plus the left and right halves that the reflected round
            // methods read and update.
            CipherBlock state = new CipherBlock();
            char[] block = new char[4];
            // Each int of input yields two chars, its high and low 16 bits.
            char[] chars = new char[data.length * 2];
            int[] keys = SlideAnimation.cipherKeys;
            Throwable error;
            decodeKeys: {
                // Each key goes through a reflected int-to-int transform before use; a null key
                // array skips this pass.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decodedKeys = new int[keyCount];
                    int k = 0;
                    while (k < keyCount) {
                        int flow = decodeFlowB + 25;
                        decodeFlowA = flow % 128;
                        if (flow % 2 != 0) {
                            int key = keys[k];
                            int decoded;
                            try {
                                Object[] args = {key};
                                // The reflected method is looked up once and cached under a fixed
                                // key in the shared methodCache, so later keys and later calls
                                // skip class resolution.
                                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                                if (method == null) {
                                    int classIndex = 51 - Color.green(0);
                                    char classKey = (char) (TextUtils.indexOf("", '0') + 1);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class type = (Class) CommonConfigBuilder.resolveClass(classIndex, classKey,
                                            747
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    // With these arguments methodName returns a one-character
                                    // name, and the method is looked up as taking one int.
                                    method = type.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)), int.class);
                                    CommonConfigBuilder.methodCache.put(-676345893, method);
                                }
                                // A static invocation, so the receiver is null; a failure is kept
                                // in error and rethrown after leaving the labelled block.
                                decoded = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decodeKeys;
                            }
                            decodedKeys[k] = decoded;
                            continue;
                        }
                        int key = keys[k];
                        int decoded;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass(50
                                        - (byte) KeyEvent.getModifierMetaStateMask(),
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        745 - android.os.Process.getGidForName(""));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = type.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decodeKeys;
                        }
                        decodedKeys[k] = decoded;
                        k++;
                    }
                    int flow = decodeFlowB + 93;
                    decodeFlowA = flow % 128;
                    int branch = flow % 2;
                    // This decoded array only sets keyCount below; roundKeys is filled from the
                    // second pass.
                    keys = decodedKeys;
                }
                // roundKeys is sized from the key count, which must be at least 18 for the indexes
                // 16 and 17 used after the rounds.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // Decodes the static keys again through the same cached method, giving the values
                // copied into roundKeys.
                int[] keysCopy = SlideAnimation.cipherKeys;
                if (keysCopy != null) {
                    int copyCount = keysCopy.length;
                    int[] decodedCopy = new int[copyCount];
                    for (int k = 0; k < copyCount; k++) {
                        int flow = decodeFlowB + 31;
                        decodeFlowA = flow % 128;
                        int branch = flow % 2;
                        int key = keysCopy[k];
                        int decoded;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) CommonConfigBuilder.resolveClass((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 52, (char) View.getDefaultSize(0, 0),
                                        746 - ExpandableListView.getPackedPositionType(0L));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = type.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decodeKeys;
                        }
                        decodedCopy[k] = decoded;
                    }
                    keysCopy = decodedCopy;
                }
                // Copies the decoded keys so that prepareKeys can modify roundKeys without
                // touching the static array.
                System.arraycopy(keysCopy, 0, roundKeys, 0, keyCount);
                state.index = 0;
                blocks: while (true) {
                    if (state.index < data.length) {
                        // Splits two ints into four 16-bit chars; an int of 0x00410042 gives chars
                        // 0x0041 and 0x0042.
                        block[0] = (char) (data[state.index] >> 16);
                        block[1] = (char) data[state.index];
                        block[2] = (char) (data[state.index + 1] >> 16);
                        block[3] = (char) data[state.index + 1];
                        // Rejoins the chars into the 32-bit left and right halves of one 64-bit
                        // block.
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // Called before the rounds and again after the block, so roundKeys is
                        // passed through prepareKeys twice per block.
                        CipherBlock.prepareKeys(roundKeys);
                        int round = 0;
                        // Sixteen rounds, each mixing the left half with one round key and
                        // swapping halves.
                        while (round < 16) {
                            int flow = decodeFlowA + 41;
                            decodeFlowB = flow % 128;
                            if (flow % 2 == 0) {
                                state.left ^= roundKeys[round];
                                int mixed = CipherBlock.scramble(state.left);
                                int next;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                    if (method == null) {
                                        Class type = (Class) CommonConfigBuilder.resolveClass(50
                                                - MotionEvent.axisFromString(""),
                                                (char) Gravity.getAbsoluteGravity(0, 0),
                                                746 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                        byte zero = (byte) 0;
                                        byte minusOne = (byte) (zero - 1);
                                        method = type.getMethod(methodName(zero, minusOne, (byte) (minusOne + 4)),
                                                Object.class, int.class, Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-1309309778, method);
                                    }
                                    next = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = next;
                                round += 16;
                                continue;
                            }
                            // XORs the round key into the left half, scrambles it, then asks the
                            // reflected method for the new right half.
                            state.left ^= roundKeys[round];
                            int mixed = CipherBlock.scramble(state.left);
                            int next;
                            try {
                                // The state object fills three argument slots and the scrambled
                                // value the remaining int slot.
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.resolveClass(Gravity.getAbsoluteGravity(0, 0)
                                            + 51, (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                            745 - (byte) KeyEvent.getModifierMetaStateMask());
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(methodName(zero, minusOne, (byte) (minusOne + 4)),
                                            Object.class, int.class, Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1309309778, method);
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            // The usual half swap: the old right becomes left and the reflected
                            // result becomes right.
                            state.left = state.right;
                            state.right = next;
                            round++;
                        }
                        // Undoes the swap from the final round, then whitens with keys 16 and 17,
                        // which is why 18 keys are needed.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        int finalLeft = state.left;
                        int finalRight = state.right;
                        // Unsigned shifts keep the high chars free of sign extension.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherBlock.prepareKeys(roundKeys);
                        // Writes four chars at twice the index; if the index steps by two per
                        // block, the block at index 2 fills chars 4 to 7.
                        chars[state.index * 2] = block[0];
                        chars[state.index * 2 + 1] = block[1];
                        chars[state.index * 2 + 2] = block[2];
                        chars[state.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getLongPressTimeout()
                                        >> 16) + 50, (char) TextUtils.getOffsetAfter("", 0),
                                        KeyEvent.normalizeMetaState(0) + 3217);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = type.getMethod(methodName(zero, minusOne, (byte) (minusOne + 3)),
                                        Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1770567972, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Only the first length chars form the result, which is handed back through
                    // out[0].
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // A reflective call wraps the target's exception, so its cause is thrown when present
            // and the wrapper itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow throws any Throwable, checked ones included, without declaring it, and its
            // RuntimeException return type lets this statement compile as a throw.
            throw rethrow(thrown);
        }
    }

    private boolean isChanged(int start, int end) {
        // Unboxes the Boolean from valuesChanged; the three int arguments after the array do not
        // affect the comparison.
        return ((boolean) valuesChanged(new Object[]{this, Integer.valueOf(start), Integer.valueOf(end)}, -2134518772,
                2134518772, start));
    }

    // Builds a reflective method name from the encoded name bytes
    private static String methodName(int count, short offset, byte base) {
        // With count 0, scaled and last are 0 and result holds one byte; the loop stores current,
        // which is 68 - base, then returns at pos 0, so base 3 yields a name whose single char
        // code is 65.
        int scaled = count * 3;
        int current = 68 - base;
        int index = offset + 4;
        byte[] source = nameBytes;
        // Each byte becomes a char through the high-byte String constructor with high byte 0, so
        // bytes map to chars 0 to 255.
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        // When nameBytes is null the first byte is index + last instead of 68 - base; for longer
        // names each next byte adds the following entry of nameBytes.
        if (source == null) {
            current = index + last;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) current;
            index++;
            if (pos == last) {
                return new String(result, 0);
            }
            pos++;
            current += source[index];
        }
    }

    static void initKeys() {
        // Sets the array decryptString reads as cipherKeys; the static initializer calls this
        // after initStatics.
        cipherKeys = new int[]{};
    }

    static void initStatics() {
        // Sets the bytes methodName sums over, together with nameSeed.
        nameBytes = new byte[]{};
        nameSeed = 147;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat the throw as unchecked, so checked exceptions
        // pass out of methods that do not declare them.
        throw (T) thrown;
    }
}
