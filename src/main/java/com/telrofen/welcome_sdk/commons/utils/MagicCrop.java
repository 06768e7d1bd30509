/*
 * Cuts a square region around a face out of a bitmap, using the two eye positions, and judges
 * whether that face is too close, too small or usable. The constructor works out all the geometry
 * from the eye distance once and, when asked, crops the bitmap through createCroppedBitmap. No
 * later method rewrites that state; the getters only read it. Log text comes from decodeString,
 * which builds strings from static tables through methods found by reflection and cached in
 * CommonConfigBuilder.methodCache. Callers should call recycle when they no longer need the
 * cropped bitmap.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;

import java.lang.reflect.Method;
import java.util.Arrays;

import timber.log.Timber;

public class MagicCrop {
    /**
     * Top-left corner of the crop box in source pixels, after the box is widened by 1.2 around the
     * face unit; cast to int for cropRect and the crop call.
     */
    private float cropLeft;
    private float cropTop;
    /**
     * Lower bound on crop width for a usable face; the constructor never lets it fall below 270.
     */
    private float minFaceSize;
    private int sourceHeight;
    /**
     * Together with useCharIndices, this picks which input decodeString reads: bytes, chars or the
     * int array. The static initializer sets both to true, so the byte path runs.
     */
    private static boolean useByteIndices;
    private boolean cropEnabled;
    private float cropHeight;
    private static boolean useCharIndices;
    private float leftEyeX;
    private static char[] lookupTable;
    private float cropTopBase;
    /**
     * True only when the constructor got a non-null bitmap; sourceWidth and sourceHeight stay 0
     * otherwise, which changes the size checks in detectFaceState.
     */
    private boolean hasSource;
    /**
     * Eye distance scaled by 1/0.3849; every crop offset and size is a multiple of it.
     */
    private float faceUnit;
    private float eyeDeltaY;
    /**
     * counterA, counterB, sequenceA and sequenceB are static counters that each step keeps in
     * 0..127 through % 128.
     */
    private static int counterA;
    private float rightEyeY;
    private float cropLeftBase;
    private float rightEyeX;
    private static byte[] encodedBytes;
    private float normalizedDistance;
    /**
     * Integer rectangle of the crop box, kept even when no bitmap was cropped; getCropRect hands
     * out this same instance.
     */
    private Rect cropRect;
    private float eyeDistance;
    private static int lookupSeed;
    private int sourceWidth;
    private float eyeDeltaX;
    private float leftEyeY;
    private static int sequenceB;
    /**
     * Null when cropping was off, no bitmap was given, or the region fell outside the source.
     */
    private Bitmap croppedBitmap;
    private static int counterB;
    private float cropWidth;
    private static int sequenceA;
    private static int decodeKey;

    // Copies the requested region of args[0] into a new bitmap; returns null when the region leaves the source.
    public static Object createCroppedBitmap(Object[] args, int token, int negatedToken, int left) {
        // args holds the source bitmap and then x, y, width and height as Numbers, in that order;
        // any other layout fails the casts.
        Bitmap bitmap = (Bitmap) args[0];
        int x = ((Number) args[1]).intValue();
        int y = ((Number) args[2]).intValue();
        int width = ((Number) args[3]).intValue();
        int height = ((Number) args[4]).intValue();
        counterA = (counterB + 3) % 128;
        // The region must lie fully inside the source, otherwise the method logs and returns null.
        // Bitmap.createBitmap rejects a zero or negative width or height, so such sizes throw
        // rather than return null.
        if (x >= 0 && y >= 0) {
            int right = x + width;
            if (right <= bitmap.getWidth()) {
                int bottom = y + height;
                if (bottom <= bitmap.getHeight()) {
                    Bitmap cropped = Bitmap.createBitmap(width, height, bitmap.getConfig());
                    // After the bounds checks, offset is 0 and copyWidth and copyHeight equal
                    // width and height, so the whole region is copied into the pixel buffer from
                    // index 0.
                    int offset = Math.abs(Math.min(0, x));
                    int copyWidth = width - Math.abs(Math.min(0, bitmap.getWidth() - right));
                    int copyHeight = height - Math.abs(Math.min(0, bitmap.getHeight() - bottom));
                    if (copyWidth > 0 && copyHeight > 0) {
                        int[] pixels = new int[cropped.getWidth() * cropped.getHeight()];
                        // Sets every buffer slot to this fill value before copying, so any slot
                        // the copy does not reach keeps it.
                        Arrays.fill(pixels, -2147483647);
                        bitmap.getPixels(pixels, offset, cropped.getWidth(), x, y, copyWidth, copyHeight);
                        // The buffer is written back at full crop size in one call; when the copy
                        // guard fails, the bitmap is returned unfilled.
                        cropped.setPixels(pixels, 0, cropped.getWidth(), 0, 0, cropped.getWidth(), cropped.getHeight());
                        counterB = (counterA + 39) % 128;
                    }
                    return cropped;
                }
            }
        }
        Object[] message = new Object[1];
        // The decoded text is logged, and null tells the caller the region left the source.
        decodeString(null, null, "", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, message);
        Timber.d(((String) message[0]).intern());
        return null;
    }
    private static Bitmap cropBitmapInternal(Bitmap bitmap, int i, int i2, int i3, int i4) {
        // Packs the ints into the Object[] layout that createCroppedBitmap expects.
        return (Bitmap) createCroppedBitmap(new Object[]{bitmap, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, 560864203, -560864203, i);
    }
    private static String decodeBytesToString(short offset, int start, int halfLength) {
        // Output has 2*halfLength+1 bytes; for example, halfLength 3 gives 7 bytes.
        int length = halfLength * 2 + 1;
        // Reading starts at index 3-3*offset, and the index is raised before each read.
        int index = 3 - offset * 3;
        byte[] table = encodedBytes;
        // Each output byte is a running sum: it starts at start+119 and grows by one encodedBytes
        // entry per step.
        int counter = start + 119;
        byte[] temp = new byte[length];
        int outIndex = 0;
        if (table == null) {
            counter += length;
        }
        while (true) {
            index++;
            int next = outIndex + 1;
            temp[outIndex] = (byte) counter;
            if (next == length) {
                // String(byte[], int) with hibyte 0 maps each byte to the char 0..255 with the
                // same low eight bits.
                return new String(temp, 0);
            }
            counter = table[index] + counter;
            outIndex = next;
        }
    }
    /**
     * The eye positions set the geometry. For example, right eye (300,400) and eye distance 76.98
     * give faceUnit 200 and a 240 by 240 box. Left = 300-61.5-20 = 218.5 and top = 400-79.4-20 =
     * 300.6, so cropRect is (218,300,458,540).
     */
    public MagicCrop(FaceProcessingUtils.FaceLandmarksState faceLandmarksState, Bitmap bitmap, boolean enableCrop, float minimumFaceSize) {
        this.rightEyeX = faceLandmarksState.rightEye.x;
        this.rightEyeY = faceLandmarksState.rightEye.y;
        this.leftEyeX = faceLandmarksState.leftEye.x;
        this.leftEyeY = faceLandmarksState.leftEye.y;
        this.eyeDeltaX = this.rightEyeX - this.leftEyeX;
        this.eyeDeltaY = this.rightEyeY - this.leftEyeY;
        this.eyeDistance = (float) Math.sqrt((double) ((this.eyeDeltaX * this.eyeDeltaX) + (this.eyeDeltaY * this.eyeDeltaY)));
        this.normalizedDistance = this.eyeDistance / 0.3849f;
        this.faceUnit = this.normalizedDistance;
        this.cropLeftBase = this.rightEyeX - (this.faceUnit * 0.3075f);
        this.cropTopBase = this.rightEyeY - (this.faceUnit * 0.397f);
        this.cropWidth = this.faceUnit * 1.2f;
        this.cropHeight = this.faceUnit * 1.2f;
        // Shifting by half the extra size keeps the box centred on the unscaled 1.0 face square.
        this.cropLeft = this.cropLeftBase - ((this.cropWidth - this.faceUnit) / 2.0f);
        this.cropTop = this.cropTopBase - ((this.cropHeight - this.faceUnit) / 2.0f);
        this.cropRect = new Rect((int) this.cropLeft, (int) this.cropTop, (int) (this.cropLeft + this.cropWidth), (int) (this.cropTop + this.cropHeight));
        this.cropEnabled = enableCrop;
        if (bitmap != null) {
            this.hasSource = true;
            this.sourceWidth = bitmap.getWidth();
            this.sourceHeight = bitmap.getHeight();
            if (enableCrop) {
                int cropLeft = (int) this.cropLeft;
                // The float bounds are truncated to ints here, the same way as for cropRect, so
                // the bitmap matches the rectangle.
                this.croppedBitmap = (Bitmap) createCroppedBitmap(new Object[]{bitmap, Integer.valueOf(cropLeft), Integer.valueOf((int) this.cropTop), Integer.valueOf((int) this.cropWidth), Integer.valueOf((int) this.cropHeight)}, 560864203, -560864203, cropLeft);
            }
        }
        // With the example faceUnit 200, the crop width is 240, below this floor of 270, so
        // detectFaceState reports INSUFFICIENT_FACE_SIZE.
        this.minFaceSize = Math.max(minimumFaceSize, 270.0f);
    }
    public final Bitmap getCroppedBitmap() {
        counterA = (counterB + 75) % 128;
        // A warning is logged when cropping was disabled or no bitmap was given. The field, null
        // in both cases, is still returned.
        if (this.cropEnabled) {
            counterA = (counterB + 107) % 128;
            if (!this.hasSource) {
                Object[] objArr = new Object[1];
                decodeString(null, null, "", 126 - MotionEvent.axisFromString(""), objArr);
                Timber.w(((String) objArr[0]).intern());
            }
        } else {
            Object[] objArr2 = new Object[1];
            decodeString(null, null, "", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, objArr2);
            Timber.w(((String) objArr2[0]).intern());
        }
        Bitmap croppedBitmap = this.croppedBitmap;
        counterB = (counterA + 79) % 128;
        return croppedBitmap;
    }
    public final void recycle() {
        Bitmap croppedBitmap = this.croppedBitmap;
        // The guard skips bitmaps that are missing or already recycled, so calling this again does
        // nothing.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            int step = counterA + 9;
            counterB = step % 128;
            if (step % 2 == 0) {
                this.croppedBitmap.recycle();
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            this.croppedBitmap.recycle();
        }
        counterA = (counterB + 51) % 128;
    }
    public final FaceProcessingUtils.FaceProcessingState detectFaceState() {
        counterB = (counterA + 15) % 128;
        // A missing source is only logged; the checks below then run with sourceWidth and
        // sourceHeight at 0.
        if (!this.hasSource) {
            counterA = (counterB + 11) % 128;
            Object[] objArr = new Object[1];
            decodeString(null, null, "", 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), objArr);
            Timber.w(((String) objArr[0]).intern());
        }
        // Too close if the width exceeds max(0.66*sourceWidth, 1.5*minFaceSize) or the height
        // exceeds 0.66*sourceHeight. For example, 1080x1920 with minFaceSize 270 gives limits of
        // 712.8 and 1267.2. With no source, the height limit is 0, so any positive height lands
        // here. This test runs before the size-floor test, so it wins when both hold.
        if (this.cropWidth > (float) Math.max(((double) this.sourceWidth) * 0.66d, ((double) this.minFaceSize) * 1.5d) || ((double) this.cropHeight) > ((double) this.sourceHeight) * 0.66d) {
            Object[] objArr3 = new Object[1];
            decodeString(null, null, "", View.MeasureSpec.getSize(0) + 127, objArr3);
            Timber.d(((String) objArr3[0]).intern());
            return FaceProcessingUtils.FaceProcessingState.FACE_TOO_CLOSE;
        } else if (this.cropWidth < this.minFaceSize) {
            Object[] objArr4 = new Object[1];
            decodeString(null, null, "", 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), objArr4);
            Timber.d(((String) objArr4[0]).intern());
            FaceProcessingUtils.FaceProcessingState state = FaceProcessingUtils.FaceProcessingState.INSUFFICIENT_FACE_SIZE;
            counterB = (counterA + 63) % 128;
            return state;
        } else {
            return FaceProcessingUtils.FaceProcessingState.FACE_DETECTED;
        }
    }
    public final Rect getCropRect() {
        counterB = (counterA + 85) % 128;
        // The stored Rect itself is returned, so a caller who changes it also changes this
        // object's crop rectangle.
        Rect cropRect = this.cropRect;
        counterB = (counterA + 75) % 128;
        return cropRect;
    }
    // Decodes an obfuscated string into result[0] using the lookup table and reflectively resolved helpers.
    private static void decodeString(String text, int[] indices, String stringBytes, int keyOffset, Object[] result) {
        try {
            Object localN = stringBytes;
            if (stringBytes != null) {
                localN = stringBytes.getBytes("");
                sequenceA = (sequenceB + 51) % 128;
            }
            byte[] bytes = (byte[]) localN;
            Object localN2;
            if (text != null) {
                sequenceB = (sequenceA + 83) % 128;
                localN2 = text.toCharArray();
            } else {
                localN2 = text;
            }
            char[] chars = (char[]) localN2;
            // out carries the length and the current index that the output loops share with the
            // reflective cursor helper.
            DecodeCursor out = new DecodeCursor();
            char[] tableCopy = lookupTable;
            // Each table char is mapped through a reflective int-to-Character method into a fresh
            // array; the static lookupTable is never overwritten.
            if (tableCopy != null) {
                int tableLen = tableCopy.length;
                char[] tableTemp = new char[tableLen];
                int i = 0;
                while (i < tableLen) {
                    try {
                        char tableValue = tableCopy[i];
                        Object[] args = {(int) tableValue};
                        // Each helper is resolved once with loadClass and getMethod, then reused
                        // from methodCache under a fixed integer key.
                        Object method = CommonConfigBuilder.methodCache.get(74796453);
                        if (method == null) {
                            int nameLength = 41 - TextUtils.indexOf("", "", 0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class<?> resultClass = (Class<?>) CommonConfigBuilder.loadClass(nameLength, (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1), (ViewConfiguration.getTouchSlop() >> 8) + 3611);
                            byte byteValue = encodedBytes[3];
                            byte negated = (byte) -byteValue;
                            method = resultClass.getMethod(decodeBytesToString((byte) (byteValue + 1), negated, (byte) (negated - 1)), int.class);
                            CommonConfigBuilder.methodCache.put(74796453, method);
                        }
                        char reversed = ((Character) ((Method) method).invoke(null, args)).charValue();
                        tableTemp[i] = reversed;
                        i++;
                    } catch (Throwable th) {
                        // Method.invoke wraps exceptions in InvocationTargetException; throwing
                        // the cause surfaces the helper's own exception.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                tableCopy = tableTemp;
            }
            // lookupSeed goes through a reflective int-to-Integer method, and the result is
            // subtracted from every output char.
            int key = lookupSeed;
            int keyInt;
            try {
                Object[] args = {key};
                Object method = CommonConfigBuilder.methodCache.get(1504177578);
                if (method == null) {
                    Class<?> resultClass2 = (Class<?>) CommonConfigBuilder.loadClass(View.resolveSizeAndState(0, 0, 0) + 67, (char) TextUtils.getOffsetBefore("", 0), ExpandableListView.getPackedPositionType(0L) + 1926);
                    byte nameByte = (byte) (encodedBytes[3] + 1);
                    method = resultClass2.getMethod(decodeBytesToString(nameByte, nameByte, nameByte), int.class);
                    CommonConfigBuilder.methodCache.put(1504177578, method);
                }
                keyInt = ((Integer) ((Method) method).invoke(null, args)).intValue();
            } catch (Throwable th4) {
                Throwable cause5 = th4.getCause();
                if (cause5 != null) {
                    throw cause5;
                }
                throw th4;
            }
            if (!useByteIndices) {
                if (!useCharIndices) {
                    int dataLen = indices.length;
                    out.length = dataLen;
                    char[] resultChars = new char[dataLen];
                    out.index = 0;
                    while (out.index < out.length) {
                        // Output is reversed: slot i reads index length-1-i, shifted down by
                        // keyOffset, as a table position. For example, with length 3, slot 0 reads
                        // indices[2].
                        resultChars[out.index] = (char) (tableCopy[indices[(out.length - 1) - out.index] - keyOffset] - keyInt);
                        out.index++;
                    }
                    result[0] = new String(resultChars);
                    return;
                }
                sequenceA = (sequenceB + 91) % 128;
                out.length = chars.length;
                char[] resultChars2 = new char[out.length];
                out.index = 0;
                // This loop and the byte loop never raise out.index themselves; they rely on the
                // cursor helper, which gets out as both arguments, to advance it and end the loop.
                while (out.index < out.length) {
                    resultChars2[out.index] = (char) (tableCopy[chars[(out.length - 1) - out.index] - keyOffset] - keyInt);
                    try {
                        Object[] cursorArgs = new Object[2];
                        cursorArgs[1] = out;
                        cursorArgs[0] = out;
                        Object method3 = CommonConfigBuilder.methodCache.get(-1362111163);
                        if (method3 == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class<?> resultClass3 = (Class<?>) CommonConfigBuilder.loadClass(35 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), (char) (ImageFormat.getBitsPerPixel(0) + 1), (android.os.Process.myPid() >> 22) + 2646);
                            byte[] table = encodedBytes;
                            byte nameByte = (byte) (table[3] + 1);
                            byte negated = (byte) -table[2];
                            method3 = resultClass3.getMethod(decodeBytesToString(nameByte, negated, (byte) (negated - 2)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-1362111163, method3);
                        }
                        ((Method) method3).invoke(null, cursorArgs);
                    } catch (Throwable th2) {
                        Throwable cause3 = th2.getCause();
                        if (cause3 != null) {
                            throw cause3;
                        }
                        throw th2;
                    }
                }
                result[0] = new String(resultChars2);
                return;
            }
            int dataLen2 = bytes.length;
            out.length = dataLen2;
            char[] resultChars3 = new char[out.length];
            out.index = 0;
            while (out.index < out.length) {
                // Unlike the two other paths, the byte path adds keyOffset to each index instead
                // of subtracting it.
                resultChars3[out.index] = (char) (tableCopy[bytes[(out.length - 1) - out.index] + keyOffset] - keyInt);
                try {
                    Object[] cursorArgs = new Object[2];
                    cursorArgs[1] = out;
                    cursorArgs[0] = out;
                    Object method4 = CommonConfigBuilder.methodCache.get(-1362111163);
                    if (method4 == null) {
                        Class<?> resultClass4 = (Class<?>) CommonConfigBuilder.loadClass(KeyEvent.getDeadChar(0, 0) + 34, (char) Color.alpha(0), -16774570 - Color.rgb(0, 0, 0));
                        byte[] table = encodedBytes;
                        byte nameByte = (byte) (table[3] + 1);
                        byte negated = (byte) -table[2];
                        method4 = resultClass4.getMethod(decodeBytesToString(nameByte, negated, (byte) (negated - 2)), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-1362111163, method4);
                    }
                    ((Method) method4).invoke(null, cursorArgs);
                } catch (Throwable th3) {
                    Throwable cause4 = th3.getCause();
                    if (cause4 != null) {
                        throw cause4;
                    }
                    throw th3;
                }
            }
            result[0] = new String(resultChars3);
        } catch (Throwable th5) {
            // Every failure, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(th5);
        }
    }
    /**
     * The unchecked cast to E lets a checked Throwable escape a method with no throws clause. The
     * RuntimeException return type lets callers write throw rethrow(t) so the compiler sees the
     * path end.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable obj) throws E {
        throw (E) obj;
    }
    static void initStatics() {
        encodedBytes = new byte[]{};
        decodeKey = 124;
    }
    static {
        // Runs first, so encodedBytes is set before the remaining static fields get their starting
        // values.
        initStatics();
        sequenceA = 0;
        sequenceB = 1;
        counterA = 0;
        counterB = 1;
        lookupTable = new char[]{};
        lookupSeed = 1317680559;
        useCharIndices = true;
        useByteIndices = true;
    }
}
