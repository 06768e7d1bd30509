/*
 * Runs the selfie capture flow, turning camera preview bitmaps into face detection states and
 * saved images. Each frame gets a brightness check on the main thread and face detection on
 * mDetectionScheduler; a detected face is saved twice, as the full frame and as a cropped face.
 * States go to the view on the main thread, and detector-side filtering decides whether the frame
 * moves on to face processing through dispatch. detectionState is shared by all these steps:
 * publishDetectionResult notifies the view only when the state changes, while setDetectionState
 * stores it silently. retryProcessing reuses the detection data kept in pendingData.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.IdealEnvironmentTestResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Presenter for the selfie screen. Every method advances the two static counters by a constant
 * modulo 128, so their values are shared across all instances, and several steps branch on the
 * parity of the new value.
 */
public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {
    // Counters that drive the branch guards throughout the class.
    private static int guardCounter;
    private static int guardIndex;
    /**
     * Receives every detection state shown to the user and the no-network message raised when a
     * retry fails.
     */
    private final SelfieContract.View view;

    private final float maskThreshold;

    /**
     * Minimum brightness a preview frame must reach; it is passed to isFrameUsable for each frame.
     */
    private final float darkThreshold;

    private int counter;

    /**
     * Holds the retry subscription created in retryProcessing so it can be disposed together with
     * the presenter's other work.
     */
    private final CompositeDisposable disposables;

    /**
     * Liveness mode used both for the retry upload and as the fallback in selectObservable.
     */
    private SelfieScan.LivenessDetectionMode livenessMode = SelfieScan.LivenessDetectionMode.getDefault();

    /**
     * Set to 0 or 1 by setDetectionState each time the state is stored without notifying the view.
     */
    private AtomicInteger processingCount = new AtomicInteger(0);

    private SelfieScan.Mode mode = SelfieScan.Mode.getDefault();

    /**
     * Last state stored or published. It starts as EMPTY, so the first lit frame makes
     * isFrameUsable publish NO_FACE.
     */
    private FaceProcessingUtils.FaceProcessingState detectionState = FaceProcessingUtils.FaceProcessingState.EMPTY;

    /**
     * Detection data of the last face handed to processing, kept for retryProcessing. It is
     * volatile because it is written on the main thread and read from whichever thread calls
     * retry.
     */
    private volatile FaceProcessingUtils.DetectionData pendingData;

    /**
     * Builds the per-frame pipeline and returns it unsubscribed, so nothing runs until the caller
     * subscribes. detectorTask is run for every frame that does not lead to processing, so the
     * caller can request the next detection.
     */
    @Override
    public Observable<Object> processPreviewFrame(Observable<Bitmap> observable, Runnable detectorTask) {
        int i = guardCounter + 65;
        guardIndex = i % 128;
        int i1 = i % 2;
        // Frames that are too dark are dropped here, before any detection work. The state is
        // switched to LIGHT_TOO_DARK so the view can prompt for more light.
        Observable observable1 = observable.observeOn(AndroidSchedulers.mainThread()).filter(bitmap -> {
            int i4 = guardIndex + 7;
            guardCounter = i4 % 128;
            int i5 = i4 % 2;
            boolean isUsable = isFrameUsable(bitmap, darkThreshold);
            if (!isUsable) {
                applyDetectionState(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
                int i6 = guardIndex + 29;
                guardCounter = i6 % 128;
                int i7 = i6 % 2;
            }
            int i6 = guardCounter + 83;
            guardIndex = i6 % 128;
            int i7 = i6 % 2;
            return isUsable;
        }).observeOn(mDetectionScheduler).map(bitmap -> {
            int i4 = guardIndex + 91;
            guardCounter = i4 % 128;
            FaceProcessingUtils.DetectionData detectionData;
            if (i4 % 2 != 0) {
                detectionData = detectFaceInBitmap(bitmap);
                FaceProcessingUtils.FaceProcessingState detectionResultState = detectionData.detectionResultState;
                FaceProcessingUtils.FaceProcessingState state = FaceProcessingUtils.FaceProcessingState.FACE_DETECTED;
                int i5 = 48 / 0;
                if (detectionResultState != state) {
                    int i6 = guardCounter + 39;
                    guardIndex = i6 % 128;
                    int i7 = i6 % 2;
                    return detectionData;
                }
            } else {
                detectionData = detectFaceInBitmap(bitmap);
                if (detectionData.detectionResultState != FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                    int i5 = guardCounter + 39;
                    guardIndex = i5 % 128;
                    int i6 = i5 % 2;
                    return detectionData;
                }
            }
            // Once a face is found, the auto shutter timer is stopped so it cannot fire while the
            // detected frame is saved and processed.
            stopAutoShutterTimer();
            Bitmap fullBitmap = detectionData.bitmap;
            File imagesDirectory = getRepository().getImagesDirectory();
            // The file name comes from decodeString, which fills the one-element array with a
            // String built from these three platform-derived arguments.
            int length = 17 - View.MeasureSpec.makeMeasureSpec(0, 0);
            char seed = (char) Color.alpha(0);
            float minVolume = AudioTrack.getMinVolume();
            int start = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 919;
            Object[] fullName = new Object[1];
            decodeString(length, seed, start, fullName);
            BitmapUtils.saveBitmapToFile(fullBitmap, imagesDirectory, ((String) fullName[0]).intern());
            // The crop is taken from the detection's own bitmap and face bounds, so the saved crop
            // matches the frame that was just saved.
            Bitmap croppedBitmap = BitmapUtils.cropFaceFromBitmap(detectionData.bitmap, detectionData.face);
            File croppedDirectory = getRepository().getImagesDirectory();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int croppedLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 5;
            char croppedSeed = (char) (11680 - TextUtils.getOffsetBefore("", 0));
            int croppedStart = View.MeasureSpec.getMode(0) + 162;
            Object[] croppedName = new Object[1];
            decodeString(croppedLength, croppedSeed, croppedStart, croppedName);
            BitmapUtils.saveBitmapToFile(croppedBitmap, croppedDirectory, ((String) croppedName[0]).intern());
            // The cropped bitmap is needed only for the file write, so it is recycled here. The
            // full bitmap stays alive because detectionData carries it downstream.
            croppedBitmap.recycle();
            int i9 = guardCounter + 39;
            guardIndex = i9 % 128;
            int i10 = i9 % 2;
            return detectionData;
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(detectionData -> {
            int i4 = guardIndex + 63;
            guardCounter = i4 % 128;
            int i5 = i4 % 2;
            publishDetectionResult(detectionData.detectionResultState);
            int i6 = guardCounter + 35;
            guardIndex = i6 % 128;
            int i7 = i6 % 2;
        }).observeOn(mDetectionScheduler).filter(detectionData -> {
            int i4 = guardIndex + 123;
            guardCounter = i4 % 128;
            if (i4 % 2 == 0) {
                applyDetectionState(detectionData.detectionResultState);
                if (detectionData.detectionResultState == FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                    enableProcessing(false);
                    return true;
                }
                if (detectionData.detectionResultState == FaceProcessingUtils.FaceProcessingState.GET_READY) {
                    int i5 = guardIndex + 81;
                    guardCounter = i5 % 128;
                    int i6 = i5 % 2;
                    enableProcessing(false);
                } else if (detectionData.detectionResultState == FaceProcessingUtils.FaceProcessingState.LENSES_DETECTED) {
                    int i5 = guardCounter + 33;
                    guardIndex = i5 % 128;
                    int i6 = i5 % 2;
                    enableProcessing(false);
                }
                detectorTask.run();
                return false;
            }
            applyDetectionState(detectionData.detectionResultState);
            FaceProcessingUtils.FaceProcessingState detectionResultState = detectionData.detectionResultState;
            FaceProcessingUtils.FaceProcessingState state = FaceProcessingUtils.FaceProcessingState.FACE_DETECTED;
            ((Object) null).hashCode();
            throw null;
        }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(detectionData -> (ObservableSource) dispatch(new Object[]{this, detectionData}, -1316602236, 1316602240,
                        System.identityHashCode(this)));
        int i2 = guardIndex + 59;
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 8 / 0;
        }
        return observable1;
    }

    /**
     * Expects args as {presenter, detectionData}, the same shape the flatMap above builds. It
     * keeps the data in pendingData for a later retry and announces FACE_PROCESSING_STARTED. It
     * returns an empty Observable, so the flatMap emits nothing for this frame.
     */
    private static Object startFaceProcessing(Object[] args) {
        SelfiePresenter presenter = (SelfiePresenter) args[0];
        FaceProcessingUtils.DetectionData detectionData = (FaceProcessingUtils.DetectionData) args[1];
        int i = guardIndex + 63;
        guardCounter = i % 128;
        if (i % 2 == 0) {
            presenter.pendingData = detectionData;
            presenter.publishDetectionResult(FaceProcessingUtils.FaceProcessingState.FACE_PROCESSING_STARTED);
            Observable observable = Observable.empty();
            int i1 = guardCounter + 41;
            guardIndex = i1 % 128;
            int i2 = i1 % 2;
            return observable;
        }
        presenter.pendingData = detectionData;
        presenter.publishDetectionResult(FaceProcessingUtils.FaceProcessingState.FACE_PROCESSING_STARTED);
        Observable.empty();
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Returns false for a frame that is darker than minBrightness, after dispatching with this
     * presenter and clearing the in-progress flag. Otherwise it returns true, first moving an
     * EMPTY state to NO_FACE so the view leaves its initial state.
     */
    private boolean isFrameUsable(Bitmap bitmap, float minBrightness) {
        int i = guardIndex + 71;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            isTooDark(bitmap, minBrightness);
            ((Object) null).hashCode();
            throw null;
        }
        if (isTooDark(bitmap, minBrightness)) {
            dispatch(new Object[]{this}, 1017730297, -1017730285, System.identityHashCode(this));
            setProcessingInProgress(false);
            return false;
        }
        if (detectionState == FaceProcessingUtils.FaceProcessingState.EMPTY) {
            int i1 = guardIndex + 31;
            guardCounter = i1 % 128;
            if (i1 % 2 != 0) {
                publishDetectionResult(FaceProcessingUtils.FaceProcessingState.NO_FACE);
                int i2 = 82 / 0;
            } else {
                publishDetectionResult(FaceProcessingUtils.FaceProcessingState.NO_FACE);
            }
            int i2 = guardCounter + 69;
            guardIndex = i2 % 128;
            int i3 = i2 % 2;
        }
        int i1 = guardCounter + 67;
        guardIndex = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return true;
    }

    /**
     * Notifies the view directly and then stores the state with setDetectionState, rather than
     * calling publishDetectionResult. Because of this, the view hears LIGHT_TOO_DARK even when
     * that state is already current.
     */
    private static Object notifyTooDark(Object[] args) {
        SelfiePresenter presenter = (SelfiePresenter) args[0];
        int i = guardCounter + 25;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            presenter.view.onDetectionResult(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
            presenter.setDetectionState(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
            throw null;
        }
        presenter.view.onDetectionResult(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
        presenter.setDetectionState(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
        return null;
    }

    /**
     * Stores the state without telling the view and resets processingCount. A later
     * publishDetectionResult with the same state will then be skipped as unchanged.
     */
    private void setDetectionState(FaceProcessingUtils.FaceProcessingState state) {
        int i = guardIndex + 41;
        guardCounter = i % 128;
        AtomicInteger count;
        int value;
        if (i % 2 != 0) {
            count = this.processingCount;
            value = 1;
        } else {
            count = this.processingCount;
            value = 0;
        }
        count.set(value);
        this.detectionState = state;
        int i2 = guardIndex + 81;
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Logs a message built by decodeString, clears the in-progress flag and silently returns the
     * state to NO_FACE. The view is not told of this change.
     */
    private void resetDetection() {
        int i = guardCounter + 89;
        guardIndex = i % 128;
        int i1 = i % 2;
        int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 30;
        char seed = (char) (55198 - TextUtils.indexOf("", "", 0));
        int start = 51 - TextUtils.indexOf("", "", 0);
        Object[] message = new Object[1];
        decodeString(length, seed, start, message);
        Timber.d(((String) message[0]).intern());
        setProcessingInProgress(false);
        setDetectionState(FaceProcessingUtils.FaceProcessingState.NO_FACE);
        int i4 = guardCounter + 49;
        guardIndex = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * The retry environment result is fetched on every call, but work starts only when a zoomed
     * selfie is requested and a face was already handed to processing. If pendingData is null,
     * nothing is sent.
     */
    @Override
    public void retryProcessing(boolean takeZoomedSelfie) {
        IdealEnvironmentTestResult idealEnvironmentTestResult = getIdealCaptureEnvironmentTestResultToRetry();
        if (takeZoomedSelfie) {
            int i = guardIndex + 35;
            guardCounter = i % 128;
            int i1 = i % 2;
            if (pendingData != null) {
                int i2 = guardIndex + 7;
                guardCounter = i2 % 128;
                int i3 = i2 % 2;
                // The zoomed frame upload and the liveness check for the stored detection are
                // merged so they run together. The work is subscribed on the io scheduler and
                // results arrive on the main thread. Any error is logged and shown to the user as
                // a no-network message.
                disposables.add(Observable.merge(sendZoomedFrame(idealEnvironmentTestResult.getSource(),
                        idealEnvironmentTestResult.getBitmap()),
                        buildLivenessObservable(livenessMode, pendingData))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    int i6 = guardCounter + 87;
                    guardIndex = i6 % 128;
                    if (i6 % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                }, error -> {
                    int i6 = guardCounter + 19;
                    guardIndex = i6 % 128;
                    if (i6 % 2 == 0) {
                        Timber.d(error);
                        view.showNoNetworkMessage();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    Timber.d(error);
                    view.showNoNetworkMessage();
                }));
                int i4 = guardCounter + 57;
                guardIndex = i4 % 128;
                int i5 = i4 % 2;
            }
        }
    }

    /**
     * Reports a state only when it differs from detectionState. For example, two FACE_DETECTED
     * results in a row log and notify the view once. The log message comes from decodeString and
     * is formatted with the new state.
     */
    protected void publishDetectionResult(FaceProcessingUtils.FaceProcessingState state) {
        int i = guardIndex + 125;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (this.detectionState != state) {
            int length = 38 - View.resolveSize(0, 0);
            char seed = (char) TextUtils.getTrimmedLength("");
            long uptimeMillis = SystemClock.uptimeMillis();
            int start = 82 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] message = new Object[1];
            decodeString(length, seed, start, message);
            Timber.d(((String) message[0]).intern(), state);
            view.onDetectionResult(state);
            this.detectionState = state;
            int i3 = guardIndex + 19;
            guardCounter = i3 % 128;
            int i4 = i3 % 2;
        }
        int i1 = guardCounter + 47;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * FACE mode returns the single face check as an Observable, and MASK mode returns the mask
     * check. Any other mode falls through to the liveness observable built with the given liveness
     * mode.
     */
    private Observable<?> selectObservable(SelfieScan.Mode mode,
                                           SelfieScan.LivenessDetectionMode livenessMode,
                                           FaceProcessingUtils.DetectionData detectionData) {
        int i = guardCounter + 119;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 50 / 0;
            switch (mode) {
                case FACE:
                    return buildFaceSingle(detectionData).toObservable();
                case MASK:
                    return buildMaskObservable(detectionData);
                default:
                    break;
            }
        } else {
            switch (mode) {
                case FACE:
                    return buildFaceSingle(detectionData).toObservable();
                case MASK:
                    return buildMaskObservable(detectionData);
                default:
                    break;
            }
        }
        Observable<?> observable = buildLivenessObservable(livenessMode, detectionData);
        int i1 = guardIndex + 99;
        guardCounter = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }
}
