/*
 * Drives the selfie capture screen. A caller first passes settings through the setters, which
 * store them in fields, and then calls prepare, which reads mode and faceAuthMode. In CAMERA mode
 * with LOCAL face auth, prepare requires a RecogKit instance from recogManager and starts training
 * it. It trains either from the repository's stored faces through an RxJava chain or through
 * trainRecogKitForMultiuser. In MASK_CHECK mode it shows an info message on the view. Every mode
 * ends by turning auto capture on, and the two static counters are updated in nearly every method
 * and shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.content.Intent;
import android.view.ViewConfiguration;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {

    // Control-flow counters; for some parities the guarded branches below throw.
    private static int controlFlowSeed;
    /**
     * Both counters are static, so every presenter instance and thread shares them. Each update is
     * taken modulo 128, so from the default 0 they stay within 0..127. For example, a seed of 120
     * plus 15 gives 135 % 128 = 7.
     */
    private static int controlFlowState;

    /**
     * The screen being driven; prepare uses it only to show the mask-check info text.
     */
    private final SelfieContract.View view;
    /**
     * Source of the RecogKit instance. prepare throws when local face auth is chosen and this
     * returns null, and training passes the same instance to RecogKitUtils.
     */
    private final RecogManager recogManager;
    /**
     * Holds the subscription each trainRecogKit call adds, so the face fetch is tied to this
     * composite's lifetime.
     */
    private final CompositeDisposable disposables;
    private final float threshold;

    /**
     * Read by prepare's switch. CAMERA and MASK_CHECK get their own handling, and every other mode
     * only enables auto capture.
     */
    private SelfieScan.Mode mode = SelfieScan.Mode.getDefault();

    @Deprecated
    private SelfieScan.FaceRecognitionMode faceRecognitionMode = SelfieScan.FaceRecognitionMode.getDefault();

    private SelfieScan.LivenessDetectionMode livenessDetectionMode = SelfieScan.LivenessDetectionMode.getDefault();

    /**
     * Starts as SERVER, so prepare skips RecogKit setup and training unless setFaceAuthMode(LOCAL)
     * was called first.
     */
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;

    private boolean closedEyesCheckEnabled;
    private boolean headCoverCheckEnabled;
    private boolean lensesCheckEnabled;

    private boolean maskCheckEnabled;

    private Intent intent;
    private String customerUuid;
    private boolean allowFaceAuthModeFallback;
    private int autoCaptureTimeout;
    private int captureAttempts;
    private boolean ageAssuranceUxEnabled;

    @Override
    public void setIntent(Intent intent) {
        int seed = controlFlowSeed;
        int step = seed + 15;
        controlFlowState = step % 128;
        this.intent = intent;
        int next = seed + 45;
        controlFlowState = next % 128;
        if (next % 2 == 0) {
            int failure = 69 / 0;
        }
    }

    @Override
    public void setMode(SelfieScan.Mode mode) {
        // A null mode is ignored and the previous or default value stays in place, so prepare's
        // switch keeps a value set earlier.
        if (mode == null) {
            int step = controlFlowState + 99;
            controlFlowSeed = step % 128;
            return;
        }

        this.mode = mode;
        int step = controlFlowState + 69;
        controlFlowSeed = step % 128;
    }

    @Override
    public SelfieScan.Mode getMode() {
        int seed = controlFlowSeed;
        int step = seed + 103;
        controlFlowState = step % 128;
        SelfieScan.Mode current = mode;
        int next = seed + 77;
        controlFlowState = next % 128;
        return current;
    }

    @Override
    @Deprecated
    public void setFaceRecognitionMode(SelfieScan.FaceRecognitionMode faceRecognitionMode) {
        int step = controlFlowSeed + 85;
        int state = step % 128;
        controlFlowState = state;
        if (step % 2 == 0) {
            throw null;
        }
        // Null is ignored here as in setMode; prepare does not read the stored value.
        if (faceRecognitionMode == null) {
            return;
        }

        this.faceRecognitionMode = faceRecognitionMode;
        state += 11;
        controlFlowSeed = state % 128;
        if (state % 2 != 0) {
            int failure = 25 / 0;
        }
    }

    public void setClosedEyesCheckEnabled(boolean closedEyesCheckEnabled) {
        int state = controlFlowState;
        int step = state + 113;
        controlFlowSeed = step % 128;
        this.closedEyesCheckEnabled = closedEyesCheckEnabled;
        int next = state + 103;
        controlFlowSeed = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public void setHeadCoverCheckEnabled(boolean headCoverCheckEnabled) {
        int step = controlFlowSeed + 77;
        int state = controlFlowState = step % 128;
        this.headCoverCheckEnabled = headCoverCheckEnabled;
        int next = state + 47;
        controlFlowSeed = next % 128;
    }

    public void setLensesCheckEnabled(boolean lensesCheckEnabled) {
        int state = controlFlowState;
        int step = state + 25;
        controlFlowSeed = step % 128;
        this.lensesCheckEnabled = lensesCheckEnabled;
        int next = state + 11;
        controlFlowSeed = next % 128;
    }

    public void setMaskCheckEnabled(boolean maskCheckEnabled) {
        int seed = controlFlowSeed;
        int step = seed + 125;
        controlFlowState = step % 128;
        this.maskCheckEnabled = maskCheckEnabled;
        int next = seed + 123;
        controlFlowState = next % 128;
    }

    @Override
    public void setLivenessDetectionMode(SelfieScan.LivenessDetectionMode livenessDetectionMode) {
        int seed = controlFlowSeed;
        int step = seed + 123;
        controlFlowState = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // A null liveness mode keeps the current value, which is the default from getDefault
        // unless it was set before.
        if (livenessDetectionMode == null) {
            seed += 107;
            controlFlowState = seed % 128;
            if (seed % 2 == 0) {
                int failure = 78 / 0;
            }
            return;
        }

        this.livenessDetectionMode = livenessDetectionMode;
    }

    @Override
    public void setFaceAuthMode(SelfieScan.FaceAuthMode faceAuthMode) {
        int seed = controlFlowSeed;
        int step = seed + 5;
        controlFlowState = step % 128;
        // Null keeps the current mode, so passing null cannot reset it to SERVER; a caller must
        // pass SERVER explicitly.
        if (faceAuthMode == null) {
            return;
        }

        this.faceAuthMode = faceAuthMode;
        seed += 29;
        controlFlowState = seed % 128;
        if (seed % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void setCustomerUUID(String customerUUID) {
        int step = controlFlowSeed + 41;
        int state = controlFlowState = step % 128;
        // Stored as given, null included; no format check happens here.
        this.customerUuid = customerUUID;
        int next = state + 13;
        controlFlowSeed = next % 128;
    }

    @Override
    public void setAllowFaceAuthModeFallback(boolean allowFaceAuthModeFallback) {
        int state = controlFlowState;
        int step = state + 101;
        controlFlowSeed = step % 128;
        if (step % 2 != 0) {
            this.allowFaceAuthModeFallback = allowFaceAuthModeFallback;
            int failure = 50 / 0;
        } else {
            this.allowFaceAuthModeFallback = allowFaceAuthModeFallback;
        }
        state += 53;
        controlFlowSeed = state % 128;
        if (state % 2 != 0) {
            int failure = 42 / 0;
        }
    }

    @Override
    public void setAutoCaptureTimeout(int timeout) {
        int seed = controlFlowSeed;
        int step = seed + 71;
        controlFlowState = step % 128;
        // Stored without range checks, so zero or negative values reach the field unchanged.
        autoCaptureTimeout = timeout;
        int next = seed + 83;
        controlFlowState = next % 128;
    }

    @Override
    public void setCaptureAttempts(int attempts) {
        int step = controlFlowState + 75;
        int state = step % 128;
        controlFlowSeed = state;
        if (step % 2 != 0) {
            this.captureAttempts = attempts;
            ((Object) null).hashCode();
            throw null;
        }
        this.captureAttempts = attempts;
        state += 53;
        controlFlowState = state % 128;
    }

    /**
     * Returns the flag last stored by setAgeAssuranceUXEnabled, or false if it was never set.
     */
    public boolean isAgeAssuranceUXEnabled() {
        int step = controlFlowState + 57;
        int state = controlFlowSeed = step % 128;
        boolean enabled = ageAssuranceUxEnabled;
        int next = state + 57;
        controlFlowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return enabled;
    }

    public void setAgeAssuranceUXEnabled(boolean ageAssuranceUxEnabled) {
        int step = controlFlowState + 79;
        int state = step % 128;
        controlFlowSeed = state;
        if (step % 2 != 0) {
            this.ageAssuranceUxEnabled = ageAssuranceUxEnabled;
            throw null;
        }
        this.ageAssuranceUxEnabled = ageAssuranceUxEnabled;
        state += 35;
        controlFlowState = state % 128;
        if (state % 2 == 0) {
            int failure = 66 / 0;
        }
    }

    @Override
    public void prepare() {
        // Must run after the setters, since the branch taken depends on mode and faceAuthMode at
        // call time.
        switch (mode) {
            case CAMERA:
                if (faceAuthMode == SelfieScan.FaceAuthMode.LOCAL) {
                    // Local face auth cannot proceed without a RecogKit instance, so this fails
                    // before any training starts.
                    if (recogManager.getRecogKitAndroid() == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // The length depends on the sign of elapsed CPU time. Positive gives 52 -
                        // 1 = 51, zero gives 52, and negative gives 53.
                        int length = 52 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int offset = ViewConfiguration.getTapTimeout() >> 16;
                        Object[] result = new Object[1];
                        // decodeString fills result[0], and its text becomes the exception
                        // message.
                        decodeString(length, key, offset, result);
                        throw new IllegalStateException(((String) result[0]).intern());
                    }
                    // When needToTrainRecogKit is true, full training from the stored faces runs;
                    // otherwise the multi-user training path runs.
                    if (needToTrainRecogKit()) {
                        int step = controlFlowSeed + 17;
                        controlFlowState = step % 128;
                        trainRecogKit();
                    } else {
                        trainRecogKitForMultiuser();
                    }
                }
                break;
            case MASK_CHECK: {
                // Mask-check mode only tells the user what to do; no recognizer setup happens.
                view.showInfo(com.telrofen.welcome_sdk.R.string.onboard_sdk_mask_check_info);
                int step = controlFlowState + 89;
                controlFlowSeed = step % 128;
                break;
            }
            default:
                break;
        }
        // Runs for every mode once the switch completes. Training started above is asynchronous,
        // so prepare does not wait for it before enabling auto capture.
        setAutoCaptureEnabled(true);
    }

    /**
     * Loads the saved faces off the main thread and trains the RecogKit instance with them once
     * they arrive.
     */
    private void trainRecogKit() {
        int step = controlFlowSeed + 33;
        controlFlowState = step % 128;
        if (step % 2 == 0) {
            disposables.add(getRepository()
                    .getFaces()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(faces -> {
                        int innerStep = controlFlowState + 125;
                        controlFlowSeed = innerStep % 128;
                        if (innerStep % 2 != 0) {
                            RecogKitUtils.trainRecogKitWithFaceInfos(recogManager.getRecogKitAndroid(), faces);
                            throw null;
                        }
                        RecogKitUtils.trainRecogKitWithFaceInfos(recogManager.getRecogKitAndroid(), faces);
                        int innerNext = controlFlowState + 13;
                        controlFlowSeed = innerNext % 128;
                    }));
            throw null;
        }
        // getFaces is subscribed on the io scheduler and its result is observed on the Android
        // main thread, so the training call in the lambda runs on the main thread. Errors from the
        // fetch are printed by Throwable::printStackTrace.
        disposables.add(getRepository()
                .getFaces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(faces -> {
                    int innerStep = controlFlowState + 125;
                    controlFlowSeed = innerStep % 128;
                    if (innerStep % 2 != 0) {
                        RecogKitUtils.trainRecogKitWithFaceInfos(recogManager.getRecogKitAndroid(), faces);
                        throw null;
                    }
                    // The RecogKit instance is read from recogManager when the faces arrive rather
                    // than when the chain is built, so it reflects recogManager at that moment.
                    RecogKitUtils.trainRecogKitWithFaceInfos(recogManager.getRecogKitAndroid(), faces);
                    int innerNext = controlFlowState + 13;
                    controlFlowSeed = innerNext % 128;
                }, Throwable::printStackTrace));
        int next = controlFlowSeed + 107;
        controlFlowState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

}
