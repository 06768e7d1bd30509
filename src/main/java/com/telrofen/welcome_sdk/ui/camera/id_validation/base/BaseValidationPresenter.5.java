/*
 * Drives the validation stage of an ID-document camera screen. init reads the scan setup from the
 * starting intent: category, type, step, thresholds, retry flag and capture limit. It then picks
 * the validation phase, decides whether auto-capture is on and subscribes to camera pictures.
 * startValidation turns processing on and, when auto-capture is enabled, arms a one-shot RxJava
 * timer that calls autoShutterTimerElapsed on the main thread. onPause stops the timers and
 * remembers a running validation in pendingStart so onResume can restart it once, and onDestroy
 * releases subscriptions and a cached bitmap; two static counters, stepped modulo 128, choose
 * between branches by parity.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    /**
     * Fallback for maxCaptures when the starting intent carries no value under its key.
     */
    private static final int DEFAULT_MAX_RETRIES = 3;

    // Counters stepped throughout the class to drive its branch checks
    private static int controlFlowState;
    private static int controlFlowSeed;

    /**
     * Key passed to BitmapUtils.deleteMemoryLeakProtectedBitmap in onDestroy, tied to this class
     * rather than to an instance.
     */
    private final String className = BaseValidationPresenter.class.getName();

    /**
     * Final, so it must be set once at construction; init relies on it to map the chosen category
     * to an ID type.
     */
    private final IncodeWelcomeRepository repository;

    private IdScanResult scanResult;
    private DocumentValidationResult documentResult;

    private final BaseValidationContract.View view;

    /**
     * Holds validation subscriptions and is cleared in onDestroy; CompositeDisposable.clear
     * disposes the members but leaves the container reusable.
     */
    private final CompositeDisposable validationDisposables = new CompositeDisposable();
    /**
     * Cleared in onDestroy alongside the validation group.
     */
    private final CompositeDisposable pictureDisposables = new CompositeDisposable();

    /**
     * Taken from the hosting activity's own intent, not from the intent passed to init; uriFound
     * records whether one was present.
     */
    private Uri uriExtra = null;
    private boolean uriFound = false;

    // ID capture & validation configurations
    private IdCaptureKitAndroid captureKit;
    private IdCategory idCategory;
    private IdScan.IdType idType;
    private IdScan.ScanStep scanStep;

    /**
     * Set in init only for the document phase and reset to false each time the auxiliary timer is
     * armed.
     */
    private boolean autoShutterPending = false;

    private boolean processingActive;

    // Set by startValidation/stopValidation
    private boolean validationStarted;

    // Will start the validation in onResume when we return to this activity.
    // Based on the state of [validationStarted]
    private boolean pendingStart;

    private boolean allowRetry;

    private int maxCaptures;
    private int recognitionRetries;
    private IdScan.AutocaptureUXMode autocaptureMode;
    private int introAttempts;
    private int introStep;

    private boolean skipConfirmation;

    private Disposable shutterDisposable;
    private Disposable timerDisposable;

    /**
     * Defaults to 25 in init and is raised to at least 1 there, so getDoubledSpoofThreshold never
     * yields zero or a negative value from a non-positive extra.
     */
    private int spoofThreshold = 0;
    /**
     * Read in init with a default of 60 and used as the auxiliary timer's delay in seconds.
     */
    private int idBlurThreshold = 0;
    /**
     * Both limits are recomputed from the camera size in onCameraSizeParamsChanged; they stay 0
     * until that callback runs.
     */
    private int scaledLimitA = 0;
    private int scaledLimitB = 0;

    /**
     * Volatile so a result written on one thread is visible to readers on another without extra
     * locking.
     */
    public volatile IdValidationResult validationResult;

    private ValidationPhase validationPhase;

    @Override
    public void init(Intent startedIntent) {
        scanResult = new IdScanResult();
        documentResult = new DocumentValidationResult(ResultCode.ERROR);

        // The assignment inside the condition stores the URI and tests it in one step; uriFound
        // stays false when the extra is absent.
        if ((uriExtra = IntentUtils.getUriExtra(view.getActivity().getIntent())) != null) {
            // Each counter update reduces modulo 128, so controlFlowState and controlFlowSeed stay
            // within 0 to 127.
            int flow = controlFlowSeed + 87;
            controlFlowState = flow % 128;
            int flowParity = flow % 2;
            uriFound = true;
        }

        // Get id category, id type and scan step from the calling intent
        int categoryKeyLength = 15 - TextUtils.getOffsetAfter("", 0);
        char categoryKeySeed = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 44838);
        int categoryKeyOffset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        Object[] categoryKey = new Object[1];
        decodeString(categoryKeyLength, categoryKeySeed, categoryKeyOffset, categoryKey);
        // The chained assignment fills the field and the local at once; the local then feeds
        // repository.getIdType, and both values are copied into scanResult.
        IdCategory category = this.idCategory = (IdCategory) startedIntent.getSerializableExtra(((String) categoryKey[0])
                .intern());
        this.idType = repository.getIdType(category);

        this.scanResult.idCategory = this.idCategory;
        this.scanResult.chosenIdType = idType;

        int scanStepKeyLength = KeyEvent.getDeadChar(0, 0) + 13;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char scanStepKeySeed = (char) (41805 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        int scanStepKeyOffset = TextUtils.getOffsetBefore("", 0) + 15;
        Object[] scanStepKey = new Object[1];
        decodeString(scanStepKeyLength, scanStepKeySeed, scanStepKeyOffset, scanStepKey);
        // The cast follows getSerializableExtra, so a missing extra leaves scanStep null rather
        // than failing here.
        this.scanStep = (IdScan.ScanStep) startedIntent.getSerializableExtra(((String) scanStepKey[0])
                .intern());

        int processingKeyLength = 31 - MotionEvent.axisFromString("");
        char processingKeySeed = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        int processingKeyOffset = 28 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] processingKey = new Object[1];
        decodeString(processingKeyLength, processingKeySeed, processingKeyOffset, processingKey);
        // Defaults to false when the starting intent lacks the key.
        this.processingActive = startedIntent.getBooleanExtra(((String) processingKey[0]).intern(), false);

        int skipConfirmationKeyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 32;
        char skipConfirmationKeySeed = (char) (26048 - Color.green(0));
        int skipConfirmationKeyOffset = 60 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] skipConfirmationKey = new Object[1];
        decodeString(skipConfirmationKeyLength, skipConfirmationKeySeed, skipConfirmationKeyOffset, skipConfirmationKey);
        // Defaults to false, so confirmation is kept unless the caller asks to skip it.
        this.skipConfirmation = startedIntent.getBooleanExtra(((String) skipConfirmationKey[0]).intern(), false);

        int autocaptureKeyLength = 22 - ExpandableListView.getPackedPositionType(0L);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char autocaptureKeySeed = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        int autocaptureKeyOffset = 92 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] autocaptureKey = new Object[1];
        decodeString(autocaptureKeyLength, autocaptureKeySeed, autocaptureKeyOffset, autocaptureKey);
        // Read as a Parcelable, unlike category and scan step, which are read as Serializable
        // extras.
        this.autocaptureMode = (IdScan.AutocaptureUXMode) startedIntent.getParcelableExtra(((String) autocaptureKey[0])
                .intern());

        int spoofKeyLength = 23 - View.MeasureSpec.getMode(0);
        char spoofKeySeed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int spoofKeyOffset = 113 - TextUtils.indexOf("", '0', 0, 0);
        Object[] spoofKey = new Object[1];
        decodeString(spoofKeyLength, spoofKeySeed, spoofKeyOffset, spoofKey);
        // Falls back to 25 when no value is supplied under the decoded key.
        this.spoofThreshold = startedIntent.getIntExtra(((String) spoofKey[0]).intern(), 25);

        int blurKeyLength = 26 - TextUtils.indexOf("", '0');
        char blurKeySeed = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        int blurKeyOffset = TextUtils.getTrimmedLength("") + 137;
        Object[] blurKey = new Object[1];
        decodeString(blurKeyLength, blurKeySeed, blurKeyOffset, blurKey);
        this.idBlurThreshold = startedIntent.getIntExtra(((String) blurKey[0]).intern(), 60);
        // Clamp placed after both thresholds are read; an extra of 0 or -5 becomes 1, while the
        // blur threshold is left as given.
        if (spoofThreshold <= 0) {
            spoofThreshold = 1;
        }

        int retryKeyLength = Color.alpha(0) + 13;
        char retryKeySeed = (char) (KeyEvent.keyCodeFromString("") + 18296);
        int retryKeyOffset = TextUtils.indexOf("", '0') + 165;
        Object[] retryKey = new Object[1];
        decodeString(retryKeyLength, retryKeySeed, retryKeyOffset, retryKey);
        // Defaults to false when the key is missing.
        this.allowRetry = startedIntent.getBooleanExtra(((String) retryKey[0]).intern(), false);

        // Get the id validation phase from the intent
        setIdValidationPhase(getIdValidationPhaseFromIntent(startedIntent));

        // Read after the phase from the intent is applied: in the document phase auto-capture is
        // off and autoShutterPending is true.
        setIdAutoCaptureEnabled(!ValidationPhase.SCAN_DOCUMENT.equals(validationPhase));
        // Tied to the same phase test as the auto-capture flag, so the two are always opposite
        // after init.
        autoShutterPending = ValidationPhase.SCAN_DOCUMENT.equals(validationPhase);

        // Always subscribe to pictures from the camera
        subscribeToPictures();

        // In capture-only mode the capture path is started straight from init, before the capture
        // limit and counters below are set.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            int flow = controlFlowSeed + 69;
            controlFlowState = flow % 128;
            int flowParity = flow % 2;
            startCaptureOnlyMode();
        }

        invokeMember(new Object[]{this}, 546603494, -546603487, System.identityHashCode(this));

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int maxCapturesKeyLength = 21 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        char maxCapturesKeySeed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        int maxCapturesKeyOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 177;
        Object[] maxCapturesKey = new Object[1];
        decodeString(maxCapturesKeyLength, maxCapturesKeySeed, maxCapturesKeyOffset, maxCapturesKey);
        // If the intent holds no value for this key, maxCaptures becomes DEFAULT_MAX_RETRIES,
        // which is 3.
        this.maxCaptures = startedIntent.getIntExtra(((String) maxCapturesKey[0]).intern(), DEFAULT_MAX_RETRIES);

        // Resetting the progress counters here makes a second init start again from zero.
        this.introStep = 0;
        this.recognitionRetries = 0;
        this.introAttempts = 0;
    }

    /*
     * Camera size setup
     */

    @Override
    public void onCameraSizeParamsChanged(int bDivider, int cOffset, int dInstall, int eInstall,
                                          CropUtils.CropDimension fDivider, int gOffset) {
        int flow = controlFlowState + 85;
        controlFlowSeed = flow % 128;
        int flowParity = flow % 2;
        // Runs the parent's handling before the derived limits below are computed from the
        // inherited cameraScale.
        super.onCameraSizeParamsChanged(bDivider, cOffset, dInstall, eInstall, fDivider, gOffset);
        float size = dInstall;
        // Example: dInstall 1000 with cameraScale 1.5 gives 900 here and 1425 below; the int cast
        // truncates, so 1001 at scale 1.0 gives 600 rather than 600.6.
        scaledLimitA = (int) (cameraScale * size * 0.6F);
        scaledLimitB = (int) (size * cameraScale * 0.95F);
        int next = controlFlowState + 79;
        controlFlowSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void onResume() {
        int flow = controlFlowSeed + 117;
        controlFlowState = flow % 128;
        if (flow % 2 != 0) {
            super.onResume();
            boolean pendingStart = this.pendingStart;
            int trap = 4 / 0;
            if (pendingStart) {
                this.pendingStart = false;
                startValidation();
            }
        } else {
            super.onResume();
            // The flag is cleared before startValidation runs, so one pause is followed by only
            // one restart.
            if (this.pendingStart) {
                this.pendingStart = false;
                startValidation();
            }
        }
        int next = controlFlowState + 45;
        controlFlowSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void onPause() {
        int flow = controlFlowSeed + 27;
        controlFlowState = flow % 128;
        if (flow % 2 != 0) {
            super.onPause();
            stopAuxAutoShutterTimer();
            stopAutoShutterTimer();
            throw null;
        }
        super.onPause();
        // Both timers are stopped on pause, so no auto-shutter can fire while the screen is in the
        // background.
        stopAuxAutoShutterTimer();
        stopAutoShutterTimer();
        // Only a validation running at pause time is marked for restart; a stopped one stays
        // stopped after onResume.
        if (validationStarted) {
            int started = controlFlowSeed + 99;
            controlFlowState = started % 128;
            int startedParity = started % 2;
            pendingStart = true;
        }
        int next = controlFlowState + 75;
        controlFlowSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void onDestroy() {
        int flow = controlFlowSeed + 55;
        controlFlowState = flow % 128;
        int flowParity = flow % 2;
        BitmapUtils.deleteMemoryLeakProtectedBitmap(className);
        // Clearing both groups ends any pending validation and picture subscriptions before the
        // parent tears down.
        validationDisposables.clear();
        pictureDisposables.clear();
        super.onDestroy();
        int next = controlFlowSeed + 43;
        controlFlowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Enables processing in both branches; when auto-capture is off it returns before any timer is
     * armed, otherwise it arms the auxiliary timer.
     */
    public void startValidation() {
        int flow = controlFlowSeed + 19;
        controlFlowState = flow % 128;
        if (flow % 2 != 0) {
            validationStarted = false;
            enableProcessing(true);
            if (!isIdAutoCaptureEnabled()) {
                return;
            }
        } else {
            validationStarted = true;
            enableProcessing(true);
            if (!isIdAutoCaptureEnabled()) {
                return;
            }
        }
        int next = controlFlowSeed + 81;
        controlFlowState = next % 128;
        int nextParity = next % 2;
        startAuxAutoShutterTimer();
    }

    /**
     * Passes the same boolean to validationStarted and enableProcessing, so the flag and the
     * processing state stay in step.
     */
    public void stopValidation() {
        int flow = controlFlowSeed + 49;
        controlFlowState = flow % 128;
        boolean started;
        if (flow % 2 != 0) {
            started = true;
        } else {
            started = false;
        }
        validationStarted = started;
        enableProcessing(started);
    }

    /**
     * Reads the counter once into state and derives both counter updates from that snapshot before
     * returning the stored threshold.
     */
    private int getSpoofThreshold() {
        int state = BaseValidationPresenter.controlFlowState;
        int flow = state + 93;
        controlFlowSeed = flow % 128;
        int flowParity = flow % 2;
        int spoofThreshold = this.spoofThreshold;
        int next = state + 103;
        controlFlowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return spoofThreshold;
    }

    /**
     * Returns the stored blur threshold, which startAuxAutoShutterTimer uses as its delay in
     * seconds.
     */
    private int getIdBlurThreshold() {
        int flow = controlFlowSeed + 11;
        int state = flow % 128;
        controlFlowState = state;
        if (flow % 2 != 0) {
            throw null;
        }
        int idBlurThreshold = this.idBlurThreshold;
        state += 113;
        controlFlowSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return idBlurThreshold;
    }

    private int getDoubledSpoofThreshold() {
        int flow = controlFlowState + 95;
        int seed = controlFlowSeed = flow % 128;
        int flowParity = flow % 2;
        // Shifting left by one doubles the value: the default 25 gives 50 and the clamped minimum
        // 1 gives 2, while 1073741824 wraps to -2147483648.
        int doubled = spoofThreshold << 1;
        int next = seed + 13;
        controlFlowState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return doubled;
    }

    // Calls autoShutterTimerElapsed() on the main thread once the blur-threshold delay has passed
    private void startAuxAutoShutterTimer() {
        int flow = controlFlowState + 123;
        controlFlowSeed = flow % 128;
        Observable<Long> observable;
        Consumer onTick;
        Consumer onError;
        if (flow % 2 == 0) {
            // Cancelling the previous timer first means at most one auxiliary countdown is pending
            // at a time.
            stopAuxAutoShutterTimer();
            autoShutterPending = false;
            // Observable.timer emits once after the delay, so with the default threshold of 60 the
            // callback runs a single time about a minute later, on the main thread.
            observable = Observable.timer(getIdBlurThreshold(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
            onTick = (Consumer<Long>) aLong -> {
                int tickFlow = controlFlowSeed + 71;
                controlFlowState = tickFlow % 128;
                int tickParity = tickFlow % 2;
                autoShutterTimerElapsed();
                int tickNext = controlFlowState + 71;
                controlFlowSeed = tickNext % 128;
                int tickNextParity = tickNext % 2;
            };
            // Errors go to Timber rather than to the subscriber, so a failing timer is logged
            // instead of crashing.
            onError = (Consumer<Throwable>) Timber::e;
        } else {
            stopAuxAutoShutterTimer();
            autoShutterPending = false;
            observable = Observable.timer(getIdBlurThreshold(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
            onTick = (Consumer<Long>) aLong -> {
                int tickFlow = controlFlowSeed + 71;
                controlFlowState = tickFlow % 128;
                int tickParity = tickFlow % 2;
                autoShutterTimerElapsed();
                int tickNext = controlFlowState + 71;
                controlFlowSeed = tickNext % 128;
                int tickNextParity = tickNext % 2;
            };
            onError = (Consumer<Throwable>) Timber::e;
        }
        // The Disposable is kept in timerDisposable, the handle through which this countdown can
        // later be cancelled.
        timerDisposable = observable.subscribe(onTick, onError);
        int next = controlFlowState + 121;
        controlFlowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 54 / 0;
        }
    }

    // Calls autoShutterTimerElapsed() on the main thread once the auto-shutter delay has passed
    private void startAutoShutterTimer() {
        int flow = controlFlowSeed + 75;
        controlFlowState = flow % 128;
        if (flow % 2 != 0) {
            stopAutoShutterTimer();
            // The delay comes from getAutoShutterDelay in seconds, and the Disposable is stored in
            // shutterDisposable so that stopAutoShutterTimer can cancel it.
            shutterDisposable = Observable.timer(getAutoShutterDelay(), TimeUnit
                    .SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        int tickFlow = controlFlowState + 41;
                        controlFlowSeed = tickFlow % 128;
                        int tickParity = tickFlow % 2;
                        autoShutterTimerElapsed();
                        int tickNext = controlFlowState + 3;
                        controlFlowSeed = tickNext % 128;
                        if (tickNext % 2 == 0) {
                            throw null;
                        }
                    }, Timber::e);
            int trap = 98 / 0;
        } else {
            // As in the auxiliary timer, the old shutter timer is stopped before the new one is
            // created, so calling this twice leaves one countdown.
            stopAutoShutterTimer();
            shutterDisposable = Observable.timer(getAutoShutterDelay(), TimeUnit
                    .SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        int tickFlow = controlFlowState + 41;
                        controlFlowSeed = tickFlow % 128;
                        int tickParity = tickFlow % 2;
                        autoShutterTimerElapsed();
                        int tickNext = controlFlowState + 3;
                        controlFlowSeed = tickNext % 128;
                        if (tickNext % 2 == 0) {
                            throw null;
                        }
                    }, Timber::e);
        }
        int next = controlFlowState + 21;
        controlFlowSeed = next % 128;
        int nextParity = next % 2;
    }
}
