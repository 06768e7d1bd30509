/*
 * Lays out the camera preview's child view so that it fills the view's width and takes a height
 * set by the camera's aspect ratio, centred vertically. It then reports the resulting geometry to
 * the layout listeners, the camera size listener and the preview layout listener, and stores
 * offsetX, offsetY and scaleFactor for the base class. The Timber format strings come from
 * decodeString. decodeString takes a slice of a static char table, passes its chars through static
 * methods found by reflection and cached in CommonConfigBuilder.methodCache, and can then rotate,
 * reverse and shift them. The static block must run initMetadata before decodeName reads
 * nameBytes.
 */
package com.telrofen.welcome_sdk.ui.camera;

import android.graphics.Point;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IndexHolder;
import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;

import io.reactivex.Scheduler;

import java.lang.reflect.Method;
import java.util.Iterator;

import timber.log.Timber;

/**
 * Layout class between camera and finder. This implementation have a fixed width and adaptive height depends on input
 * size.
 */
public class FixedWidthCameraPreview extends CameraPreview {
    /**
     * Byte table that decodeName walks to build reflective method names; it is assigned in
     * initMetadata during class initialisation.
     */
    private static byte[] nameBytes = null;
    private static int nameOffset = 0;
    /**
     * These four counters step each other by fixed amounts and are reduced modulo 128, so every
     * assigned value stays in 0..127.
     */
    private static int decodeState;
    private static int decodeSeed;
    private static int layoutState;
    private static int layoutSeed;
    /**
     * Source table that decodeString slices by the offset and length in its params; each char is
     * transformed before use.
     */
    private static char[] encodedChars;

    static {
        // Runs first so that nameBytes is assigned before any decodeName call can index it.
        initMetadata();
        decodeState = 0;
        decodeSeed = 1;
        layoutState = 0;
        layoutSeed = 1;
        encodedChars = new char[]{};
    }

    /**
     * Passes every argument to CameraPreview and adds no state of its own.
     */
    public FixedWidthCameraPreview(CameraContract.View surfaceCallback, CameraContract.Presenter cameraPresenter, Camera camera, Scheduler previewScheduler, int previewFormat, int maxPreviewWidth, int maxPreviewHeight, int minPreviewWidth, int minPreviewHeight, boolean isPreviewSizeForRatioAvailable, int previewFrameRate, int previewFrameStabilize, boolean preventMirroredFrames) {
        super(surfaceCallback, cameraPresenter, camera, previewScheduler, previewFormat, maxPreviewWidth, maxPreviewHeight, minPreviewWidth, minPreviewHeight, isPreviewSizeForRatioAvailable, previewFrameRate, previewFrameStabilize, preventMirroredFrames);
    }

