/*
 * Draws two half-transparent debug rectangles, one red and one green. Each is outlined from the
 * corner pair in its coordinate fields and labelled with text at both corners. Every constructor
 * runs initFields, so both paints exist before onDraw. setSize logs the requested size once, using
 * a message produced by decrypt, then stores scale factors from the view's size to the requested
 * one. decrypt turns an int array into a string through a 16-round block routine keyed from
 * keyTable, calling helper methods found by reflection through CommonConfigBuilder and cached in
 * its methodCache; decodeName supplies those methods' names.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CipherBlock;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.lang.reflect.Method;

import timber.log.Timber;

public class DebugRectView extends View {
    /**
     * Byte table read by decodeName; initTables fills it from the static initializer.
     */
    private static byte[] nameTable = null;
    /**
     * Key words for decrypt; at least 18 entries are needed, 16 for the rounds and two for the
     * final XOR.
     */
    private static int[] keyTable;

    /**
     * initFields sets these labels empty, so drawText writes nothing visible until they hold other
     * values.
     */
    private String textRed1;
    private String textRed2;
    private String textGreen1;
    private String textGreen2;

    /**
     * Opposite corners of the red rectangle; onDraw joins them into four edges, so which corner
     * comes first does not matter.
     */
    private float redX1;
    private float redY1;
    private float redX2;
    private float redY2;

    /**
     * Same corner layout for the green rectangle.
     */
    private float greenX1;
    private float greenY1;
    private float greenX2;
    private float greenY2;

    private Paint redPaint;

    private Paint greenPaint;

    /**
     * Ratio of the view's laid-out size to the size passed to setSize; for example, a
     * 1080-pixel-wide view and a width of 540 give a widthScale of 2.0.
     */
    private float widthScale;
    private float heightScale;

    /**
     * Set by the first setSize call, so the log and the scale computation happen once per view
     * instance.
     */
    private boolean sized;

    static {
        // Runs before any constructor or decrypt call, so nameTable and keyTable are set whenever
        // decodeName or decrypt reads them.
        initTables();
        keyTable = new int[]{};
    }

    public DebugRectView(Context context) {
        super(context);
        initFields();
    }

    public DebugRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFields();
    }

    public DebugRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFields();
    }

    /**
     * Shared by all three constructors. Both paints use an alpha of 128 out of 255, so the
     * rectangles stay half see-through, with 8-pixel strokes and 48-pixel text.
     */
    private void initFields() {
        textRed1 = "";
        textRed2 = "";
        textGreen1 = "";
        textGreen2 = "";

        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAlpha(128);
        redPaint.setStrokeWidth(8);
        redPaint.setTextSize(48);

        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAlpha(128);
        greenPaint.setStrokeWidth(8);
        greenPaint.setTextSize(48);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Red labels sit on their corners' baselines, then four lines close the rectangle; the
        // green set is drawn afterwards, so green covers red where they overlap.
        canvas.drawText(textRed1, redX1, redY1, redPaint);
        canvas.drawText(textRed2, redX2, redY2, redPaint);
        canvas.drawLine(redX1, redY1, redX2, redY1, redPaint);
        canvas.drawLine(redX1, redY2, redX2, redY2, redPaint);
        canvas.drawLine(redX1, redY1, redX1, redY2, redPaint);
        canvas.drawLine(redX2, redY1, redX2, redY2, redPaint);

        canvas.drawText(textGreen1, greenX1, greenY1, greenPaint);
        canvas.drawText(textGreen2, greenX2, greenY2, greenPaint);
        //horisontal 1
        canvas.drawLine(greenX1, greenY1, greenX2, greenY1, greenPaint);
        //horisontal 2
        canvas.drawLine(greenX1, greenY2, greenX2, greenY2, greenPaint);
        //vertical 1
        canvas.drawLine(greenX1, greenY1, greenX1, greenY2, greenPaint);
        //vertical2 - X2
        canvas.drawLine(greenX2, greenY1, greenX2, greenY2, greenPaint);
    }

    // Decodes an encrypted string block by block with a 16-round Feistel network;
    // the helper methods are resolved by reflection and cached.
    private static void decrypt(int[] data, int length, Object[] out) {
        // Every failure, checked or not, leaves through sneakyThrow, so the method needs no throws
        // clause.
        try {
            CipherBlock state = new CipherBlock();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] key = DebugRectView.keyTable;
            Throwable failure;
            decode: {
                // Each key word first goes through a reflected static int-to-int method; a failure
                // jumps out of the decode block with the throwable kept in failure.
                if (key != null) {
                    int count = key.length;
                    int[] transformed = new int[count];
                    for (int index = 0; index < count; index++) {
                        int word;
                        try {
                            Object[] args = {key[index]};
                            // The Method is cached under a fixed int key in
                            // CommonConfigBuilder.methodCache, so class resolution and getMethod
                            // run only on the first miss; both key loops share this key and
                            // therefore the same Method.
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                // The class that getMethod searches depends on these three
                                // computed resolveClass arguments.
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(51
                                        - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        (char) Color.blue(0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 746);
                                method = type.getMethod(decodeName((short) 0, 0, -1), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            word = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        transformed[index] = word;
                    }
                    key = transformed;
                }
                // subkeys takes its length from the transformed key, and the second pass below
                // fills it.
                int keyLength = key.length;
                int[] subkeys = new int[keyLength];
                // keyTable is transformed again from scratch and copied into subkeys; both passes
                // read the same table, so the arraycopy length matches.
                int[] source = DebugRectView.keyTable;
                if (source != null) {
                    int count = source.length;
                    int[] transformed = new int[count];
                    for (int index = 0; index < count; index++) {
                        int word;
                        try {
                            Object[] args = {source[index]};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(51
                                        - (android.os.Process.myPid() >> 22),
                                        (char) (ViewConfiguration.getTouchSlop() >> 8),
                                        746 - Gravity.getAbsoluteGravity(0, 0));
                                method = type.getMethod(decodeName((short) 0, 0, -1), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            word = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        transformed[index] = word;
                    }
                    source = transformed;
                }
                System.arraycopy(source, 0, subkeys, 0, keyLength);
                state.position = 0;
                // Each block consumes data[position] and data[position + 1], so data must hold an
                // even count from position onward, or the second read throws
                // ArrayIndexOutOfBoundsException.
                while (state.position < data.length) {
                    // Each int splits into its high and low 16 bits; for example, 0x00010002 gives
                    // chars 0x0001 and 0x0002, and the next lines rebuild the 32-bit halves from
                    // those chars.
                    block[0] = (char) (data[state.position] >> 16);
                    block[1] = (char) data[state.position];
                    block[2] = (char) (data[state.position + 1] >> 16);
                    block[3] = (char) data[state.position + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    CipherBlock.mixKey(subkeys);
                    // Sixteen rounds: left is XORed with subkeys[round] and CipherBlock.round
                    // derives a value from it. The reflected call combines that value with state
                    // into next, which becomes the new right while the old right moves to left.
                    for (int round = 0; round < 16; round++) {
                        state.left ^= subkeys[round];
                        int mixed = CipherBlock.round(state.left);
                        int next;
                        try {
                            Object[] args = {state, mixed, state, state};
                            Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                            if (method == null) {
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(
                                        ExpandableListView.getPackedPositionChild(0L) + 52,
                                        (char) KeyEvent.normalizeMetaState(0),
                                        746 - KeyEvent.keyCodeFromString(""));
                                method = type.getMethod(decodeName((short) 0, 3, -1), Object.class, int.class,
                                        Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1309309778, method);
                            }
                            next = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        state.left = state.right;
                        state.right = next;
                    }
                    // Undoes the swap made by the last round, then XORs subkeys[16] and
                    // subkeys[17] into the halves, which is why subkeys needs at least 18 entries.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= subkeys[16];
                    state.left ^= subkeys[17];
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    CipherBlock.mixKey(subkeys);
                    // Output goes at twice the block's position; chars has twice data.length
                    // slots, matching two chars per input int.
                    chars[state.position * 2] = block[0];
                    chars[state.position * 2 + 1] = block[1];
                    chars[state.position * 2 + 2] = block[2];
                    chars[state.position * 2 + 3] = block[3];
                    try {
                        // state.position is never assigned in this loop's own statements; it can
                        // change only in the reflected calls that receive state, this one
                        // included, and the loop ends once it reaches data.length.
                        Object[] args = {state, state};
                        Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                        if (method == null) {
                            Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 50,
                                    (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                    3216 - TextUtils.indexOf("", '0', 0));
                            method = type.getMethod(decodeName((short) 0, 2, -1), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-1770567972, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                }
                // Only the first length chars are kept, dropping any tail of the last four-char
                // block beyond the wanted text.
                out[0] = new String(chars, 0, length);
                return;
            }
            // Method.invoke wraps an exception thrown by its target in InvocationTargetException;
            // rethrowing the cause surfaces the original exception instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs only on its first call: it logs width and height with a decrypted format string, then
     * divides the view's current size by them. If called before layout, getWidth and getHeight are
     * 0 and both scales stay 0. A width or height of 0 gives Infinity, or NaN when the view's size
     * is also 0.
     */
    public void setSize(float width, float height) {
        if (!sized) {
            Object[] out = new Object[1];
            decrypt(new int[]{}, 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), out);
            // intern returns the pooled canonical copy of the decoded string, and Timber formats
            // the two Float arguments into it.
            Timber.d(((String) out[0]).intern(), Float.valueOf(width), Float.valueOf(height));
            sized = true;
            widthScale = ((float) getWidth()) / width;
            heightScale = ((float) getHeight()) / height;
        }
    }

    // Rebuilds a reflectively looked-up member name from the name table.
    private static String decodeName(short length, int offset, int start) {
        // Writes length * 3 + 1 bytes: the start value, then each following byte is the previous
        // value minus the next table entry. With length 0, as in every call in this class, the
        // loop returns after the first byte and table is not read.
        int lastIndex = length * 3;
        int value = 68 - offset;
        byte[] table = nameTable;
        int index = start + 4;
        byte[] bytes = new byte[lastIndex + 1];
        int position = 0;
        // A null table changes the start value to index minus value.
        if (table == null) {
            value = -value + index;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == lastIndex) {
                // This constructor puts 0 in each char's high byte, so each byte becomes the char
                // with its unsigned value from 0 to 255.
                return new String(bytes, 0);
            }
            position++;
            value = -table[index] + value;
        }
    }

    static void initTables() {
        nameTable = new byte[]{};
    }

    /**
     * The cast to T is erased, so the throwable is rethrown unchanged, checked or not, with no
     * throws clause needed. The method never returns, and its RuntimeException return type only
     * lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
