/*
 * Runs the selfie step of a video selfie flow: each camera frame passes a chain of on-device face
 * checks, and the first frame that passes all of them is saved, optionally uploaded, and judged by
 * the server's response. findAndProcess is the entry point per frame. It calls
 * detectWithConstraint for the gating checks, processCapture for saving and uploading, and
 * handleResponse with its predicate helpers to turn the server reply into a ScanResult. Attempt
 * count, the last server response and recorded processing events are instance state shared across
 * frames, and start and cleanup reset the response between runs. Log messages and file names are
 * produced at run time by decodeString, which relies on reflectively loaded helpers.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.telrofen.recogkitandroid.Face;
import com.telrofen.recogkitandroid.FaceAttributes;
import com.telrofen.welcome_sdk.CipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.SelfieNotMatchedException;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceUtils;
import com.telrofen.welcome_sdk.commons.utils.MagicCrop;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.VideoSelfie;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.Something;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Scan step that reports on every processed frame and never marks itself complete through
 * isComplete; the step ends only when findAndProcess emits DONE, ERROR or ERROR_WITH_ANIMATION.
 */
public class Selfie extends IScanStep {

    private final VideoRecordingContract.View view;
    private final CameraPresenter presenter;
    private final IncodeWelcomeRepository repository;
    private final IncodeSelfieFaceDetector faceDetector;
    /**
     * When false, handleResponse forces the server spoof score to 0, which makes isScoreHigh false
     * for every response.
     */
    private final boolean livenessCheck;
    private final boolean checkEyesClosed;
    private final boolean checkRetry;
    private final RecogManager recogManager;

    /**
     * True only for the FACE_MATCH selfie mode; it causes an extra image file to be saved and is
     * forwarded to both repository upload calls.
     */
    private final boolean isFaceMatch;
    private final boolean checkLenses;
    private final boolean checkMask;

    /**
     * Last state recorded by addProcessingErrorState, used to drop consecutive repeats.
     */
    private FaceProcessingUtils.FaceProcessingState lastState;
    /**
     * Most recent server response; showDoneStateWithError reads its error code, and start and
     * cleanup reset it to null.
     */
    private ResponseAddFace lastResponse;
    /**
     * Passed to both MagicCrop constructions; stays 0 until setMinFaceWidth is called.
     */
    private float minFaceWidth;

    private boolean trainEnabled;
    /**
     * Counts server responses received while the device reports connectivity; reachedMaxAttempts
     * compares it with 3.
     */
    private int exitConfirmCount = 0;

    /**
     * Face processing events gathered across frames; nothing in this class clears the list, so
     * each logProcessingEvents call sends everything recorded so far.
     */
    private ArrayList<String> processingEvents;
    /**
     * Reset to true at the start of every capture; the upload error handler clears it on a
     * connectivity failure so handleResponse stops with ERROR instead of judging an empty error
     * response.
     */
    private boolean showDelayedIntro = true;

    public Selfie(VideoRecordingContract.View view, CameraPresenter presenter, IncodeWelcomeRepository repository,
                  IncodeSelfieFaceDetector faceDetector, boolean livenessCheck, boolean checkEyesClosed, boolean checkRetry,
                  boolean checkLenses, boolean checkMask, boolean trainEnabled, VideoSelfie.SelfieMode selfieMode,
                  int order, RecogManager recogManager) {
        super(order, view);
        this.view = view;
        this.presenter = presenter;
        this.repository = repository;
        this.faceDetector = faceDetector;
        this.livenessCheck = livenessCheck;
        // Any selfie mode other than FACE_MATCH leaves this false.
        this.isFaceMatch = selfieMode == VideoSelfie.SelfieMode.FACE_MATCH;
        this.checkEyesClosed = checkEyesClosed;
        this.checkRetry = checkRetry;
        this.checkLenses = checkLenses;
        this.checkMask = checkMask;
        this.trainEnabled = trainEnabled;
        this.recogManager = recogManager;
        processingEvents = new ArrayList<>();
    }

    /**
     * Untyped override that casts and forwards to the typed overload; a value that is not a
     * FaceProcessingState throws ClassCastException.
     */
    @Override
    public void addProcessingErrorState(Object faceProcessingState) {
        addProcessingErrorState((FaceProcessingUtils.FaceProcessingState) faceProcessingState);
    }

    @Override
    public void showRealtimeFeedback(Object faceProcessingState) {
        showRealtimeFeedback((FaceProcessingUtils.FaceProcessingState) faceProcessingState);
    }

