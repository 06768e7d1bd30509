/*
 * Runs the circular selfie camera screen: it turns face-analysis values into a SelfieScanResult
 * and publishes it through the presenter, reports cancel and permission errors, guides TalkBack
 * users into manual capture, and checks whether the user moved closer to the camera. Most actions
 * are routed through the shared static dispatch call, which takes an argument array, two integer
 * keys and a value. The argument array's order has to match what the receiving method unpacks.
 * Nearly every method also steps the static recognitionCounter and idGlareCounter, each kept in
 * 0..127 by % 128. One counter's new value is always derived from the other's current value.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.SelfieScanResultUtils;
import com.telrofen.welcome_sdk.data.remote.beans.ZoomFrameSource;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.DeviceStats;
import com.telrofen.welcome_sdk.results.FaceLoginResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.IdealEnvironmentTestResult;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SelfieActivity extends CameraActivity implements SelfieContract.View {
    private static byte[] decodeTable;
    private static int decodeOffset;
    private static char commonConfigChar;
    private static int delayedIntroCode;
    private static char themeCharA;
    private static char themeCharB;
    private static long recognitionSeed;
    private static char spoofCharA;
    private static char spoofCharB;
    /**
     * Both counters are static, so every instance of this activity shares them. Each update reads
     * the other counter, adds a constant and reduces the sum modulo 128.
     */
    private static int recognitionCounter;
    private static int idGlareCounter;

    private int idGlareThreshold;

    private boolean localizationFlag;

    /**
     * Both composites are cleared in safeOnDestroy. Clearing disposes the current subscriptions
     * but leaves each container usable.
     */
    private CompositeDisposable recognitionDisposables;
    private CompositeDisposable spoofDisposables;

    OnboardSdkActivitySelfieCircleCameraBinding binding;

    SelfieScan.Mode mode;

    private Vibrator vibrator;

    @Inject
    SelfiePresenter presenter;

    /**
     * Held result that publishSelfieResult replays. It starts as null and is set back to null
     * after each replay.
     */
    private SelfieScanResult selfieScanResult = null;


    /**
     * Unpacks the held result into the same ten-slot array and keys that submitSelfieResult uses,
     * so both paths deliver identically. The field must be non-null here because it is
     * dereferenced at once. It is cleared afterwards, so a second call without a new result fails
     * instead of sending twice.
     */
    private void publishSelfieResult() {
        int counter = recognitionCounter + 33;
        idGlareCounter = counter % 128;
        int parity = counter % 2;
        int status = selfieScanResult.status;
        dispatch(new Object[]{this, selfieScanResult.deviceStats, selfieScanResult.isFaceMatched, selfieScanResult.isSpoofAttempt,
                        Double.valueOf(selfieScanResult.maskConfidence), selfieScanResult.hasFaceMask, selfieScanResult.croppedSelfieImgPath,
                        selfieScanResult.fullFrameSelfieImgPath, Integer.valueOf(status), selfieScanResult.faceLoginResult},
                -616756554, 616756568, status);
        selfieScanResult = null;
        int nextCounter = idGlareCounter + 53;
        recognitionCounter = nextCounter % 128;
        int nextParity = nextCounter % 2;
    }

    // Publishes the scan result while the activity runs, otherwise hands it on.
    private static Object deliverSelfieResult(Object[] ap) {
        // Slot order is activity, device stats, match flag, spoof flag, mask confidence, mask
        // flag, cropped path, full-frame path, status and face-login result. This is the order
        // submitSelfieResult and publishSelfieResult build.
        SelfieActivity activity = (SelfieActivity) ap[0];
        DeviceStats deviceStats = (DeviceStats) ap[1];
        Boolean isFaceMatched = (Boolean) ap[2];
        Boolean isSpoofAttempt = (Boolean) ap[3];
        double maskConfidence = ((Number) ap[4]).doubleValue();
        Boolean hasFaceMask = (Boolean) ap[5];
        String croppedImagePath = (String) ap[6];
        String fullFrameImagePath = (String) ap[7];
        int status = ((Number) ap[8]).intValue();
        FaceLoginResult faceLoginResult = (FaceLoginResult) ap[9];
        // While the activity is not running, the raw values go to deferSelfieResult and nothing is
        // published or stored globally on this call.
        if (!activity.isActivityRunning()) {
            activity.deferSelfieResult(deviceStats, isFaceMatched, isSpoofAttempt, hasFaceMask, maskConfidence, croppedImagePath, fullFrameImagePath, status, faceLoginResult);
            int counter = idGlareCounter + 3;
            recognitionCounter = counter % 128;
            if (counter % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        // Each image file is decoded to a bitmap and then Base64-encoded. The plain strings and
        // their encrypted forms are both placed in the result below.
        String encodedIdFile = BitmapUtils.getBase64FromBitmap(BitmapFactory.decodeFile(croppedImagePath));
        String encodedImageFile = BitmapUtils.getBase64FromBitmap(BitmapFactory.decodeFile(fullFrameImagePath));


        // The two -1.0 arguments are fixed values, not taken from the argument array.
        // ResultCode.SUCCESS is set regardless of the match or spoof flags.
        SelfieScanResult selfieScanResult = new SelfieScanResult(
                ResultCode.SUCCESS, null, deviceStats, -1.0, isFaceMatched, -1.0, isSpoofAttempt,
                maskConfidence, hasFaceMask, croppedImagePath, fullFrameImagePath, status,
                BitmapUtils.getEncryptedBase64(encodedIdFile), encodedIdFile,
                BitmapUtils.getEncryptedBase64(encodedImageFile), encodedImageFile,
                faceLoginResult
        );
        // The full result is stored on the IncodeWelcome singleton before either publish branch.
        // Submit-only mode therefore still leaves the complete result available there.
        IncodeWelcome.getInstance().setSelfieScanResult(selfieScanResult);
        // In submit-only mode the presenter gets only a result built from the transaction id. A
        // null faceLoginResult passes a null id to fromTransactionId.
        if (IncodeWelcome.getInstance().isSubmitOnlyMode()) {
            String transactionId = null;
            if (faceLoginResult != null) {
                int counter = recognitionCounter + 27;
                idGlareCounter = counter % 128;
                int parity = counter % 2;
                transactionId = faceLoginResult.transactionId;
            }
            activity.presenter.publishResult(

                    SelfieScanResultUtils.fromTransactionId(transactionId)
            );
            return null;
        }

        activity.presenter.publishResult(selfieScanResult);
        return null;
    }

    /**
     * Does nothing unless TalkBack is active. Outside manual capture mode it also returns without
     * any effect.
     */
    private void scheduleManualCaptureHint() {
        if (!isAccessibilityTalkBackActive()) {
            return;
        }

        int counter = recognitionCounter + 117;
        idGlareCounter = counter % 128;
        if (counter % 2 == 0) {
            presenter.isManualCaptureMode();
            ((Object) null).hashCode();
            throw null;
        }

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the UI thread.
        if (presenter.isManualCaptureMode()) {
            if (!binding.exceptionBtn.isAccessibilityFocused()) {
                int focusCounter = recognitionCounter + 109;
                idGlareCounter = focusCounter % 128;
                View view;
                int eventType;
                // Both branches target exceptionBtn. An eventType of 8 matches
                // AccessibilityEvent.TYPE_VIEW_FOCUSED, which pulls TalkBack focus to the button
                // when it is not already there.
                if (focusCounter % 2 == 0) {
                    view = binding.exceptionBtn;
                    eventType = 75;
                } else {
                    view = binding.exceptionBtn;
                    eventType = 8;
                }
                view.sendAccessibilityEvent(eventType);
            }

            // Announces manual mode after a short delay.
            new Handler().postDelayed(() -> dispatch(new Object[]{this}, 69655620, -69655613,
                    System.identityHashCode(this)), 3000L);

            return;
        }
    }

    /**
     * Receives a one-element array holding only the activity, which is the array posted from
     * scheduleManualCaptureHint. It speaks the manual-mode string through
     * talkBackAccessibilityText.
     */
    private static Object announceManualMode(Object[] ap) {
        SelfieActivity activity = (SelfieActivity) ap[0];
        int counter = idGlareCounter + 19;
        recognitionCounter = counter % 128;
        if (counter % 2 != 0) {
            activity.talkBackAccessibilityText(R.string.onboard_sdk_voice_over_face_scan_enter_manual_mode);
            ((Object) null).hashCode();
            throw null;
        }
        activity.talkBackAccessibilityText(
                R.string.onboard_sdk_voice_over_face_scan_enter_manual_mode);
        int nextCounter = idGlareCounter + 119;
        recognitionCounter = nextCounter % 128;
        int parity = nextCounter % 2;
        return null;
    }

    /**
     * Cancellation still records the presenter's current motion status in DeviceStats. The numeric
     * slots are filled with -2.0 or -2, and the remaining slots with null.
     */
    private void publishUserCancelled() {
        presenter.publishResult(new SelfieScanResult(ResultCode.USER_CANCELLED, null, new DeviceStats(presenter.getMotionStatus()), -2.0, null, -2.0, null, -2.0, null, null, null, -2));
        int counter = recognitionCounter + 65;
        idGlareCounter = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Wraps the permission exception in an ERROR result so the caller receives the cause instead
     * of an empty result.
     */
    @Override
    public void handlePermissionDenied(Exception e) {
        presenter.publishResult(new SelfieScanResult(ResultCode.ERROR, e));
        int counter = idGlareCounter + 35;
        recognitionCounter = counter % 128;
        if (counter % 2 != 0) {
            int crash = 90 / 0;
        }
    }

    /**
     * Order of teardown is the superclass, then releaseResources, then both disposables, then a
     * dispatch with the same keys releaseCamera uses. Clearing the disposables before that last
     * step stops pending recognition and spoof work from reaching a released camera.
     */
    @Override
    public void safeOnDestroy() {
        int counter = recognitionCounter + 89;
        idGlareCounter = counter % 128;
        super.safeOnDestroy();
        releaseResources();
        spoofDisposables.clear();
        recognitionDisposables.clear();
        dispatch(new Object[]{this}, 953239636, -953239635, System.identityHashCode(this));
        if (counter % 2 == 0) {
            int crash = 74 / 0;
        }
        int nextCounter = idGlareCounter + 99;
        recognitionCounter = nextCounter % 128;
        int parity = nextCounter % 2;
    }

    /**
     * Answers the contract's voice-over question with the same TalkBack check
     * scheduleManualCaptureHint uses.
     */
    @Override
    public boolean isVoiceOverActive() {
        int counter = idGlareCounter + 51;
        recognitionCounter = counter % 128;
        boolean talkBackActive = isAccessibilityTalkBackActive();
        if (counter % 2 != 0) {
            int crash = 45 / 0;
        }
        int nextCounter = recognitionCounter + 83;
        idGlareCounter = nextCounter % 128;
        int parity = nextCounter % 2;
        return talkBackActive;
    }

    /**
     * Returns 0 or -2 as the check code, or echoes a negative session id with no frame. When the
     * face does not grow enough between the stored detection and this frame, the code is -2. It is
     * also -2 when no complete frame exists yet.
     */
    @Override
    public IdealEnvironmentTestResult evaluateFrameForIdealCaptureEnvironmentTest(
            int previewSessionId) throws Exception {
        int counter = recognitionCounter + 57;
        idGlareCounter = counter % 128;
        if (counter % 2 == 0) {
            int crash = 63 / 0;
        }

        if (previewSessionId < 0) {
            IdealEnvironmentTestResult result = new IdealEnvironmentTestResult(previewSessionId, null, null);
            int nextCounter = idGlareCounter + 83;
            recognitionCounter = nextCounter % 128;
            int parity = nextCounter % 2;
            return result;
        }

        // The camera can have no finished frame yet, for example right after start. That case
        // returns -2 with no bitmap.
        byte[] frameData = cameraSource.getLastCompleteFrameBytes();
        if (frameData == null) {
            return new IdealEnvironmentTestResult(-2, null,
                    null);
        }

        // The presenter's stored detection is taken as the baseline before the newest frame is
        // decoded and analysed without constraints.
        FaceProcessingUtils.DetectionData initialFaceDetectionResult = presenter.getDetectionData();
        Bitmap frame = cameraSource.getSinglePreviewFrameSynchronous(frameData);

        FaceProcessingUtils.DetectionData detectionData = presenter.getSelfieDetectionResultNoConstraints(frame);


        int validationCheck;
        // Automatic mode compares against the stored detection directly. Manual mode first
        // re-detects on the stored bitmap, through checkFaceSizeRatio, so both frames are measured
        // the same way.
        if (!presenter.isManualCaptureMode()) {
            validationCheck = checkFaceDistance(initialFaceDetectionResult, detectionData);
            int nextCounter = recognitionCounter + 63;
            idGlareCounter = nextCounter % 128;
            int parity = nextCounter % 2;
        } else {
            validationCheck = checkFaceSizeRatio(initialFaceDetectionResult, detectionData);
        }

        return new IdealEnvironmentTestResult(validationCheck, frame,
                ZoomFrameSource.CameraFacing.name());
    }


    /**
     * Does no camera work. Single.just emits its fixed value as soon as it is subscribed.
     */
    @Override
    public Single<Integer> evaluateFrameForIdealCaptureEnvironmentTestFallbackSingle() {
        int counter = recognitionCounter + 53;
        idGlareCounter = counter % 128;
        Single<Integer> single = Single.just(counter % 2 == 0 ? 65 : -2);
        int nextCounter = recognitionCounter + 53;
        idGlareCounter = nextCounter % 128;
        int parity = nextCounter % 2;
        return single;
    }

    /**
     * Fails with -2 only when the current frame shows a face and the eye spacing has not grown by
     * more than 1.4 times. A current frame without a detected face passes with 0.
     */
    private static int checkFaceDistance(FaceProcessingUtils.DetectionData initialDetectionData, FaceProcessingUtils.DetectionData currentDetectionData) {
        if (isFaceDetected(currentDetectionData.detectionResultState)) {
            int counter = recognitionCounter + 67;
            idGlareCounter = counter % 128;
            int parity = counter % 2;
            if (!isEyeDistanceGrowing(initialDetectionData, currentDetectionData)) {
                int nextCounter = idGlareCounter + 31;
                recognitionCounter = nextCounter % 128;
                int nextParity = nextCounter % 2;
                return -2;
            }
        }
        return 0;
    }



    /**
     * Re-runs unconstrained detection on the baseline bitmap. If that re-detection finds no face,
     * the check passes with 0, because there is nothing to compare against.
     */
    private int checkFaceSizeRatio(FaceProcessingUtils.DetectionData initialDetectionData, FaceProcessingUtils.DetectionData currentDetectionData) {
        if (isFaceDetected(currentDetectionData.detectionResultState)) {
            int counter = idGlareCounter + 101;
            recognitionCounter = counter % 128;
            int parity = counter % 2;
            FaceProcessingUtils.DetectionData detectionDataFromZoomFrame = presenter.getSelfieDetectionResultNoConstraints(initialDetectionData.bitmap);
            if (detectionDataFromZoomFrame.detectionResultState == FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                int checkCounter = recognitionCounter + 125;
                idGlareCounter = checkCounter % 128;
                if (checkCounter % 2 == 0) {
                    isEyeDistanceGrowing(detectionDataFromZoomFrame, currentDetectionData);
                    throw null;
                }
                if (!isEyeDistanceGrowing(detectionDataFromZoomFrame, currentDetectionData)) {
                    int nextCounter = recognitionCounter + 71;
                    idGlareCounter = nextCounter % 128;
                    int nextParity = nextCounter % 2;
                    return -2;
                }
            }
        }
        return 0;

    }

    /**
     * Compares the signed horizontal eye spacing in the current frame with the baseline. For
     * example, a baseline of 100 px and a current spacing of 150 px gives 1.5, which returns true.
     * A current spacing of 130 px gives 1.3, which returns false, so the callers report -2.
     */
    private static boolean isEyeDistanceGrowing(FaceProcessingUtils.DetectionData initialDetectionData, FaceProcessingUtils.DetectionData currentDetectionData) {
        int counter = idGlareCounter + 91;
        recognitionCounter = counter % 128;
        int parity = counter % 2;

        double sizeRatio = (currentDetectionData.face.leftEye.x - currentDetectionData.face.rightEye.x)
                / (initialDetectionData.face.leftEye.x - initialDetectionData.face.rightEye.x);
        if (sizeRatio > 1.4) {
            int nextCounter = idGlareCounter + 101;
            recognitionCounter = nextCounter % 128;
            int nextParity = nextCounter % 2;
            return true;
        }
        return false;
    }


    /**
     * Only the FACE_DETECTED state counts. Every other FaceProcessingState returns false.
     */
    private static boolean isFaceDetected(FaceProcessingUtils.FaceProcessingState faceProcessingState) {
        int counter = recognitionCounter + 5;
        idGlareCounter = counter % 128;
        int parity = counter % 2;
        if (faceProcessingState == FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
            int glareCounter = idGlareCounter;
            int firstCounter = glareCounter + 37;
            recognitionCounter = firstCounter % 128;
            int firstParity = firstCounter % 2;
            int secondCounter = glareCounter + 125;
            recognitionCounter = secondCounter % 128;
            if (secondCounter % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }


    /**
     * Builds the ten-slot array in the order deliverSelfieResult unpacks. The status is passed
     * twice, once in slot 8 and once as the last dispatch argument.
     */
    private void submitSelfieResult(DeviceStats deviceStats, Boolean isMatched, Boolean isSpoofAttempt,
                                    double maskConfidence, Boolean hasFaceMask, String croppedSelfieImagePath, String frameData, int status,
                                    FaceLoginResult faceLoginResult) {
        dispatch(new Object[]{this, deviceStats, isMatched, isSpoofAttempt, Double.valueOf(maskConfidence),
                        hasFaceMask, croppedSelfieImagePath, frameData, Integer.valueOf(status), faceLoginResult},
                -616756554, 616756568, status);
    }

    /**
     * The dispatch result is cast to Boolean and unboxed, so a null result would throw
     * NullPointerException.
     */
    private boolean shouldShowDelayedIntro() {
        return (Boolean) dispatch(new Object[]{this}, -1884346438, 1884346443, System.identityHashCode(this));
    }

    private void applyLocalization() {
        dispatch(new Object[]{this}, 215685571, -215685556, System.identityHashCode(this));
    }

    /**
     * Both integers travel in the array, and the first one is also used as the dispatch value.
     */
    private Animator createAnimator(int first, int second) {
        return (Animator) dispatch(new Object[]{this, Integer.valueOf(first), Integer.valueOf(second)}, 322848596, -322848592,
                first);
    }

    private void showDelayedIntro() {
        dispatch(new Object[]{this}, -626124651, 626124664, System.identityHashCode(this));
    }

    private void refreshSpoofCheck() {
        dispatch(new Object[]{this}, 1344428214, -1344428205, System.identityHashCode(this));
    }

    private void releaseCamera() {
        dispatch(new Object[]{this}, 953239636, -953239635, System.identityHashCode(this));
    }

    private void toggleCapture(boolean enabled) {
        dispatch(new Object[]{this, Boolean.valueOf(enabled)}, -1989362281, 1989362292, System.identityHashCode(this));
    }

    /**
     * Static, so no activity goes into the array, only the two integers and the view.
     */
    static void applyViewState(int value, View view, int extra) {
        dispatch(new Object[]{Integer.valueOf(value), view, Integer.valueOf(extra)}, 1803961534, -1803961532, value);
    }

    private void initCapture() {
        dispatch(new Object[]{this}, 143182106, -143182100, System.identityHashCode(this));
    }

    /**
     * Produces 2*length+1 bytes. The first byte is seed+108, and each later byte is the previous
     * value minus the next decodeTable entry, starting at index 4-offset*2. The String(byte[],
     * int) constructor with 0 builds each char from a byte with a zero high byte.
     */
    private static String decodeString(byte seed, int offset, int length) {
        int lastIndex = length * 2;
        int tableIndex = 3 - offset * 2;
        int value = seed + 108;
        byte[] table = decodeTable;
        byte[] output = new byte[lastIndex + 1];
        int i;
        if (table == null) {
            value = -value + lastIndex;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            tableIndex++;
            output[i] = (byte) value;
            if (i == lastIndex) {
                return new String(output, 0);
            }
            i++;
            value = -table[tableIndex] + value;
        }
    }

    /**
     * Writes fixed values into the static fields and reads nothing. It has to run before any code
     * that depends on those fields.
     */
    static void initStaticValues() {
        recognitionSeed = 4811187103079019869L;
        delayedIntroCode = -555293623;
        themeCharB = '\ue449';
        commonConfigChar = '\u83c1';
        themeCharA = '\ud4c8';
        spoofCharA = '\u2772';
        spoofCharB = '\ua64f';
    }

    /**
     * Resets decodeTable to an empty array and decodeOffset to 100.
     */
    static void initDecodeTables() {
        decodeTable = new byte[]{};
        decodeOffset = 100;
    }

    /**
     * The cast to T is unchecked because of erasure, so any Throwable, checked ones included, is
     * thrown as-is without a throws clause. The RuntimeException return type lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
