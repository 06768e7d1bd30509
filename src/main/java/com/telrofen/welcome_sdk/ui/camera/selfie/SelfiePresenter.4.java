/*
 * Runs selfie capture for the camera screen: face detection with auto-capture, a shutter timer
 * that falls back to manual capture, recognition training from the customer's stored faces, and a
 * device-environment check that reports failures as error results. startFaceDetection either
 * enables frame processing (optionally arming the timer) or shows the shutter button, depending on
 * the shared autoCapture flag. switchToManualCapture turns that flag off, so a later
 * startFaceDetection takes the manual branch. Background work runs on io threads, returns to the
 * main thread, and its subscriptions are collected in disposables, except the timer, which is held
 * alone so it can be cancelled on its own.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.os.SystemClock;
import android.view.ViewConfiguration;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.DeviceStats;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {

    private static int sequenceCounter;
    private static int sequenceState;

    private final SelfieContract.View view;
    private FacePositionConstraint facePositionConstraint;
    private int spoofCount = 0;
    private long startTimeMillis;
    private Disposable timerDisposable;

    @Deprecated
    private SelfieScan.FaceRecognitionMode faceRecognitionMode = SelfieScan.FaceRecognitionMode.getDefault();
    /**
     * Starts as server-side authentication; loadFaces sets it back to SERVER when there are no
     * stored faces and recognition is skipped.
     */
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;

    private ArrayList<String> capturedIds;
    private FaceProcessingUtils.FaceProcessingState processingState;

    private boolean autoCapture = true;
    private Boolean manualCaptureFlag = false;

    @Override
    public void setFacePositionConstraint(FacePositionConstraint facePositionConstraint) {
        this.facePositionConstraint = facePositionConstraint;
    }

    @Override
    public void startFaceDetection(boolean needTimer) {
        if (isAutoCaptureEnabled()) {
            // Each auto run resets its start time, its captured ids and its processing state, so
            // nothing from an earlier attempt carries into it.
            this.startTimeMillis = new Date().getTime();
            this.capturedIds = new ArrayList<>();
            this.processingState = null;
            enableProcessing(true);

            if (needTimer) {
                startAutoShutterTimer();
            }
        } else {
            view.setShutterButtonVisible(true);
            // The event carries the ids collected by the most recent auto-capture run.
            EventUtils.sendSwitchToManualCaptureEvent(getRepository(),
                Event.SWITCH_TO_MANUAL_CAPTURE_SELFIE, Modules.SELFIE, capturedIds);
        }
    }

    @Override
    public void stopFaceDetection() {
        enableProcessing(false);
    }

    @Override
    public boolean isAutoCaptureEnabled() {
        return autoCapture;
    }

    @Override
    public void setAutoCaptureEnabled(boolean autoCapture) {
        this.autoCapture = autoCapture;
    }

    @Override
    public boolean isManualCaptureMode() {
        return manualCaptureFlag;
    }

    private void loadFaces() {
        disposables.add(getRepository().getFacesByCustomerId(customerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(allFaces -> {
                // A non-empty face list trains the recognition kit and ends here.
                if (!allFaces.isEmpty()) {
                    RecogKitUtils.trainRecogKitWithFaceInfos(recogManager.getRecogKitAndroid(), allFaces);
                    return;
                }
                // The recognition set is cleared first so faces trained earlier cannot match this
                // customer.
                RecogKitUtils.clearRecogKitRecognitionSet(recogManager.getRecogKitAndroid());
                if (skipRecognition) {
                    faceAuthMode = SelfieScan.FaceAuthMode.SERVER;
                    return;
                }
                // no stored faces: report through an encoded message
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // Length is 120 minus the sign of the elapsed-realtime reading, so a positive
                // reading gives 119.
                int length = 120 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char key = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1045);
                int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 936;
                Object[] decoded = new Object[1];
                // decodeString writes its output into decoded[0], which is then passed to
                // onNoStoredFaces.
                decodeString(length, key, offset, decoded);
                onNoStoredFaces(((String) decoded[0]).intern());
            }, Timber::e));
    }

    private void publishError(Throwable throwable) throws Exception {
        // The error result includes the current motion status as device stats.
        publishResult(new SelfieScanResult(ResultCode.ERROR, throwable, new DeviceStats(getMotionStatus())));
    }

    @Override
    public void checkDeviceEnvironmentInCaptureOnlyMode() {
        disposables.add(isDeviceEnvironmentSafe()
            .subscribeOn(Schedulers.io())
            .doOnError(e -> dispatch(new Object[]{this, e}, 352468303, -352468293, System.identityHashCode(this)))
            .subscribe(isSafe -> dispatch(new Object[]{isSafe}, 301843590, -301843585, (int) System.currentTimeMillis()),
                Timber::e));
    }

    /**
     * Expects args in the order built by the doOnError call: the presenter at index 0 and the
     * throwable at index 1. It always returns null.
     */
    private static Object publishErrorFromArgs(Object[] args) {
        SelfiePresenter presenter = (SelfiePresenter) args[0];
        Throwable throwable = (Throwable) args[1];
        presenter.publishResult(new SelfieScanResult(ResultCode.ERROR, throwable,
            new DeviceStats(presenter.getMotionStatus())));
        return null;
    }

    private void startAutoShutterTimer() {
        // Any running timer is disposed first so two timers never both fire switchToManualCapture.
        stopAutoShutterTimer();
        int timerSeconds = this.timerSeconds;
        // Zero or a negative value skips the countdown and switches to manual capture at once.
        if (timerSeconds <= 0) {
            switchToManualCapture();
            return;
        }
        // double the time if we are in talkback mode
        if (view.isVoiceOverActive()) {
            // For example, 10 seconds becomes 20 while voice-over is active.
            timerSeconds *= 2;
        }

        timerDisposable = Observable.timer(timerSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(timer -> switchToManualCapture(), Timber::e);
    }

    public void stopAutoShutterTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    private void switchToManualCapture() {
        // The flag is set first so isManualCaptureMode already reports true while the steps below
        // run.
        manualCaptureFlag = true;
        prepareManualCapture();
        // Manual captures use server-side liveness and authentication.
        setLivenessDetectionMode(SelfieScan.LivenessDetectionMode.SERVER);
        setFaceAuthMode(SelfieScan.FaceAuthMode.SERVER);
        enableProcessing(false);
        // With auto-capture off, a later startFaceDetection shows the shutter button instead of
        // restarting detection.
        setAutoCaptureEnabled(false);
        notifyManualCapture();
        view.enteredManualCaptureMode();
    }

    private final RecogManager recogManager;
    private String customerId;
    /**
     * Holds the repository and environment-check subscriptions.
     */
    private final CompositeDisposable disposables;
    private int recognitionThreshold;
    private final float scoreThreshold;
    private final float maskThreshold;
    private int timerSeconds;
    private boolean skipRecognition;
}
