/*
 * Builds the PropertyValuesHolder that ScaleAnimation uses to animate an int property between
 * radius and radius scaled by radiusScale, with the direction set by isReverse. The property name
 * is not a literal: decodeString rebuilds it at runtime from static tables and returns it through
 * a one-element array. decodeString finds its helper methods through
 * CommonConfigBuilder.resolveClass and reflection, with method names from decodeName, and stores
 * each Method in CommonConfigBuilder.methodCache under a fixed int key so later calls skip the
 * lookup. The static counter pairs holderSeed/holderState and decodeSeed/decodeState are shared
 * and change on every call.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.ConfirmationState;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;

import java.lang.reflect.Method;

/**
 * Inherits radius and radiusScale from ScaleAnimation and overrides only how the animated values
 * are set up.
 */
public class ScaleDownAnimation extends ScaleAnimation {
    /**
     * Byte table that decodeName reads from; initStatics assigns it.
     */
    private static byte[] nameBytes;
    private static int nameSeed;
    private static short[] encodedShorts;
    /**
     * decodeState and decodeSeed feed each other as (other + constant) % 128, so both stay in
     * 0..127 while they hold non-negative values.
     */
    private static int decodeState;
    private static int decodeSeed;
    /**
     * Updated by createPropertyValuesHolder in the same % 128 pattern as the decode counters.
     */
    private static int holderSeed;
    private static int holderState;
    /**
     * offsetKey and lengthKey go to the reflective index helper and are also mixed into table
     * positions and lengths with the shared long XOR constant.
     */
    private static int offsetKey;
    private static int lengthKey;
    private static int builderKey;
    /**
     * When not null, decodeString reads characters from this byte table instead of encodedShorts.
     */
    private static byte[] encodedBytes;

    static {
        // Runs before the assignments below, so nameBytes is set before any decodeName call made
        // through decodeString.
        initStatics();
        decodeState = 0;
        decodeSeed = 1;
        holderSeed = 0;
        holderState = 1;
        offsetKey = -952361328;
        lengthKey = -524715908;
        builderKey = 23027849;
        encodedBytes = new byte[]{};
    }

    /**
     * The listener is passed unchanged to ScaleAnimation.
     */
    public ScaleDownAnimation(ValueController.UpdateListener listener) {
        super(listener);
    }

