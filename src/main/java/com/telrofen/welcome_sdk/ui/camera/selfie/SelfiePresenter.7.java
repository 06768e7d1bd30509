/*
 * Turns a detected face into an enrollment result and reports it to the view. runLivenessCheck
 * picks the path: in delayed mode it finishes at once, in SERVER mode it calls uploadFace, and
 * otherwise it goes through dispatchCall. processDetection crops the face, saves it, scores
 * spoofing on the device, and then either uploads or records a failure. uploadFace sends the image
 * and face metadata, turns network failures into error codes, and applies the enabled checks.
 * spoofCount and recognitionThreshold are shared by all three methods and decide whether a failure
 * is retryable or final.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.MagicCrop;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds the check flags, the two modes and the failed-attempt counter that the capture pipeline
 * reads on each attempt.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SelfiePresenter extends CameraPresenter
    implements SelfieContract.Presenter {

    // Counters used by the class's control-flow checks
    private static int branchCounter;
    private static int branchCounterMirror;

    // When set, uploadFace marks a response with failed liveness as an error, unless an earlier
    // check in its chain already set one.
    private boolean livenessCheckEnabled;
    // When set, uploadFace sets the blur error code if the ResponseAddFace dispatchCall result is
    // true.
    private boolean blurCheckEnabled;
    // When set, uploadFace sets the mask error code for a response that reports a face mask.
    private boolean maskCheckEnabled;
    // When true, runLivenessCheck completes the capture without any check or upload and emits
    // nothing.
    private final boolean delayedMode;

    private final RecogManager recogManager;

    // Number of failed attempts allowed. Below it, failures reach onEnrollError as retryable. When
    // spoofCount equals it, uploadFace sets the manual selfie check flag.
    private int recognitionThreshold;
    // A positive value makes uploadFace apply the response's passesScoreCheck; zero or less skips
    // that check.
    @SuppressWarnings("FieldCanBeLocal")
    private final float minDetectScore;
    @SuppressWarnings("FieldCanBeLocal")
    private final float maxDetectScore;
    // Margin handed to MagicCrop when cutting the face for on-device spoof detection.
    private float cropMargin;
    private final SelfieContract.View view;

    // When set, uploadFace flags a response that reports a face attribute issue.
    private boolean faceAttributeCheckEnabled;
    // Failed attempts so far. processDetection increments it on every local failure, and
    // uploadFace increments it for every failed response except error code -2.
    private int spoofCount = 0;
    private int retryCount;

    // Both modes start from these defaults; processDetection switches both to SERVER once local
    // failures reach recognitionThreshold - 1.
    private SelfieScan.LivenessDetectionMode
        livenessMode = SelfieScan.LivenessDetectionMode.getDefault();
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;

    // The livenessMode parameter shadows the field, so the switch below follows the argument and
    // not the stored mode.
    private Observable<?> runLivenessCheck(
        SelfieScan.LivenessDetectionMode livenessMode,
        FaceProcessingUtils.DetectionData detectionData) {
        // Tells the view the capture is complete and returns an empty stream, so the doOnNext
        // below never runs.
        if (delayedMode) {
            dispatchCall(new Object[]{this, detectionData.bitmap}, -737324426, 737324435, System.identityHashCode(this));
            view.onSelfieCaptureComplete(faceAuthModeName(), livenessModeName());
            return Observable.empty();
        }
        // The work runs on mDetectionScheduler. defer means the liveness branch is chosen only
        // when the stream is subscribed.
        return Observable.just(detectionData)
            .observeOn(mDetectionScheduler)
            .flatMap(
                data -> Observable.<ResponseAddFace>defer(() -> {
                    // SERVER uploads the face directly; every other mode goes through dispatchCall
                    // with the detection data and casts its result to an Observable.
                    switch (livenessMode) {
                        case SERVER:
                            return uploadFace(data);
                        default:
                            return (Observable) dispatchCall(new Object[]{this, data}, 1945378578, -1945378571, System.identityHashCode(this));
                    }
                }))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                responseAddFace -> {
                    // Error code -2 ends handling here with no view callback, matching uploadFace,
                    // which does not count -2 toward spoofCount.
                    if (responseAddFace.getErrorCode() == -2) return;
                    dispatchCall(new Object[]{this, detectionData.bitmap}, -737324426, 737324435, System.identityHashCode(this));
                    int errorCode = responseAddFace.getErrorCode();
                    int error = (Integer) ErrorUtils.dispatchCall(new Object[]{Integer.valueOf(errorCode)}, -1596281741,
                        1596281742, errorCode);
                    // Feedback depends on whether attempts remain, that is, whether spoofCount is
                    // still below recognitionThreshold.
                    int feedback = ErrorUtils.getErrorFeedback(responseAddFace.getErrorCode(),
                        spoofCount < recognitionThreshold);
                    ErrorUtils.ErrorFeedbackAnimation
                        feedbackAnim = ErrorUtils.getErrorFeedbackAnimation(responseAddFace.getErrorCode());
                    // A failure is any error, an unset score of -1, or a score of 0.5 or more. It
                    // is retryable while attempts remain. Example: threshold 3 and spoofCount 1
                    // make the view show 2 remaining. Once spoofCount reaches the threshold,
                    // failures fall through to onEnrollComplete.
                    if (spoofCount < recognitionThreshold && (responseAddFace.hasError() || responseAddFace.getSpoofScore() == -1 ||
                                                                  responseAddFace.getSpoofScore() >= 0.5)) {
                        view.onEnrollError(error, feedback, feedbackAnim, recognitionThreshold - spoofCount);
                        resetCaptureState();
                        return;
                    }

                    // The error message argument is 0 when the response carries no error.
                    view.onEnrollComplete(responseAddFace.getSpoofScore(),
                        responseAddFace.getRecognitionResult(),
                        faceAuthModeName(),
                        livenessModeName(),
                        responseAddFace.hasError()
                            ? ErrorUtils.getErrorMessage(responseAddFace.getErrorCode())
                            : 0,
                        error,
                        feedback,
                        feedbackAnim);
                }
            );
    }

    // Expects the presenter at index 0 and the DetectionData at index 1, and returns an Observable
    // of ResponseAddFace.
    private static Object processDetection(Object[] objArray) {
        SelfiePresenter selfiePresenter = (SelfiePresenter) objArray[0];
        FaceProcessingUtils.DetectionData detectionData = (FaceProcessingUtils.DetectionData) objArray[1];
        ResponseAddFace responseAddFace = new ResponseAddFace();
        // Without a RecogKit instance nothing can be scored, so it throws, with the message text
        // built by decryptString.
        if (selfiePresenter.recogManager.getRecogKitAndroid() == null) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] message = new Object[1];
            decryptString(Long.signum(globalActionKeyTimeout) + 42,
                (char) ExpandableListView.getPackedPositionType(0L),
                View.resolveSizeAndState(0, 0, 0) + 119,
                message);
            throw new IllegalStateException(((String) message[0]).intern());
        }
        // If there is no face or the crop fails, the spoof score is never set on the response.
        if (detectionData.face != null) {
            MagicCrop crop = new MagicCrop(
                detectionData.faceLandmarksState,
                detectionData.bitmap,
                true,
                selfiePresenter.cropMargin);
            if (crop.getCroppedBitmap() != null) {
                // This face crop is only written to the images directory and then recycled. The
                // spoof check below uses the full bitmap and the MagicCrop bitmap instead.
                Bitmap face = BitmapUtils.cropFaceFromBitmap(detectionData.bitmap, detectionData.face);
                File imagesDirectory = selfiePresenter.getRepository().getImagesDirectory();
                Object[] fileName = new Object[1];
                decryptString(KeyEvent.getDeadChar(0, 0) + 6,
                    (char) (11680 - KeyEvent.keyCodeFromString("")),
                    162 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    fileName);
                BitmapUtils.saveBitmapToFile(
                    face,
                    imagesDirectory,
                    ((String) fileName[0]).intern());
                face.recycle();

                // The score stays -1 if detectSpoof throws, and -1 is treated as a failure below.
                float spoofScore = -1f;
                try {
                    spoofScore = selfiePresenter.recogManager.getFacePadKitAndroid()
                        .detectSpoof(detectionData.bitmap, crop.getCroppedBitmap(), 1);
                } catch (RecogKitInvalidInputException e) {
                    Timber.e(e);
                } catch (RecogKitProcessException e) {
                    Timber.e(e);
                } finally {
                    // The crop is released whether detection succeeds or throws.
                    crop.release();
                }
                responseAddFace.setSpoofScore(spoofScore);
            }
        }
        // Only a set score below 0.5 with no error moves on to upload. For example, 0.3 uploads,
        // while 0.5 or -1 counts as a failure.
        if (!responseAddFace.hasError() && responseAddFace.getSpoofScore() != -1 &&
            !(responseAddFace.getSpoofScore() >= 0.5)) {
            return selfiePresenter.uploadFace(detectionData);
        } else {
            selfiePresenter.spoofCount++;
            // Because the test is equality, it fires once. Example: with threshold 3, the second
            // local failure forces both modes to SERVER.
            if (selfiePresenter.spoofCount == selfiePresenter.recognitionThreshold - 1) {
                selfiePresenter.setLivenessDetectionMode(SelfieScan.LivenessDetectionMode.SERVER);
                selfiePresenter.setFaceAuthMode(SelfieScan.FaceAuthMode.SERVER);
            }

            // Sends a LOCAL_LIVENESS_FAILED event tagged with the selfie capture screen name.
            HashMap<String, Object> constantsMap = new HashMap<>();
            constantsMap.put(EventValues.SCREEN_NAME.getValue(), ScreenName.SELFIE_CAMERA_CAPTURE.name());
            EventUtils.sendEvent(selfiePresenter.getRepository(), Event.LOCAL_LIVENESS_FAILED, Modules.SELFIE,
                constantsMap);
            // Returns the local result without any upload.
            return Observable.just(responseAddFace);
        }
    }

    // Sends the image as base64 with face metadata and returns a single response whose error code
    // reflects the first failed check.
    private Observable<ResponseAddFace> uploadFace(FaceProcessingUtils.DetectionData data) {
        String base64imageString = BitmapUtils.getBase64FromBitmap(data.bitmap
        );
        Map faceDataMap =
            FaceProcessingUtils.buildFaceMetadata(data);
        // Checks delayed mode on the IncodeWelcome singleton, not the delayedMode field. This path
        // runs dispatchCall on completion and emits no response.
        if (IncodeWelcome.getInstance().isDelayedMode()) {
            return DelayedOnboardingHandler.getInstance().completeSelfieScan(data.bitmap, faceDataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> dispatchCall(new Object[]{this}, 119397536, -119397525, System.identityHashCode(this)))
                .andThen(Observable.empty());
        }
        // The capture type is AUTO when auto capture is enabled and MANUAL otherwise.
        return getRepository()
            .addFace(
                base64imageString,
                faceDataMap,
                isAutoCaptureEnabled()
                    ? CaptureType.AUTO
                    : CaptureType.MANUAL)
            .onErrorReturn(
                throwable -> {
                    // On a network failure the no-network message is shown, but the error is still
                    // turned into a response, so the stream does not fail.
                    if (throwable instanceof NoConnectivityException ||
                        throwable instanceof UnknownHostException ||
                        !ConnectivityInterceptor.isConnected(view.getContext())) {
                        view.showNoNetworkMessage();
                    }
                    ResponseAddFace face = new ResponseAddFace();
                    face.setErrorCode(ErrorUtils.getErrorCode(throwable));
                    return face;
                }
            )
            .flatMap(
                responseAddFace -> {
                    // The checks run in order and only the first match sets an error code, so a
                    // response carries at most one of these codes.
                    if (minDetectScore > 0 && !responseAddFace.passesScoreCheck()) {
                        responseAddFace.setErrorCode(ErrorUtils.scoreCheckErrorCode());
                    } else if (faceAttributeCheckEnabled && responseAddFace
                            .hasFaceAttributeIssue()) {
                        responseAddFace.setErrorCode(ErrorUtils.faceAttributeErrorCode());
                    } else if (livenessCheckEnabled && responseAddFace.isLivenessFailed()) {
                        responseAddFace.setErrorCode(ErrorUtils.livenessErrorCode());
                    } else if (blurCheckEnabled && (Boolean) ResponseAddFace.dispatchCall(new Object[]{responseAddFace}, -799282648, 799282649, System.identityHashCode(responseAddFace))) {
                        responseAddFace.setErrorCode(ErrorUtils.blurErrorCode());
                    } else if (maskCheckEnabled && responseAddFace.hasFaceMask()) {
                        responseAddFace.setErrorCode(ErrorUtils.maskErrorCode());
                    }

                    // Failed attempts count towards requesting a manual selfie check
                    if (responseAddFace.hasError() || responseAddFace.getSpoofScore() == -1 ||
                        responseAddFace.getSpoofScore() >= 0.5) {
                        // -2 responses are not counted as attempts.
                        if (responseAddFace.getErrorCode() != -2) {
                            spoofCount++;
                        }
                        // Equality means this fires only when the count reaches the threshold
                        // exactly. The flag is saved before the response moves on.
                        if (spoofCount == recognitionThreshold) {
                            return getRepository().setManualSelfieCheckNeeded(true)
                                .flatMap(
                                    b -> Observable.just(responseAddFace));
                        }
                    }

                    // Responses that pass, or failures below the threshold, are emitted as they
                    // are.
                    return Observable.just(responseAddFace);
                });
    }

}
