/*
 * Drives a selfie camera screen. takePicture grabs one preview frame and feeds it into a
 * PublishSubject; the subscription set up by subscribeToBitmaps writes that frame to the
 * repository's images directory under two computed names, wraps it in DetectionData, and then, on
 * the main thread, publishes FACE_PROCESSING_STARTED and keeps the data in lastData.
 * skipProcessingFrame lets a live frame through only if the parent's check and the face detector
 * both allow it. getProcessingText picks the progress message from the mode fields, and queueEvent
 * turns state changes into event names in pendingEvents. The static flowCounter and flowParity are
 * shared by every instance and rewritten modulo 128 along many paths.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.CameraPreview;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {

    // Counters that drive the control-flow checks spread through this class.
    private static int flowCounter;
    private static int flowParity;

    private final SelfieContract.View view;

    private final IncodeSelfieFaceDetector faceDetector;

    private final float scale;
    /**
     * Holds the bitmap subscription; every call to subscribeToBitmaps adds one more entry.
     */
    private final CompositeDisposable disposables;
    private final boolean localOnly;

    private int retryCount = 0;

    private boolean verifying;

    /**
     * Written on the main thread by the bitmap subscriber; volatile so that a read on another
     * thread sees the newest frame data.
     */
    private volatile FaceProcessingUtils.DetectionData lastData;

    /**
     * Created on the first subscribeToBitmaps call; while it is null, frames from takePicture are
     * dropped.
     */
    private PublishSubject<Bitmap> bitmapSubject;

    private SelfieScan.Mode mode = SelfieScan.Mode.getDefault();

    @Deprecated
    private SelfieScan.FaceRecognitionMode faceRecognitionMode = SelfieScan.FaceRecognitionMode.getDefault();

    private SelfieScan.LivenessDetectionMode livenessMode = SelfieScan.LivenessDetectionMode.getDefault();

    /**
     * Starts as SERVER rather than a getDefault value; only LOCAL makes getProcessingText return
     * the processing text at once in LOCAL mode.
     */
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;

    private ArrayList<String> pendingEvents;
    /**
     * The last state that was turned into an event; queueEvent compares against it to drop
     * repeats.
     */
    private FaceProcessingUtils.FaceProcessingState lastState;

    /**
     * Creates the subject only once but subscribes on every call, so after two calls each frame
     * would be saved twice and published twice.
     */
    private void subscribeToBitmaps() {
        if (bitmapSubject == null) {
            int step = flowCounter + 35;
            flowParity = step % 128;
            int parity = step % 2;
            bitmapSubject = PublishSubject.create();
            int step2 = flowParity + 97;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
        }
        // The subscription and the map step both run on mDetectionScheduler, which keeps the file
        // writes off the main thread; only the final consumer moves to the main thread.
        disposables.add(bitmapSubject
                .subscribeOn(mDetectionScheduler)
                .observeOn(mDetectionScheduler)
                .map(bitmap -> {
                    // file names are decrypted at runtime
                    File imagesDirectory = getRepository().getImagesDirectory();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 16;
                    char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int offset = 918 - MotionEvent.axisFromString("");
                    Object[] result = new Object[1];
                    // decryptString returns its string through the one-element array; its
                    // arguments are built from platform configuration values read at this point.
                    decryptString(length, key, offset, result);
                    BitmapUtils.saveBitmapToFile(bitmap, imagesDirectory, ((String) result[0]).intern());
                    File scaledImagesDirectory = getRepository().getImagesDirectory();
                    int scaledLength = ExpandableListView.getPackedPositionChild(0L) + 7;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char scaledKey = (char) (11681 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int scaledOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 162;
                    Object[] scaledResult = new Object[1];
                    decryptString(scaledLength, scaledKey, scaledOffset, scaledResult);
                    // The same unchanged bitmap is written a second time, under the second name,
                    // in the same directory.
                    BitmapUtils.saveBitmapToFile(bitmap, scaledImagesDirectory, ((String) scaledResult[0]).intern());
                    // DetectionData is built only after both writes. If a save throws, RxJava
                    // routes the error to Timber::e and ends this subscription, so later frames
                    // pushed into the subject are no longer handled by it.
                    FaceProcessingUtils.DetectionData data = new FaceProcessingUtils.DetectionData(bitmap);
                    int step = flowParity + 9;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return data;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(detectionData -> {
                    int step = flowParity + 45;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        this.publishDetectionResult(FaceProcessingUtils.FaceProcessingState.FACE_PROCESSING_STARTED);
                        lastData = detectionData;
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Publishing the state and storing lastData both happen on the main thread
                    // because of the earlier observeOn.
                    this.publishDetectionResult(FaceProcessingUtils.FaceProcessingState.FACE_PROCESSING_STARTED);
                    lastData = detectionData;
                }, Timber::e));
    }

    @Override
    public void takePicture() {
        int step = flowCounter + 97;
        flowParity = step % 128;
        // Hides the shutter and stops the automatic timer before asking the preview for a single
        // frame.
        view.setShutterButtonVisible(false);
        stopAutoShutterTimer();

        CameraPreview cameraPreview = view.getCameraPreview();
        cameraPreview.getSinglePreviewFrame(bitmap -> {
            int frameStep = flowParity + 121;
            flowCounter = frameStep % 128;
            int frameParity = frameStep % 2;
            // The field is read once into a local; if subscribeToBitmaps has not run yet, the
            // frame is discarded without notice.
            PublishSubject<Bitmap> subject = this.bitmapSubject;
            if (subject != null) {
                subject.onNext(bitmap);
                int sentStep = flowParity + 91;
                flowCounter = sentStep % 128;
                int sentParity = sentStep % 2;
            }
        });
        int endStep = flowParity + 93;
        flowCounter = endStep % 128;
        if (endStep % 2 != 0) {
            int failure = 94 / 0;
        }
    }

    @Override
    public int getProcessingText() {
        // localOnly overrides every mode field and always yields the processing text.
        if (localOnly) {
            int step = flowCounter + 21;
            flowParity = step % 128;
            int parity = step % 2;
            return R.string.onboard_sdk_processing;
        }
        // Example: with mode LOCAL, faceAuthMode SERVER, faceRecognitionMode LOCAL and a non-LOCAL
        // livenessMode, control breaks out of the switch, so the result is the verifying or the
        // uploading text; with livenessMode LOCAL it is the processing text instead.
        switch (mode) {
            case LOCAL:
                if (SelfieScan.FaceAuthMode.LOCAL.equals(faceAuthMode)) {
                    return R.string.onboard_sdk_processing;
                }
                if (SelfieScan.FaceRecognitionMode.LOCAL.equals(faceRecognitionMode)) {
                    int step = flowParity + 97;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    if (!SelfieScan.LivenessDetectionMode.LOCAL.equals(livenessMode)) {
                        break;
                    }
                    int step2 = flowParity + 61;
                    flowCounter = step2 % 128;
                    int parity2 = step2 % 2;
                    return R.string.onboard_sdk_processing;
                }
                break;
            case ALL_LOCAL:
                return R.string.onboard_sdk_processing;
            // This mode counts as on-device only when livenessMode is LOCAL; any other value falls
            // through to the server-side texts.
            case LIVENESS_LOCAL_FACE_SERVER:
                if (!SelfieScan.LivenessDetectionMode.LOCAL.equals(livenessMode)) {
                    break;
                }
                return R.string.onboard_sdk_processing;
            default:
                break;
        }
        // Reached for every combination not handled above; verifying chooses between the two
        // server-side messages.
        if (verifying) {
            int step = flowParity + 55;
            flowCounter = step % 128;
            int parity = step % 2;
            return R.string.onboard_sdk_selfie_verifying;
        }
        return R.string.onboard_sdk_selfie_uploading;
    }

    @Override
    public boolean skipProcessingFrame() {
        int step = flowParity + 75;
        flowCounter = step % 128;
        int parity = step % 2;
        // The parent's rule is checked first, so a frame it skips never reaches the detector check
        // and never publishes NOT_READY.
        if (super.skipProcessingFrame()) {
            int step2 = flowCounter + 101;
            flowParity = step2 % 128;
            int parity2 = step2 % 2;
            return true;
        }
        // While the detector is not operational, every frame is skipped, and NOT_READY is
        // published again for each one.
        if (!faceDetector.isOperational()) {
            int step2 = flowCounter + 49;
            flowParity = step2 % 128;
            int parity2 = step2 % 2;
            publishDetectionResult(FaceProcessingUtils.FaceProcessingState.NOT_READY);
            return true;
        }
        return false;
    }


    /**
     * Appends the event name for a state only when that state differs from the last one queued.
     */
    private void queueEvent(FaceProcessingUtils.FaceProcessingState state) {
        int counter = SelfiePresenter.flowParity;
        int step = counter + 47;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // A null state is ignored and leaves lastState as it was.
        if (state != null) {
            int step2 = counter + 65;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
            if (state != lastState) {
                counter += 123;
                flowCounter = counter % 128;
                String mappedEvent;
                if (counter % 2 != 0) {
                    mappedEvent = EventUtils.faceProcessingStateToEvent(state);
                    int failure = 25 / 0;
                    if (mappedEvent == null) {
                        return;
                    }
                } else {
                    mappedEvent = EventUtils.faceProcessingStateToEvent(state);
                    // States with no event name are dropped and leave lastState unchanged. For
                    // example, the sequence A, unmapped B, A queues A only once, because lastState
                    // is still A when the second A arrives.
                    if (mappedEvent == null) {
                        return;
                    }
                }
                int step3 = flowCounter + 115;
                SelfiePresenter.flowParity = step3 % 128;
                if (step3 % 2 == 0) {
                    lastState = state;
                    pendingEvents.add(mappedEvent);
                    throw null;
                }
                // lastState and pendingEvents change together, so pendingEvents must already exist
                // by the time a new mappable state arrives.
                lastState = state;
                pendingEvents.add(mappedEvent);
            }
        }
    }

}