    @Override
    protected void layoutCameraPreview(int viewWidth, int viewHeight) {
        int step = layoutSeed + 107;
        layoutState = step % 128;
        if (step % 2 != 0) {
            getChildCount();
            ((Object) null).hashCode();
            throw null;
        }
        // With no child view there is nothing to position, so the listeners, offsets and scale
        // factor are left as they were.
        if (getChildCount() > 0) {
            int[] logParams = {};
            Object[] logMessage = new Object[1];
            // decodeString returns its result through the one-element out array, which is then
            // cast to the String that Timber uses as a format.
            decodeString("",
                    logParams, false, logMessage);
            Timber.d(((String) logMessage[0]).intern(), Integer.valueOf(viewWidth), Integer.valueOf(viewHeight));
            // previewSize holds the camera's own orientation, which is not always the display's
            // orientation.
            int width = previewSize.width;
            int height = previewSize.height;
            // Camera sizes are reported in landscape; swap them when the display is rotated
            if (CameraPreviewUtils.isPortrait(displayOrientation)) {
                int swapStep = layoutSeed + 45;
                layoutState = swapStep % 128;
                int swapParity = swapStep % 2;
                width = previewSize.height;
                height = previewSize.width;
            }
            previewWidth = width;
            previewHeight = height;
            // Multiplying before dividing keeps integer precision, and width must be nonzero. For
            // example, a 640x480 preview in portrait becomes 480 wide by 640 high, and with
            // viewWidth 1080 this gives 640*1080/480 = 1440.
            int scaledHeight = height * viewWidth / width;
            int[] scaleLogParams = {};
            Object[] scaleLogMessage = new Object[1];
            decodeString("",
                    scaleLogParams, false, scaleLogMessage);
            Timber.d(((String) scaleLogMessage[0]).intern(), Integer.valueOf(viewWidth), Integer.valueOf(scaledHeight), Float.valueOf((float) viewWidth / scaledHeight));
            // Centres the child vertically. With viewHeight 1920 and scaledHeight 1440, top is 240
            // and bottom is 1680. If scaledHeight exceeds viewHeight, top becomes negative and the
            // preview spills past both edges equally.
            int top = (viewHeight - scaledHeight) / 2;
            int bottom = (scaledHeight + viewHeight) / 2;
            int[] boundsLogParams = {};
            Object[] boundsLogMessage = new Object[1];
            decodeString("",
                    boundsLogParams, true, boundsLogMessage);
            Timber.d(((String) boundsLogMessage[0]).intern(), Integer.valueOf(0), Integer.valueOf(top), Integer.valueOf(viewWidth),
                    Integer.valueOf(bottom));
            previewView.layout(0, top, viewWidth, bottom);
            // layoutListeners may be null. Each listener gets the view size plus the preview size
            // after the portrait swap.
            if (layoutListeners != null) {
                int listenerStep = layoutState + 23;
                layoutSeed = listenerStep % 128;
                Iterator<CameraPreview.OnLayoutCameraPreviewListener> iterator;
                if (listenerStep % 2 == 0) {
                    iterator = layoutListeners.iterator();
                    int unused = 20 / 0;
                } else {
                    iterator = layoutListeners.iterator();
                }
                while (iterator.hasNext()) {
                    int loopStep = layoutSeed + 111;
                    layoutState = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        iterator.next().layoutCameraPreview(viewWidth, viewHeight, width, height);
                        int unused = 71 / 0;
                        continue;
                    }
                    iterator.next().layoutCameraPreview(viewWidth, viewHeight, width, height);
                }
            }
            // Reports both the raw camera size and the oriented size, along with the crop
            // dimension WIDTH and the current mirror flag.
            cameraSizeListener.onCameraSizeParamsChanged(previewSize.width, previewSize.height, width, height,
                    CropUtils.CropDimension.WIDTH, isMirrored);
            // offsetX and offsetY are half of the scaled size's overflow beyond the view on each
            // axis, and scaleFactor maps oriented preview pixels to scaled pixels. For example, a
            // point of 1080x1440 in a 1080x1920 view gives offsetX 0, offsetY -240 and scaleFactor
            // 1440/640 = 2.25.
            Point point = CropUtils.getScaledSize(width, height, viewWidth, viewHeight, CropUtils.CropDimension.WIDTH);
            offsetX = (point.x - viewWidth) / 2.0F;
            offsetY = (point.y - viewHeight) / 2.0F;
            scaleFactor = (float) point.y / height;
            previewLayoutListener.onPreviewLayoutChanged(point.x, point.y, width, height);
        }
    }

    /**
     * Builds one string from a slice of encodedChars. params holds offset, length, shift and
     * rotation in that order. mask picks, for each char, which of two reflective methods
     * transforms it, and reverse flips the order. The result goes into out[0]. Any failure in a
     * reflective call is unwrapped to its cause and rethrown unchecked.
     */
    private static void decodeString(String mask, int[] params, boolean reverse, Object[] out) {
        try {
            Object maskData = mask;
            int step = decodeSeed + 45;
            decodeState = step % 128;
            if (step % 2 != 0) {
                int unused = 49 / 0;
                if (mask != null) {
                    // ISO-8859-1 gives exactly one byte per char, so mask byte i lines up with
                    // char i of the slice.
                    maskData = mask.getBytes("ISO-8859-1");
                }
            } else if (mask != null) {
                maskData = mask.getBytes("ISO-8859-1");
            }
            byte[] maskBytes = (byte[]) maskData;
            IndexHolder holder = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = FixedWidthCameraPreview.encodedChars;
            Throwable error;
            decode: {
                // First pass: maps every char of the whole table through a one-argument static
                // method. That method is resolved once and then reused from methodCache under its
                // integer key.
                if (source != null) {
                    int sourceLength = source.length;
                    char[] converted = new char[sourceLength];
                    for (int i = 0; i < sourceLength; i++) {
                        char current = source[i];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Object method = CommonConfigBuilder.methodCache.get(-988135443);
                            if (method == null) {
                                int classIndex = 79 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class decoderClass = (Class) CommonConfigBuilder.resolveClass(classIndex,
                                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 11006), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1579);
                                byte base = (byte) -1;
                                method = decoderClass.getMethod(decodeName(base, (byte) (base + 1), (byte) nameBytes.length), int.class);
                                CommonConfigBuilder.methodCache.put(-988135443, method);
                            }
                            // A null receiver means a static method is invoked. Its boxed
                            // Character result is unboxed into charValue.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Leaves the labelled block, skipping the remaining passes and jumping
                            // to the error handling after it.
                            error = e;
                            break decode;
                        }
                        converted[i] = charValue;
                    }
                    source = converted;
                }
                char[] chars = new char[length];
                // Takes the slice [offset, offset + length), so both values must fit inside the
                // converted table.
                System.arraycopy(source, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] masked = new char[length];
                    holder.index = 0;
                    char previous = '\0';
                    // Chains the chars: each one is transformed, together with the previous output
                    // char, by the method chosen by its mask byte (1 picks the first method,
                    // anything else picks the second). The first char is paired with '\0'.
                    while (holder.index < length) {
                        if (maskBytes[holder.index] == 1) {
                            int position = holder.index;
                            char current = chars[holder.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int classIndex = 75 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                    char classKey = (char) (30965 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) CommonConfigBuilder.resolveClass(classIndex, classKey,
                                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                            + 372)).getMethod("", int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(-1513621233, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            masked[position] = charValue;
                            int maskStep = decodeState + 11;
                            decodeSeed = maskStep % 128;
                            int maskParity = maskStep % 2;
                        } else {
                            int position = holder.index;
                            char current = chars[holder.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = CommonConfigBuilder.methodCache.get(-152933715);
                                if (method == null) {
                                    int classIndex = android.os.Process.getGidForName("") + 40;
                                    char classKey = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 17520);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class decoderClass = (Class) CommonConfigBuilder.resolveClass(classIndex, classKey,
                                            1994
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                    byte base = (byte) -1;
                                    byte count = (byte) (base + 1);
                                    method = decoderClass.getMethod(decodeName(base, count, (byte) count), int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(-152933715, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            masked[position] = charValue;
                        }
                        // Records the output char, not the input, so each step depends on
                        // everything decoded before it.
                        previous = masked[holder.index];
                        try {
                            // This loop has no increment of its own, so it relies on this call,
                            // which receives the holder as both arguments, to advance
                            // holder.index.
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = CommonConfigBuilder.methodCache.get(656832001);
                            if (method == null) {
                                int classIndex = 43 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                char classKey = (char) (48504 - (ViewConfiguration.getTapTimeout() >> 16));
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class advanceClass = (Class) CommonConfigBuilder.resolveClass(classIndex, classKey,
                                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 2072);
                                byte base = (byte) -1;
                                byte count = (byte) (base + 1);
                                method = advanceClass.getMethod(decodeName(base, count, (byte) (count + 3)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(656832001, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                    chars = masked;
                }
                // Rotates the chars left by rotation places, where rotation must not exceed
                // length. For example, with length 5 and rotation 2, "abcde" becomes "cdeab":
                // copy[0..1] move to the tail and copy[2..4] move to the front.
                if (rotation > 0) {
                    int rotateStep = decodeState + 87;
                    decodeSeed = rotateStep % 128;
                    int rotateParity = rotateStep % 2;
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                // Writes chars back to front into a new array, using holder.index as the loop
                // counter.
                if (reverse) {
                    char[] reversed = new char[length];
                    holder.index = 0;
                    while (holder.index < length) {
                        reversed[holder.index] = chars[length - holder.index - 1];
                        holder.index++;
                    }
                    chars = reversed;
                }
                // Subtracts the shift, params[2], from every char code.
                if (shift > 0) {
                    holder.index = 0;
                    while (holder.index < length) {
                        int shiftStep = decodeSeed + 71;
                        decodeState = shiftStep % 128;
                        int shiftParity = shiftStep % 2;
                        chars[holder.index] = (char) (chars[holder.index] - params[2]);
                        holder.index++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // Method.invoke wraps exceptions from the invoked method in InvocationTargetException,
            // so the cause, when present, is the original failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave a method that declares none. Writing throw
            // here tells the compiler that control stops.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string of count*4+1 chars. The first char comes from seed+107, and each later one
     * subtracts the next nameBytes byte, read from index start+5 onward, from the running value.
     * With count 0 only the first char is produced and nameBytes is never indexed. The
     * one-argument-count String constructor used here gives each char the byte's low eight bits
     * and a high byte of 0.
     */
    private static String decodeName(byte start, byte count, int seed) {
        int length = count * 4 + 1;
        byte[] data = nameBytes;
        int index = start + 4;
        int value = seed + 107;
        byte[] result = new byte[length];
        int position;
        // With no table, the starting value is first reduced by the starting index.
        if (data == null) {
            position = 0;
            value = -index + value;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte current = data[index];
            position = next;
            value = -current + value;
        }
    }

    /**
     * Called from the static block before the counters are set. It fills nameBytes and nameOffset.
     */
    static void initMetadata() {
        nameBytes = new byte[]{};
        nameOffset = 13;
    }

    /**
     * The cast to T is erased at runtime, so any throwable, checked or not, passes through
     * unchanged. The RuntimeException return type only exists so that callers can write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
