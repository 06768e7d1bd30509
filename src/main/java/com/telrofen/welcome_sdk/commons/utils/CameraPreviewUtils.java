/*
 * Picks camera preview and picture sizes for the android.hardware.Camera API and answers a few
 * related camera questions. chooseBestSizePair reads the sensor orientation and turns the
 * requested size into sensor orientation when the sensor is sideways. It asks buildSizePairs for
 * preview/picture pairs with matching aspect ratios, then lets pickBestSize choose one by exact
 * fit, fit within the target, or a weighted area-and-ratio score. Camera parameters and scores
 * both go through dispatch, which either reads Camera.getParameters or computes the score. Every
 * log format and lookup string comes from decodeText, which rebuilds text from the encodedChars
 * table through reflected helper methods cached in CommonConfigBuilder, so the static initializer
 * must fill that table before any method here runs.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;

import androidx.core.util.Consumer;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.ui.camera.CameraPreview;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class CameraPreviewUtils {
    /**
     * Byte deltas that decodeName subtracts one by one to build method names; set by initTables.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    /**
     * Source characters for decodeText; each call reads length characters starting at its offset.
     */
    private static char[] encodedChars;
    /**
     * Passed to the per-character method in decodeText, the same value for every string.
     */
    private static long decodeKey;

    static {
        // initTables runs first so nameTable is in place before anything here resolves a method
        // name. Any failure is rethrown unchecked, which the JVM reports as an
        // ExceptionInInitializerError, and the class is then unusable.
        try {
            initTables();
            char[] chars = new char[1187];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1187);
            encodedChars = chars;
            decodeKey = -8401273064122640947L;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the sensor mounting angle that Camera.getCameraInfo reports. Facing 1 is the front
     * camera. Both branches reduce the angle modulo 360, and the back-camera branch first adds
     * 360. The second argument is not read.
     */
    private static int getCameraOrientation(int cameraId, int ignored) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        if (cameraInfo.facing == 1) {
            return cameraInfo.orientation % 360;
        }
        return (cameraInfo.orientation + 360) % 360;
    }

    /**
     * True only for exactly 90 or 270. Values such as -90 or 450 are not normalised and return
     * false.
     */
    public static boolean isSideways(int rotation) {
        return rotation == 90 || rotation == 270;
    }

    /** Whether frames turned by rotation degrees are upright in portrait: the camera's sensor is landscape. */
    public static boolean isPortrait(int rotation) {
        return isSideways(rotation);
    }

    /**
     * Returns the chosen preview/picture pair, or null when pickBestSize finds none. width and
     * height are the requested size in display orientation, and cameraId selects the sensor whose
     * orientation decides whether they are swapped. Example: a 1080x1920 request on a sensor
     * mounted at 90 degrees becomes 1920x1080.
     */
    public static SizePair chooseBestSizePair(Camera camera, Resources resources, int cameraId, int width, int height,
            boolean adjustForScreen, int maxPictureSide, int minPictureSide, boolean matchScreen) {
        boolean sideways = isSideways(getCameraOrientation(cameraId, 0));

        Object[] sidewaysMessage = new Object[1];
        // Builds the format string for the debug line that logs the sideways flag.
        decodeText((char) (TextUtils.lastIndexOf("", '0', 0) + 52251), KeyEvent.getDeadChar(0, 0) + 582,
                (byte) KeyEvent.getModifierMetaStateMask() + 34, sidewaysMessage);
        Timber.d(((String) sidewaysMessage[0]).intern(), Boolean.valueOf(sideways));

        // Swapping puts the target in sensor coordinates, the same frame as the sizes pickBestSize
        // compares against it.
        if (sideways) {
            int swapped = width;
            width = height;
            height = swapped;
        }

        List<SizePair> sizePairs = buildSizePairs(camera, resources, sideways, adjustForScreen, maxPictureSide,
                minPictureSide, matchScreen);

        SizePair bestPair = pickBestSize(sizePairs, width, height, 0.12F, matchScreen);
        // With positive sizes pickBestSize returns null only for an empty list; this branch just
        // logs an error, and the null is returned unchanged.
        if (bestPair == null) {
            Object[] notFoundMessage = new Object[1];
            decodeText((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    614 - ExpandableListView.getPackedPositionChild(0L), 60 - ImageFormat.getBitsPerPixel(0),
                    notFoundMessage);
            Timber.e(((String) notFoundMessage[0]).intern());
        } else {
            // getFirst is the preview size and getSecond the picture size, as buildSizePairs pairs
            // them; both are logged at debug level.
            Camera.Size fullFrameSize = bestPair.getFirst();
            Object[] firstMessage = new Object[1];
            decodeText((char) (android.os.Process.getGidForName("") + 59009), View.combineMeasuredStates(0, 0) + 676,
                    Gravity.getAbsoluteGravity(0, 0) + 36, firstMessage);
            Timber.d(((String) firstMessage[0]).intern(), Integer.valueOf(fullFrameSize.width),
                    Integer.valueOf(fullFrameSize.height));
            Camera.Size highResSize = bestPair.getSecond();
            Object[] secondMessage = new Object[1];
            decodeText((char) (TextUtils.lastIndexOf("", '0') + 58309), 712 - Color.alpha(0),
                    35 - TextUtils.indexOf("", '0', 0, 0), secondMessage);
            Timber.d(((String) secondMessage[0]).intern(), Integer.valueOf(highResSize.width),
                    Integer.valueOf(highResSize.height));
        }
        return bestPair;
    }

    /**
     * Chooses one pair by comparing its preview size (getFirst) with the target. With matchScreen
     * set it tries, in list order, an exact match, then the first size no larger than the target
     * in either dimension, then the first size not larger in both dimensions. Otherwise it scores
     * sizes within an aspect-ratio tolerance of 0.12. If none qualifies, it scores every size with
     * weights that favour aspect ratio. With positive sizes it returns null only for an empty
     * list.
     */
    private static SizePair pickBestSize(List<SizePair> list, int targetWidth, int targetHeight,
            float maxRatioDifference, boolean matchScreen) {
        Object[] lookingMessage = new Object[1];
        decodeText((char) (49725 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                748 - ExpandableListView.getPackedPositionType(0L), 32 - View.MeasureSpec.getMode(0), lookingMessage);
        Timber.d(((String) lookingMessage[0]).intern(), Integer.valueOf(targetWidth), Integer.valueOf(targetHeight));
        if (matchScreen) {
            // Copying the list means removing non-matching entries leaves the caller's list
            // untouched. The index-- after a removal re-checks the element that slid into the same
            // slot.
            ArrayList exactMatches = new ArrayList(list);
            for (int index = 0; index < exactMatches.size(); index++) {
                SizePair sizePair = (SizePair) exactMatches.get(index);
                if (sizePair.getFirst().width != targetWidth || sizePair.getFirst().height != targetHeight) {
                    exactMatches.remove(index);
                    index--;
                }
            }
            if (!exactMatches.isEmpty()) {
                Object[] exactMessage = new Object[1];
                decodeText((char) (TextUtils.getOffsetAfter("", 0) + 61755), 780 - View.combineMeasuredStates(0, 0),
                        TextUtils.indexOf("", '0', 0) + 36, exactMessage);
                Timber.d(((String) exactMessage[0]).intern(),
                        Integer.valueOf(((SizePair) exactMatches.get(0)).first.width),
                        Integer.valueOf(((SizePair) exactMatches.get(0)).first.height));
                return (SizePair) exactMatches.get(0);
            }

            // While the list keeps buildSizePairs' order of descending preview area, the first
            // survivor here is the largest preview that fits inside the target.
            ArrayList smallerSizes = new ArrayList(list);
            for (int index = 0; index < smallerSizes.size(); index++) {
                SizePair sizePair = (SizePair) smallerSizes.get(index);
                if (sizePair.getFirst().width > targetWidth || sizePair.getFirst().height > targetHeight) {
                    smallerSizes.remove(index);
                    index--;
                }
            }
            if (!smallerSizes.isEmpty()) {
                long elapsed = SystemClock.elapsedRealtime();
                Object[] smallerMessage = new Object[1];
                decodeText((char) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)), Color.alpha(0) + 815,
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 35, smallerMessage);
                Timber.d(((String) smallerMessage[0]).intern(),
                        Integer.valueOf(((SizePair) smallerSizes.get(0)).first.width),
                        Integer.valueOf(((SizePair) smallerSizes.get(0)).first.height));
                return (SizePair) smallerSizes.get(0);
            }
        }

        float bestScore = 0.0f;
        // Casting before dividing keeps the fraction; for example, 1920x1080 gives 1.778 rather
        // than 1.
        float targetRatio = (float) targetWidth / targetHeight;
        SizePair bestPair = null;

        for (SizePair next : list) {
            Camera.Size size = next.getFirst();
            // Only sizes larger than the target in both width and height are skipped. A size
            // larger in just one dimension still competes.
            if (size.width > targetWidth && size.height > targetHeight) {
                continue;
            }
            // With matchScreen set, this point is reached only when neither earlier filter found a
            // size, so the first size not larger in both dimensions is taken without scoring.
            if (matchScreen) {
                Object[] screenMessage = new Object[1];
                decodeText((char) Color.green(0), View.combineMeasuredStates(0, 0) + 850,
                        View.resolveSize(0, 0) + 38, screenMessage);
                Timber.d(((String) screenMessage[0]).intern(), Integer.valueOf(next.first.width),
                        Integer.valueOf(next.first.height));
                return next;
            }
            double width = size.width;
            int height = size.height;
            Object[] consideringMessage = new Object[1];
            decodeText((char) (30958 - View.getDefaultSize(0, 0)),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 888, TextUtils.indexOf("", '0') + 36,
                    consideringMessage);
            Timber.d(((String) consideringMessage[0]).intern(), Integer.valueOf(size.width),
                    Integer.valueOf(size.height));
            // Aspect-ratio filter with a fixed tolerance of 0.12. Against a 1920x1080 target
            // (1.778), a 1280x720 size (1.778) passes, while 1280x960 (1.333, off by 0.444) is
            // rejected.
            if (!(Math.abs(width / height - targetRatio) > 0.12F)) {
                // Equal weights of 0.5 for area and ratio give an exact match the highest possible
                // score of 1.0; dispatch holds the formula.
                float score = computeScore(size.width, size.height, targetWidth, targetHeight, 0.5F, 0.5F);
                // This value and the next only feed the arguments of the decodeText call below.
                float maxVolume = AudioTrack.getMaxVolume();
                float complexValue = TypedValue.complexToFloat(0);
                Object[] scoreMessage = new Object[1];
                decodeText((char) ((ViewConfiguration.getTouchSlop() >> 8) + 44350),
                        924 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 49, scoreMessage);
                Timber.d(((String) scoreMessage[0]).intern(), Float.valueOf(score));
                // Strict greater-than keeps the earliest of equally scored sizes.
                if (score > bestScore) {
                    bestScore = score;
                    bestPair = next;
                }
            }
        }

        // No size passed the ratio filter, so every size, oversized ones included, is rescored
        // with weight 0.3 on area and 0.7 on ratio, which lets shape count more than pixel count.
        if (bestPair == null) {
            Object[] noneMessage = new Object[1];
            decodeText((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 27411),
                    TextUtils.indexOf("", "", 0, 0) + 972, 54 - KeyEvent.keyCodeFromString(""), noneMessage);
            Timber.w(((String) noneMessage[0]).intern());
            float fallbackScore = 0.0f;
            for (SizePair next : list) {
                Camera.Size size = next.getFirst();
                float score = computeScore(size.width, size.height, targetWidth, targetHeight, 0.3F, 0.7F);

                Object[] fallbackMessage = new Object[1];
                decodeText((char) (Color.rgb(0, 0, 0) + 16807613), (ViewConfiguration.getEdgeSlop() >> 16) + 1055,
                        44 - TextUtils.getOffsetBefore("", 0), fallbackMessage);
                Timber.d(((String) fallbackMessage[0]).intern(), Integer.valueOf(size.width),
                        Integer.valueOf(size.height), Float.valueOf(score));
                // fallbackScore starts at 0, and a size with positive dimensions always scores
                // above 0, so a non-empty list always yields a pair here.
                if (score > fallbackScore) {
                    bestPair = next;
                    fallbackScore = score;
                }
            }
        }

        return bestPair;
    }

    /**
     * Scores how closely a size matches the target in area and aspect ratio.
     */
    private static float computeScore(int i, int i2, int i3, int i4, float f, float f2) {
        // Arguments are boxed in the order dispatch unpacks them: size width and height, target
        // width and height, then the area and ratio weights. The op/opMask pair routes to the
        // scoring branch, and the result is unboxed as Float.
        return ((Float) dispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Float.valueOf(f), Float.valueOf(f2)}, -91711058, 91711059, i)).floatValue();
    }

    /**
     * Pairs each preview size whose shorter side is at least 400 with a picture size of nearly the
     * same aspect ratio whose relevant side lies between the scaled minPictureSide and
     * maxPictureSide. With largestPictureOnly, each qualifying preview is paired with the largest
     * picture. If nothing pairs, the single pair returned is the matching oversized picture with
     * the smallest relevant side and its preview, or else the largest preview and picture. Returns
     * null when the parameters cannot be read.
     */
    private static List<SizePair> buildSizePairs(Camera camera, Resources resources, boolean sideways,
            boolean adjustForScreen, int maxPictureSide, int minPictureSide, boolean largestPictureOnly) {
        float scale;
        if (adjustForScreen) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Example: on a 1080x2340 display, 1080*0.86/0.6279 is about 1479.2, so scale is about
            // 1.58, and a minPictureSide of 480 becomes a limit of about 759.
            scale = displayMetrics.heightPixels / (displayMetrics.widthPixels * 0.86F / 0.6279F);
        } else {
            scale = 1.0f;
        }
        // Same parameter lookup as getParameters; null means Camera.getParameters threw.
        Camera.Parameters parameters = (Camera.Parameters) dispatch(new Object[]{camera}, -1306927512, 1306927512, (int) System.currentTimeMillis());
        if (parameters == null) {
            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] nullMessage = new Object[1];
            decodeText((char) (31966 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                    (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 1,
                    65 - ExpandableListView.getPackedPositionType(0L), nullMessage);
            Timber.w(((String) nullMessage[0]).intern());
            // The result is null here, not an empty list, so callers must handle it.
            return null;
        }
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size[] pictureSizes = new Camera.Size[supportedPictureSizes.size()];
        supportedPictureSizes.toArray(pictureSizes);
        // Largest area first
        Arrays.sort(pictureSizes, new Comparator<Camera.Size>() {
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return (rhs.width * rhs.height) - (lhs.width * lhs.height);
            }
        });
        Camera.Size[] previewSizes = new Camera.Size[supportedPreviewSizes.size()];
        supportedPreviewSizes.toArray(previewSizes);
        Arrays.sort(previewSizes, new Comparator<Camera.Size>() {
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return (rhs.width * rhs.height) - (lhs.width * lhs.height);
            }
        });
        List<SizePair> pairs = new ArrayList<>();
        // The initial fallback is the largest preview and the largest picture, used if no
        // oversized matching picture is ever seen.
        Camera.Size fallbackPreview = previewSizes[0];
        Camera.Size fallbackPicture = pictureSizes[0];
        // This value is shared across all previews, so the fallback ends up as the matching
        // oversized picture with the smallest relevant side over the whole search.
        float fallbackSide = Float.MAX_VALUE;

        for (Camera.Size previewSize : previewSizes) {
            Object[] previewMessage = new Object[1];
            decodeText((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 52210),
                    TextUtils.lastIndexOf("", '0', 0) + 66, 52 - Drawable.resolveOpacity(0, 0), previewMessage);
            Timber.d(((String) previewMessage[0]).intern(), Integer.valueOf(previewSize.width), Integer.valueOf(previewSize.height));
            // Previews whose shorter side is under 400 pixels are ignored; for example, 640x480
            // passes and 352x288 does not.
            if (Math.min(previewSize.width, previewSize.height) >= 400) {
                float previewRatio = (float) previewSize.width / previewSize.height;
                Camera.Size matchedPicture = null;
                for (Camera.Size pictureSize : pictureSizes) {
                    // With largestPictureOnly, the first picture, the largest by area, is paired
                    // at once without the ratio or side checks, so every qualifying preview gets a
                    // pair.
                    if (largestPictureOnly) {
                        Object[] largestMessage = new Object[1];
                        decodeText((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                ExpandableListView.getPackedPositionGroup(0L) + 117,
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 88, largestMessage);
                        Timber.d(((String) largestMessage[0]).intern(), Integer.valueOf(pictureSize.width),
                                Integer.valueOf(pictureSize.height));
                        pairs.add(new SizePair(previewSize, pictureSize));
                        break;
                    }
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] pictureMessage = new Object[1];
                    decodeText((char) (ExpandableListView.getPackedPositionChild(0L) + 61296),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 205,
                            56 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), pictureMessage);
                    Timber.d(((String) pictureMessage[0]).intern(), Integer.valueOf(pictureSize.width), Integer.valueOf(pictureSize.height));
                    // Ratios must agree within 0.01. A 1280x720 preview (1.7778) accepts a
                    // 4000x2250 picture (1.7778) but not 4000x3000 (1.3333).
                    if (!(Math.abs(previewRatio - (float) pictureSize.width / pictureSize.height) < 0.01F)) {
                        continue;
                    }
                    float friction = ViewConfiguration.getScrollFriction();
                    Object[] ratioMessage = new Object[1];
                    decodeText((char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 1),
                            Drawable.resolveOpacity(0, 0) + 261, 52 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            ratioMessage);
                    Timber.d(((String) ratioMessage[0]).intern());
                    // The side compared with the limits is the picture width when the sensor is
                    // sideways and its height otherwise.
                    float side = sideways ? pictureSize.width : pictureSize.height;
                    float minSide = minPictureSide * scale;
                    if (side < minSide) {
                        // Picture sizes only get smaller from here on
                        Object[] smallMessage = new Object[1];
                        decodeText((char) View.resolveSize(0, 0),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 313,
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 36, smallMessage);
                        Timber.d(((String) smallMessage[0]).intern(), Float.valueOf(minSide));
                        break;
                    }
                    float maxSide = maxPictureSide * scale;
                    // The first matching picture below the scaled maximum is taken, so in
                    // descending-area order this is the first in-range size met. Example with
                    // scale 1, limits 480 and 1500, and a 1280x720 preview: 4000x2250 has side
                    // 2250 and is only a fallback candidate, while 1920x1080 has side 1080 and is
                    // paired.
                    if (side < maxSide) {
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Object[] matchMessage = new Object[1];
                        decodeText((char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1),
                                312 - TextUtils.indexOf("", '0', 0), 36 - View.combineMeasuredStates(0, 0),
                                matchMessage);
                        Timber.d(((String) matchMessage[0]).intern(), Float.valueOf(maxSide));
                        matchedPicture = pictureSize;
                        break;
                    }
                    if (side < fallbackSide) {
                        // Remember the smallest oversized picture as fallback
                        Object[] fallbackMessage = new Object[1];
                        decodeText((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                349 - (android.os.Process.myPid() >> 22),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 56, fallbackMessage);
                        Timber.d(((String) fallbackMessage[0]).intern(), Float.valueOf(maxSide));
                        fallbackPreview = previewSize;
                        fallbackPicture = pictureSize;
                        fallbackSide = side;
                    }
                }
                // A preview with no picture in range adds nothing, so pairs holds only previews
                // that found a match.
                if (matchedPicture != null) {
                    pairs.add(new SizePair(previewSize, matchedPicture));
                }
            }
        }
        // The fallback pair keeps the list non-empty, so pickBestSize has a candidate to return.
        if (pairs.isEmpty()) {
            float pointLength = PointF.length(0.0F, 0.0F);
            float otherPointLength = PointF.length(0.0F, 0.0F);
            Object[] emptyMessage = new Object[1];
            decodeText((char) (60450 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 405,
                    101 - (otherPointLength > 0.0F ? 1 : otherPointLength == 0.0F ? 0 : -1), emptyMessage);
            Timber.w(((String) emptyMessage[0]).intern());
            pairs.add(new SizePair(fallbackPreview, fallbackPicture));
        }
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] previewChoiceMessage = new Object[1];
        decodeText((char) (android.os.Process.myTid() >> 22), 505 - MotionEvent.axisFromString(""),
                38 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1), previewChoiceMessage);
        // Logs the current fallback preview and, below, the fallback picture, whether or not they
        // were added to pairs.
        Timber.d(((String) previewChoiceMessage[0]).intern(), Integer.valueOf(fallbackPreview.width),
                Integer.valueOf(fallbackPreview.height));
        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] pictureChoiceMessage = new Object[1];
        decodeText((char) View.combineMeasuredStates(0, 0), (android.os.Process.myTid() >> 22) + 544,
                (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 37, pictureChoiceMessage);
        Timber.d(((String) pictureChoiceMessage[0]).intern(), Integer.valueOf(fallbackPicture.width),
                Integer.valueOf(fallbackPicture.height));
        return pairs;
    }

    /**
     * Reports whether the camera's supported focus modes include one mode string produced by
     * decodeText. Returns false when the parameters or the mode list are unavailable.
     */
    public static boolean supportsFocusMode(Camera camera) {
        Camera.Parameters parameters = (Camera.Parameters) dispatch(new Object[]{camera}, -1306927512, 1306927512, (int) System.currentTimeMillis());
        if (parameters == null) {
            Object[] nullMessage = new Object[1];
            decodeText((char) (Gravity.getAbsoluteGravity(0, 0) + 21672), KeyEvent.normalizeMetaState(0) + 1099,
                    (byte) KeyEvent.getModifierMetaStateMask() + 85, nullMessage);
            Timber.w(((String) nullMessage[0]).intern());
            return false;
        }
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes != null) {
            long cpuTime = android.os.Process.getElapsedCpuTime();
            Object[] focusMode = new Object[1];
            decodeText((char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                    TextUtils.lastIndexOf("", '0', 0) + 1184, 4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    focusMode);
            // contains compares with equals, so intern does not change the result.
            if (!supportedFocusModes.contains(((String) focusMode[0]).intern())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Measures the view once after its next layout and hands the consumer a size derived from 55%
     * of its content width, divided by the preview's scale factors.
     */
    public static void observePreviewWidth(final View view, final CameraPreview cameraPreview, final Consumer<Float> consumer) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the callback one-shot; without it, the
                // consumer would run again on every later layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float measuredWidth = (float) (view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight());

                float targetWidth = (0.55f * measuredWidth);

                // The preview side along the view's width: the preview width for upright
                // rotations, and its height when the rotation is 90 or 270.
                float previewSide = (float) (!isSideways(cameraPreview.getCameraRotation()) ? cameraPreview.getPreviewSize().width : cameraPreview.getPreviewSize().height);

                // previewSide cancels out, leaving targetWidth divided by the product of both
                // scales. Example: a content width of 1000 gives 550, and with scales 1.5 and 1
                // the result is about 366.7.
                float desiredSize = (targetWidth * previewSide) / (previewSide * cameraPreview.getCameraPreviewScale() * cameraPreview.getCameraScale());
                // Caps the result at 90% of the preview side. With a 720 side the cap is 648, so
                // 366.7 passes unchanged.
                float maxAllowed = previewSide * 0.9f;
                desiredSize = Math.min(desiredSize, maxAllowed);
                consumer.accept(Float.valueOf(desiredSize));
            }
        });
    }


    /**
     * Camera.setParameters throws a RuntimeException when the camera rejects the values. That,
     * like any other Exception, becomes false instead of propagating.
     */
    public static boolean trySetParameters(Camera camera, Camera.Parameters parameters) {
        try {
            camera.setParameters(parameters);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Public entry to the parameter lookup in dispatch. Returns null when getParameters throws,
     * for instance on a released camera.
     */
    public static Camera.Parameters getParameters(Camera camera) {
        return (Camera.Parameters) dispatch(new Object[]{camera}, -1306927512, 1306927512, (int) System.currentTimeMillis());
    }


    /**
     * Branch target of dispatch. args[0] must be a Camera, and any exception from getParameters is
     * turned into null.
     */
    private static Object getCameraParameters(Object[] args) {
        Camera camera = (Camera) args[0];
        try {
            return camera.getParameters();
        } catch (Exception e) {
            return null;
        }
    }

    // Routes either to the camera parameter lookup or to the size score computation
    public static Object dispatch(Object[] args, int op, int opMask, int seed) {
        // The bitwise terms below combine op, opMask and seed into one test. A result of 1 selects
        // scoring, and anything else selects the parameter lookup. The callers in this file pass
        // fixed op/opMask pairs whose results are cast to the matching type.
        int notOp = ~op;
        int notMask = ~opMask;
        int notSeed = ~seed;
        Object result;
        if (op * -209 + opMask * -209 + ~(notOp | notMask) * 210 + (~(notMask | notSeed) | ~(notOp | seed)) * 210
                + (~(op | notMask | seed) | ~(opMask | (notOp | notSeed))) * 210 != 1) {
            result = getCameraParameters(args);
        } else {
            // Score = areaWeight / areaFactor + ratioWeight / shapeFactor. Each factor divides the
            // larger value by the smaller, so it is at least 1, and each term is at most its
            // weight.
            int width = ((Number) args[0]).intValue();
            int height = ((Number) args[1]).intValue();
            int targetWidth = ((Number) args[2]).intValue();
            int targetHeight = ((Number) args[3]).intValue();
            float areaWeight = ((Number) args[4]).floatValue();
            float ratioWeight = ((Number) args[5]).floatValue();
            float targetRatio = (float) targetWidth / targetHeight;
            float area = width * height;
            float ratio = (float) width / height;
            float targetArea = targetWidth * targetHeight;
            // Example: 1280x720 against 1920x1080 with weights 0.5 and 0.5. The areas 921600 and
            // 2073600 differ by a factor of 2.25, giving 0.222, and the equal aspect ratios add
            // the full 0.5, for 0.722.
            float areaScore = 1.0F / (area > targetArea ? area / targetArea : targetArea / area) * areaWeight;
            float ratioDifference;
            if (ratio > targetRatio) {
                ratioDifference = ratio / targetRatio;
            } else {
                ratioDifference = targetRatio / ratio;
            }
            result = areaScore + 1.0F / ratioDifference * ratioWeight;
        }
        return result;
    }

    // Decodes a string from the encoded character table using the given key, offset and length
    private static void decodeText(char key, int offset, int length, Object[] result) {
        try {
            // The cursor index is shared with the reflected advance method. Nothing in this method
            // increments it, so both loops end only because that call moves it forward.
            DecodeCursor cursor = new DecodeCursor();
            // First pass: each character at offset + index goes through two reflected static
            // methods, the second also taking the index, decodeKey and key. The long result is
            // stored here.
            long[] decoded = new long[length];
            cursor.index = 0;
            Throwable error;
            while (true) {
                if (cursor.index >= length) {
                    // Second pass: each stored long is narrowed to a char, so only its low 16 bits
                    // survive.
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if (cursor.index >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        chars[cursor.index] = (char) (int) decoded[cursor.index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // Reflected methods are resolved once and cached in
                            // CommonConfigBuilder.methodCache under fixed integer keys, so later
                            // calls skip resolveClass, decodeName and getMethod.
                            Object advance = CommonConfigBuilder.methodCache.get(-889968282);
                            if (advance == null) {
                                Class owner = (Class) CommonConfigBuilder.resolveClass(39
                                        - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                        (char) (TextUtils.indexOf("", '0') + 17521),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1993);
                                byte start = (byte) 3;
                                byte nameOffset = (byte) (start - 3);
                                advance = owner.getMethod(decodeName(start, nameOffset, (byte) nameOffset),
                                        Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-889968282, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            // Any failure leaves both loops and is rethrown after them.
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                int position = cursor.index;
                char encoded = encodedChars[offset + cursor.index];
                long mixed;
                try {
                    Object[] mixArgs = {(int) encoded};
                    Object mix = CommonConfigBuilder.methodCache.get(276083759);
                    if (mix == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class owner = (Class) CommonConfigBuilder.resolveClass(49
                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                2531 - ImageFormat.getBitsPerPixel(0));
                        byte start = (byte) 0;
                        byte nameOffset = (byte) start;
                        mix = owner.getMethod(decodeName(start, nameOffset, (byte) nameOffset), int.class);
                        CommonConfigBuilder.methodCache.put(276083759, mix);
                    }
                    // The result is unboxed as Long, so a different return type fails with a
                    // ClassCastException that the catch below handles.
                    mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                long index = cursor.index;
                long seed = decodeKey;
                long value;
                try {
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = seed;
                    decodeArgs[1] = index;
                    decodeArgs[0] = mixed;
                    Object decodeMethod = CommonConfigBuilder.methodCache.get(-408333954);
                    if (decodeMethod == null) {
                        int nameLength = TextUtils.lastIndexOf("", '0') + 51;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class owner = (Class) CommonConfigBuilder.resolveClass(nameLength,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                - 1), 3218 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1));
                        byte start = (byte) 2;
                        byte nameOffset = (byte) (start - 2);
                        decodeMethod = owner.getMethod(decodeName(start, nameOffset, (byte) nameOffset),
                                long.class, long.class, long.class, int.class);
                        CommonConfigBuilder.methodCache.put(-408333954, decodeMethod);
                    }
                    value = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                decoded[position] = value;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object advance = CommonConfigBuilder.methodCache.get(-889968282);
                    if (advance == null) {
                        Class owner = (Class) CommonConfigBuilder.resolveClass(39
                                - (ViewConfiguration.getPressedStateDuration() >> 16),
                                (char) (17519 - android.os.Process.getGidForName("")),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1993);
                        byte start = (byte) 3;
                        byte nameOffset = (byte) (start - 3);
                        advance = owner.getMethod(decodeName(start, nameOffset, (byte) nameOffset),
                                Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-889968282, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Method.invoke wraps exceptions of the called method in InvocationTargetException.
            // Throwing the cause surfaces the original error; otherwise the error itself is
            // thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables escape a method that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Holds a preview size (first) and a picture size (second) chosen together. first is
     * package-private and is read directly by pickBestSize.
     */
    public static class SizePair {
        Camera.Size first;
        private Camera.Size second;

        SizePair(Camera.Size first, Camera.Size second) {
            this.first = first;
            this.second = second;
        }

        public final Camera.Size getFirst() {
            return first;
        }

        public final Camera.Size getSecond() {
            return second;
        }
    }

    // Builds a reflective method name from the name table
    private static String decodeName(int start, int tableOffset, byte halfLength) {
        // Builds halfLength*2+1 bytes. The first is start + 97, and each later byte is the
        // previous one minus the next table entry, read from index tableOffset*3+4 onward. When
        // halfLength is 0, the table is never read and the name is one character.
        int current = start + 97;
        int lastIndex = halfLength * 2;
        int tableIndex = tableOffset * 3 + 4;
        byte[] table = nameTable;
        byte[] nameBytes = new byte[lastIndex + 1];
        int position = -1;
        if (table == null) {
            tableIndex++;
            current = -current + lastIndex;
            position = -1;
        }
        while (true) {
            position++;
            nameBytes[position] = (byte) current;
            if (position == lastIndex) {
                // This constructor uses a high byte of 0, so each byte becomes the char with the
                // same low eight bits; for example, byte -1 becomes char 0xFF.
                return new String(nameBytes, 0);
            }
            byte delta = table[tableIndex];
            tableIndex++;
            // The difference is computed as an int and wraps into byte range only when stored at
            // the next position.
            current = -delta + current;
        }
    }

    /**
     * Runs from the static initializer before encodedChars is filled, and nameTable must be set
     * before decodeName is first called.
     */
    static void initTables() {
        nameTable = new byte[]{};
        nameTableSeed = 252;
    }

    /**
     * T is inferred as an unchecked type at each call site, so the compiler accepts throwing any
     * Throwable. The declared RuntimeException is never returned; it exists so callers can write
     * throw sneakyThrow(e) and the compiler treats the call as ending the method.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
