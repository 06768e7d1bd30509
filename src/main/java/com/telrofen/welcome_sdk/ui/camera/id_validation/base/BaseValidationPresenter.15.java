/*
 * Presents ID validation results on top of the camera presenter. publishResult stamps each
 * IdScanResult with a DeviceStats built from the current motion status and posts it on the module
 * bus. Each private event handler packs its arguments into an Object array and hands them to
 * dispatch, together with a pair of integer keys and the presenter's identity hash. The nested
 * IdValidationResult pairs a capture result with a state, score and bitmap. Its toString
 * interleaves those fields with labels that decrypt rebuilds one character at a time, through
 * static methods looked up by reflection and cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecoderState;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.results.DeviceStats;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Base presenter for the ID validation flow.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    /**
     * Source bytes for decodeName; it stays null until initStringTable replaces it, and decodeName
     * takes a separate starting branch while it is null.
     */
    private static byte[] stringBytes = null;
    private static int stringKey;
    /**
     * Written by publishResult as a value modulo 128, so it always stays in 0..127; counterSeed is
     * read but not reassigned in this class.
     */
    private static int counterState;
    private static int counterSeed = 1;
    private ValidationState validationState;
    private ValidationPhase validationPhase;
    private IdScanResult lastResult;
    private boolean delayedIntroShown;
    private boolean localizationPending = false;
    private final IncodeWelcome.InternalConfig internalConfig;

    // ----- API real results --------------------------------------------------------------------------------------

    public void publishResult(IdScanResult result) {
        // The stats are attached before publishing so that every bus subscriber sees the motion
        // status together with the result.
        result.deviceStats = new DeviceStats(getMotionStatus());
        super.publishResultOnModuleBus(result);
        // With counterSeed at its initial 1, next is 40, counterState becomes 40 % 128 = 40, and
        // next is even, so the branch below is skipped.
        int next = counterSeed + 39;
        counterState = next % 128;
        if (next % 2 != 0) {
            int unused = 80 / 0;
        }
    }

    // ----- private methods ------------------------------------------------------------------------------------------------
    // The bodies below are routed through the shared dispatcher, keyed by the two constants.

    private void onTick(Long value) throws Exception {
        // The thrown-free path only builds the argument array; slot 0 is always the presenter and
        // later slots carry the handler's own parameters. The two keys in each handler sum to a
        // different small value: 0 here, then 16, 2, 7, 3, 4 and 9 in the handlers below.
        dispatch(new Object[]{this, value}, -1315082924, 1315082924, System.identityHashCode(this));
    }

    /**
     * The error is passed unchanged in slot 1; because the method declares Exception, a checked
     * failure from dispatch reaches the caller directly.
     */
    private void onError(Throwable error) throws Exception {
        dispatch(new Object[]{this, error}, 972653599, -972653583, System.identityHashCode(this));
    }

    /**
     * Takes no parameters, so the argument array holds only the presenter, as in the handlers that
     * follow.
     */
    private void refreshLocalization() {
        dispatch(new Object[]{this}, 2038406294, -2038406292, System.identityHashCode(this));
    }

    private void dismissExitConfirmation() {
        dispatch(new Object[]{this}, 546603494, -546603487, System.identityHashCode(this));
    }

    private void updateGlareState() {
        dispatch(new Object[]{this}, 1979061539, -1979061536, System.identityHashCode(this));
    }

    private void showDelayedOnboardingIntro() {
        dispatch(new Object[]{this}, 483891733, -483891729, System.identityHashCode(this));
    }

    private void showCloseButton() {
        dispatch(new Object[]{this}, -1617415770, 1617415779, System.identityHashCode(this));
    }

    // Rebuilds a string from the running sum of the bytes in stringBytes
    private static String decodeName(byte positionSeed, int lengthSeed, byte valueSeed) {
        // Each output byte is the previous one minus the next source byte, so the result depends
        // on the order of stringBytes. For example, lengthSeed 1 and positionSeed 0 give last = 2,
        // a three-byte output and pos starting at 4. The output is then 100 - valueSeed, minus
        // source[5], and finally minus source[6].
        byte[] source = stringBytes;
        int last = lengthSeed * 2;
        int value = 100 - valueSeed;
        int pos = positionSeed + 4;
        byte[] out = new byte[last + 1];
        int index;
        // When the table is null, the first byte is reflected around last instead of starting from
        // 100 - valueSeed; both branches start writing at index 0.
        if (source == null) {
            value = last + -value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // pos is advanced before the write, so the first source byte read is at positionSeed +
            // 5, not positionSeed + 4.
            pos++;
            out[index] = (byte) value;
            if (index == last) {
                // The high-byte String constructor with 0 maps each byte to a char in 0..255, so
                // negative bytes become chars 128..255 rather than being decoded as a charset.
                return new String(out, 0);
            }
            byte delta = source[pos];
            index++;
            value += -delta;
        }
    }

    /**
     * Resets the outer table and key; decodeName reads stringBytes, so that method must not run
     * before this one has.
     */
    static void initStringTable() {
        stringBytes = new byte[]{};
        stringKey = 2;
    }

    /**
     * The generic cast is erased at runtime, so the original throwable is rethrown as-is, checked
     * or not, without wrapping. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Carries one frame's capture outcome. captureResult may be null, and toString prints null for
     * every field taken from it in that case.
     */
    public static class IdValidationResult {
        private static byte[] decodeBytes = null;
        private static int decodeKey = 0;
        private static int decodeCounter;
        private static int decodeSeed;
        private static int formatCounter;
        private static int formatSeed;
        /**
         * These three statics are each XORed with the same 64-bit constant in decrypt before being
         * folded into every output character.
         */
        private static long cipherKey;
        private static int cipherMask;
        private static char cipherChar;
        IdCaptureKitAndroid.Result captureResult;
        public ValidationState state;
        float score;
        Bitmap bitmap;

        static {
            // This unqualified call resolves to the nested class's own initStringTable, so it
            // fills decodeBytes and decodeKey before any decrypt call can run.
            initStringTable();
            decodeCounter = 0;
            decodeSeed = 1;
            formatCounter = 0;
            formatSeed = 1;
            cipherKey = 2649752982190077910L;
            cipherMask = -555293623;
            cipherChar = '\ue449';
        }

        // Decrypts data with the given table and seed; the result is stored in out[0]
        private static void decrypt(String table, int offset, char mask, String seed, String data, Object[] out) {
            // Everything runs inside one try, so any throwable, including an exception unwrapped
            // from a reflective call, leaves through rethrowUnchecked unchanged.
            try {
                Object dataChars;
                if (data != null) {
                    int next = decodeSeed + 9;
                    decodeCounter = next % 128;
                    int parity = next % 2;
                    dataChars = data.toCharArray();
                    int next1 = decodeSeed + 123;
                    decodeCounter = next1 % 128;
                    int parity1 = next1 % 2;
                } else {
                    dataChars = data;
                }
                char[] dataArray = (char[]) dataChars;
                char[] seedArray = (char[]) (seed != null ? seed.toCharArray() : seed);
                Object tableChars;
                if (table != null) {
                    int next = decodeCounter + 87;
                    decodeSeed = next % 128;
                    if (next % 2 == 0) {
                        table.toCharArray();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    tableChars = table.toCharArray();
                } else {
                    tableChars = table;
                }
                char[] tableArray = (char[]) tableChars;
                // The decoder state is shared with every reflected method; its position drives the
                // loop and its current field is read back after each step.
                DecoderState decoder = new DecoderState();
                int seedLength = seedArray.length;
                // The loop overwrites seed and table slots as it goes, so it works on copies and
                // keeps later characters dependent on earlier ones.
                char[] seedCopy = new char[seedLength];
                int tableLength = tableArray.length;
                char[] tableCopy = new char[tableLength];
                System.arraycopy(seedArray, 0, seedCopy, 0, seedLength);
                System.arraycopy(tableArray, 0, tableCopy, 0, tableLength);
                // Only the first seed char is masked and only table slot 2 is offset. The table
                // must therefore hold at least three chars, and the seed at least four because of
                // position % 4 below.
                seedCopy[0] ^= mask;
                tableCopy[2] += (char) offset;
                int length = dataArray.length;
                char[] result = new char[length];
                decoder.position = 0;
                // Produces exactly one output char per data char, in order; each step mutates the
                // copies, so positions cannot be computed independently.
                while (decoder.position < length) {
                    int next = decodeSeed + 65;
                    decodeCounter = next % 128;
                    int parity = next % 2;
                    Throwable failure;
                    // The normal path ends in continue, so the code after this labelled block runs
                    // only when a reflective call has stored its failure and broken out.
                    step: {
                        int tableIndex;
                        int seedIndex;
                        try {
                            Object[] args = {decoder};
                            // Each reflected method is resolved once per key. The first call loads
                            // a class through CommonConfigBuilder.loadClass, looks up a static
                            // method and caches it; later calls reuse the cached Method, and
                            // invoke(null, ...) requires it to be static.
                            Object method = CommonConfigBuilder.methodCache.get(-741942535);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(45 - Drawable.resolveOpacity(0, 0),
                                        (char) (4877 - TextUtils.lastIndexOf("", '0', 0)),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 3305);
                                byte nameLength = (byte) decodeBytes.length;
                                method = type.getMethod(decodeMethodName((byte) 0, nameLength, (byte) (nameLength - 4)), Object.class);
                                CommonConfigBuilder.methodCache.put(-741942535, method);
                            }
                            // The two returned integers are used directly as indices into
                            // tableCopy and seedCopy, so they must fall inside those arrays.
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                            Object[] args1 = {decoder};
                            Object method1 = CommonConfigBuilder.methodCache.get(-926250207);
                            if (method1 == null) {
                                int classId = (KeyEvent.getMaxKeyCode() >> 16) + 79;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (12797 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        876 - KeyEvent.getDeadChar(0, 0));
                                byte zero = (byte) 0;
                                byte five = (byte) (zero + 5);
                                method1 = type.getMethod(decodeMethodName(zero, five, (byte) (five - 5)), Object.class);
                                CommonConfigBuilder.methodCache.put(-926250207, method1);
                            }
                            seedIndex = (Integer) ((Method) method1).invoke(null, args1);
                        } catch (Throwable e) {
                            failure = e;
                            break step;
                        }
                        // The seed char cycles every four positions, so position 5 uses
                        // seedCopy[1]; the product is an int, not truncated to char.
                        int scaled = seedCopy[decoder.position % 4] * 32718;
                        char tableChar = tableCopy[tableIndex];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = scaled;
                            args[0] = decoder;
                            Object method = CommonConfigBuilder.methodCache.get(-1287371856);
                            if (method == null) {
                                int classId = 77 - View.resolveSize(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        TextUtils.getOffsetAfter("", 0) + 3799))
                                        .getMethod("", Object.class, int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1287371856, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break step;
                        }
                        int scaled1 = seedCopy[seedIndex] * 32718;
                        char tableChar1 = tableCopy[tableIndex];
                        char mixed;
                        try {
                            // Combines the scaled seed char at seedIndex with the table char and
                            // returns a Character, which is unboxed into mixed.
                            Object[] args = new Object[2];
                            args[1] = (int) tableChar1;
                            args[0] = scaled1;
                            Object method = CommonConfigBuilder.methodCache.get(-1881309358);
                            if (method == null) {
                                int classId = TextUtils.indexOf("", '0', 0) + 38;
                                char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class type = (Class) CommonConfigBuilder.loadClass(classId, classKey,
                                        3468 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                byte zero = (byte) 0;
                                byte nameLength = (byte) zero;
                                method = type.getMethod(decodeMethodName(zero, nameLength, (byte) nameLength), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1881309358, method);
                            }
                            mixed = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break step;
                        }
                        // The table slot at seedIndex takes the mixed char and the seed slot takes
                        // decoder.current; later positions read these updated values.
                        tableCopy[seedIndex] = mixed;
                        seedCopy[seedIndex] = decoder.current;
                        int index = decoder.position;
                        char dataChar = dataArray[decoder.position];
                        // The expression is computed as a long and narrowed to char, so only the
                        // low 16 bits of the XOR survive into the output.
                        result[index] = (char) (int) (seedCopy[seedIndex] ^ dataChar ^ (cipherKey ^ 0xa7e7a9e6dee6e449L)
                                ^ (int) (cipherMask ^ 0xa7e7a9e6dee6e449L)
                                ^ (char) (int) (cipherChar ^ 0xa7e7a9e6dee6e449L));
                        decoder.position++;
                        continue;
                    }
                    // Reflective calls wrap the target's exception in InvocationTargetException;
                    // throwing the cause surfaces the underlying exception instead of the wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                String decoded = new String(result);
                int next = decodeSeed + 97;
                decodeCounter = next % 128;
                int parity = next % 2;
                // The method returns void, so callers pass a one-element array and read the string
                // back from slot 0.
                out[0] = decoded;
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }

        /**
         * Appends label-value pairs in a fixed order: bitmap, state, cls, quad, blur, glare, side
         * and score, then a closing brace. Each label comes from its own decrypt call, with an
         * offset and mask derived from platform calls on constant inputs.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Field labels are decrypted at runtime
            int size = View.MeasureSpec.getSize(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char mask = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 16800);
            Object[] label = new Object[1];
            decrypt("", size, mask, "",
                    "",
                    label);
            // Interning makes repeated toString calls share one pooled instance of each label.
            StringBuilder builder1 = builder.append(((String) label[0]).intern()).append(bitmap);
            int argb = Color.argb(0, 0, 0, 0);
            char mask1 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] label1 = new Object[1];
            decrypt("", argb, mask1, "",
                    "",
                    label1);
            StringBuilder builder2 = builder1.append(((String) label1[0]).intern()).append(state);
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            char mask2 = (char) (54982 - TextUtils.lastIndexOf("", '0', 0));
            Object[] label2 = new Object[1];
            decrypt("", offsetAfter, mask2, "",
                    "", label2);
            StringBuilder builder3 = builder2.append(((String) label2[0]).intern());
            IdCaptureKitAndroid.Result result = captureResult;
            String noSide = null;
            // Boxing cls to Float lets the conditional yield null for a missing capture result;
            // StringBuilder then appends the text null instead of throwing.
            StringBuilder builder4 = builder3.append(result != null ? Float.valueOf(result.cls) : null);
            int offset3 = 96865102 - TextUtils.lastIndexOf("", '0', 0, 0);
            char mask3 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
            Object[] label3 = new Object[1];
            decrypt("", offset3, mask3, "",
                    "", label3);
            StringBuilder builder5 = builder4.append(((String) label3[0]).intern());
            IdCaptureKitAndroid.Result result1 = captureResult;
            String quad;
            if (result1 != null) {
                int next = formatSeed + 33;
                formatCounter = next % 128;
                int parity = next % 2;
                // Arrays.toString renders the quad as a bracketed, comma-separated list, and
                // returns null itself if the array is null.
                quad = Arrays.toString(result1.quad);
            } else {
                quad = null;
            }
            StringBuilder builder6 = builder5.append(quad);
            int offset4 = 813239452 - View.combineMeasuredStates(0, 0);
            char mask4 = (char) (ImageFormat.getBitsPerPixel(0) + 1);
            Object[] label4 = new Object[1];
            decrypt("", offset4, mask4, "",
                    "", label4);
            StringBuilder builder7 = builder6.append(((String) label4[0]).intern());
            IdCaptureKitAndroid.Result result2 = captureResult;
            Float blur;
            if (result2 != null) {
                int next = formatSeed + 43;
                formatCounter = next % 128;
                if (next % 2 != 0) {
                    // blur is boxed on assignment, so a missing capture result and a present one
                    // flow into the same append.
                    blur = result2.blur;
                    int unused = 38 / 0;
                } else {
                    blur = result2.blur;
                }
            } else {
                blur = null;
            }
            StringBuilder builder8 = builder7.append(blur);
            int offset5 = TextUtils.lastIndexOf("", '0') + 1;
            char mask5 = (char) (AndroidCharacter.getMirror('0') - 48);
            Object[] label5 = new Object[1];
            decrypt("", offset5, mask5, "",
                    "", label5);
            StringBuilder builder9 = builder8.append(((String) label5[0]).intern());
            IdCaptureKitAndroid.Result result3 = captureResult;
            Float glare;
            if (result3 != null) {
                int next = formatSeed + 37;
                formatCounter = next % 128;
                if (next % 2 != 0) {
                    glare = result3.glare;
                    int unused = 56 / 0;
                } else {
                    glare = result3.glare;
                }
            } else {
                glare = null;
            }
            StringBuilder builder10 = builder9.append(glare);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int offset6 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 1229562759;
            char mask6 = (char) KeyEvent.getDeadChar(0, 0);
            Object[] label6 = new Object[1];
            decrypt("", offset6, mask6, "",
                    "", label6);
            StringBuilder builder11 = builder10.append(((String) label6[0]).intern());
            IdCaptureKitAndroid.Result result4 = captureResult;
            // noSide is a null String, so a missing capture result appends the text null here as
            // well.
            StringBuilder builder12 = builder11.append(result4 != null ? result4.side : noSide);
            int offset7 = 810593883 - TextUtils.indexOf("", "");
            char mask7 = (char) (52081 - MotionEvent.axisFromString(""));
            Object[] label7 = new Object[1];
            decrypt("", offset7, mask7, "",
                    "", label7);
            // score is a primitive float and always prints a number, even when captureResult is
            // null.
            return builder12.append(((String) label7[0]).intern()).append(score).append('}').toString();
        }

        // Rebuilds a method name from the running sum of the bytes in decodeBytes
        private static String decodeMethodName(byte lengthSeed, short valueSeed, byte positionSeed) {
            // Unlike decodeName, each source byte is added to the running value, and pos starts at
            // 4 - 4 * positionSeed. lengthSeed 0 gives last = 1, so the single byte 117 -
            // valueSeed is returned without reading the table. lengthSeed 2 gives seven bytes and
            // reads six table entries starting at pos.
            byte[] source = decodeBytes;
            int pos = 4 - positionSeed * 4;
            int last = lengthSeed * 3 + 1;
            int value = 117 - valueSeed;
            byte[] out = new byte[last];
            int index;
            // When the table is null, the first byte becomes last plus the starting pos instead of
            // 117 - valueSeed.
            if (source == null) {
                int previous = pos;
                pos++;
                value = last + previous;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                int nextIndex = index + 1;
                out[index] = (byte) value;
                // The length check comes before the read, so the final byte is written without
                // consuming another table entry.
                if (nextIndex == last) {
                    return new String(out, 0);
                }
                byte delta = source[pos];
                pos++;
                value += delta;
                index = nextIndex;
            }
        }

        /**
         * Sets the table that decodeMethodName reads; it runs from the static block, so the table
         * is in place before any reflective lookup needs a name.
         */
        static void initStringTable() {
            decodeBytes = new byte[]{};
            decodeKey = 206;
        }

        /**
         * Same erased-cast rethrow as the outer class, kept separate because static nested members
         * here call their own copy.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
            throw (T) t;
        }
    }
}