    @Override
    public void start() {
        // Resets the prompt to the default selfie message and clears any response left from a
        // previous run of the step.
        view.startVideoSelfieProgressStep(VideoSelfieScanState.SELFIE);
        view.setFeedbackBottomVisible(true);
        view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_video_selfie_feedback_selfie);
        view.setSelfieUIVisible(true, null);
        lastResponse = null;
    }

    @Override
    public boolean processesFrames() {
        return true;
    }

    /**
     * Detection runs eagerly while the Observable is built, because Observable.just evaluates its
     * argument on the calling thread. Only the results are then moved between schedulers.
     */
    @Override
    public Observable<ScanResult> findAndProcess(Bitmap bitmap, FacePositionConstraint facePositionConstraint,
                                                 Runnable stopAnimation) {
        return Observable.just(detectWithConstraint(bitmap, facePositionConstraint))
                .observeOn(AndroidSchedulers.mainThread())
                .map(detectionState -> {
                    addProcessingErrorState(detectionState.state);
                    showRealtimeFeedback(detectionState.state);
                    return detectionState;
                })
                .observeOn(presenter.getDetectionScheduler())
                .filter(detectionState -> {
                    // Frames without a crop rectangle failed a check; they stop the animation and
                    // go no further.
                    if (!hasRectOrRun(stopAnimation, detectionState)) {
                        return false;
                    }
                    return true;
                })
                .map(capture -> processCapture(capture.data))
                .flatMap(result -> {
                    Observable<ScanResult> input = Observable.just(result);
                    // A retry result is held for 2 seconds so the feedback message stays on screen
                    // before the animation is stopped. On the handleResponse retry path
                    // delayedResult has already waited 1 second, for about 3 seconds in total.
                    if (result == ScanResult.CONTINUE_WITH_ANIMATION) {
                        input = input.delay(2, TimeUnit.SECONDS);
                    }
                    return input;
                })
                .filter(result -> {
                    // CONTINUE_WITH_ANIMATION is still dropped after stopping the animation, so
                    // the next frame can try again.
                    if (result == ScanResult.CONTINUE_WITH_ANIMATION) {
                        stopAnimation.run();
                    }
                    // DONE and error results finalize the step
                    if (result == ScanResult.DONE || result == ScanResult.ERROR
                            || result == ScanResult.ERROR_WITH_ANIMATION) {
                        return true;
                    }
                    return false;
                })
                .map(r -> {
                    // Runs once per finalizing result and sends the full accumulated event list.
                    logProcessingEvents(repository);
                    return r;
                });
    }

    /**
     * Returns whether the detection produced a crop rectangle; when it did not, it runs
     * stopAnimation as a side effect before returning false.
     */
    private static boolean hasRectOrRun(Runnable stopAnimation, Something<FaceProcessingUtils.DetectionData,
            FaceProcessingUtils.FaceProcessingState> detectionState) {
        if (detectionState.rect != null) {
            return true;
        } else {
            stopAnimation.run();
            return false;
        }
    }

    /**
     * Applies the checks in a fixed order and returns the first failing state as an empty result.
     * Cheap geometric checks come first, then attribute checks, then crop quality, so that costly
     * work runs only on well-posed faces. A success carries the detection data, the crop rectangle
     * and FACE_DETECTED.
     */
    private Something<FaceProcessingUtils.DetectionData, FaceProcessingUtils.FaceProcessingState> detectWithConstraint(
            Bitmap bitmap, FacePositionConstraint facePositionConstraint) {
        if (!faceDetector.isOperational()) {
            // Nothing else runs until the detector reports that it is operational.
            return Something.empty(FaceProcessingUtils.FaceProcessingState.NOT_READY);
        }

        // get current bitmap to detect
        FaceProcessingUtils.DetectionData detectionData = new FaceProcessingUtils.DetectionData(bitmap);

        detectionData.detectedFaces = faceDetector.detect(detectionData.bitmap);

        // The detection data is marked NO_FACE here, but only the empty result is returned.
        if (detectionData.detectedFaces.isEmpty()) {
            detectionData.detectionResultState = FaceProcessingUtils.FaceProcessingState.NO_FACE;
            return Something.empty(FaceProcessingUtils.FaceProcessingState.NO_FACE);
        }

        // Only the first detected face is examined; any further faces are ignored by this method.
        Face face = detectionData.detectedFaces.get(0);

        float rollDegrees = face.roll;
        float yawDegrees = face.yaw;
        // Each coordinate is truncated to int on its own, so the right edge is (int)x +
        // (int)width, not (int)(x + width); for x 10.7 and width 20.6 that gives 10 + 20 = 30
        // rather than 31.
        Rect selection = new Rect((int) face.rect.x, (int) face.rect.y,
                (int) face.rect.x + (int) face.rect.width,
                (int) face.rect.y + (int) face.rect.height);

        if (!isWithinConstraints(selection, facePositionConstraint)) {
            return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_NOT_IN_CONSTRAINT);
        }

        // The limit is strict: a yaw of exactly 15 passes, while 20 gives FACE_ROTATED_RIGHT and
        // -20 gives FACE_ROTATED_LEFT.
        if (Math.abs(yawDegrees) > 15.0F) {
            Object[] message = new Object[1];
            decodeString(17, "", (byte) 91, message);
            // Logs the yaw value at verbose level using a format string from decodeString.
            Timber.v(((String) message[0]).intern(), yawDegrees);
            if (yawDegrees > 0) {
                return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_RIGHT);
            } else {
                return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_LEFT);
            }
        }

        // Checked only after yaw passes, with the same strict 15 degree limit; a positive roll
        // maps to FACE_TILTED_LEFT and a negative one to FACE_TILTED_RIGHT.
        if (Math.abs(rollDegrees) > 15.0F) {
            Object[] message = new Object[1];
            decodeString(13, "", (byte) 8, message);
            Timber.v(((String) message[0]).intern(), rollDegrees);
            if (rollDegrees > 0) {
                return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_TILTED_LEFT);
            } else {
                return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_TILTED_RIGHT);
            }
        }

        FaceProcessingUtils.FaceLandmarksState faceLandmarksState = FaceUtils.getLandmarkState(face);

        // Attribute detection needs the recognition landmarks, so a face without them is rejected
        // before any attribute work is done.
        if (!faceLandmarksState.recognitionLandmarksDetected()) {
            return Something.empty(FaceProcessingUtils.FaceProcessingState.NO_LANDMARKS);
        }

        // A single attribute result feeds the lenses, mask and closed eyes checks, each of which
        // runs only when its flag is set.
        FaceAttributes faceAttributes = presenter.detectFaceAttributes(recogManager, detectionData.bitmap,
                faceLandmarksState);

        if (checkLenses && presenter.faceHasLenses(faceAttributes)) {
            return Something.empty(FaceProcessingUtils.FaceProcessingState.LENSES_DETECTED);
        }

        if (checkMask && presenter.faceHasMask(faceAttributes)) {
            return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_MASK_DETECTED);
        }

        if (checkEyesClosed && presenter.faceHasClosedEyes(faceAttributes, faceLandmarksState)) {
            return Something.empty(FaceProcessingUtils.FaceProcessingState.EYES_CLOSED);
        }

        Object[] boxMessage = new Object[1];
        decodeString(40, "", (byte) 36, boxMessage);
        // Logs the face box width and height at debug level.
        Timber.d(((String) boxMessage[0]).intern(), face.rect.width, face.rect.height);

        // The first MagicCrop, built with false, only evaluates size and position. Any state other
        // than FACE_DETECTED, such as the too close or too far states handled in
        // showRealtimeFeedback, is passed back unchanged.
        MagicCrop magicCrop = new MagicCrop(faceLandmarksState, detectionData.bitmap, false, minFaceWidth);
        FaceProcessingUtils.FaceProcessingState magicCropState = magicCrop.detectFaceState();

        if (magicCropState != FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
            return Something.empty(magicCropState);
        }

        // Magic crop everything ok, crop the selfie from the original bitmap
        MagicCrop croppedFaceImage = new MagicCrop(faceLandmarksState, bitmap, true, minFaceWidth);

        // The darkness check runs before the blur check, so a crop that is both dark and blurred
        // reports LIGHT_TOO_DARK.
        if (presenter.isTooDark(croppedFaceImage.getCroppedBitmap(), 0)) {
            return Something.empty(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
        }

        if (presenter.isBlurred(croppedFaceImage.getCroppedBitmap())) {
            return Something.empty(FaceProcessingUtils.FaceProcessingState.BLURRED_CROP);
        }

        // at this point we know face is in bounds && bitmap is not blurred - save exact values
        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_FACE_CAPTURE, Modules.VIDEO_ONBOARDING,
                repository.getCurrentScreenName());

        // Face and landmarks are stored only on success, so processCapture and saveTemplate
        // receive fully populated detection data.
        detectionData.face = face;
        detectionData.faceLandmarksState = faceLandmarksState;
        return Something.from(detectionData, croppedFaceImage.getCropRect(),
                FaceProcessingUtils.FaceProcessingState.FACE_DETECTED);
    }

    // The face box must lie inside the constraint; an edge on a bound counts as inside. No constraint accepts any box.
    private static boolean isWithinConstraints(Rect selection, FacePositionConstraint facePositionConstraint) {
        if (facePositionConstraint == null) {
            return true;
        }
        return selection.left >= facePositionConstraint.getMinX() && selection.right <= facePositionConstraint.getMaxX()
                && selection.top >= facePositionConstraint.getMinY()
                && selection.bottom <= facePositionConstraint.getMaxY();
    }

    // Shows the feedback matching the current face processing state
    public void showRealtimeFeedback(FaceProcessingUtils.FaceProcessingState faceProcessingState) {
        // Maps each state to a prompt string. States with no case here, such as FACE_DETECTED and
        // NO_LANDMARKS, fall to the default branch and leave the current message in place.
        switch (faceProcessingState) {
            case FACE_ROTATED_LEFT:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_face_rotated_left);
                break;
            case FACE_ROTATED_RIGHT:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_face_rotated_right);
                break;
            case FACE_TILTED_LEFT:
            case FACE_TILTED_RIGHT:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_face_tilted);
                break;
            case NOT_READY:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_face_scan_not_operational);
                break;
            case FACE_TOO_CLOSE:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_face_too_close);
                break;
            case INSUFFICIENT_FACE_SIZE:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_face_too_far);
                break;
            case NO_FACE:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_position_your_face);
                break;
            case LIGHT_TOO_DARK:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_face_scan_warn_selfie_too_dark);
                break;
            case MULTIPLE_FACES_DETECTED:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_multiple_faces_detected);
                break;
            case HEAD_COVERED:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_remove_head_cover);
                break;
            case EYES_CLOSED:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_open_eyes);
                break;
            case BLURRED_CROP:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_blurred_crop);
                break;
            case LENSES_DETECTED:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_remove_lenses);
                break;
            case FACE_NOT_IN_CONSTRAINT:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_align_face);
                break;
            case FACE_MASK_DETECTED:
                view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_feedback_face_mask_detected);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the frame, then either finishes locally in capture-only mode or uploads it and maps
     * the server reply to a ScanResult. It blocks the calling thread until that result is ready,
     * including any timer inside handleResponse.
     */
    private ScanResult processCapture(FaceProcessingUtils.DetectionData detectionState) {
        showDelayedIntro = true;

        // In capture-only mode no processing state is shown; only the circular outline is hidden.
        if (!IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            view.setSelfieUIState(UiState.PROCESSING, R.string.onboard_sdk_video_selfie_feedback_selfie_processing);
        } else {
            view.hideCircleCameraOutline();
        }

        // Face match mode writes one more copy of the frame under a second name from decodeString,
        // before the copy that every mode saves.
        if (isFaceMatch) {
            Object[] fileName = new Object[1];
            decodeString(6, "", (byte) 81, fileName);
            BitmapUtils.saveBitmapToFile(detectionState.bitmap,
                    repository.getImagesDirectory(), ((String) fileName[0]).intern());
        }
        Object[] fileName = new Object[1];
        decodeString(9, "", (byte) 39, fileName);
        BitmapUtils.saveBitmapToFile(detectionState.bitmap,
                repository.getImagesDirectory(), ((String) fileName[0]).intern());

        // If it's capture only mode, we don't need to go to Cloud
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            // Capture-only mode trains the template right away and returns DONE without any
            // network call.
            saveTemplate(detectionState);
            return ScanResult.DONE;
        }

        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_FACE_UPLOAD_PROGRESS,
                Modules.VIDEO_ONBOARDING, repository.getCurrentScreenName());
        String selfieBase64 = BitmapUtils.getBase64FromBitmap(detectionState.bitmap);

        // The first onErrorReturn turns an upload failure into a ResponseAddFace that carries only
        // an error code, so handleResponse sees failed and successful uploads in one shape.
        return repository.addFaceVideoSelfie(selfieBase64, FaceProcessingUtils.getFaceMetadata(detectionState), isFaceMatch)
                .onErrorReturn(e -> {
                    // Only a connectivity failure shows the no-network UI and clears
                    // showDelayedIntro; any other upload error reaches handleResponse as an
                    // ordinary response with its error code.
                    if (e instanceof NoConnectivityException) {
                        Object[] message = new Object[1];
                        decodeString(33, "", (byte) 71, message);
                        Timber.e(e, ((String) message[0]).intern());
                        showDelayedIntro = false;
                        view.showNoNetworkMessage(VideoSelfieScanState.SELFIE);
                        view.setSelfieUIState(UiState.NO_NETWORK, R.string.onboard_sdk_video_selfie_feedback_no_network);
                    }

                    ResponseAddFace errorResponse = new ResponseAddFace();
                    errorResponse.setErrorCode(ErrorUtils.getErrorCode(e));
                    return errorResponse;
                })
                .flatMap(this::handleResponse)
                .map(r -> {
                    // the selfie was accepted, save its template
                    if (r == ScanResult.DONE) {
                        saveTemplate(detectionState);
                    }
                    return r;
                })
                .onErrorReturn(e -> {
                    Object[] message = new Object[1];
                    decodeString(22, "", (byte) 102, message);
                    Timber.e(e, ((String) message[0]).intern());
                    view.setSelfieUIState(UiState.ERROR, R.string.onboard_sdk_video_selfie_feedback_selfie_error_continue);
                    view.onError(e);
                    return ScanResult.ERROR;
                })
                .blockingFirst();
    }

    /**
     * Does nothing unless training is enabled. Otherwise it builds a template from the detection
     * data and trains RecogKit with a FaceInfo holding id 0, the template id and template, and an
     * empty string.
     */
    private void saveTemplate(FaceProcessingUtils.DetectionData detectionState) {
        if (trainEnabled) {

            TemplateModel recogkitTemplate = RecogKitUtils.getTemplateFromDetectionData(recogManager.getRecogKitAndroid(),
                    detectionState);
            FaceInfo fin = new FaceInfo(0, recogkitTemplate.getTemplateId(), recogkitTemplate.getTemplate(), "");
            RecogKitUtils.trainRecogKitWithFaceInfo(recogManager.getRecogKitAndroid(), fin);
        }
    }

    /**
     * Judges an upload response. It counts the attempt, assigns at most one local error code, then
     * either asks the server to process the face or shows the error and returns a delayed retry
     * result.
     */
    private Observable<ScanResult> handleResponse(ResponseAddFace responseAddFace) {
        // showDelayedIntro is cleared when the upload failed for lack of network
        if (!showDelayedIntro) {
            return Observable.just(ScanResult.ERROR);
        }

        // Stored before any changes, so showDoneStateWithError later sees the error code assigned
        // below.
        lastResponse = responseAddFace;

        if (!livenessCheck) {
            responseAddFace.setSpoofScore(0.0);
        }

        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_FACE_UPLOAD_SUCCEEDED, Modules.VIDEO_ONBOARDING,
                repository.getCurrentScreenName());

        // Attempts made without connectivity are not counted toward the limit of three.
        if (ConnectivityInterceptor.isConnected(view.getContext())) {
            exitConfirmCount++;
        }

        // Only the first matching check sets a code, in the order lenses, mask, closed eyes,
        // retry. When none matches, the code from the server or from the upload error handler
        // stays.
        if (checkLenses && responseAddFace.hasLenses()) {
            responseAddFace.setErrorCode(ErrorUtils.lensesErrorCode());
        } else if (checkMask && responseAddFace.hasFaceMask()) {
            responseAddFace.setErrorCode(ErrorUtils.maskErrorCode());
        } else if (checkEyesClosed && (Boolean) ResponseAddFace.dispatchCall(new Object[]{responseAddFace}, -799282648,
                799282649, System.identityHashCode(responseAddFace))) {
            responseAddFace.setErrorCode(ErrorUtils.closedEyesErrorCode());
        } else if (checkRetry && responseAddFace.isRetryRequired()) {
            responseAddFace.setErrorCode(ErrorUtils.retryErrorCode());
        }

        // True means either the limit of three attempts was reached or no local error code and no
        // high score blocks processing, so the server is asked for the face result.
        if (shouldRetry(responseAddFace)) {
            return repository.processFaceVideoSelfie(isFaceMatch)
                    .flatMap(processFaceResponse -> {
                        Observable<ScanResult> result = null;
                        // Written as a negation, so a NaN confidence also counts as a failure;
                        // confidence 0.59 fails and 0.6 passes.
                        if (!(processFaceResponse.getConfidence() >= 0.6f)) {

                            // log failed
                            EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_FACE_ATTEMPT_FAILED, Modules.VIDEO_ONBOARDING,
                                    repository.getCurrentScreenName());

                            Object[] message = new Object[1];
                            decodeString(31, "", (byte) 62, message);
                            Timber.e(((String) message[0]).intern());
                            // A failed attempt ends the step with ERROR only on the third counted
                            // attempt; earlier failures show a message and retry.
                            if (reachedMaxAttempts()) {
                                // Out of attempts, this step is out, continue pipeline with error
                                view.setSelfieUIState(UiState.ERROR, R.string.onboard_sdk_video_selfie_feedback_selfie_no_match);
                                view.onError(new SelfieNotMatchedException());
                                result = Observable.just(ScanResult.ERROR);
                            } else {
                                // Retry any other error
                                view.setSelfieUIState(UiState.NO_NETWORK, isScoreHigh(responseAddFace)
                                        ? ErrorUtils.getMessageRes(responseAddFace.getErrorCode())
                                        : R.string.onboard_sdk_video_selfie_feedback_selfie_no_match);
                                result = delayedResult();
                            }
                        } else {
                            boolean hasLens = false;
                            // Lenses and mask only block success when their checks are enabled.
                            // The spoof score always counts, though it is forced to 0 when
                            // liveness is off.
                            if (checkLenses && isFlagged(responseAddFace)) {
                                hasLens = true;
                            }

                            boolean hasMask = false;
                            if (checkMask) {
                                hasMask = isScoreTooSmall(responseAddFace);
                            }
                            boolean emptyOrNotScoreTooLow = isScoreHigh(responseAddFace);
                            // With confidence 0.7, no error code and spoof score 0.3 the result is
                            // DONE; the same reply with spoof score -1 or 0.5 gives
                            // ERROR_WITH_ANIMATION.
                            ScanResult scanResult = hasLens
                                    ? ScanResult.ERROR_WITH_ANIMATION
                                    : (hasMask || emptyOrNotScoreTooLow ? ScanResult.ERROR_WITH_ANIMATION
                                    : ScanResult.DONE);
                            result = Observable.just(scanResult); // We good, return continue or error pipeline
                        }


                        return result;
                    });
        } else {

            // No server processing happens on this path; the user sees the error message, then the
            // default prompt after one second.
            view.setSelfieUIState(UiState.NO_NETWORK, ErrorUtils.getMessageRes(responseAddFace.getErrorCode()));

            // Show the error and try again
            return delayedResult();
        }
    }

    // Processes the face once the attempts ran out or when no error flag is set
    private boolean shouldRetry(ResponseAddFace responseAddFace) {
        // The error code checks rely on handleResponse having run its code assignment first; at
        // max attempts the codes and score are ignored.
        return reachedMaxAttempts() ||
                (!isFlagged(responseAddFace) &&
                        !isScoreTooSmall(responseAddFace) &&
                        !matchesCodeB(responseAddFace) &&
                        !isScoreHigh(responseAddFace));
    }

    /**
     * Relies on handleResponse calling it after the increment, so the third connected response is
     * the last retry.
     */
    private boolean reachedMaxAttempts() {
        return exitConfirmCount == 3;
    }

    /**
     * The null test lets showDoneStateWithError pass a null lastResponse safely.
     */
    private static boolean isFlagged(ResponseAddFace responseAddFace) {
        return responseAddFace != null && responseAddFace.getErrorCode() == ErrorUtils.lensesErrorCode();
    }

    /**
     * True only for the mask error code; null gives false.
     */
    private static boolean isScoreTooSmall(ResponseAddFace responseAddFace) {
        return responseAddFace != null && responseAddFace.getErrorCode() == ErrorUtils.maskErrorCode();
    }

    /**
     * True only for the retry error code; null gives false.
     */
    private static boolean matchesCodeB(ResponseAddFace responseAddFace) {
        return responseAddFace != null && responseAddFace.getErrorCode() == ErrorUtils.retryErrorCode();
    }

    /**
     * A score of -1 counts as high as well as any score of 0.5 or more; 0.0, the value forced when
     * liveness is off, counts as low. Callers must pass a non-null response.
     */
    private static boolean isScoreHigh(ResponseAddFace responseAddFace) {
        return (responseAddFace.getSpoofScore() == -1) || (responseAddFace.getSpoofScore() >= .5);
    }

    /**
     * Emits once after one second, resets the prompt to the default selfie message, and yields
     * CONTINUE_WITH_ANIMATION so findAndProcess drops the result and waits for another frame.
     */
    private Observable<ScanResult> delayedResult() {
        return Observable.timer(1_000, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    view.setSelfieUIState(UiState.DEFAULT, R.string.onboard_sdk_video_selfie_feedback_selfie);
                    return ScanResult.CONTINUE_WITH_ANIMATION;
                });
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    /**
     * Records a state only when it differs from the last recorded one and maps to an event. For
     * example NO_FACE, NO_FACE, FACE_ROTATED_LEFT, NO_FACE records three events. lastState is not
     * updated for states without an event, so such a state does not break a run of repeats.
     */
    public void addProcessingErrorState(FaceProcessingUtils.FaceProcessingState faceProcessingState) {
        //face processing states
        if (faceProcessingState != null && faceProcessingState != lastState) {
            String event = EventUtils.faceProcessingStateToEvent(faceProcessingState);
            if (event != null) {
                lastState = faceProcessingState;
                processingEvents.add(event);
            }
        }
    }

    @Override
    public void logServerEvent(IncodeWelcomeRepository repository) {
        // The screen name is sent as an event property, keyed by the SCREEN_NAME value.
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put(EventValues.SCREEN_NAME.getValue(), repository.getCurrentScreenName().name());
        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_SELFIE_MATCHED, Modules.VIDEO_ONBOARDING, eventProperties);
    }

    @Override
    public void logProcessingEvents(IncodeWelcomeRepository repository) {
        //log to server the face detection and face quality processing states
        EventUtils.sendVideoSelfieProcessingEvent(repository, Event.VIDEO_SELFIE_FACE_PROCESSING_STATES,
                Modules.VIDEO_ONBOARDING, processingEvents);
    }

    @Override
    public void showWinState() {
        view.setSelfieUIState(UiState.SUCCESS, R.string.onboard_sdk_video_selfie_feedback_selfie_success);
    }

    @Override
    public void showDoneStateWithError() {
        // Both flags come from the stored response's error code: the first for lenses and the
        // second for mask. With no stored response both are false.
        view.setFeedbackTopVisible(isFlagged(lastResponse), isScoreTooSmall(lastResponse));
        view.setSelfieUIState(UiState.NO_FACE, R.string.onboard_sdk_video_selfie_feedback_selfie_error_continue);
    }

    @Override
    public void cleanup(Runnable completeListener) {
        // Hides the step's UI and hands completeListener to the call that hides the selfie view,
        // then drops the stored response so the next run starts clean.
        view.finishVideoSelfieProgressStep(VideoSelfieScanState.SELFIE);
        view.setFeedbackBottomVisible(false);
        view.setFeedbackTopVisible(false, false);
        view.setSelfieUIVisible(false, completeListener);

        lastResponse = null;
    }

    /**
     * Must be called before frames are processed for a nonzero minimum to apply to either crop.
     */
    public void setMinFaceWidth(float faceMinWidth) {
        this.minFaceWidth = faceMinWidth;
    }

    /**
     * Called from the static initializer before the other tables are set; it sets the byte source
     * read by decodeMethodName.
     */
    static void initTables() {
        methodNameBytes = new byte[]{};
    }

    private static byte[] methodNameBytes;

    private static char[] cipherTable;

    private static char cipherKey;

    static {
        initTables();
        cipherTable = new char[]{};
        cipherKey = '\u599d';
    }

    // Decodes an encrypted string literal into out[0]
    private static void decodeString(int length, String encoded, byte shift, Object[] out) {
        try {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            CipherState state = new CipherState();
            char[] table = cipherTable;
            // Every character of the table goes through the same cached single-int method before
            // use; the original static table is left unchanged.
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    char decodedChar;
                    try {
                        Object[] args = {(int) table[index]};
                        Object method = CommonConfigBuilder.methodCache.get(136519697);
                        if (method == null) {
                            Class<?> decoderClass = (Class<?>) CommonConfigBuilder.loadClass(47, (char) 0, 2718);
                            method = decoderClass.getMethod(decodeMethodName((short) 0, (short) 0, 0), int.class);
                            CommonConfigBuilder.methodCache.put(136519697, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Reflective calls wrap failures, so the cause is rethrown when present so
                        // callers see the underlying error.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    decodedTable[index] = decodedChar;
                }
                table = decodedTable;
            }

            char width;
            try {
                Object[] args = {(int) cipherKey};
                Object method = CommonConfigBuilder.methodCache.get(136519697);
                if (method == null) {
                    Class<?> decoderClass = (Class<?>) CommonConfigBuilder.loadClass(47, (char) 0, 2718);
                    method = decoderClass.getMethod(decodeMethodName((short) 0, (short) 0, 0), int.class);
                    CommonConfigBuilder.methodCache.put(136519697, method);
                }
                // width is the row length of the table grid: a table index is row * width +
                // column.
                width = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }

            char[] output = new char[length];
            int pairLength;
            // With an odd length the last character is decoded alone by subtracting shift, and the
            // pair loop covers the rest; length 17 gives pairLength 16 with index 16 done
            // separately.
            if (length % 2 != 0) {
                pairLength = length - 1;
                output[pairLength] = (char) (input[pairLength] - shift);
            } else {
                pairLength = length;
            }

            if (pairLength > 1) {
                state.index = 0;
                while (state.index < pairLength) {
                    state.first = input[state.index];
                    state.second = input[state.index + 1];
                    // A pair of identical characters is not looked up in the table; both
                    // characters only have shift subtracted.
                    if (state.first == state.second) {
                        output[state.index] = (char) (state.first - shift);
                        output[state.index + 1] = (char) (state.second - shift);
                    } else {
                        int column;
                        try {
                            Object[] args = {state, state, (int) width, state, state, (int) width, state, state,
                                    (int) width, state, state, (int) width, state};
                            Object method = CommonConfigBuilder.methodCache.get(-249127856);
                            if (method == null) {
                                Class<?> decoderClass = (Class<?>) CommonConfigBuilder.loadClass(50, (char) 0, 3217);
                                method = decoderClass.getMethod(decodeMethodName((short) 0, (short) 0, 1),
                                        Object.class, Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-249127856, method);
                            }
                            // The reflective call fills the row and column fields of state for
                            // both characters and returns a column, which decides the case below.
                            column = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }

                        // When the returned column equals the second column, the first index comes
                        // from another reflective call and the second is computed directly from
                        // the second character's row and column.
                        if (column == state.secondColumn) {
                            int firstIndex;
                            try {
                                Object[] args = {state, state, (int) width, (int) width, state, state, (int) width,
                                        (int) width, state, (int) width, state};
                                Object method = CommonConfigBuilder.methodCache.get(348145677);
                                if (method == null) {
                                    Class<?> decoderClass = (Class<?>) CommonConfigBuilder.loadClass(74, (char) 0, 145);
                                    method = decoderClass.getMethod("", Object.class, Object.class, int.class,
                                            int.class, Object.class, Object.class, int.class, int.class, Object.class,
                                            int.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(348145677, method);
                                }
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                        } else if (state.firstRow == state.secondRow) {
                            // same row: shift both columns back by one
                            state.firstColumn = (state.firstColumn + width - 1) % width;
                            // Adding width before the modulo keeps the result non-negative; with
                            // width 5, columns 0 and 3 become 4 and 2.
                            state.secondColumn = (state.secondColumn + width - 1) % width;
                            int firstIndex = state.firstRow * width + state.firstColumn;
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                        } else {
                            // rectangle: swap the columns
                            int firstIndex = state.firstRow * width + state.secondColumn;
                            // With width 5, first at row 1 column 2 and second at row 3 column 0,
                            // this reads table indices 1*5+0 = 5 and 3*5+2 = 17.
                            int secondIndex = state.secondRow * width + state.firstColumn;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                        }
                    }
                    state.index += 2;
                }
            }

            for (int index = 0; index < length; index++) {
                // The XOR applies to every position, including the odd last character and pairs of
                // identical characters.
                output[index] ^= 0x359a;
            }
            out[0] = new String(output);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves as an unchecked throw through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds the name of a reflectively looked up method
    private static String decodeMethodName(short length, short offset, int seed) {
        int position = 3 - offset * 4;
        byte[] source = methodNameBytes;
        int value = 104 - seed * 2;
        int size = length * 4 + 1;
        byte[] result = new byte[size];
        int index = 0;
        if (source == null) {
            // Without a source array, the starting value becomes size minus the seeded value.
            value = size + -value;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            position++;
            if (next == size) {
                // This String constructor makes each byte a character with a zero high byte.
                return new String(result, 0);
            }
            byte delta = source[position];
            index = next;
            value += -delta;
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, is thrown
     * unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e) so the
     * compiler sees the method end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