    @Override
    protected final PropertyValuesHolder createPropertyValuesHolder(boolean isReverse) {
        int seed = holderSeed + 19;
        holderState = seed % 128;
        String propertyName;
        int startValue;
        int endValue;
        done: {
            reverse: {
                if (seed % 2 == 0) {
                    int trap = 57 / 0;
                    if (isReverse) {
                        break reverse;
                    }
                } else if (!!isReverse) {
                    break reverse;
                }
                // These arguments differ from the ones in the reverse block, so each direction
                // gets its own decoded property name from decodeString.
                short charOffset = (short) TextUtils.getTrimmedLength("");
                int startIndex = -663054051 + (ViewConfiguration.getEdgeSlop() >> 16);
                int builderSeed = 505014113 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                byte mask = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int lengthIndex = -7 - TextUtils.indexOf("", '0', 0, 0);
                Object[] result = new Object[1];
                decodeString(charOffset, startIndex, builderSeed, mask, lengthIndex, result);
                // intern returns the canonical String instance for the decoded name.
                propertyName = ((String) result[0]).intern();
                startValue = this.radius;
                // The cast truncates toward zero, so radius 9 with radiusScale 0.5 gives 4, not
                // 4.5.
                endValue = (int) (this.radius * radiusScale);
                // With holderState 19, next is 22 and holderSeed becomes 22 for the following
                // call.
                int next = holderState + 3;
                holderSeed = next % 128;
                int parity = next % 2;
                break done;
            }
            short charOffset = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int startIndex = -663054072 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int builderSeed = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 505014113;
            byte mask = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int lengthIndex = 2 - Color.green(0);
            Object[] result = new Object[1];
            decodeString(charOffset, startIndex, builderSeed, mask, lengthIndex, result);
            propertyName = ((String) result[0]).intern();
            startValue = (int) (this.radius * radiusScale);
            // The bounds are swapped here, so a reverse run ends exactly at the unscaled radius.
            endValue = this.radius;
        }
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(propertyName, startValue, endValue);
        // IntEvaluator gives (int)(start + fraction * (end - start)). For 10→5 at fraction 0.5
        // that is (int)7.5, which is 7.
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    // Rebuilds a string from the encoded tables, resolving the helper methods reflectively.
    private static void decodeString(short charOffset, int startIndex, int builderSeed, byte mask, int lengthIndex,
            Object[] result) {
        try {
            ConfirmationState state = new ConfirmationState();
            StringBuilder builder = new StringBuilder();
            int lengthKey = ScaleDownAnimation.lengthKey;
            Throwable error;
            failed: {
                int length;
                try {
                    Object[] args = new Object[2];
                    // The index helper takes (lengthIndex, lengthKey). Its Method is cached under
                    // the same key as the later (startIndex, offsetKey) lookup, so it is resolved
                    // at most once per process unless the cache loses it.
                    args[1] = lengthKey;
                    args[0] = lengthIndex;
                    Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                    if (method == null) {
                        Class clazz = (Class) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", '0', 0, 0) + 40,
                                (char) (17519 - ExpandableListView.getPackedPositionChild(0L)),
                                View.combineMeasuredStates(0, 0) + 1993);
                        byte nameOffset = (byte) -1;
                        byte nameCount = (byte) (nameOffset + 1);
                        method = clazz.getMethod(decodeName(nameOffset, nameCount, (byte) (nameCount | 0x37)),
                                int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1293342587, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break failed;
                }
                int fromTable;
                // A result of -1 is the only value that makes fromTable 1. fromTable also adds 1
                // to the start position computed further down.
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] encodedBytes = ScaleDownAnimation.encodedBytes;
                    if (encodedBytes != null) {
                        int toggle = decodeSeed + 123;
                        decodeState = toggle % 128;
                        int count;
                        byte[] converted;
                        int index;
                        if (toggle % 2 != 0) {
                            count = encodedBytes.length;
                            converted = new byte[count];
                            index = 1;
                        } else {
                            count = encodedBytes.length;
                            converted = new byte[count];
                            index = 0;
                        }
                        // Each byte goes through a one-int reflective helper cached under its own
                        // key. The converted array replaces only the local variable, which the
                        // null check below tests; the lengths and characters read later come from
                        // the static table.
                        for (; index < count; index++) {
                            byte value = encodedBytes[index];
                            byte convertedValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = CommonConfigBuilder.methodCache.get(-987807742);
                                if (method == null) {
                                    int classIndex = 79 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class clazz = (Class) CommonConfigBuilder.resolveClass(classIndex,
                                            (char) ((packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1) + 11005),
                                            1578 - TextUtils.lastIndexOf("", '0'));
                                    byte nameOffset = (byte) -1;
                                    byte nameCount = (byte) (nameOffset + 1);
                                    method = clazz.getMethod(decodeName(nameOffset, nameCount, (byte) nameCount),
                                            int.class);
                                    CommonConfigBuilder.methodCache.put(-987807742, method);
                                }
                                convertedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break failed;
                            }
                            converted[index] = convertedValue;
                        }
                        encodedBytes = converted;
                    }
                    if (encodedBytes != null) {
                        int toggle = decodeSeed + 39;
                        decodeState = toggle % 128;
                        int parity = toggle % 2;
                        byte[] sourceBytes = ScaleDownAnimation.encodedBytes;
                        int offsetKey = ScaleDownAnimation.offsetKey;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKey;
                            args[0] = startIndex;
                            Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                            if (method == null) {
                                int classIndex = (ViewConfiguration.getTouchSlop() >> 8) + 39;
                                char classKey = (char) (17520 - Drawable.resolveOpacity(0, 0));
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class clazz = (Class) CommonConfigBuilder.resolveClass(classIndex, classKey,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1993);
                                byte nameOffset = (byte) -1;
                                byte nameCount = (byte) (nameOffset + 1);
                                method = clazz.getMethod(decodeName(nameOffset, nameCount, (byte) (nameCount | 0x37)),
                                        int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1293342587, method);
                            }
                            // The index returned for (startIndex, offsetKey) picks the table entry
                            // that holds the encoded length.
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break failed;
                        }
                        // Truncated to a byte, so the decoded length from this table falls in
                        // -128..127, and anything ≤ 0 yields an empty string.
                        length = (byte) ((byte) (int) (sourceBytes[tableIndex] ^ 0x8c09094e0b97869L)
                                + (int) (ScaleDownAnimation.lengthKey ^ 0x8c09094e0b97869L));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[startIndex
                                + (int) (ScaleDownAnimation.offsetKey ^ 0x8c09094e0b97869L)] ^ 0x8c09094e0b97869L)
                                + (int) (ScaleDownAnimation.lengthKey ^ 0x8c09094e0b97869L));
                    }
                }
                // state.index starts at the far end of the character run, and the loop walks it
                // downward with state.index--. The characters are therefore stored in reverse
                // order.
                if (length > 0) {
                    state.index = startIndex + length - 2
                            + (int) (ScaleDownAnimation.offsetKey ^ 0x8c09094e0b97869L) + fromTable;
                    int key = builderKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = key;
                        args[1] = builderSeed;
                        // The four-argument helper receives state, builderSeed, builderKey and the
                        // builder, and returns the StringBuilder that gets the first character. It
                        // is expected to set state.current, which is appended right after the
                        // call.
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(1823500468);
                        if (method == null) {
                            Class clazz = (Class) CommonConfigBuilder.resolveClass(32
                                    - (ViewConfiguration.getTouchSlop() >> 8),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16), Color.argb(0, 0, 0, 0) + 2157);
                            byte nameOffset = (byte) -1;
                            byte nameCount = (byte) (nameOffset + 1);
                            method = clazz.getMethod(decodeName(nameOffset, nameCount, (byte) (nameCount | 0x33)),
                                    Object.class, int.class, int.class, Object.class);
                            CommonConfigBuilder.methodCache.put(1823500468, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break failed;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is an offset from the previous one, so previous must be
                    // seeded before the loop runs.
                    state.previous = state.current;
                    byte[] encodedBytes = ScaleDownAnimation.encodedBytes;
                    if (encodedBytes != null) {
                        int toggle = decodeState + 61;
                        decodeSeed = toggle % 128;
                        int count;
                        byte[] converted;
                        if (toggle % 2 == 0) {
                            count = encodedBytes.length;
                            converted = new byte[count];
                        } else {
                            count = encodedBytes.length;
                            converted = new byte[count];
                        }
                        for (int index = 0; index < count; index++) {
                            converted[index] = (byte) (int) (encodedBytes[index] ^ 0x8c09094e0b97869L);
                        }
                        encodedBytes = converted;
                    }
                    // The table choice is made once here, because every character in a string
                    // comes from the same table.
                    int useBytes = encodedBytes != null ? 1 : 0;
                    state.count = 1;
                    int toggle = decodeSeed + 65;
                    decodeState = toggle % 128;
                    int parity = toggle % 2;
                    while (state.count < length) {
                        if (useBytes != 0) {
                            byte value = (byte) (int) (ScaleDownAnimation.encodedBytes[state.index--]
                                    ^ 0x8c09094e0b97869L);
                            // current = previous + ((value + charOffset) ^ mask). For example,
                            // previous 97, value + charOffset 3 and mask 0 give 100. Because each
                            // step depends on the one before it, reordering the reads changes
                            // every character that follows.
                            state.current = (char) (state.previous + ((byte) (value + charOffset) ^ mask));
                            int next = decodeSeed + 77;
                            decodeState = next % 128;
                            int nextParity = next % 2;
                        } else {
                            short value = (short) (int) (encodedShorts[state.index--]
                                    ^ 0x8c09094e0b97869L);
                            state.current = (char) (state.previous + ((short) (value + charOffset) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        // count starts at 1 because the helper call above already produced the
                        // first character, so length 5 appends four more here.
                        state.count++;
                    }
                }
                String decoded = builder.toString();
                int toggle = decodeState + 15;
                decodeSeed = toggle % 128;
                if (toggle % 2 == 0) {
                    throw null;
                }
                result[0] = decoded;
                return;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is thrown when present to surface the helper's own failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; rethrow itself throws, whatever the
            // throwable's checked status.
            throw rethrow(thrown);
        }
    }

    // Builds a reflective method name from the name table.
    private static String decodeName(int offset, short count, int base) {
        int position = offset + 4;
        int length = count * 2 + 1;
        int current = 122 - base;
        byte[] source = nameBytes;
        byte[] out = new byte[length];
        int index;
        if (source == null) {
            index = 0;
            // Without a table, the start value depends only on length and position.
            current = -position + length;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            out[index] = (byte) current;
            if (++index == length) {
                return new String(out, 0);
            }
            current = -source[position] + current;
        }
    }

    /**
     * Called from the static initializer before the other fields are set.
     */
    static void initStatics() {
        nameBytes = new byte[]{};
        nameSeed = 143;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
