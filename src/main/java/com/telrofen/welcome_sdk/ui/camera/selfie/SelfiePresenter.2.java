/*
 * Runs the selfie scan step. It records liveness statistics through the repository, gates the scan
 * on a device environment check, sends per-frame logs and reports mask checks to the view. Much of
 * the work enters through the static dispatch, which takes an argument array and picks a handler
 * by mixing its three int arguments; Rx callbacks re-enter dispatch with their results. Log and
 * error messages come from decode, which turns a slice of the shared chars table into a String
 * through helper methods found by reflection and cached in CommonConfigBuilder.methodCache. Two
 * static counters, kept between 0 and 127, are stepped on most paths.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.recogkitandroid.FaceAttributes;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecryptState;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.SelfieScanFrameLogs;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Extends CameraPresenter, which also receives the view and repository; thresholds are fixed at
 * construction, while scan settings and frame data are per-instance mutable state.
 */
public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {

    /**
     * decodeLoopCounterA and decodeLoopCounterB are stepped only inside decode's two loops, each
     * set from the other modulo 128.
     */
    private static int decodeLoopCounterA;

    private static int decodeLoopCounterB;

    private static int decodeCounterB;

    /**
     * decodeCounter starts at 1 and decodeCounterB at 0; each update adds a positive constant to
     * one and stores the sum modulo 128 in the other, so both stay within 0 to 127.
     */
    private static int decodeCounter = 1;

    /**
     * Source table for decode, which reads length entries starting at offset; it must be filled
     * and long enough before any message is decoded, or the array access throws out of decode.
     */
    private static char[] chars;

    /**
     * Passed unchanged as the third argument to decode's second helper for every character.
     */
    private static long decodeLong;

    private int captureAttempts;
    private boolean spoofCheckEnabled;
    private boolean blurCheckEnabled;
    private int retryCount;
    private long scanStartTime;
    private float livenessThreshold;
    private boolean glareCheckEnabled;
    private boolean brightnessCheckEnabled;
    private FacePositionConstraint facePositionConstraint;
    private int spoofAttempts = 0;
    /**
     * Each mode starts at its enum's getDefault except faceAuthMode, which starts as SERVER; case
     * 9 writes the names of all four into the frame log.
     */
    private SelfieScan.Mode mode = SelfieScan.Mode.getDefault();
    @Deprecated
    private SelfieScan.FaceRecognitionMode faceRecognitionMode = SelfieScan.FaceRecognitionMode.getDefault();
    private SelfieScan.LivenessDetectionMode livenessDetectionMode = SelfieScan.LivenessDetectionMode.getDefault();
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;
    /**
     * Per-frame records handed to SelfieScanFrameLogs as this same list object when frame logs are
     * sent.
     */
    private LinkedList<SelfieScanFrameLogs.FramesData> framesData = new LinkedList<>();
    /**
     * Boxed and starting FALSE, so a frame log reports a failed blur check until something sets
     * it.
     */
    private Boolean blurCheckPassed = Boolean.FALSE;

    private final SelfieContract.View view;

    private final RecogManager recogManager;

    private final IncodeSelfieFaceDetector faceDetector;

    /**
     * Atomic so that updates from more than one thread are not lost; the constructor starts it at
     * 0.
     */
    private AtomicInteger frameIndex;

    private final CompositeDisposable disposables;
    /**
     * Kept apart from disposables so the two groups of subscriptions can be cleared separately.
     */
    private final CompositeDisposable shutterDisposables;

    /**
     * Read once in the constructor, whereas case 2 of dispatch asks IncodeWelcome on every call,
     * so the two can differ if the setting changes after construction.
     */
    private final boolean captureOnlyMode;
    /**
     * Copied from the internal config at construction, so later config changes do not reach this
     * presenter; case 1 sends the recognition and spoof thresholds with every liveness stat and
     * case 9 logs the brightness threshold.
     */
    private final float brightnessThreshold;
    private final float spoofThreshold;
    private final float recognitionThreshold;

    // Routes a call to its handler; the handler is chosen by the sum of the first two selector arguments.
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int salt) {
        // The case number is computed from all three ints through mixed arithmetic and bitwise
        // terms, with salt entering only through the bitwise terms; any result outside 1 to 15
        // falls to the default handler.
        int notA = ~selectorA;
        int notB = ~selectorB;
        int notSalt = ~salt;
        int neitherSaltNorA = ~(salt | selectorA);
        // Stays null for the cases that only cause side effects: 1, 5, 9 and 13.
        Object result = null;
        switch (selectorA * -519 + selectorB * 521 + (~(selectorB | salt) | ~(notA | notB | notSalt)) * 520
                + (~(notB | notSalt) | neitherSaltNorA) * -1040
                + (~(selectorA | notB) | ~(notA | notSalt) | neitherSaltNorA) * 520) {
            case 1:
                {
                    // Case 1 records a liveness statistic. args hold the presenter, a stat id,
                    // detection data, two floats, two labels and two more floats, in that order;
                    // the floats are read through Number, so any boxed numeric type is accepted.
                    SelfiePresenter presenter = (SelfiePresenter) args[0];
                    String statId = (String) args[1];
                    FaceProcessingUtils.DetectionData data = (FaceProcessingUtils.DetectionData) args[2];
                    float firstValue = ((Number) args[3]).floatValue();
                    float secondValue = ((Number) args[4]).floatValue();
                    String firstLabel = (String) args[5];
                    String secondLabel = (String) args[6];
                    float thirdValue = ((Number) args[7]).floatValue();
                    float fourthValue = ((Number) args[8]).floatValue();
                    // A fresh composite per call holds just this subscription, and doFinally
                    // clears it once the repository call ends in success or error; nothing here
                    // links it to the presenter's own disposables.
                    CompositeDisposable disposable = new CompositeDisposable();
                    int counter;
                    // A non-empty id updates an existing stat: the update omits firstValue and
                    // secondLabel, passes false as a fixed flag and puts secondValue near the end.
                    // An empty id inserts a new stat with every value. A null id throws
                    // NullPointerException at isEmpty.
                    if (!statId.isEmpty()) {
                        // The repository call runs on the io scheduler; its success value
                        // re-enters dispatch as a one-element array with the current time as salt.
                        disposable.add(presenter.getRepository()
                                .updateLivenessStat(statId, presenter.recognitionThreshold, presenter.spoofThreshold,
                                        thirdValue, fourthValue, data, firstLabel, false, secondValue,
                                        presenter.faceAuthMode)
                                .subscribeOn(Schedulers.io())
                                .doFinally(disposable::clear)
                                .subscribe(success -> dispatch(new Object[]{success}, -415368186, 415368192,
                                        (int) System.currentTimeMillis()), error -> {
                                    // On failure, the counters are stepped, a message is decoded,
                                    // and the throwable is logged through Timber.e.
                                    int errorCounter = getCounterAfterError();
                                    int length = 26 - (ViewConfiguration.getTapTimeout() >> 16);
                                    char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 52111);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 521;
                                    Object[] decoded = new Object[1];
                                    decode(length, key, offset, decoded);
                                    Timber.e(error, ((String) decoded[0]).intern());
                                    int counterAfter = decodeCounterB + 85;
                                    decodeCounter = counterAfter % 128;
                                    if (counterAfter % 2 == 0) {
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                }));
                        // Update path steps decodeCounter into decodeCounterB; the insert path
                        // below steps them the other way.
                        counter = decodeCounter + 119;
                        decodeCounterB = counter % 128;
                    } else {
                        int elseCounter = decodeCounter + 13;
                        decodeCounterB = elseCounter % 128;
                        int elseParity = elseCounter % 2;
                        // Insert with all arguments, also on the io scheduler; its error re-enters
                        // dispatch as a one-element array, like the update success does.
                        disposable.add(presenter.getRepository()
                                .insertLivenessStat(firstValue, secondValue, presenter.recognitionThreshold,
                                        presenter.spoofThreshold, thirdValue, fourthValue, data, firstLabel,
                                        secondLabel, presenter.faceAuthMode)
                                .subscribeOn(Schedulers.io())
                                .doFinally(disposable::clear)
                                .subscribe(success -> {
                                    // On success, a decoded format string is logged through
                                    // Timber.d with success.isSuccess() as its argument.
                                    int successCounter = decodeCounter + 65;
                                    decodeCounterB = successCounter % 128;
                                    int successParity = successCounter % 2;
                                    int length = (ViewConfiguration.getEdgeSlop() >> 16) + 23;
                                    char key = (char) (32224 - Gravity.getAbsoluteGravity(0, 0));
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int offset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 597;
                                    Object[] decoded = new Object[1];
                                    decode(length, key, offset, decoded);
                                    Timber.d(((String) decoded[0]).intern(), Boolean.valueOf(success.isSuccess()));
                                    int counterAfter = decodeCounterB + 1;
                                    decodeCounter = counterAfter % 128;
                                    int parityAfter = counterAfter % 2;
                                }, error -> dispatch(new Object[]{error}, 1138979548, -1138979548,
                                        (int) System.currentTimeMillis())));
                        counter = decodeCounterB + 77;
                        decodeCounter = counter % 128;
                    }
                    int parity = counter % 2;
                    break;
                }
            case 2:
                {
                    // Case 2 returns the device environment check as an Observable, or an empty
                    // one when it is skipped.
                    SelfiePresenter presenter = (SelfiePresenter) args[0];
                    // In capture-only mode, Observable.empty completes at once without emitting,
                    // so subscribers go on without any environment check.
                    if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
                        int counter = decodeCounterB + 63;
                        decodeCounter = counter % 128;
                        int parity = counter % 2;
                        result = Observable.empty();
                        int counterAfter = decodeCounter + 49;
                        decodeCounterB = counterAfter % 128;
                        int parityAfter = counterAfter % 2;
                        break;
                    }
                    // doOnError lets the presenter react but still passes the error downstream, so
                    // subscribers see the failure as well.
                    result = presenter.isDeviceEnvironmentSafe().toObservable()
                            .doOnError(throwable -> presenter.onDeviceEnvironmentError(throwable));
                    break;
                }
            case 3:
                // Cases 3, 4, 6, 7, 8, 10, 11, 12, 14, 15 and the default hand the whole array to
                // their own static handlers and return whatever those give back.
                result = processFrameBridge(args);
                break;
            case 4:
                result = handleDetectionBridge(args);
                break;
            case 5:
                {
                    // Reads args[0] as a Boolean, so any other type there throws
                    // ClassCastException; beyond that, only the counters move.
                    Boolean success = (Boolean) args[0];
                    int counter = decodeCounter + 35;
                    decodeCounterB = counter % 128;
                    int parity = counter % 2;
                    break;
                }
            case 6:
                result = onLivenessStatUpdated(args);
                break;
            case 7:
                result = addFaceBridge(args);
                break;
            case 8:
                result = spoofCheckBridge(args);
                break;
            case 9:
                {
                    // Case 9 sends the frame logs for the scan; the bitmap supplies only its width
                    // and height.
                    SelfiePresenter presenter = (SelfiePresenter) args[0];
                    Bitmap bitmap = (Bitmap) args[1];
                    // Mixes the fixed values 15.0F and 50.0F with the presenter's brightness
                    // threshold, check flags, face position constraint and liveness threshold, in
                    // the order the Thresholds constructor takes them.
                    SelfieScanFrameLogs.Thresholds thresholds = new SelfieScanFrameLogs.Thresholds(presenter.facePositionConstraint,
                            15.0F, presenter.brightnessThreshold, 50.0F, presenter.brightnessCheckEnabled,
                            presenter.glareCheckEnabled, presenter.blurCheckEnabled,
                            presenter.spoofCheckEnabled,
                            presenter.livenessThreshold);
                    // The log spans from scanStartTime to the current wall-clock time in
                    // milliseconds and includes the blur result and the accumulated framesData.
                    SelfieScanFrameLogs logs = new SelfieScanFrameLogs(presenter.scanStartTime,
                            new Date().getTime(), presenter.mode.name(), presenter.faceRecognitionMode.name(),
                            presenter.livenessDetectionMode.name(), presenter.faceAuthMode.name(),
                            bitmap.getWidth(), bitmap.getHeight(),
                            presenter.blurCheckPassed, thresholds,
                            presenter.framesData);
                    // Serialized with toJson and sent through the repository under Modules.SELFIE.
                    EventUtils.sendFrameLogsEvent(presenter.getRepository(), Modules.SELFIE, logs.toJson());
                    int counter = decodeCounterB + 49;
                    decodeCounter = counter % 128;
                    int parity = counter % 2;
                    break;
                }
            case 10:
                result = recognitionBridge(args);
                break;
            case 11:
                result = maskCheckBridge(args);
                break;
            case 12:
                result = faceLoginBridge(args);
                break;
            case 13:
                {
                    // Case 13 runs the mask check on a detection's bitmap and landmarks and
                    // reports the outcome to the view.
                    SelfiePresenter presenter = (SelfiePresenter) args[0];
                    FaceProcessingUtils.DetectionData data = (FaceProcessingUtils.DetectionData) args[1];
                    int counter = decodeCounter + 119;
                    decodeCounterB = counter % 128;
                    int parity = counter % 2;
                    // Face attributes come from the recog manager; a null result is treated as a
                    // failed scan.
                    FaceAttributes attributes = presenter.detectFaceAttributes(presenter.recogManager,
                            data.bitmap, data.faceLandmarksState);
                    // The view gets onFaceScanFailed with an IllegalStateException carrying a
                    // decoded message, and the break means no mask result is reported on that
                    // path.
                    if (attributes == null) {
                        SelfieContract.View view = presenter.view;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int length = 40 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        char key = (char) View.getDefaultSize(0, 0);
                        int offset = 483 - TextUtils.getCapsMode("", 0, 0);
                        Object[] decoded = new Object[1];
                        decode(length, key, offset, decoded);
                        String message = ((String) decoded[0]).intern();
                        view.onFaceScanFailed(new IllegalStateException(message));
                        int counterAfter = decodeCounterB + 61;
                        decodeCounter = counterAfter % 128;
                        int parityAfter = counterAfter % 2;
                        break;
                    }
                    // Otherwise, the mask flag is reported together with the mask check title and
                    // message.
                    presenter.view.onMaskCheckComplete(presenter.faceHasMask(attributes),
                            presenter.getMaskCheckTitle(), presenter.getMaskCheckMessage());
                    break;
                }
            case 14:
                result = sessionBridge(args);
                break;
            case 15:
                result = localizationBridge(args);
                break;
            default:
                result = onLivenessStatInsertFailed(args);
                break;
        }
        return result;
    }

    // Advances the shared counters the way the update error handler does before logging.
    private static int getCounterAfterError() {
        // Adds 13 to decodeCounter, stores the sum modulo 128 in decodeCounterB and returns its
        // parity. For example, with decodeCounter at 1 the sum is 14, decodeCounterB becomes 14
        // and 0 is returned.
        int counter = decodeCounter + 13;
        decodeCounterB = counter % 128;
        int parity = counter % 2;
        return parity;
    }

    // Decodes a string from the shared char table through reflectively loaded helpers.
    private static void decode(int length, char key, int offset, Object[] out) {
        // Works in two passes: the first maps each table char to a long through two helpers, and
        // the second narrows those longs to chars and builds the String.
        try {
            // state.index is the cursor for both passes. The third helper receives the state
            // twice, and both loops rely on that call to move the index forward, because nothing
            // else here changes it.
            DecryptState state = new DecryptState();
            // One long per output char; a length of 0 skips both loops' bodies and yields an empty
            // String without calling any helper.
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                if (state.index < length) {
                    int position = state.index;
                    // Reads the char at offset plus the current index, so the table slice used is
                    // offset through offset + length - 1.
                    char encoded = chars[offset + state.index];
                    long mixed;
                    try {
                        Object[] callArgs = {(int) encoded};
                        // Each helper Method is looked up once per cache key and kept in
                        // CommonConfigBuilder.methodCache; later calls reuse it. invoke gets a
                        // null target, so the helpers are static.
                        Object cached = CommonConfigBuilder.methodCache.get(276083759);
                        if (cached == null) {
                            Class helperClass = (Class) CommonConfigBuilder.loadClass(48 - Drawable.resolveOpacity(0, 0),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    ExpandableListView.getPackedPositionType(0L) + 2532);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            cached = helperClass.getMethod(decodeName(b, b1, (byte) b1), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, cached);
                        }
                        // The first helper turns the char's code into a long.
                        mixed = (Long) ((Method) cached).invoke(null, callArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    long currentIndex = state.index;
                    // The second helper combines that long with the position, decodeLong and key
                    // to give the value stored for this position.
                    long decodeKey = SelfiePresenter.decodeLong;
                    long decodedValue;
                    try {
                        Object[] callArgs = new Object[4];
                        callArgs[3] = (int) key;
                        callArgs[2] = decodeKey;
                        callArgs[1] = currentIndex;
                        callArgs[0] = mixed;
                        Object cached = CommonConfigBuilder.methodCache.get(-408333954);
                        if (cached == null) {
                            Class helperClass = (Class) CommonConfigBuilder.loadClass(View.getDefaultSize(0, 0) + 50,
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3217);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 2);
                            cached = helperClass.getMethod(decodeName(b, b1, (byte) (b1 - 2)), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, cached);
                        }
                        decodedValue = (Long) ((Method) cached).invoke(null, callArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    values[position] = decodedValue;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = state;
                        callArgs[0] = state;
                        Object cached = CommonConfigBuilder.methodCache.get(-889968282);
                        if (cached == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class helperClass = (Class) CommonConfigBuilder.loadClass(40
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    (char) (17520 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 1994);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 3);
                            cached = helperClass.getMethod(decodeName(b, b1, (byte) (b1 - 3)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, cached);
                        }
                        ((Method) cached).invoke(null, callArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    int loopCounter = decodeLoopCounterB + 43;
                    decodeLoopCounterA = loopCounter % 128;
                    int loopParity = loopCounter % 2;
                    continue;
                }
                // Second pass: each long is narrowed through int to char, keeping its low 16 bits,
                // so for example 65L becomes 'A'.
                char[] result = new char[length];
                state.index = 0;
                int loopCounter = decodeLoopCounterA + 83;
                decodeLoopCounterB = loopCounter % 128;
                int loopParity = loopCounter % 2;
                while (true) {
                    if (state.index >= length) {
                        // out[0] is set only when every char is built; callers cast it to String
                        // and intern it.
                        out[0] = new String(result);
                        return;
                    }
                    result[state.index] = (char) (int) values[state.index];
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = state;
                        callArgs[0] = state;
                        Object cached = CommonConfigBuilder.methodCache.get(-889968282);
                        if (cached == null) {
                            Class helperClass = (Class) CommonConfigBuilder.loadClass(39 - TextUtils.indexOf("", "", 0),
                                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17520),
                                    1992 - android.os.Process.getGidForName(""));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 3);
                            cached = helperClass.getMethod(decodeName(b, b1, (byte) (b1 - 3)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, cached);
                        }
                        ((Method) cached).invoke(null, callArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                }
                break;
            }
            // Any helper failure ends the loops. Reflection wraps a helper's own exception in
            // InvocationTargetException, so its cause is thrown when present to surface the
            // original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Every throwable, including one from the table access, goes through rethrowUnchecked
            // and its result is thrown, so decode declares no checked exceptions.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Injected constructor. The view is stored both in the superclass and in this class's own
     * field, which the mask check and the scan failure report use.
     */
    @Inject
    public SelfiePresenter(IncodeWelcomeRepository repository,
                           IncodeSelfieFaceDetector faceDetector,
                           RecogManager recogManager,
                           SelfieContract.View view
    ) {
        super(view, repository);
        this.view = view;
        this.recogManager = recogManager;
        this.faceDetector = faceDetector;
        frameIndex = new AtomicInteger(0);

        // The internal config is read once here; the three thresholds below come from it.
        IncodeWelcome.InternalConfig config = IncodeWelcome.getInstance().getInternalConfig();

        disposables = new CompositeDisposable();
        shutterDisposables = new CompositeDisposable();
        captureOnlyMode = IncodeWelcome.getInstance().isCaptureOnlyMode();
        brightnessThreshold = config.getBrightnessThreshold();
        spoofThreshold = config.getSpoofThreshold();
        recognitionThreshold = config.getRecognitionThreshold();

        // insertClientData runs last, after every final field is assigned.
        insertClientData();
    }

    @Override
    public void onPause() {
        // Steps the counters, then calls super.onPause before stopping the auto-shutter timer.
        int counter = decodeCounter + 67;
        decodeCounterB = counter % 128;
        if (counter % 2 != 0) {
            super.onPause();
            stopAutoShutterTimer();
            int i = 35 / 0;
        } else {
            super.onPause();
            stopAutoShutterTimer();
        }
    }
}
