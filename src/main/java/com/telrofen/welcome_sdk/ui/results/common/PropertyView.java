/*
 * Shows one property row: an index, a name, and a value whose text color and status icon come from
 * its status. The row is inflated from its own layout and set up from XML attributes or from the
 * setters. setIndex formats the index with a pattern string that decode rebuilds from the static
 * encoded arrays and keys. decode gets helper methods through reflection, stores them in
 * CommonConfigBuilder.methodCache, and looks them up by names that methodName builds from
 * nameTable. setValue stores the text and status, and applyStatus draws them.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeState;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsPropertyViewBinding;

import java.lang.reflect.Method;
import java.util.Locale;

public class PropertyView extends LinearLayout {

    /**
     * Source bytes that methodName sums into method names; set by initNameTable in the static
     * initializer.
     */
    private static byte[] nameTable;
    private static int nameSeed;
    private static short[] encodedShorts;
    /**
     * flowCounter and flowState are static and shared by every instance, and decode updates them
     * on each call; only their parity picks a branch.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * Fixed keys, set in the static initializer, that decode mixes into positions, lengths and its
     * helper call.
     */
    private static int offsetKey;
    private static int lengthKey;
    private static int decodeKey;
    /**
     * When this is non-null, decode reads characters from it; when it is null, decode reads from
     * encodedShorts instead.
     */
    private static byte[] encodedBytes;

    /**
     * Set in initViews during construction, so every setter relies on it being non-null.
     */
    private OnboardSdkResultsPropertyViewBinding binding;

    /**
     * text and status hold the last values given to setValue, and applyStatus reads both of them.
     */
    private String text;
    private ResultsStatus status;

    static {
        // Runs first, so nameTable exists before any decode call reads it.
        initNameTable();
        flowCounter = 0;
        flowState = 1;
        offsetKey = -440441452;
        lengthKey = -524715992;
        decodeKey = 1158784984;
        encodedBytes = new byte[]{50, 105};
    }

    public PropertyView(Context context) {
        this(context, null);
    }

    public PropertyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain here, and the four-argument one calls
        // initViews itself, so every instance gets its binding.
        initViews(attrs);
    }

    public PropertyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // inflate attaches the layout to this view and returns this view, and bind then finds the
        // child views inside it.
        binding = OnboardSdkResultsPropertyViewBinding.bind(inflate(getContext(),
                R.layout.onboard_sdk_results_property_view, this));
        // A view built in code has no attributes, so its index and name are only filled in by
        // setIndex or setName.
        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView, 0, 0);
            // A missing index attribute defaults to 0, so a row declared in XML always gets a
            // formatted index.
            setIndex(typedArray.getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));
            int nameResId = typedArray.getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
            // A resource id of 0 means the name attribute is absent, and the layout's own name
            // text is left as it is.
            if(nameResId != 0) {
                binding.tvName.setText(nameResId);
            }
            // The typed array is recycled after the last read and must not be used after this
            // line.
            typedArray.recycle();
        }
    }

    public void setIndex(int index) {
        TextView indexText = binding.tvIndex;
        Locale locale = Locale.US;
        // key, mask, shift, lengthSeed and offsetSeed are decode's inputs; each one combines a
        // constant with a value from a platform call.
        int key = 1515659380 - Color.red(0);
        float maxVolume = AudioTrack.getMaxVolume();
        byte mask = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        short shift = (short) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 28);
        int lengthSeed = -63 - TextUtils.getOffsetBefore("", 0);
        int offsetSeed = (ViewConfiguration.getPressedStateDuration() >> 16) - 84286973;
        Object[] result = new Object[1];
        // decode leaves the pattern string in result[0], and any failure inside it is thrown back
        // out to this call.
        decode(key, mask, shift, lengthSeed, offsetSeed, result);
        // The decoded string is the format pattern and the index is its only argument; Locale.US
        // makes the digits the same on every device.
        indexText.setText(String.format(locale, ((String) result[0]).intern(), Integer.valueOf(index)));
    }

    public void setName(String name) {
        binding.tvName.setText(name);
    }

    public void setName(int nameResId) {
        binding.tvName.setText(nameResId);
    }

    /**
     * info and its second element must both be non-null, because applyStatus dereferences status
     * right away.
     */
    public void setValue(Pair<String, ResultsStatus> info) {
        text = info.first;
        status = info.second;
        applyStatus();
    }

    private void applyStatus() {
        // The icon and the text color both come from the status, so a new status repaints the row
        // in a single call.
        binding.ivStatus.setImageResource(status.getIconResId());
        binding.tvValue.setTextColor(ContextCompat.getColor(getContext(), status.getColorResId()));
        binding.tvValue.setText(text);
    }

    // Decodes an encoded string into out[0].
    private static void decode(int key, byte mask, short shift, int lengthSeed, int offsetSeed, Object[] out) {
        // Any failure inside is rethrown unchecked through rethrow, so a checked exception reaches
        // the caller without a throws clause.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            // First finds the string length by calling, through reflection, a helper that takes
            // two ints, passing lengthSeed and lengthKey.
            int lengthKeyValue = PropertyView.lengthKey;
            Throwable error;
            decoding: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKeyValue;
                    args[0] = lengthSeed;
                    // The Method is resolved once and stored under a fixed key in
                    // CommonConfigBuilder.methodCache; later calls reuse the stored one.
                    Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                    if (method == null) {
                        int classSeed = View.combineMeasuredStates(0, 0) + 39;
                        char classChar = (char) (17520 - TextUtils.getTrimmedLength(""));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class type = (Class) CommonConfigBuilder.resolveClass(classSeed, classChar,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1992);
                        byte first = (byte) (nameTable[3] + 1);
                        byte second = (byte) first;
                        method = type.getMethod(methodName(first, second, (byte) second), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1293342587, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Every reflective failure breaks out of the labeled block to the
                    // unwrap-and-rethrow code at the end.
                    error = e;
                    break decoding;
                }
                int fromTable;
                // A length of -1 means the real length has to be read from the encoded data
                // instead.
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] bytes = PropertyView.encodedBytes;
                    // Each encoded byte is passed through a helper that takes one int, found
                    // through reflection the same way, to build a transformed copy.
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int i = 0; i < count; i++) {
                            byte current = bytes[i];
                            byte byteValue;
                            try {
                                Object[] args = {(int) current};
                                Object method = CommonConfigBuilder.methodCache.get(-987807742);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.resolveClass(79 - View.MeasureSpec.getSize(0),
                                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 11005),
                                            1578 - android.os.Process.getGidForName(""));
                                    byte first = (byte) (nameTable[3] + 1);
                                    byte second = (byte) first;
                                    method = type.getMethod(methodName(first, second, (byte) (second | 0x37)), int.class);
                                    CommonConfigBuilder.methodCache.put(-987807742, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            decoded[i] = byteValue;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        // Only the parity of flow picks the branch. With flowCounter at its
                        // initial 0, flow is 111, which is odd, so the second branch runs and
                        // flowState becomes 111.
                        int flow = flowCounter + 111;
                        flowState = flow % 128;
                        int value;
                        if (flow % 2 == 0) {
                            byte[] source = PropertyView.encodedBytes;
                            int offsetKeyValue = offsetKey;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offsetKeyValue;
                                args[0] = offsetSeed;
                                Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.resolveClass(39
                                            - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            (char) (17520 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                            1993 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                    byte first = (byte) (nameTable[3] + 1);
                                    byte second = (byte) first;
                                    method = type.getMethod(methodName(first, second, (byte) second), int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(-1293342587, method);
                                }
                                // Both branches ask the same cached helper for a position from
                                // offsetSeed and offsetKey, then derive the length from the byte
                                // stored there.
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            value = (byte) (int) (source[position] & 0x8c09094e0b97869L)
                                    - (int) (PropertyView.lengthKey * 630662916931680361L);
                        } else {
                            byte[] source = PropertyView.encodedBytes;
                            int offsetKeyValue = offsetKey;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offsetKeyValue;
                                args[0] = offsetSeed;
                                Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                                if (method == null) {
                                    int classSeed = 39 - (android.os.Process.myTid() >> 22);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class type = (Class) CommonConfigBuilder.resolveClass(classSeed,
                                            (char) (17521 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1993);
                                    byte first = (byte) (nameTable[3] + 1);
                                    byte second = (byte) first;
                                    method = type.getMethod(methodName(first, second, (byte) second), int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(-1293342587, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            value = (byte) (int) (source[position] ^ 0x8c09094e0b97869L)
                                    + (int) (PropertyView.lengthKey ^ 0x8c09094e0b97869L);
                        }
                        // The value is narrowed to a byte, so this length lies in -128..127.
                        length = (byte) value;
                    } else {
                        // With no encoded bytes, the length comes from encodedShorts at an index
                        // built from offsetSeed and offsetKey, narrowed to a short.
                        length = (short) ((short) (int) (encodedShorts[offsetSeed + (int) (offsetKey ^ 0x8c09094e0b97869L)]
                                ^ 0x8c09094e0b97869L) + (int) (PropertyView.lengthKey ^ 0x8c09094e0b97869L));
                    }
                }
                // A length of zero or less skips all decoding and produces an empty string.
                if (length > 0) {
                    // Reading runs backwards from this position, one element per character after
                    // the first; one more is added when the length came from the byte table.
                    state.position = offsetSeed + length - 2 + (int) (offsetKey ^ 0x8c09094e0b97869L)
                            + (fromTable != 1 ? 0 : 1);
                    int decodeKeyValue = PropertyView.decodeKey;
                    Object appended;
                    try {
                        // The four-argument helper gets the state, key, decodeKey and the builder,
                        // and returns the builder; whatever state.current holds after that call
                        // becomes the first character.
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = decodeKeyValue;
                        args[1] = key;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(1823500468);
                        if (method == null) {
                            int classSeed = 31 - android.os.Process.getGidForName("");
                            char classChar = (char) TextUtils.getOffsetBefore("", 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) CommonConfigBuilder.resolveClass(classSeed, classChar,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2156);
                            byte[] table = nameTable;
                            byte first = (byte) (table[3] + 1);
                            method = type.getMethod(methodName(first, (byte) first, (byte) table.length), Object.class,
                                    int.class, int.class, Object.class);
                            CommonConfigBuilder.methodCache.put(1823500468, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each next character is built from the previous one, so previous is seeded
                    // here before the loop starts.
                    state.previous = state.current;
                    byte[] bytes = PropertyView.encodedBytes;
                    if (bytes != null) {
                        // flowCounter is updated from flowState here, and both parity branches
                        // make a copy of the same size.
                        int flow = flowState + 7;
                        flowCounter = flow % 128;
                        int count;
                        byte[] decoded;
                        if (flow % 2 != 0) {
                            count = bytes.length;
                            decoded = new byte[count];
                        } else {
                            count = bytes.length;
                            decoded = new byte[count];
                        }
                        for (int i = 0; i < count; i++) {
                            decoded[i] = (byte) (int) (bytes[i] ^ 0x8c09094e0b97869L);
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    // useBytes fixes the source for every remaining character: 1 reads
                    // encodedBytes and 0 reads encodedShorts.
                    if (bytes != null) {
                        int flow = flowCounter + 3;
                        flowState = flow % 128;
                        int unusedParity = flow % 2;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // count starts at 1 because one character is already in the builder, so a
                    // length of 5 runs the loop 4 times.
                    state.count = 1;
                    while (state.count < length) {
                        int flow = flowCounter + 43;
                        flowState = flow % 128;
                        int unusedParity = flow % 2;
                        if (useBytes != 0) {
                            // Each step adds shift to the encoded element, XORs with mask, and
                            // adds the result to the previous character. For example, a previous
                            // value of 97 and a combined term of 3 give 100.
                            byte encoded = (byte) (int) (PropertyView.encodedBytes[state.position--]
                                    ^ 0x8c09094e0b97869L);
                            state.current = (char) (state.previous + ((byte) (encoded + shift) ^ mask));
                        } else {
                            // Same rule as the byte path, applied to 16-bit elements when there is
                            // no byte array.
                            short encoded = (short) (int) (encodedShorts[state.position--] ^ 0x8c09094e0b97869L);
                            state.current = (char) (state.previous + ((short) (encoded + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // Normal exit; the code after the labeled block runs only after a break.
                out[0] = builder.toString();
                return;
            }
            // Method.invoke wraps an exception thrown by the callee in InvocationTargetException,
            // so the cause is thrown when there is one.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a reflective method name from the name table.
    private static String methodName(short start, byte size, byte seed) {
        // Builds size * 4 + 1 bytes: the first is seed + 67, and each later byte adds the next
        // table entry, starting at index start * 4 + 4, as a running sum. For example, size 1
        // gives 5 bytes.
        int last = size * 4;
        int index = start * 4 + 4;
        int value = seed + 67;
        byte[] table = nameTable;
        byte[] result = new byte[last + 1];
        int position;
        if (table == null) {
            value = index + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            // Returns after the byte at position last is written, so the array is filled exactly.
            if (position == last) {
                // This constructor gives each char the byte's low 8 bits and a high byte of 0.
                return new String(result, 0);
            }
            position++;
            value += table[index];
            index++;
        }
    }

    /**
     * Called from the static initializer before the other static fields are set.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 235;
    }

    /**
     * The unchecked cast lets any Throwable leave without being declared; the method always
     * throws, so its return type only serves the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
