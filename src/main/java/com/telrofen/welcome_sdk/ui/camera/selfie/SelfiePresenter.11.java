/*
 * Classifies camera frames for a selfie capture by finding a face and checking it in a fixed
 * order: landmarks, crop position, an optional normalized bounding box, a one-time "get ready"
 * pause, head angles, then optional lenses, mask and closed-eye checks, and finally blur on the
 * final crop. detectFaceInBitmap writes the first failing state, or FACE_DETECTED with the face,
 * into a DetectionData through setDetectionResult, which also calls handleDetectionResult. The
 * inherited headYAngle/headZAngle fields, getReadyShown and lastState carry state between frames.
 * GET_READY and LENSES_DETECTED restart detection after a delay through an RxJava timer.
 * getSelfieDetectionResultNoConstraints is a lighter path that stops after the landmark check and
 * skips the handler.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.recogkitandroid.Face;
import com.telrofen.recogkitandroid.FaceAttributes;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceUtils;
import com.telrofen.welcome_sdk.commons.utils.MagicCrop;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {
    private static int stateCounter;
    private static int nextStateCounter;
    /**
     * Passed to detectFaceAttributes to get the attributes that the lenses, mask and closed-eye
     * checks share.
     */
    private final RecogManager recogManager;

    /**
     * Returns a list of faces for a bitmap, and only its first element is ever examined.
     */
    private final IncodeSelfieFaceDetector faceDetector;

    /**
     * Scale handed to both MagicCrop constructions, the position check and the final crop, so both
     * crops use the same framing.
     */
    private float cropScale;
    private final float minScale;
    private final float maxScale;

    /**
     * Each enabled flag adds one attribute check, run in the order lenses, mask, closed eyes; a
     * disabled flag skips its check entirely.
     */
    private boolean closedEyesCheckEnabled;
    private boolean additionalCheckEnabled;

    private boolean maskCheckEnabled;
    private boolean lensesCheckEnabled;
    /**
     * Holds the subscription of the latest delayed restart; each call to startFaceDetectionDelayed
     * replaces it.
     */
    private Disposable timerSubscription;

    /**
     * Read by shouldShowGetReady; while it is EMPTY, NOT_READY, NO_FACE or FACE_NOT_IN_CONSTRAINT,
     * the first face that passes the constraint check triggers GET_READY.
     */
    private FaceProcessingUtils.FaceProcessingState lastState = FaceProcessingUtils.FaceProcessingState.EMPTY;
    /**
     * Set once GET_READY has been reported, after which shouldShowGetReady returns false and
     * frames go on to the angle and attribute checks.
     */
    private boolean getReadyShown;

    /**
     * Bounds in the 0..1 range of the bitmap size that the face rectangle must fit inside; when
     * null, the check is skipped.
     */
    private FacePositionConstraint faceConstraint;

    /**
     * Returns the DetectionData with the first failing state and a null face, or FACE_DETECTED and
     * the face when every check passes; BLURRED_CROP also clears the face. Each return goes
     * through setDetectionResult, so the handler sees every frame.
     */
    private FaceProcessingUtils.DetectionData detectFaceInBitmap(Bitmap bitmap) {
        FaceProcessingUtils.DetectionData detectionData = new FaceProcessingUtils.DetectionData(bitmap);

        FaceProcessingUtils.FaceProcessingState detectionResultState;

        Face face = null;
        FaceProcessingUtils.FaceLandmarksState faceLandmarksState;

        // MAX_VALUE marks the angles as unknown, so a frame without a face does not leave the
        // previous frame's angles behind.
        headYAngle = Float.MAX_VALUE;
        headZAngle = Float.MAX_VALUE;

        detectionData.detectedFaces = faceDetector.detect(detectionData.bitmap);

        if (detectionData.detectedFaces.isEmpty()) {
            faceLandmarksState = null;
            detectionResultState = FaceProcessingUtils.FaceProcessingState.NO_FACE;
        } else {
            // With several faces, only the first in the detector's list is judged; the others are
            // ignored.
            face = detectionData.detectedFaces.get(0);
            faceLandmarksState = FaceUtils.getLandmarkState(face);

            headYAngle = face.yaw;
            headZAngle = face.roll;

            int width = detectionData.bitmap.getWidth();
            int height = detectionData.bitmap.getHeight();

            // Normalizes the face rectangle to fractions of the bitmap, e.g. width 1000 with rect
            // x 200 and width 400 gives minX 0.2 and maxX 0.6, so the values can be compared to
            // faceConstraint.
            float minX = face.rect.x / (float) width;
            float maxX = (face.rect.x + face.rect.width) / (float) width;
            float minY = face.rect.y / (float) height;
            float maxY = (face.rect.y + face.rect.height) / (float) height;

            // Without recognition landmarks neither crop can be built, so the frame ends here as
            // NO_LANDMARKS with a null face.
            if (!faceLandmarksState.recognitionLandmarksDetected()) {
                detectionResultState = FaceProcessingUtils.FaceProcessingState.NO_LANDMARKS;
                return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
            }

            // Validate the face position using the crop.
            MagicCrop magicCrop =
                    new MagicCrop(faceLandmarksState, detectionData.bitmap, /*finalSelfie*/ false, cropScale);

            // This non-final crop only judges where the face sits; any state other than
            // FACE_DETECTED is passed on as the frame's result.
            detectionResultState = magicCrop.getFaceState();

            if (detectionResultState != FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
            }

            if (faceConstraint != null) {
                int i = stateCounter + 25;
                nextStateCounter = i % 128;
                if (i % 2 == 0) {
                    faceConstraint.getMinX();
                    throw null;
                }
                boolean insideConstraint = false;
                // The face must lie wholly inside the box on all four sides; e.g. with a box of
                // 0.1..0.9 horizontally, a face spanning 0.2..0.6 passes, while one reaching 0.95
                // fails.
                if (minX >= faceConstraint.getMinX() && maxX <= faceConstraint.getMaxX() && minY >= faceConstraint.getMinY()) {
                    int i1 = nextStateCounter + 67;
                    stateCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        float constraintMaxY = faceConstraint.getMaxY();
                        int i2 = 93 / 0;
                        insideConstraint = maxY <= constraintMaxY;
                    } else {
                        insideConstraint = maxY <= faceConstraint.getMaxY();
                    }
                }
                // A face outside the box yields FACE_NOT_IN_CONSTRAINT, logs the constraint and
                // returns with a null face.
                if (!insideConstraint) {
                    detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_NOT_IN_CONSTRAINT;
                    int tagLength = 22 - (ViewConfiguration.getTouchSlop() >> 8);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char tagKey = (char) (26983 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    int tagOffset = Color.green(0) + 357;
                    Object[] tagResult = new Object[1];
                    decodeString(tagLength, tagKey, tagOffset, tagResult);
                    Timber.tag(((String) tagResult[0]).intern());
                    int messageLength = 36 - KeyEvent.normalizeMetaState(0);
                    char messageKey = (char) (TextUtils.getOffsetAfter("", 0) + 64212);
                    int messageOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 379;
                    Object[] messageResult = new Object[1];
                    decodeString(messageLength, messageKey, messageOffset, messageResult);
                    Timber.i(((String) messageResult[0]).intern(), faceConstraint);
                    return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
                }
            }

            // Unless "get ready" is due, the frame goes on to the angle and attribute checks;
            // otherwise it jumps to the GET_READY branch below.
            if (!shouldShowGetReady()) {
                // Check if there is too much angle in face alignment, as the face has
                // rotated on Y axis or tilted on Z axis
                headYAngle = face.yaw;
                headZAngle = face.roll;

                if (!(Math.abs(headYAngle) > 15)) {
                    int i = stateCounter + 53;
                    nextStateCounter = i % 128;
                    if (i % 2 == 0) {
                        Math.abs(headZAngle);
                        throw null;
                    }
                }

                // The limit is 15 degrees on either axis, and exactly 15 still passes. Yaw is
                // tested first, so yaw 20 with roll -30 reports FACE_ROTATED_RIGHT. Yaw -20 gives
                // FACE_ROTATED_LEFT. Yaw 5 with roll 20 gives FACE_TILTED_LEFT, and with roll -20
                // gives FACE_TILTED_RIGHT.
                if (Math.abs(headYAngle) > 15 || Math.abs(headZAngle) > 15) {
                    if (Math.abs(headYAngle) > 15) {
                        int i = nextStateCounter + 109;
                        stateCounter = i % 128;
                        int i1 = i % 2;
                        if (headYAngle > 0) {
                            int i2 = stateCounter + 39;
                            nextStateCounter = i2 % 128;
                            if (i2 % 2 == 0) {
                                detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_RIGHT;
                                int i3 = 42 / 0;
                            } else {
                                detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_RIGHT;
                            }
                        } else {
                            detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_LEFT;
                        }
                    } else {
                        if (headZAngle > 0) {
                            int i = stateCounter + 73;
                            nextStateCounter = i % 128;
                            int i1 = i % 2;
                            detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_TILTED_LEFT;
                        } else {
                            detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_TILTED_RIGHT;
                        }
                    }

                    int i = 30 - View.getDefaultSize(0, 0);
                    char c = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    int i1 = 271 - KeyEvent.getDeadChar(0, 0);
                    Object[] os = new Object[1];
                    decodeString(i, c, i1, os);
                    // Logs roll and yaw before reporting the rotation or tilt state.
                    Timber.v(((String) os[0]).intern(), Float.valueOf(face.roll), Float.valueOf(face.yaw));
                    return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
                }

                int i = View.resolveSize(0, 0) + 40;
                float length = PointF.length(0.0F, 0.0F);
                char c = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i1 = 301 - (convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                Object[] os = new Object[1];
                decodeString(i, c, i1, os);
                // Logs the face rectangle's width and height once the angles are accepted.
                Timber.d(((String) os[0]).intern(), Float.valueOf(face.rect.width), Float.valueOf(face.rect.height));

                // Attributes are computed once here and shared by the three optional checks below,
                // so a disabled check still reuses nothing extra.
                FaceAttributes faceAttributes = detectFaceAttributes(recogManager, detectionData.bitmap, faceLandmarksState);


                // Lenses also schedule a restart of detection after 3 seconds with proceed false,
                // unlike the mask and closed-eye failures, which schedule nothing.
                if (lensesCheckEnabled && faceHasLenses(faceAttributes)) {
                    detectionResultState = FaceProcessingUtils.FaceProcessingState.LENSES_DETECTED;

                    startFaceDetectionDelayed(false, 3);
                    return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
                }


                // A mask, when checked, ends the frame as FACE_MASK_DETECTED with a null face.
                if (maskCheckEnabled) {
                    int i2 = nextStateCounter + 21;
                    stateCounter = i2 % 128;
                    int i3 = i2 % 2;
                    if (faceHasMask(faceAttributes)) {
                        detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_MASK_DETECTED;
                        return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
                    }
                }

                if (closedEyesCheckEnabled) {
                    int i2 = stateCounter + 23;
                    nextStateCounter = i2 % 128;
                    if (i2 % 2 == 0) {
                        faceHasClosedEyes(faceAttributes, faceLandmarksState);
                        throw null;
                    }
                    // Closed eyes are judged from both the attributes and the landmark state and
                    // end the frame as EYES_CLOSED.
                    if (faceHasClosedEyes(faceAttributes, faceLandmarksState)) {
                        int i3 = nextStateCounter + 5;
                        stateCounter = i3 % 128;
                        int i4 = i3 % 2;
                        detectionResultState = FaceProcessingUtils.FaceProcessingState.EYES_CLOSED;
                        return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
                    }
                }

                // Builds the final crop (finalSelfie true) and tests it for blur, since that crop
                // is what gets judged as the selfie image.
                magicCrop = new MagicCrop(faceLandmarksState, detectionData.bitmap, true, cropScale);
                boolean isBlurred = isBlurred(magicCrop.getCroppedBitmap());
                // A blurred crop gives BLURRED_CROP and clears the face; otherwise
                // detectionResultState stays FACE_DETECTED from the position check, and the face
                // is returned below.
                if (isBlurred) {
                    detectionResultState = FaceProcessingUtils.FaceProcessingState.BLURRED_CROP;
                    int i2 = nextStateCounter + 47;
                    stateCounter = i2 % 128;
                    int i3 = i2 % 2;
                    face = null;
                } else {
                    int i2 = (ViewConfiguration.getTapTimeout() >> 16) + 16;
                    char c1 = (char) TextUtils.getCapsMode("", 0, 0);
                    int i3 = AndroidCharacter.getMirror('0') + 293;
                    Object[] os1 = new Object[1];
                    decodeString(i2, c1, i3, os1);
                    Timber.d(((String) os1[0]).intern());
                }
                // Released after the blur test in both branches, once the cropped bitmap is no
                // longer needed.
                magicCrop.release();

            } else {
                // show get ready and restart face detection after a delay
                detectionResultState = FaceProcessingUtils.FaceProcessingState.GET_READY;
                // Marks "get ready" as shown so it happens only once, then restarts detection
                // after 2 seconds with proceed true.
                getReadyShown = true;
                startFaceDetectionDelayed(true, 2);
                return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
            }
        }
        // Reached only for NO_FACE, with a null face and null landmarks, or after the blur test,
        // with the face kept unless the crop was blurred.
        return setDetectionResult(detectionData, detectionResultState, face, faceLandmarksState);
    }

    /**
     * Writes state, face and landmarks into the DetectionData before calling
     * handleDetectionResult, so the handler receives a filled-in object; the same instance is
     * returned to the caller.
     */
    private FaceProcessingUtils.DetectionData setDetectionResult(FaceProcessingUtils.DetectionData detectionData, FaceProcessingUtils.FaceProcessingState detectionResultState, Face face, FaceProcessingUtils.FaceLandmarksState faceLandmarksState) {
        int i = stateCounter + 95;
        nextStateCounter = i % 128;
        int i1 = i % 2;
        detectionData.detectionResultState = detectionResultState;
        detectionData.face = face;
        detectionData.faceLandmarksState = faceLandmarksState;
        handleDetectionResult(detectionData);
        int i2 = stateCounter + 123;
        nextStateCounter = i2 % 128;
        int i3 = i2 % 2;
        return detectionData;
    }
    @Override
    public FaceProcessingUtils.DetectionData getSelfieDetectionResultNoConstraints
            (Bitmap bitmap) {
        FaceProcessingUtils.DetectionData detectionData =
                new FaceProcessingUtils.DetectionData(bitmap);
        detectionData.detectedFaces = faceDetector.detect(detectionData.bitmap);

        int i;
        if (detectionData.detectedFaces.size() == 0) {
            int i1 = nextStateCounter + 27;
            stateCounter = i1 % 128;
            if (i1 % 2 != 0) {
                detectionData.detectionResultState = FaceProcessingUtils.FaceProcessingState.NO_FACE;
                int i2 = 5 / 0;
            } else {
                detectionData.detectionResultState = FaceProcessingUtils.FaceProcessingState.NO_FACE;
            }
            i = stateCounter + 83;
            nextStateCounter = i % 128;
        } else {
            Face face = detectionData.detectedFaces.get(0);
            // The landmark state is stored even when the result is NO_LANDMARKS, but the face is
            // stored only on success.
            detectionData.faceLandmarksState = FaceUtils.getLandmarkState(face);

            if (!detectionData.faceLandmarksState.recognitionLandmarksDetected()) {
                detectionData.detectionResultState =
                        FaceProcessingUtils.FaceProcessingState.NO_LANDMARKS;
                i = nextStateCounter + 65;
                stateCounter = i % 128;
            } else {
                int i1 = stateCounter + 119;
                nextStateCounter = i1 % 128;
                int i2 = i1 % 2;
                int i3 = 39 - (byte) KeyEvent.getModifierMetaStateMask();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char c = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                int i4 = 301 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] os = new Object[1];
                decodeString(i3, c, i4, os);
                Timber.d(((String) os[0]).intern(), Float.valueOf(face.rect.width),
                        Float.valueOf(face.rect.height));

                detectionData.face = face;
                // Success returns straight away with FACE_DETECTED and the first detected face,
                // after logging its rectangle size.
                detectionData.detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_DETECTED;
                return detectionData;
            }

        }
        int i1 = i % 2;
        return detectionData;
    }

    // Get ready is shown once, while no face has been accepted yet.
    private boolean shouldShowGetReady() {
        if (getReadyShown)
            return false;
        int i = nextStateCounter + 33;
        stateCounter = i % 128;
        int i1 = i % 2;
        // Returns true only while getReadyShown is false and lastState is EMPTY, NOT_READY,
        // NO_FACE or FACE_NOT_IN_CONSTRAINT; any other last state returns false.
        if (!lastState.equals(FaceProcessingUtils.FaceProcessingState.EMPTY)
                && !lastState.equals(FaceProcessingUtils.FaceProcessingState.NOT_READY)
                && !lastState.equals(FaceProcessingUtils.FaceProcessingState.NO_FACE)) {
            int i2 = nextStateCounter + 71;
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
            if (!lastState.equals(FaceProcessingUtils.FaceProcessingState.FACE_NOT_IN_CONSTRAINT)) {
                return false;
            }
        }
        int i2 = nextStateCounter + 117;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return true;
    }

    /**
     * Waits the given number of seconds, i, on an RxJava timer and then calls
     * startFaceDetection(proceed). Callers pass 2 after GET_READY and 3 after lenses.
     */
    private void startFaceDetectionDelayed(boolean proceed, int i) {
        int i1 = stateCounter + 81;
        nextStateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            timerSubscription = Observable.timer(i, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        int i2 = nextStateCounter + 77;
                        stateCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            TextUtils.getOffsetBefore("", 0);
                            char c = (char) Color.alpha(1);
                            int i3 = 6766 << Color.red(0);
                            Object[] os = new Object[1];
                            decodeString(0, c, i3, os);
                            Timber.d(((String) os[0]).intern(), new Object[1]);
                        } else {
                            int i3 = TextUtils.getOffsetBefore("", 0) + 40;
                            char c = (char) Color.alpha(0);
                            int i4 = 443 - Color.red(0);
                            Object[] os = new Object[1];
                            decodeString(i3, c, i4, os);
                            Timber.d(((String) os[0]).intern());
                        }

                        startFaceDetection(proceed);
                    }, error -> {
                        int i2 = stateCounter + 93;
                        nextStateCounter = i2 % 128;
                        int i3 = i2 % 2;
                    });
            ((Object) null).hashCode();
            throw null;
        } else {
            // The timer is subscribed on the io scheduler, but ticks are observed on the Android
            // main thread, so startFaceDetection runs on the main thread. The subscription is
            // stored in timerSubscription.
            timerSubscription = Observable.timer(i, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        int i2 = nextStateCounter + 77;
                        stateCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            TextUtils.getOffsetBefore("", 0);
                            char c = (char) Color.alpha(1);
                            int i3 = 6766 << Color.red(0);
                            Object[] os = new Object[1];
                            decodeString(0, c, i3, os);
                            Timber.d(((String) os[0]).intern(), new Object[1]);
                        } else {
                            int i3 = TextUtils.getOffsetBefore("", 0) + 40;
                            char c = (char) Color.alpha(0);
                            int i4 = 443 - Color.red(0);
                            Object[] os = new Object[1];
                            decodeString(i3, c, i4, os);
                            Timber.d(((String) os[0]).intern());
                        }

                        // Restarts detection with the flag the caller chose: true after GET_READY,
                        // false after lenses.
                        startFaceDetection(proceed);
                    }, error -> {
                        // The error callback only updates the counters, so a failed timer never
                        // restarts detection.
                        int i2 = stateCounter + 93;
                        nextStateCounter = i2 % 128;
                        int i3 = i2 % 2;
                    });
        }
    }
}
