package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.content.Intent;
import android.graphics.Bitmap;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.SelfieScanFrameLogs;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;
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
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.modules.Modules;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Method;
import java.util.Date;
import javax.inject.Inject;
import timber.log.Timber;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.results.DeviceStats;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import java.util.concurrent.TimeUnit;
import android.view.MotionEvent;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.ui.camera.CameraPreview;
import java.io.File;
import android.graphics.Color;
import android.media.AudioTrack;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.IdealEnvironmentTestResult;
import io.reactivex.ObservableSource;
import android.view.KeyEvent;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;
import com.telrofen.welcome_sdk.commons.utils.MagicCrop;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import com.telrofen.welcome_sdk.data.TemplateOrigin;
import com.telrofen.welcome_sdk.data.TemplateType;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLoginKt;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseLiveness;
import com.telrofen.welcome_sdk.results.FaceLoginResult;
import io.reactivex.Single;
import kotlin.Triple;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.util.Pair;
import com.telrofen.recogkitandroid.RecogKitAndroid;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.RecognitionFaceInfo;
import com.telrofen.welcome_sdk.data.TemplateModel;
import io.reactivex.SingleSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import android.graphics.PointF;
import com.telrofen.recogkitandroid.Face;
import com.telrofen.welcome_sdk.commons.utils.FaceUtils;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {


    private static final byte[] encodedBytes = null;

    private static final int encodedOffset = 0;

    private static int flowIndex;

    private static int flowStep;

    private static int pathIndex;

    private static int pathStep;

    private static char[] encodedChars;

    private static long charKey;

    private final SelfieContract.View view;

    private final RecogManager recogManager;

    private final IncodeSelfieFaceDetector faceDetector;

    private final CompositeDisposable exitDisposables = new CompositeDisposable();

    private final CompositeDisposable blurDisposables = new CompositeDisposable();

    private float scaleValue;

    private float offsetValue;

    /**
     * Fixed at MASK_SCORE_THRESHOLD in the constructor; isAboveMaskThreshold compares against it
     * with greater-or-equal.
     */
    private final float maskThreshold;

    /** A mask score at or above this counts as a mask. */
    private static final float MASK_SCORE_THRESHOLD = 0.5f;

    private Disposable recognitionSubscription;

    private boolean idBlurFlag;

    private Integer themeIndex;

    private Intent pendingIntent;

    private boolean spoofFlag;

    /**
     * Chooses the path in prepare, getProcessingText and selectObservable; setMode ignores null,
     * so this keeps the default until a real mode is set.
     */
    private SelfieScan.Mode mode = SelfieScan.Mode.getDefault();

    @Deprecated
    private SelfieScan.FaceRecognitionMode faceRecognitionMode = SelfieScan.FaceRecognitionMode.getDefault();

    /**
     * Passed to selectObservable and retryProcessing; switchToManualCapture and the local liveness
     * fallback in processDetection force it to SERVER.
     */
    private SelfieScan.LivenessDetectionMode livenessDetectionMode = SelfieScan.LivenessDetectionMode.getDefault();

    /**
     * Starts as SERVER; LOCAL means matching against faces trained into the on-device recognition
     * kit, and loadFaces may move it back to SERVER when no stored face exists and fallback is
     * allowed.
     */
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;

    private boolean spoofEnabled;

    private boolean blurCheckDone;

    private boolean glareCheckDone;

    private String idGlareLabel;

    private ArrayList<String> idGlareNames;

    private boolean themeConfigurationEnabled = true;

    private Boolean themeConfigFlag = false;

    private LinkedList<SelfieScanFrameLogs.FramesData> framesDataQueue = new LinkedList<>();

    private Disposable configDisposable;

    private float exitConfirmationScale;

    private long closeButtonDelay;

    private boolean localizationEnabled;

    private PublishSubject<Bitmap> frameSubject;

    private FaceProcessingUtils.FaceProcessingState processingState;

    private boolean processingStarted;

    private volatile FaceProcessingUtils.DetectionData themeDetectionData;

    private AtomicInteger localizationCounter;

    private int recognitionAttemptLimit;

    private Boolean idBlurEnabled = false;

    private FacePositionConstraint facePositionConstraint;

    private boolean delayedIntroShown;

    private FaceProcessingUtils.FaceProcessingState exitConfirmationState =
            FaceProcessingUtils.FaceProcessingState.EMPTY;


    static {
        try {
            // initPlaceholders runs first so decodeTable is in place before anything in this class
            // calls decodeBytes.
            initPlaceholders();
            flowIndex = 0;
            flowStep = 1;
            pathIndex = 0;
            pathStep = 1;
            // Encoded character table read from a Latin-1 byte string
            char[] cs = new char[1055];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1055);
            encodedChars = cs;
            charKey = -6925287944262968873L;
        } catch (Throwable undeclared) {
            // rethrow lets a checked exception, such as the one the charset lookup declares, leave
            // the static initializer without a declared throws clause.
            throw rethrow(undeclared);
        }
    }



    private static int decodeLoopCounterA;


    private static int decodeLoopCounterB;


    private static int decodeCounterB;


    private static int decodeCounter = 1;


    private static char[] chars;


    private static long decodeLong;


    /**
     * The attempt budget; runLivenessCheck, processDetection and uploadFace compare spoofCount
     * against it.
     */
    private int captureAttempts;

    private boolean spoofCheckEnabled;

    /**
     * Gates the blur error code in uploadFace; together with the glare, brightness and spoof flags
     * it is also written into the frame log thresholds by dispatch case 9.
     */
    private boolean blurCheckEnabled;

    private int retryCount;

    /**
     * Read by isAboveLivenessThreshold and passed as the liveness threshold of the stats logged in
     * startLivenessCheck and the frame log.
     */
    private float livenessThreshold;

    private boolean glareCheckEnabled;

    private boolean brightnessCheckEnabled;

    private int spoofAttempts = 0;


    /**
     * Only reported in the frame logs built by dispatch case 9.
     */
    private Boolean blurCheckPassed = Boolean.FALSE;


    /**
     * Handed to the view's ideal capture environment test as its frame index; the constructor
     * starts it at 0.
     */
    private AtomicInteger frameIndex;


    /**
     * Holds the subscriptions that live as long as the presenter; onDestroy clears it.
     */
    private final CompositeDisposable disposables;

    private final CompositeDisposable shutterDisposables;


    /**
     * Read once at construction; it also makes localOnly true, which fixes the processing text.
     */
    private final boolean captureOnlyMode;

    private final float brightnessThreshold;

    /**
     * Sent with every liveness stat written through dispatch case 1, and copied into
     * livenessThreshold.
     */
    private final float spoofThreshold;

    /**
     * Sent with every liveness stat and copied into matchThreshold for local login.
     */
    private final float recognitionThreshold;


    // Routes a call to its handler; the handler is chosen by the sum of the first two selector arguments.
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int salt) {
        int notA = ~selectorA;
        int notB = ~selectorB;
        int notSalt = ~salt;
        int neitherSaltNorA = ~(salt | selectorA);
        Object result = null;
        // Worked example: checkDeviceEnvironmentInCaptureOnlyMode passes 352468303 and -352468293,
        // which add to 10, so case 10 runs publishErrorFromArgs; the third argument only feeds the
        // bit terms and leaves the sum unchanged. A sum with no case, such as 1138979548 plus
        // -1138979548 giving 0, lands in default and logs the Throwable in args[0].
        switch (selectorA * -519 + selectorB * 521 + (~(selectorB | salt) | ~(notA | notB | notSalt)) * 520
                + (~(notB | notSalt) | neitherSaltNorA) * -1040
                + (~(selectorA | notB) | ~(notA | notSalt) | neitherSaltNorA) * 520) {
            case 1:
                {
                    // Records a liveness stat. args are the presenter, a transaction id, the
                    // detection data, two scores, two labels and two thresholds, in the order
                    // authenticateWithServer, startLivenessCheck and logFrame build them.
                    SelfiePresenter presenter = (SelfiePresenter) args[0];
                    String statId = (String) args[1];
                    FaceProcessingUtils.DetectionData data = (FaceProcessingUtils.DetectionData) args[2];
                    float firstValue = ((Number) args[3]).floatValue();
                    float secondValue = ((Number) args[4]).floatValue();
                    String firstLabel = (String) args[5];
                    String secondLabel = (String) args[6];
                    float thirdValue = ((Number) args[7]).floatValue();
                    float fourthValue = ((Number) args[8]).floatValue();
                    // Each stat request gets its own CompositeDisposable, cleared in doFinally, so
                    // it is not held in disposables and onDestroy does not cancel it.
                    CompositeDisposable disposable = new CompositeDisposable();
                    int counter;
                    // A non-empty transaction id updates the stat already stored under it; an
                    // empty one, as when startLivenessCheck clears it after a local spoof verdict,
                    // inserts a new stat built from both scores and both labels.
                    if (!statId.isEmpty()) {
                        disposable.add(presenter.getRepository()
                                .updateLivenessStat(statId, presenter.recognitionThreshold, presenter.spoofThreshold,
                                        thirdValue, fourthValue, data, firstLabel, false, secondValue,
                                        presenter.faceAuthMode)
                                .subscribeOn(Schedulers.io())
                                .doFinally(disposable::clear)
                                .subscribe(success -> dispatch(new Object[]{success}, -415368186, 415368192,
                                        (int) System.currentTimeMillis()), error -> {
                                    int errorCounter = getCounterAfterError();
                                    int length = 26 - (ViewConfiguration.getTapTimeout() >> 16);
                                    char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 52111);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 521;
                                    Object[] decoded = new Object[1];
                                    decode(length, key, offset, decoded);
                                    // An update failure is only logged under a decoded message;
                                    // nothing reaches the view.
                                    Timber.e(error, ((String) decoded[0]).intern());
                                    int counterAfter = decodeCounterB + 85;
                                    decodeCounter = counterAfter % 128;
                                    if (counterAfter % 2 == 0) {
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                }));
                        counter = decodeCounter + 119;
                        decodeCounterB = counter % 128;
                    } else {
                        int elseCounter = decodeCounter + 13;
                        decodeCounterB = elseCounter % 128;
                        int elseParity = elseCounter % 2;
                        disposable.add(presenter.getRepository()
                                .insertLivenessStat(firstValue, secondValue, presenter.recognitionThreshold,
                                        presenter.spoofThreshold, thirdValue, fourthValue, data, firstLabel,
                                        secondLabel, presenter.faceAuthMode)
                                .subscribeOn(Schedulers.io())
                                .doFinally(disposable::clear)
                                .subscribe(success -> {
                                    int successCounter = decodeCounter + 65;
                                    decodeCounterB = successCounter % 128;
                                    int successParity = successCounter % 2;
                                    int length = (ViewConfiguration.getEdgeSlop() >> 16) + 23;
                                    char key = (char) (32224 - Gravity.getAbsoluteGravity(0, 0));
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int offset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 597;
                                    Object[] decoded = new Object[1];
                                    decode(length, key, offset, decoded);
                                    // Insert success is logged here directly with its success
                                    // flag.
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
                    SelfiePresenter presenter = (SelfiePresenter) args[0];
                    // Device environment check merged into onIdealCaptureEnvironmentFound: in
                    // capture-only mode it completes at once with nothing, so only the mode path
                    // runs.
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
                    // Otherwise a failed check publishes an ERROR result through publishError;
                    // because Observable.merge stops on the first error, that failure also ends
                    // the mode path merged with it.
                    result = presenter.isDeviceEnvironmentSafe().toObservable()
                            .doOnError(throwable -> presenter.publishError(throwable));
                    break;
                }
            case 3:
                result = notifyLoginComplete(args);
                break;
            case 4:
                result = startFaceProcessing(args);
                break;
            case 5:
                {
                    Boolean success = (Boolean) args[0];
                    int counter = decodeCounter + 35;
                    decodeCounterB = counter % 128;
                    int parity = counter % 2;
                    break;
                }
            case 6:
                result = logSuccess(args);
                break;
            case 7:
                result = processDetection(args);
                break;
            case 8:
                result = predictConfidence(args);
                break;
            case 9:
                {
                    SelfiePresenter presenter = (SelfiePresenter) args[0];
                    Bitmap bitmap = (Bitmap) args[1];
                    // The fixed 15 matches the yaw and roll limit detectFaceInBitmap applies; the
                    // other values are the presenter's current thresholds and check flags.
                    SelfieScanFrameLogs.Thresholds thresholds = new SelfieScanFrameLogs.Thresholds(presenter.facePositionConstraint,
                            15.0F, presenter.brightnessThreshold, 50.0F, presenter.brightnessCheckEnabled,
                            presenter.glareCheckEnabled, presenter.blurCheckEnabled,
                            presenter.spoofCheckEnabled,
                            presenter.livenessThreshold);
                    // The end time is taken when the log is built, so the logged span runs from
                    // startTimeMillis to this call. bitmap must be non-null because its size is read
                    // here.
                    SelfieScanFrameLogs logs = new SelfieScanFrameLogs(presenter.startTimeMillis,
                            new Date().getTime(), presenter.mode.name(), presenter.faceRecognitionMode.name(),
                            presenter.livenessDetectionMode.name(), presenter.faceAuthMode.name(),
                            bitmap.getWidth(), bitmap.getHeight(),
                            presenter.blurCheckPassed, thresholds,
                            presenter.frames);
                    // The frame history built by recordFrame goes out as one JSON event under the
                    // selfie module; frames is not cleared here, so a later call sends it again
                    // with any frames added since.
                    EventUtils.sendFrameLogsEvent(presenter.getRepository(), Modules.SELFIE, logs.toJson());
                    int counter = decodeCounterB + 49;
                    decodeCounter = counter % 128;
                    int parity = counter % 2;
                    break;
                }
            case 10:
                result = publishErrorFromArgs(args);
                break;
            case 11:
                result = notifySelfieCaptureComplete(args);
                break;
            case 12:
                result = notifyTooDark(args);
                break;
            case 13:
                {
                    // Mask-check handler, run by createDetectionObservable on the detection
                    // scheduler for the frame it emits.
                    SelfiePresenter presenter = (SelfiePresenter) args[0];
                    FaceProcessingUtils.DetectionData data = (FaceProcessingUtils.DetectionData) args[1];
                    int counter = decodeCounter + 119;
                    decodeCounterB = counter % 128;
                    int parity = counter % 2;
                    FaceAttributes attributes = presenter.detectFaceAttributes(presenter.recogManager,
                            data.bitmap, data.faceLandmarksState);
                    // Without face attributes the scan fails with a decoded message instead of a
                    // mask verdict.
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
                    // faceHasMask gives the verdict; the cropped and full-frame paths come from
                    // the repository.
                    presenter.view.onMaskCheckComplete(presenter.faceHasMask(attributes),
                            presenter.getCroppedSelfiePath(), presenter.getFullFrameSelfiePath());
                    break;
                }
            case 14:
                result = buildDetectionSource(args);
                break;
            case 15:
                result = runDelayed(args);
                break;
            default:
                result = logThrowable(args);
                break;
        }
        return result;
    }


    // Advances the shared counters the way the update error handler does before logging.
    private static int getCounterAfterError() {
        int counter = decodeCounter + 13;
        decodeCounterB = counter % 128;
        int parity = counter % 2;
        return parity;
    }


    // Decodes a string from the shared char table through reflectively loaded helpers.
    private static void decode(int length, char key, int offset, Object[] out) {
        try {
            DecryptState state = new DecryptState();
            // values holds one decoded long per output character; the string is only built after
            // every character decoded, so a failure midway leaves out[0] unset.
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                if (state.index < length) {
                    int position = state.index;
                    // Reads chars[offset + index], so offset plus length must not run past the end
                    // of that table.
                    char encoded = chars[offset + state.index];
                    long mixed;
                    try {
                        Object[] callArgs = {(int) encoded};
                        // Each reflective helper is looked up once and kept in
                        // CommonConfigBuilder.methodCache under a fixed key, so later calls skip
                        // loadClass and getMethod.
                        Object cached = CommonConfigBuilder.methodCache.get(276083759);
                        if (cached == null) {
                            Class helperClass = (Class) CommonConfigBuilder.loadClass(48 - Drawable.resolveOpacity(0, 0),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    ExpandableListView.getPackedPositionType(0L) + 2532);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            cached = helperClass.getMethod(decodeBytes(b, b1, (byte) b1), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, cached);
                        }
                        // The first helper turns the table char into a long; the second below
                        // combines it with the position, decodeLong and key.
                        mixed = (Long) ((Method) cached).invoke(null, callArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    long currentIndex = state.index;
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
                            cached = helperClass.getMethod(decodeBytes(b, b1, (byte) (b1 - 2)), long.class, long.class, long.class, int.class);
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
                            cached = helperClass.getMethod(decodeBytes(b, b1, (byte) (b1 - 3)), Object.class, Object.class);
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
                // Second pass narrows each long to a char, advancing state.index through the same
                // helper.
                char[] result = new char[length];
                state.index = 0;
                int loopCounter = decodeLoopCounterA + 83;
                decodeLoopCounterB = loopCounter % 128;
                int loopParity = loopCounter % 2;
                while (true) {
                    if (state.index >= length) {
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
                            cached = helperClass.getMethod(decodeBytes(b, b1, (byte) (b1 - 3)), Object.class, Object.class);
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
            // A helper failure arrives wrapped by reflection; its cause, when there is one, is
            // thrown so callers see the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Passed on unchanged through rethrow, checked or not.
            throw rethrow(undeclared);
        }
    }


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

        // Thresholds are copied from the SDK's internal config once, so later config changes do
        // not reach this presenter.
        IncodeWelcome.InternalConfig config = IncodeWelcome.getInstance().getInternalConfig();

        disposables = new CompositeDisposable();
        shutterDisposables = new CompositeDisposable();
        captureOnlyMode = IncodeWelcome.getInstance().isCaptureOnlyMode();
        brightnessThreshold = config.getBrightnessThreshold();
        spoofThreshold = config.getSpoofThreshold();
        recognitionThreshold = config.getRecognitionThreshold();
        // isFrameUsable compares frame brightness against this copy.
        darkThreshold = brightnessThreshold;
        // createFaceLoginSingle counts a predicted match at or above this confidence.
        matchThreshold = recognitionThreshold;
        // A spoof score above the spoof threshold is a spoof attempt.
        livenessThreshold = spoofThreshold;
        maskThreshold = MASK_SCORE_THRESHOLD;
        // Nothing is uploaded in capture-only mode, so the processing text never says uploading.
        localOnly = captureOnlyMode;
        // Delayed mode makes runLivenessCheck finish with a local capture result and makes
        // uploadFace hand the frame to the delayed onboarding handler.
        delayedMode = IncodeWelcome.getInstance().isDelayedMode();
        // No minimum face score is asked of the server's answer.
        minDetectScore = 0f;

        // The emulator check starts only after every final field is assigned, so anything it
        // triggers sees a complete presenter.
        checkEmulator();
    }


    @Override
    public void onPause() {
        int counter = decodeCounter + 67;
        decodeCounterB = counter % 128;
        if (counter % 2 != 0) {
            super.onPause();
            stopAutoShutterTimer();
            int i = 35 / 0;
        } else {
            // Stopping the auto-shutter timer on pause keeps it from switching to manual capture
            // while the screen is hidden; startFaceDetection with needTimer starts a fresh one.
            super.onPause();
            stopAutoShutterTimer();
        }
    }



    // Control-flow counters; for some parities the guarded branches below throw.
    private static int controlFlowSeed;

    private static int controlFlowState;

    private float threshold;


    private boolean closedEyesCheckEnabled;

    private boolean headCoverCheckEnabled;

    private boolean lensesCheckEnabled;


    private boolean maskCheckEnabled;


    private Intent intent;

    private String customerUuid;

    private boolean allowFaceAuthModeFallback;

    private int autoCaptureTimeout;

    private boolean ageAssuranceUxEnabled;


    @Override
    public void setIntent(Intent intent) {
        int seed = controlFlowSeed;
        int step = seed + 15;
        controlFlowState = step % 128;
        // loginWithFace and loginFace read a string extra from this intent, so it must be set
        // before any login runs.
        this.intent = intent;
        int next = seed + 45;
        controlFlowState = next % 128;
        if (next % 2 == 0) {
            int failure = 69 / 0;
        }
    }


    @Override
    public void setMode(SelfieScan.Mode mode) {
        // A null mode is ignored, keeping the previous or default mode.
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
        // Null is ignored.
        if (faceRecognitionMode == null) {
            return;
        }

        // Only getProcessingText and the frame logs read this mode.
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
        // Read by detectFaceInBitmap, which rejects a frame with EYES_CLOSED while this is on.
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
        // When on, detectFaceInBitmap reports LENSES_DETECTED and restarts detection after 3
        // seconds.
        this.lensesCheckEnabled = lensesCheckEnabled;
        int next = state + 11;
        controlFlowSeed = next % 128;
    }


    public void setMaskCheckEnabled(boolean maskCheckEnabled) {
        int seed = controlFlowSeed;
        int step = seed + 125;
        controlFlowState = step % 128;
        // Gates both the FACE_MASK_DETECTED rejection in detectFaceInBitmap and the mask error
        // code uploadFace sets from the server response.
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
        // A null mode leaves the current one in place.
        if (livenessDetectionMode == null) {
            seed += 107;
            controlFlowState = seed % 128;
            if (seed % 2 == 0) {
                int failure = 78 / 0;
            }
            return;
        }

        // Read when onIdealCaptureEnvironmentFound or retryProcessing starts the liveness path.
        this.livenessDetectionMode = livenessDetectionMode;
    }


    @Override
    public void setFaceAuthMode(SelfieScan.FaceAuthMode faceAuthMode) {
        int seed = controlFlowSeed;
        int step = seed + 5;
        controlFlowState = step % 128;
        // Null is ignored.
        if (faceAuthMode == null) {
            return;
        }

        // Chooses between local template matching and server login in prepare,
        // buildDetectionSource and authenticateWithServer.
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
        // An empty or null id makes prepare train the kit with every stored face; any other id
        // makes loadFaces train only this customer's faces, and loginWithFace sends it for
        // one-to-one login.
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
            // Read by loadFaces: when the customer has no stored faces, true switches face auth to
            // SERVER and false reports a scan failure.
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
        // Seconds before auto capture gives up; startAutoShutterTimer switches straight to manual
        // capture when this is 0 or less and doubles it while the view reports voice-over.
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
        // spoofCount is measured against this: runLivenessCheck shows captureAttempts minus
        // spoofCount as the attempts left.
        this.captureAttempts = attempts;
        state += 53;
        controlFlowState = state % 128;
    }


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
        // Only LOGIN with LOCAL face auth needs setup: the on-device recognition kit must exist
        // and is trained before frames arrive.
        switch (mode) {
            case LOGIN:
                if (faceAuthMode == SelfieScan.FaceAuthMode.LOCAL) {
                    // Without a recognition kit local login cannot run, so prepare fails at once
                    // with a decoded message.
                    if (recogManager.getRecogKitAndroid() == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int length = 52 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int offset = ViewConfiguration.getTapTimeout() >> 16;
                        Object[] result = new Object[1];
                        decode(length, key, offset, result);
                        throw new IllegalStateException(((String) result[0]).intern());
                    }
                    // needToTrainRecogKit is true when no customer id was set; then every stored
                    // face trains the kit, otherwise loadFaces loads only that customer's faces.
                    if (needToTrainRecogKit()) {
                        int step = controlFlowSeed + 17;
                        controlFlowState = step % 128;
                        trainRecogKit();
                    } else {
                        loadFaces();
                    }
                }
                break;
            case MASK_CHECK: {
                view.showInfo(com.telrofen.welcome_sdk.R.string.onboard_sdk_mask_check_info);
                int step = controlFlowState + 89;
                controlFlowSeed = step % 128;
                break;
            }
            default:
                break;
        }
        // Auto capture is turned back on for every mode, and startFaceDetection checks it before
        // running detection; switchToManualCapture is what turns it off.
        setAutoCaptureEnabled(true);
    }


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
        // Faces are read on the IO scheduler and the kit is trained on the main thread; read
        // errors are only logged.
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
                }, Timber::e));
        int next = controlFlowSeed + 107;
        controlFlowState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }



    private static int sequenceCounter;

    private static int sequenceState;

    private int spoofCount = 0;

    /**
     * Set by startFaceDetection and used as the start of the span the frame log reports.
     */
    private long startTimeMillis;

    /**
     * The auto-shutter countdown started by startAutoShutterTimer.
     */
    private Disposable timerDisposable;


    private ArrayList<String> capturedIds;


    /**
     * Starts true; prepare sets it true again and switchToManualCapture sets it false.
     */
    private boolean autoCapture = true;

    private Boolean manualCaptureFlag = false;


    @Override
    public void setFacePositionConstraint(FacePositionConstraint facePositionConstraint) {
        this.facePositionConstraint = facePositionConstraint;
    }


    @Override
    public void startFaceDetection(boolean needTimer) {
        // With auto capture off, only the shutter is shown and the switch is reported; detection
        // does not restart.
        if (isAutoCaptureEnabled()) {
            this.startTimeMillis = new Date().getTime();
            // A fresh list: queueEvent appends to it and the manual-capture event sends it, so it
            // must exist before the first frame is processed.
            this.capturedIds = new ArrayList<>();
            this.processingState = null;
            enableProcessing(true);

            // needTimer false, as after the lenses pause, restarts detection without restarting
            // the auto-shutter countdown.
            if (needTimer) {
                startAutoShutterTimer();
            }
        } else {
            view.setShutterButtonVisible(true);
            EventUtils.sendSwitchToManualCaptureEvent(getRepository(),
                Event.SWITCH_TO_MANUAL_CAPTURE_SELFIE, Modules.SELFIE, capturedIds);
        }
    }


    @Override
    public void stopFaceDetection() {
        // Only stops frame processing; the auto-shutter timer keeps running.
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
        // Set only by switchToManualCapture and not cleared anywhere in this class.
        return manualCaptureFlag;
    }


    private void loadFaces() {
        // Loads the customer's stored faces on IO and handles them on the main thread; errors are
        // only logged.
        disposables.add(getRepository().getFacesByCustomerId(customerUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(allFaces -> {
                // Any stored face trains the kit and local login proceeds.
                if (!allFaces.isEmpty()) {
                    RecogKitUtils.trainRecogKitWithFaceInfos(recogManager.getRecogKitAndroid(), allFaces);
                    return;
                }
                // With no faces, the recognition set is cleared first so faces trained earlier
                // cannot match.
                RecogKitUtils.clearRecogKitRecognitionSet(recogManager.getRecogKitAndroid());
                // With the face auth mode's fallback allowed, an empty face list is not reported and
                // authentication falls back to the server.
                if (allowFaceAuthModeFallback) {
                    faceAuthMode = SelfieScan.FaceAuthMode.SERVER;
                    return;
                }
                // no stored faces: report through an encoded message
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length = 120 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char key = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1045);
                int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 936;
                Object[] decoded = new Object[1];
                decode(length, key, offset, decoded);
                notifyFaceScanFailed(((String) decoded[0]).intern());
            }, Timber::e));
    }


    private void publishError(Throwable throwable) throws Exception {
        // Publishes an ERROR result carrying the motion status; dispatch case 2 uses it as its
        // error hook.
        publishResult(new SelfieScanResult(ResultCode.ERROR, throwable, new DeviceStats(getMotionStatus())));
    }


    @Override
    public void checkDeviceEnvironmentInCaptureOnlyMode() {
        // Errors publish an ERROR result through dispatch case 10 (352468303 plus -352468293) and
        // are then logged; a result goes to case 5 (301843590 plus -301843585).
        disposables.add(isDeviceEnvironmentSafe()
            .subscribeOn(Schedulers.io())
            .doOnError(e -> dispatch(new Object[]{this, e}, 352468303, -352468293, System.identityHashCode(this)))
            .subscribe(isSafe -> dispatch(new Object[]{isSafe}, 301843590, -301843585, (int) System.currentTimeMillis()),
                Timber::e));
    }


    private static Object publishErrorFromArgs(Object[] args) {
        // args are the presenter and the Throwable; dispatch hands back the null return.
        SelfiePresenter presenter = (SelfiePresenter) args[0];
        Throwable throwable = (Throwable) args[1];
        presenter.publishResult(new SelfieScanResult(ResultCode.ERROR, throwable,
            new DeviceStats(presenter.getMotionStatus())));
        return null;
    }


    private void startAutoShutterTimer() {
        // Any running countdown is disposed first, so at most one timer can fire
        // switchToManualCapture.
        stopAutoShutterTimer();
        int timerSeconds = this.autoCaptureTimeout;
        // A timeout of 0 or less means no auto capture at all.
        if (timerSeconds <= 0) {
            switchToManualCapture();
            return;
        }
        // double the time if we are in talkback mode
        if (view.isVoiceOverActive()) {
            // Example: a 10-second timeout becomes 20 seconds.
            timerSeconds *= 2;
        }

        // The switch runs on the main thread because it updates the view.
        timerDisposable = Observable.timer(timerSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(timer -> switchToManualCapture(), Timber::e);
    }


    public void stopAutoShutterTimer() {
        // The field keeps the disposed timer; disposing it again has no effect.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }


    private void switchToManualCapture() {
        // The bitmap subject is subscribed before the shutter appears, so the frame takePicture
        // pushes has a listener.
        manualCaptureFlag = true;
        subscribeToBitmaps();
        // Manual captures always go to the server for liveness and face auth.
        setLivenessDetectionMode(SelfieScan.LivenessDetectionMode.SERVER);
        setFaceAuthMode(SelfieScan.FaceAuthMode.SERVER);
        enableProcessing(false);
        setAutoCaptureEnabled(false);
        notifyManualCapture();
        view.enteredManualCaptureMode();
    }

    private String customerId;

    private float scoreThreshold;

    private int timerSeconds;

    private boolean skipRecognition;



    // Counters that drive the control-flow checks spread through this class.
    private static int flowCounter;

    private static int flowParity;


    private float scale;

    private final boolean localOnly;


    private boolean verifying;


    private volatile FaceProcessingUtils.DetectionData lastData;


    /**
     * Created by subscribeToBitmaps on the switch to manual capture; takePicture feeds it.
     */
    private PublishSubject<Bitmap> bitmapSubject;


    private SelfieScan.LivenessDetectionMode livenessMode = SelfieScan.LivenessDetectionMode.getDefault();


    private ArrayList<String> pendingEvents;

    /**
     * Last state recorded as an event; queueEvent and shouldShowGetReady read it.
     */
    private FaceProcessingUtils.FaceProcessingState lastState = FaceProcessingUtils.FaceProcessingState.EMPTY;


    private void subscribeToBitmaps() {
        // The subject is created once; takePicture pushes into it only when it exists.
        if (bitmapSubject == null) {
            int step = flowCounter + 35;
            flowParity = step % 128;
            int parity = step % 2;
            bitmapSubject = PublishSubject.create();
            int step2 = flowParity + 97;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
        }
        // On the detection scheduler each frame is saved under two decoded file names and wrapped
        // as DetectionData with no detected face.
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
                    decode(length, key, offset, result);
                    BitmapUtils.saveBitmapToFile(bitmap, imagesDirectory, ((String) result[0]).intern());
                    File scaledImagesDirectory = getRepository().getImagesDirectory();
                    int scaledLength = ExpandableListView.getPackedPositionChild(0L) + 7;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char scaledKey = (char) (11681 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int scaledOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 162;
                    Object[] scaledResult = new Object[1];
                    decode(scaledLength, scaledKey, scaledOffset, scaledResult);
                    BitmapUtils.saveBitmapToFile(bitmap, scaledImagesDirectory, ((String) scaledResult[0]).intern());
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
                    // FACE_PROCESSING_STARTED tells the view processing began; the frame is kept
                    // in lastData.
                    this.publishDetectionResult(FaceProcessingUtils.FaceProcessingState.FACE_PROCESSING_STARTED);
                    lastData = detectionData;
                }, Timber::e));
    }


    @Override
    public void takePicture() {
        int step = flowCounter + 97;
        flowParity = step % 128;
        // The shutter is hidden and the countdown stopped before one preview frame is grabbed, so
        // a second tap or the timer cannot start another capture.
        view.setShutterButtonVisible(false);
        stopAutoShutterTimer();

        CameraPreview cameraPreview = view.getCameraPreview();
        cameraPreview.getSinglePreviewFrame(bitmap -> {
            int frameStep = flowParity + 121;
            flowCounter = frameStep % 128;
            int frameParity = frameStep % 2;
            PublishSubject<Bitmap> subject = this.bitmapSubject;
            // Without a subject, that is before switchToManualCapture, the frame is dropped.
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
        if (localOnly) {
            int step = flowCounter + 21;
            flowParity = step % 128;
            int parity = step % 2;
            return R.string.onboard_sdk_processing;
        }
        // Worked example: LOGIN with SERVER face auth, LOCAL recognition and LOCAL liveness gives
        // the processing text; the same with SERVER liveness breaks out to verifying or uploading.
        // ENROLL behaves the same way on liveness alone.
        switch (mode) {
            case LOGIN:
                if (SelfieScan.FaceAuthMode.LOCAL.equals(faceAuthMode)) {
                    return R.string.onboard_sdk_processing;
                }
                if (SelfieScan.FaceRecognitionMode.LOCAL.equals(faceRecognitionMode)) {
                    int step = flowParity + 97;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    if (!SelfieScan.LivenessDetectionMode.LOCAL.equals(livenessDetectionMode)) {
                        break;
                    }
                    int step2 = flowParity + 61;
                    flowCounter = step2 % 128;
                    int parity2 = step2 % 2;
                    return R.string.onboard_sdk_processing;
                }
                break;
            case MASK_CHECK:
                return R.string.onboard_sdk_processing;
            // ENROLL shows the plain text only when liveness is LOCAL.
            case ENROLL:
                if (!SelfieScan.LivenessDetectionMode.LOCAL.equals(livenessDetectionMode)) {
                    break;
                }
                return R.string.onboard_sdk_processing;
            default:
                break;
        }
        // verifying picks the verifying text, otherwise uploading is shown.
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
        // The base class decides first; only frames it lets through are checked against the
        // detector.
        if (super.skipProcessingFrame()) {
            int step2 = flowCounter + 101;
            flowParity = step2 % 128;
            int parity2 = step2 % 2;
            return true;
        }
        // A detector that is not operational yet publishes NOT_READY and skips the frame.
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
     * Appends the event for a new state to capturedIds, which the manual-capture event reports.
     * Example: NO_FACE, NO_FACE, FACE_DETECTED adds two entries, because a repeat of lastState is
     * skipped.
     */
    private void queueEvent(FaceProcessingUtils.FaceProcessingState state) {
        int counter = SelfiePresenter.flowParity;
        int step = counter + 47;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // null states are ignored.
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
                    // States with no event mapping are skipped and leave lastState as it was.
                    if (mappedEvent == null) {
                        return;
                    }
                }
                int step3 = flowCounter + 115;
                SelfiePresenter.flowParity = step3 % 128;
                if (step3 % 2 == 0) {
                    lastState = state;
                    capturedIds.add(mappedEvent);
                    throw null;
                }
                // capturedIds must have been created by startFaceDetection before this runs.
                lastState = state;
                capturedIds.add(mappedEvent);
            }
        }
    }


    // Counters that drive the branch guards throughout the class.
    private static int guardCounter;

    private static int guardIndex;


    private final float darkThreshold;


    private int counter;


    private AtomicInteger processingCount = new AtomicInteger(0);


    /**
     * What the view was last told; publishDetectionResult compares against it and isFrameUsable
     * checks it for EMPTY.
     */
    private FaceProcessingUtils.FaceProcessingState detectionState = FaceProcessingUtils.FaceProcessingState.EMPTY;


    /**
     * Written by startFaceProcessing on the main thread and read by work on other schedulers,
     * hence volatile.
     */
    private volatile FaceProcessingUtils.DetectionData pendingData;


    /**
     * Builds the auto-capture pipeline; nothing runs until the caller subscribes to the returned
     * Observable.
     */
    @Override
    public Observable<Object> processPreviewFrame(Observable<Bitmap> observable, Runnable detectorTask) {
        int i = guardCounter + 65;
        guardIndex = i % 128;
        int i1 = i % 2;
        // Stage 1, main thread: dark frames are dropped and LIGHT_TOO_DARK is queued as an event.
        Observable observable1 = observable.observeOn(AndroidSchedulers.mainThread()).filter(bitmap -> {
            int i4 = guardIndex + 7;
            guardCounter = i4 % 128;
            int i5 = i4 % 2;
            boolean isUsable = isFrameUsable(bitmap, darkThreshold);
            if (!isUsable) {
                queueEvent(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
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
                // Stage 2, detection scheduler: full face analysis; any state other than
                // FACE_DETECTED passes on unchanged.
                detectionData = detectFaceInBitmap(bitmap);
                if (detectionData.detectionResultState != FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                    int i5 = guardCounter + 39;
                    guardIndex = i5 % 128;
                    int i6 = i5 % 2;
                    return detectionData;
                }
            }
            // A detected face ends the countdown, and the full frame and the cropped face are
            // saved under decoded names; the crop is recycled once written.
            stopAutoShutterTimer();
            Bitmap fullBitmap = detectionData.bitmap;
            File imagesDirectory = getRepository().getImagesDirectory();
            int length = 17 - View.MeasureSpec.makeMeasureSpec(0, 0);
            char seed = (char) Color.alpha(0);
            float minVolume = AudioTrack.getMinVolume();
            int start = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 919;
            Object[] fullName = new Object[1];
            decode(length, seed, start, fullName);
            BitmapUtils.saveBitmapToFile(fullBitmap, imagesDirectory, ((String) fullName[0]).intern());
            Bitmap croppedBitmap = BitmapUtils.cropFaceFromBitmap(detectionData.bitmap, detectionData.face);
            File croppedDirectory = getRepository().getImagesDirectory();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int croppedLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 5;
            char croppedSeed = (char) (11680 - TextUtils.getOffsetBefore("", 0));
            int croppedStart = View.MeasureSpec.getMode(0) + 162;
            Object[] croppedName = new Object[1];
            decode(croppedLength, croppedSeed, croppedStart, croppedName);
            BitmapUtils.saveBitmapToFile(croppedBitmap, croppedDirectory, ((String) croppedName[0]).intern());
            croppedBitmap.recycle();
            int i9 = guardCounter + 39;
            guardIndex = i9 % 128;
            int i10 = i9 % 2;
            return detectionData;
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(detectionData -> {
            int i4 = guardIndex + 63;
            guardCounter = i4 % 128;
            int i5 = i4 % 2;
            // Stage 3, main thread: the view hears about state changes.
            publishDetectionResult(detectionData.detectionResultState);
            int i6 = guardCounter + 35;
            guardIndex = i6 % 128;
            int i7 = i6 % 2;
        }).observeOn(mDetectionScheduler).filter(detectionData -> {
            int i4 = guardIndex + 123;
            guardCounter = i4 % 128;
            if (i4 % 2 == 0) {
                queueEvent(detectionData.detectionResultState);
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
            // Stage 4: FACE_DETECTED stops processing and continues; GET_READY and LENSES_DETECTED
            // also stop processing because detectFaceInBitmap has scheduled a delayed restart;
            // every other rejected frame runs detectorTask and is dropped.
            queueEvent(detectionData.detectionResultState);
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


    private static Object startFaceProcessing(Object[] args) {
        SelfiePresenter presenter = (SelfiePresenter) args[0];
        FaceProcessingUtils.DetectionData detectionData = (FaceProcessingUtils.DetectionData) args[1];
        int i = guardIndex + 63;
        guardCounter = i % 128;
        if (i % 2 == 0) {
            // pendingData is the frame every later step reads: onIdealCaptureEnvironmentFound,
            // retryProcessing, getDetectionData and the liveness check in createFaceLoginSingle.
            presenter.pendingData = detectionData;
            presenter.publishDetectionResult(FaceProcessingUtils.FaceProcessingState.FACE_PROCESSING_STARTED);
            // Empty, so the pipeline emits nothing further.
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


    private boolean isFrameUsable(Bitmap bitmap, float minBrightness) {
        int i = guardIndex + 71;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            isTooDark(bitmap, minBrightness);
            ((Object) null).hashCode();
            throw null;
        }
        // Too dark: dispatch case 12 (1017730297 plus -1017730285) tells the view LIGHT_TOO_DARK
        // and processing is marked idle.
        if (isTooDark(bitmap, minBrightness)) {
            dispatch(new Object[]{this}, 1017730297, -1017730285, System.identityHashCode(this));
            setProcessingInProgress(false);
            return false;
        }
        // While the view is still in EMPTY, a usable frame moves it to NO_FACE before detection
        // reports anything else.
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


    private static Object notifyTooDark(Object[] args) {
        SelfiePresenter presenter = (SelfiePresenter) args[0];
        int i = guardCounter + 25;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            presenter.view.onDetectionResult(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
            presenter.setDetectionState(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
            throw null;
        }
        // Goes straight to the view without publishDetectionResult's repeat check, so
        // LIGHT_TOO_DARK is sent for every dark frame; setDetectionState then records it for the
        // next comparison.
        presenter.view.onDetectionResult(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
        presenter.setDetectionState(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
        return null;
    }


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
        // The state is stored without telling the view.
        this.detectionState = state;
        int i2 = guardIndex + 81;
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    private void resetDetection() {
        int i = guardCounter + 89;
        guardIndex = i % 128;
        int i1 = i % 2;
        int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 30;
        char seed = (char) (55198 - TextUtils.indexOf("", "", 0));
        int start = 51 - TextUtils.indexOf("", "", 0);
        Object[] message = new Object[1];
        decode(length, seed, start, message);
        Timber.d(((String) message[0]).intern());
        // Marks processing idle and sets NO_FACE without telling the view; onDetectionError
        // reports the error itself.
        setProcessingInProgress(false);
        setDetectionState(FaceProcessingUtils.FaceProcessingState.NO_FACE);
        int i4 = guardCounter + 49;
        guardIndex = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }


    @Override
    public void retryProcessing(boolean takeZoomedSelfie) {
        // The environment test result is fetched even when no zoomed selfie is asked for; with
        // none kept, the test runs now.
        IdealEnvironmentTestResult idealEnvironmentTestResult = getIdealCaptureEnvironmentTestResultToRetry();
        if (takeZoomedSelfie) {
            int i = guardIndex + 35;
            guardCounter = i % 128;
            int i1 = i % 2;
            // Nothing happens without a kept frame.
            if (pendingData != null) {
                int i2 = guardIndex + 7;
                guardCounter = i2 % 128;
                int i3 = i2 % 2;
                // The zoomed frame upload and the liveness path on the kept frame run together; an
                // error in either ends both and shows the no-network message.
                disposables.add(Observable.merge(sendZoomedFrame(idealEnvironmentTestResult.getSource(),
                        idealEnvironmentTestResult.getBitmap()),
                        runLivenessCheck(livenessDetectionMode, pendingData))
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


    protected void publishDetectionResult(FaceProcessingUtils.FaceProcessingState state) {
        int i = guardIndex + 125;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // Only changes reach the view. Example: three NO_FACE frames in a row cause one
        // onDetectionResult call.
        if (this.detectionState != state) {
            int length = 38 - View.resolveSize(0, 0);
            char seed = (char) TextUtils.getTrimmedLength("");
            long uptimeMillis = SystemClock.uptimeMillis();
            int start = 82 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] message = new Object[1];
            decode(length, seed, start, message);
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


    private Observable<?> selectObservable(SelfieScan.Mode mode,
                                           SelfieScan.LivenessDetectionMode livenessMode,
                                           FaceProcessingUtils.DetectionData detectionData) {
        int i = guardCounter + 119;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 50 / 0;
            switch (mode) {
                case LOGIN:
                    return authenticate(detectionData).toObservable();
                case MASK_CHECK:
                    return createDetectionObservable(detectionData);
                default:
                    break;
            }
        } else {
            // LOGIN authenticates, MASK_CHECK runs the mask check, and every other mode, ENROLL
            // included, runs the liveness path with the given liveness mode.
            switch (mode) {
                case LOGIN:
                    return authenticate(detectionData).toObservable();
                case MASK_CHECK:
                    return createDetectionObservable(detectionData);
                default:
                    break;
            }
        }
        Observable<?> observable = runLivenessCheck(livenessMode, detectionData);
        int i1 = guardIndex + 99;
        guardCounter = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }



    // Counters used by the class's control-flow checks
    private static int branchCounter;

    private static int branchCounterMirror;


    private boolean livenessCheckEnabled;

    private final boolean delayedMode;

    @SuppressWarnings("FieldCanBeLocal")
    private final float minDetectScore;

    @SuppressWarnings("FieldCanBeLocal")
    private float maxDetectScore;

    private float cropMargin;


    private boolean faceAttributeCheckEnabled;


    private Observable<?> runLivenessCheck(
        SelfieScan.LivenessDetectionMode livenessMode,
        FaceProcessingUtils.DetectionData detectionData) {
        // Delayed mode skips liveness: the frame log goes out through dispatch case 9 and the
        // capture completes with the saved paths.
        if (delayedMode) {
            dispatch(new Object[]{this, detectionData.bitmap}, -737324426, 737324435, System.identityHashCode(this));
            view.onSelfieCaptureComplete(getCroppedSelfiePath(), getFullFrameSelfiePath());
            return Observable.empty();
        }
        return Observable.just(detectionData)
            .observeOn(mDetectionScheduler)
            .flatMap(
                data -> Observable.<ResponseAddFace>defer(() -> {
                    // SERVER uploads at once; any other liveness mode scores spoofing on the
                    // device first through dispatch case 7, processDetection.
                    switch (livenessMode) {
                        case SERVER:
                            return uploadFace(data);
                        default:
                            return (Observable<ResponseAddFace>) dispatch(new Object[]{this, data}, 1945378578, -1945378571, System.identityHashCode(this));
                    }
                }))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                responseAddFace -> {
                    // Error code -2 passes with no frame log and no UI result; uploadFace does not
                    // count it as a failed attempt either.
                    if (responseAddFace.getErrorCode() == -2) return;
                    dispatch(new Object[]{this, detectionData.bitmap}, -737324426, 737324435, System.identityHashCode(this));
                    int errorCode = responseAddFace.getErrorCode();
                    int error = (Integer) ErrorUtils.dispatchCall(new Object[]{Integer.valueOf(errorCode)}, -1596281741,
                        1596281742, errorCode);
                    // spoofCount below captureAttempts tells getErrorFeedback that a retry
                    // remains.
                    int feedback = ErrorUtils.getErrorFeedback(responseAddFace.getErrorCode(),
                        spoofCount < captureAttempts);
                    ErrorUtils.ErrorFeedbackAnimation
                        feedbackAnim = ErrorUtils.getErrorFeedbackAnimation(responseAddFace.getErrorCode());
                    // A failed result, meaning an error, an unscored -1 spoof score or a score of
                    // 0.5 or more, shows the enroll error with the attempts left while any remain.
                    // Example: captureAttempts 3 and spoofCount 1 shows 2 left.
                    if (spoofCount < captureAttempts && (responseAddFace.hasError() || responseAddFace.getSpoofScore() == -1 ||
                                                                  responseAddFace.getSpoofScore() >= 0.5)) {
                        view.onEnrollError(error, feedback, feedbackAnim, captureAttempts - spoofCount);
                        resetCaptureState();
                        return;
                    }

                    // Once spoofCount has reached captureAttempts, even a failed result ends
                    // enrollment here, carrying its error details.
                    view.onEnrollComplete(responseAddFace.getSpoofScore(),
                        responseAddFace.getRecognitionResult(),
                        getCroppedSelfiePath(),
                        getFullFrameSelfiePath(),
                        responseAddFace.hasError()
                            ? ErrorUtils.getErrorMessage(responseAddFace.getErrorCode())
                            : 0,
                        error,
                        feedback,
                        feedbackAnim);
                }
            );
    }


    private static Object processDetection(Object[] objArray) {
        SelfiePresenter selfiePresenter = (SelfiePresenter) objArray[0];
        FaceProcessingUtils.DetectionData detectionData = (FaceProcessingUtils.DetectionData) objArray[1];
        ResponseAddFace responseAddFace = new ResponseAddFace();
        // Local liveness needs the on-device kit; without it this throws with a decoded message.
        if (selfiePresenter.recogManager.getRecogKitAndroid() == null) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] message = new Object[1];
            decode(Long.signum(globalActionKeyTimeout) + 42,
                (char) ExpandableListView.getPackedPositionType(0L),
                View.resolveSizeAndState(0, 0, 0) + 119,
                message);
            throw new IllegalStateException(((String) message[0]).intern());
        }
        // A spoof score is only computed when a face was found and MagicCrop produced a crop; the
        // cropped face is saved first under a decoded name.
        if (detectionData.face != null) {
            MagicCrop crop = new MagicCrop(
                detectionData.faceLandmarksState,
                detectionData.bitmap,
                true,
                selfiePresenter.minFaceWidth);
            if (crop.getCroppedBitmap() != null) {
                Bitmap face = BitmapUtils.cropFaceFromBitmap(detectionData.bitmap, detectionData.face);
                File imagesDirectory = selfiePresenter.getRepository().getImagesDirectory();
                Object[] fileName = new Object[1];
                decode(KeyEvent.getDeadChar(0, 0) + 6,
                    (char) (11680 - KeyEvent.keyCodeFromString("")),
                    162 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    fileName);
                BitmapUtils.saveBitmapToFile(
                    face,
                    imagesDirectory,
                    ((String) fileName[0]).intern());
                face.recycle();

                // -1 stands for not scored and stays when either recognition exception is thrown;
                // the crop is recycled in every case.
                float spoofScore = -1f;
                try {
                    spoofScore = selfiePresenter.recogManager.getFacePadKitAndroid()
                        .detectSpoof(detectionData.bitmap, crop.getCroppedBitmap(), 1);
                } catch (RecogKitInvalidInputException e) {
                    Timber.e(e);
                } catch (RecogKitProcessException e) {
                    Timber.e(e);
                } finally {
                    crop.recycle();
                }
                responseAddFace.setSpoofScore(spoofScore);
            }
        }
        // A clean local score below 0.5 goes on to the server upload.
        if (!responseAddFace.hasError() && responseAddFace.getSpoofScore() != -1 &&
            !(responseAddFace.getSpoofScore() >= 0.5)) {
            return selfiePresenter.uploadFace(detectionData);
        } else {
            // Otherwise the failure counts. Example: with captureAttempts 3, the second failure
            // makes spoofCount 2 and switches liveness and face auth to SERVER, so the last
            // attempt is judged by the server.
            selfiePresenter.spoofCount++;
            if (selfiePresenter.spoofCount == selfiePresenter.captureAttempts - 1) {
                selfiePresenter.setLivenessDetectionMode(SelfieScan.LivenessDetectionMode.SERVER);
                selfiePresenter.setFaceAuthMode(SelfieScan.FaceAuthMode.SERVER);
            }

            HashMap<String, Object> constantsMap = new HashMap<>();
            constantsMap.put(EventValues.SCREEN_NAME.getValue(), ScreenName.SELFIE_CAMERA_CAPTURE.name());
            EventUtils.sendEvent(selfiePresenter.getRepository(), Event.LOCAL_LIVENESS_FAILED, Modules.SELFIE,
                constantsMap);
            // The failed response is returned, and runLivenessCheck shows it as an enroll error
            // while attempts remain.
            return Observable.just(responseAddFace);
        }
    }


    private Observable<ResponseAddFace> uploadFace(FaceProcessingUtils.DetectionData data) {
        String base64imageString = BitmapUtils.getBase64FromBitmap(data.bitmap
        );
        Map<String, Float> faceDataMap =
            FaceProcessingUtils.getFaceMetadata(data);
        // In delayed mode the frame goes to the delayed onboarding handler; on completion dispatch
        // case 11 reports capture complete, and no response is emitted.
        if (IncodeWelcome.getInstance().isDelayedMode()) {
            return DelayedOnboardingHandler.getInstance().completeSelfieScan(data.bitmap, faceDataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> dispatch(new Object[]{this}, 119397536, -119397525, System.identityHashCode(this)))
                .andThen(Observable.empty());
        }
        // The capture type tells the server whether auto or manual capture took the frame.
        return getRepository()
            .addFace(
                base64imageString,
                faceDataMap,
                isAutoCaptureEnabled()
                    ? CaptureType.AUTO
                    : CaptureType.MANUAL)
            .onErrorReturn(
                throwable -> {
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
                    // At most one error code is set, in this order: score check, face attributes,
                    // liveness, blur, mask. The score check does not apply here because the
                    // constructor sets minDetectScore to 0.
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
                        if (responseAddFace.getErrorCode() != -2) {
                            spoofCount++;
                        }
                        if (spoofCount == captureAttempts) {
                            return getRepository().setManualSelfieCheckNeeded(true)
                                .flatMap(
                                    b -> Observable.just(responseAddFace));
                        }
                    }

                    return Observable.just(responseAddFace);
                });
    }



    private static int sIndex;

    private static int sNextIndex;


    private int attemptCount;

    private boolean flagged;

    private String faceToken;

    private final float matchThreshold;


    private static Object notifySelfieCaptureComplete(Object[] args) {
        SelfiePresenter presenter = (SelfiePresenter) args[0];
        int next = sIndex + 27;
        sNextIndex = next % 128;
        if (next % 2 == 0) {
            presenter.view.onSelfieCaptureComplete(presenter.getCroppedSelfiePath(),
                    presenter.getFullFrameSelfiePath());
            throw null;
        }
        presenter.view.onSelfieCaptureComplete(presenter.getCroppedSelfiePath(),
                presenter.getFullFrameSelfiePath());
        return null;
    }


    private Single<?> authenticate(FaceProcessingUtils.DetectionData data) {
        // With no face token the login goes through startLivenessCheck; with one, through
        // authenticateWithServer.
        if (hasNoFaceToken()) {
            int next = sNextIndex + 25;
            sIndex = next % 128;
            if (next % 2 != 0) {
                Single<?> single = startLivenessCheck(data);
                int unreachable = 13 / 0;
                return single;
            }
            return startLivenessCheck(data);
        }
        Single<?> single = authenticateWithServer(data);
        int next = sNextIndex + 9;
        sIndex = next % 128;
        int parity = next % 2;
        return single;
    }


    private boolean hasNoFaceToken() {
        int index = SelfiePresenter.sIndex;
        int next = index + 105;
        sNextIndex = next % 128;
        int parity = next % 2;
        if (faceToken == null) {
            index += 69;
            int nextIndex = sNextIndex = index % 128;
            int indexParity = index % 2;
            int following = nextIndex + 67;
            SelfiePresenter.sIndex = following % 128;
            if (following % 2 != 0) {
                int unreachable = 92 / 0;
            }
            return true;
        }
        return false;
    }


    private Single<?> authenticateWithServer(FaceProcessingUtils.DetectionData data) {
        int next = sIndex + 9;
        sNextIndex = next % 128;
        Single<Triple<ResponseFaceLogin, Float, ResponseLiveness>> chain = Single.just(data)
                .observeOn(mDetectionScheduler)
                .<Triple<ResponseFaceLogin, Float, ResponseLiveness>>flatMap(detectionData -> {
                    int step = sNextIndex + 121;
                    sIndex = step % 128;
                    int stepParity = step % 2;
                    // LOCAL zips the known token with the prediction confidence from dispatch case
                    // 8 and an on-device liveness score; SERVER logs in one-to-one and fills both
                    // scores with -1.
                    switch (faceAuthMode) {
                        case LOCAL: {
                            Single<Triple<ResponseFaceLogin, Float, ResponseLiveness>> single = Single.zip(
                                    Single.just(new ResponseFaceLogin(faceToken)),
                                    (Single<Float>) dispatch(new Object[]{this, detectionData}, 1881341687, -1881341679,
                                            System.identityHashCode(this)),
                                    checkLiveness(detectionData), Triple::new);
                            int after = sIndex + 105;
                            sNextIndex = after % 128;
                            int afterParity = after % 2;
                            return single;
                        }
                        case SERVER: {
                            Single<Triple<ResponseFaceLogin, Float, ResponseLiveness>> single = Single.zip(
                                    loginWithFace(detectionData), Single.just(Float.valueOf(-1.0F)),
                                    Single.just(new ResponseLiveness(-1.0)), Triple::new);
                            int after = sNextIndex + 103;
                            sIndex = after % 128;
                            if (after % 2 != 0) {
                                int unreachable = 45 / 0;
                            }
                            return single;
                        }
                        default:
                            // Any other mode yields an empty login and -1 scores.
                            return Single.just(new Triple<>(new ResponseFaceLogin(), -1.0F, new ResponseLiveness(-1.0)));
                    }
                })
                .doOnSuccess(triple -> {
                    int step = sIndex + 121;
                    sNextIndex = step % 128;
                    int stepParity = step % 2;
                    ResponseFaceLogin login = triple.getFirst();
                    String transactionId = login.transactionId;
                    float maskScore = triple.getSecond();
                    float livenessScore = (float) triple.getThird().getValue();
                    switch (faceAuthMode) {
                        case LOCAL: {
                            // The login only completes when both local scores were produced; a -1
                            // in either reports a scan failure instead.
                            if (maskScore != -1.0F) {
                                int after = sNextIndex + 105;
                                sIndex = after % 128;
                                int afterParity = after % 2;
                                if (livenessScore != -1.0F) {
                                    // The second triple value, the prediction confidence, is
                                    // measured against maskThreshold, and the FaceLoginResult is
                                    // built from that verdict.
                                    boolean aboveMask = isAboveMaskThreshold(maskScore);
                                    boolean aboveLiveness = isAboveLivenessThreshold(livenessScore);
                                    FaceLoginResult result = new FaceLoginResult(aboveMask);
                                    dispatch(new Object[]{this, Boolean.valueOf(aboveMask), Boolean.valueOf(aboveLiveness), null,
                                            result}, 767665792, -767665789, System.identityHashCode(this));
                                    break;
                                }
                            }
                            int length = TextUtils.lastIndexOf("", '0') + 62;
                            char key = (char) Gravity.getAbsoluteGravity(0, 0);
                            int offset = View.getDefaultSize(0, 0) + 818;
                            Object[] decoded = new Object[1];
                            decode(length, key, offset, decoded);
                            notifyFaceScanFailed(((String) decoded[0]).intern());
                            break;
                        }
                        case SERVER: {
                            // A flagged capture that matched stores the server's face template
                            // locally.
                            if (flagged) {
                                int after = sNextIndex + 45;
                                sIndex = after % 128;
                                if (after % 2 != 0) {
                                    boolean faceMatch = login.faceMatch;
                                    throw null;
                                }
                                if (login.faceMatch) {
                                    int saved = sIndex + 47;
                                    sNextIndex = saved % 128;
                                    int savedParity = saved % 2;
                                    saveFaceTemplate(login);
                                }
                            }
                            // A login without a customer id is reported as a scan failure, not as
                            // a login result.
                            if (login.customerId == null) {
                                int length = TextUtils.indexOf("", "", 0, 0) + 122;
                                char key = (char) (43158 - MotionEvent.axisFromString(""));
                                int offset = Color.rgb(0, 0, 0) + 16777912;
                                Object[] decoded = new Object[1];
                                decode(length, key, offset, decoded);
                                notifyFaceScanFailed(((String) decoded[0]).intern());
                                break;
                            }
                            boolean faceMatch = login.faceMatch;
                            boolean spoofAttempt = login.spoofAttempt;
                            Boolean hasFaceMask = login.hasFaceMask;
                            // Selectors adding to 3 send the match, spoof and mask flags to the
                            // view through notifyLoginComplete.
                            FaceLoginResult result = ResponseFaceLoginKt.toFaceLoginResult(login);
                            dispatch(new Object[]{this, Boolean.valueOf(faceMatch), Boolean.valueOf(spoofAttempt),
                                    hasFaceMask, result}, 767665792, -767665789, System.identityHashCode(this));
                            break;
                        }
                        default:
                            break;
                    }
                    // With authentication logging on, the customer id is logged and a liveness
                    // stat keyed by the transaction id is written through dispatch case 1.
                    if (IncodeWelcome.getInstance().getInternalConfig().isLogAuthenticationEnabled()) {
                        int length = 30 - (ViewConfiguration.getTapTimeout() >> 16);
                        char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        int offset = View.combineMeasuredStates(0, 0) + 879;
                        Object[] decoded = new Object[1];
                        decode(length, key, offset, decoded);
                        Timber.d(((String) decoded[0]).intern(), login.customerId);
                        int messageLength = TextUtils.lastIndexOf("", '0', 0, 0) + 11;
                        char messageKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int messageOffset = 909 - Color.argb(0, 0, 0, 0);
                        Object[] decodedMessage = new Object[1];
                        decode(messageLength, messageKey, messageOffset, decodedMessage);
                        String message = ((String) decodedMessage[0]).intern();
                        String customerId = login.customerId;
                        float recognitionThreshold = this.recognitionThreshold;
                        float spoofThreshold = this.spoofThreshold;
                        dispatch(new Object[]{this, transactionId, data, Float.valueOf(maskScore), Float.valueOf(livenessScore),
                                message, customerId, Float.valueOf(recognitionThreshold), Float.valueOf(spoofThreshold)},
                                168535977, -168535976, System.identityHashCode(this));
                    }
                });
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return chain;
    }


    private boolean isAboveLivenessThreshold(double score) {
        // Strictly above: with a threshold of 0.7, a score of 0.7 is not a spoof and 0.71 is.
        if (score > livenessThreshold) {
            int next = sNextIndex + 87;
            int index = sIndex = next % 128;
            int parity = next % 2;
            int following = index + 41;
            sNextIndex = following % 128;
            if (following % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return true;
        }
        return false;
    }


    private boolean isAboveMaskThreshold(float score) {
        // At or above: a score of 0.5 against the fixed 0.5 threshold counts.
        if (score >= maskThreshold) {
            int next = sIndex + 91;
            sNextIndex = next % 128;
            int parity = next % 2;
            return true;
        }
        int next = sIndex + 7;
        sNextIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return false;
    }


    private void saveFaceTemplate(ResponseFaceLogin login) {
        int next = sIndex + 117;
        sNextIndex = next % 128;
        int parity = next % 2;
        // Fetches the server template for the login token and stores it with the customer id on
        // the main thread; failures are only logged.
        disposables.add(getRepository()
                .getFaceTemplate(login.token, TemplateType.FACE.getValue(),
                        TemplateOrigin.SERVER.getValue(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(template -> {
                    FaceInfo info = new FaceInfo(0L, template.getTemplateId(), template.getTemplate(), login.customerId);
                    getRepository().addFace(info);
                    int step = sNextIndex + 111;
                    sIndex = step % 128;
                    int stepParity = step % 2;
                }, throwable -> {
                    int step = sIndex + 27;
                    sNextIndex = step % 128;
                    if (step % 2 == 0) {
                        int length = 88 % ExpandableListView.getPackedPositionChild(0L);
                        char key = (char) (36471 << (KeyEvent.getMaxKeyCode() >> 105));
                        int offset = 2410 >> View.MeasureSpec.getSize(0);
                        Object[] decoded = new Object[1];
                        decode(length, key, offset, decoded);
                        Timber.e(throwable, ((String) decoded[0]).intern());
                    } else {
                        int length = ExpandableListView.getPackedPositionChild(0L) + 48;
                        char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 36471);
                        int offset = 649 - View.MeasureSpec.getSize(0);
                        Object[] decoded = new Object[1];
                        decode(length, key, offset, decoded);
                        Timber.e(throwable, ((String) decoded[0]).intern());
                    }
                }));
        int following = sNextIndex + 87;
        sIndex = following % 128;
        if (following % 2 != 0) {
            throw null;
        }
    }



    private static int sequenceStore;

    private static int sequenceLoad;

    private SelfieScan.Mode scanMode = SelfieScan.Mode.getDefault();


    private String sessionId;

    private boolean sessionEnabled;

    /** Not set: the frame the detection keeps is pendingData, which the liveness reads take. */
    private volatile FaceProcessingUtils.DetectionData detectionData;

    private int faceCount;


    private void notifyFaceScanFailed(String s) {
        // Wraps the message in an IllegalStateException for the view.
        this.view.onFaceScanFailed(new IllegalStateException(s));
        int i = sequenceLoad + 91;
        sequenceStore = i % 128;
        if (i % 2 != 0) {
            int i1 = 12 / 0;
        }
    }


    private static Object notifyLoginComplete(Object[] objArr) {
        SelfiePresenter selfiePresenter = (SelfiePresenter) objArr[0];
        // args are the presenter, face match, spoof attempt, a nullable mask flag and the login
        // result; the saved selfie paths are added here.
        boolean z = (Boolean) objArr[1];
        boolean z2 = (Boolean) objArr[2];
        Boolean hasFaceMask = (Boolean) objArr[3];
        FaceLoginResult faceLoginResult = (FaceLoginResult) objArr[4];
        int i = sequenceLoad + 83;
        sequenceStore = i % 128;
        if (i % 2 != 0) {
            selfiePresenter.view.onLoginComplete(z, z2, hasFaceMask, selfiePresenter.getCroppedSelfiePath(), selfiePresenter.getFullFrameSelfiePath(), faceLoginResult);
            int i1 = 28 / 0;
        } else {
            selfiePresenter.view.onLoginComplete(z, z2, hasFaceMask, selfiePresenter.getCroppedSelfiePath(), selfiePresenter.getFullFrameSelfiePath(), faceLoginResult);
        }
        return null;
    }


    private Single<?> startLivenessCheck(FaceProcessingUtils.DetectionData DetectionData) {
        int i = sequenceLoad + 75;
        sequenceStore = i % 128;
        if (i % 2 != 0) {
            Single.just(DetectionData).observeOn(this.mDetectionScheduler)
                    .flatMap(data2 -> (SingleSource<Triple<ResponseFaceLogin, Float, ResponseLiveness>>) dispatch(new Object[]{this, DetectionData, data2}, -1645124367,
                            1645124381, System.identityHashCode(this))).doOnSuccess(triple -> {
                ResponseFaceLogin first = triple.getFirst();
                boolean spoofAttempt = first.spoofAttempt;
                float confidence = triple.getSecond().floatValue();
                float livenessScore = (float) triple.getThird().getValue();
                String transactionId = first.transactionId;
                if (faceAuthMode == SelfieScan.FaceAuthMode.LOCAL) {
                    int i3 = sequenceLoad + 61;
                    sequenceStore = i3 % 128;
                    if (i3 % 2 != 0) {
                        isAboveLivenessThreshold(livenessScore);
                        throw null;
                    }
                    spoofAttempt = isAboveLivenessThreshold(livenessScore);
                    if (spoofAttempt) {
                        transactionId = "";
                    }
                }
                if (IncodeWelcome.getInstance().getInternalConfig().isLogAuthenticationEnabled()) {
                    int i3 = sequenceStore + 87;
                    sequenceLoad = i3 % 128;
                    int i4 = i3 % 2;
                    int i5 = 21 - KeyEvent.getDeadChar(0, 0);
                    char c = (char) (19663 - View.getDefaultSize(0, 0));
                    int i6 = 619 - MotionEvent.axisFromString("");
                    Object[] os = new Object[1];
                    decode(i5, c, i6, os);
                    Timber.d(((String) os[0]).intern(), first.customerId);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int i7 = 8 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    char c1 = (char) Drawable.resolveOpacity(0, 0);
                    int i8 = 640 - TextUtils.indexOf("", '0', 0);
                    Object[] os1 = new Object[1];
                    decode(i7, c1, i8, os1);
                    String s = ((String) os1[0]).intern();
                    String customerId = first.customerId;
                    float f1 = recognitionThreshold;
                    float f2 = livenessThreshold;
                    dispatch(new Object[]{this, transactionId, DetectionData, Float.valueOf(confidence), Float.valueOf(livenessScore), s,
                            customerId, Float.valueOf(f1), Float.valueOf(f2)}, 168535977, -168535976,
                            System.identityHashCode(this));
                }
                boolean faceMatch = first.faceMatch;
                Boolean hasFaceMask;
                if (faceAuthMode == SelfieScan.FaceAuthMode.SERVER) {
                    int i3 = sequenceStore + 13;
                    sequenceLoad = i3 % 128;
                    if (i3 % 2 == 0) {
                        hasFaceMask = first.hasFaceMask;
                        int i4 = 10 / 0;
                    } else {
                        hasFaceMask = first.hasFaceMask;
                    }
                } else {
                    hasFaceMask = null;
                }
                FaceLoginResult result = ResponseFaceLoginKt.toFaceLoginResult(first);
                dispatch(new Object[]{this, Boolean.valueOf(faceMatch), Boolean.valueOf(spoofAttempt), hasFaceMask,
                        result}, 767665792, -767665789, System.identityHashCode(this));
            });
            throw null;
        }
        // Selectors adding to 14 run buildDetectionSource on the detection scheduler, which picks
        // local or server login.
        Single single = Single.just(DetectionData).observeOn(this.mDetectionScheduler)
                .flatMap(data2 -> (SingleSource<Triple<ResponseFaceLogin, Float, ResponseLiveness>>) dispatch(new Object[]{this, DetectionData, data2}, -1645124367,
                        1645124381, System.identityHashCode(this))).doOnSuccess(triple -> {
            ResponseFaceLogin first = triple.getFirst();
            boolean spoofAttempt = first.spoofAttempt;
            float confidence = triple.getSecond().floatValue();
            float livenessScore = (float) triple.getThird().getValue();
            String transactionId = first.transactionId;
            // In LOCAL mode the spoof verdict comes from the on-device liveness score, and a spoof
            // clears the transaction id so dispatch case 1 inserts a new stat instead of updating
            // one.
            if (faceAuthMode == SelfieScan.FaceAuthMode.LOCAL) {
                int i3 = sequenceLoad + 61;
                sequenceStore = i3 % 128;
                if (i3 % 2 != 0) {
                    isAboveLivenessThreshold(livenessScore);
                    throw null;
                }
                spoofAttempt = isAboveLivenessThreshold(livenessScore);
                if (spoofAttempt) {
                    transactionId = "";
                }
            }
            if (IncodeWelcome.getInstance().getInternalConfig().isLogAuthenticationEnabled()) {
                int i3 = sequenceStore + 87;
                sequenceLoad = i3 % 128;
                int i4 = i3 % 2;
                int i5 = 21 - KeyEvent.getDeadChar(0, 0);
                char c = (char) (19663 - View.getDefaultSize(0, 0));
                int i6 = 619 - MotionEvent.axisFromString("");
                Object[] os = new Object[1];
                decode(i5, c, i6, os);
                Timber.d(((String) os[0]).intern(), first.customerId);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i7 = 8 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                char c1 = (char) Drawable.resolveOpacity(0, 0);
                int i8 = 640 - TextUtils.indexOf("", '0', 0);
                Object[] os1 = new Object[1];
                decode(i7, c1, i8, os1);
                String s = ((String) os1[0]).intern();
                String customerId = first.customerId;
                float f1 = recognitionThreshold;
                float f2 = livenessThreshold;
                dispatch(new Object[]{this, transactionId, DetectionData, Float.valueOf(confidence), Float.valueOf(livenessScore), s,
                        customerId, Float.valueOf(f1), Float.valueOf(f2)}, 168535977, -168535976,
                        System.identityHashCode(this));
            }
            boolean faceMatch = first.faceMatch;
            Boolean hasFaceMask;
            // Only the server reports a mask flag; LOCAL passes null.
            if (faceAuthMode == SelfieScan.FaceAuthMode.SERVER) {
                int i3 = sequenceStore + 13;
                sequenceLoad = i3 % 128;
                if (i3 % 2 == 0) {
                    hasFaceMask = first.hasFaceMask;
                    int i4 = 10 / 0;
                } else {
                    hasFaceMask = first.hasFaceMask;
                }
            } else {
                hasFaceMask = null;
            }
            FaceLoginResult result = ResponseFaceLoginKt.toFaceLoginResult(first);
            dispatch(new Object[]{this, Boolean.valueOf(faceMatch), Boolean.valueOf(spoofAttempt), hasFaceMask,
                    result}, 767665792, -767665789, System.identityHashCode(this));
        });
        int i1 = sequenceLoad + 119;
        sequenceStore = i1 % 128;
        int i2 = i1 % 2;
        return single;
    }


    private static Object buildDetectionSource(Object[] objArr) {
        SelfiePresenter SelfiePresenter = (SelfiePresenter) objArr[0];
        FaceProcessingUtils.DetectionData DetectionData = (FaceProcessingUtils.DetectionData) objArr[1];
        FaceProcessingUtils.DetectionData DetectionData2 = (FaceProcessingUtils.DetectionData) objArr[2];
        // LOCAL: the frame's template is matched against the trained set; a missing kit or
        // template leaves model or pair null, which createFaceLoginSingle turns into an empty
        // login.
        switch (SelfiePresenter.faceAuthMode) {
            case LOCAL: {
                RecogKitAndroid recogKitAndroid = SelfiePresenter.recogManager.getRecogKitAndroid();
                TemplateModel model = null;
                Pair<String, Float> pair = null;
                if (recogKitAndroid != null) {
                    int i = sequenceLoad + 31;
                    sequenceStore = i % 128;
                    int i2 = i % 2;
                    model = RecogKitUtils.getTemplateFromDetectionData(SelfiePresenter.recogManager.getRecogKitAndroid(), DetectionData);
                    if (model != null) {
                        int i3 = sequenceStore + 99;
                        sequenceLoad = i3 % 128;
                        if (i3 % 2 == 0) {
                            RecogKitUtils.predictFaceInfo(SelfiePresenter.recogManager.getRecogKitAndroid(), model.getTemplate());
                            ((Object) null).hashCode();
                            throw null;
                        }
                        pair = RecogKitUtils.predictFaceInfo(SelfiePresenter.recogManager.getRecogKitAndroid(), model.getTemplate());
                    }
                }
                return SelfiePresenter.createFaceLoginSingle(model, pair);
            }
            case SERVER:
                // SERVER: one-to-many login with -1 for the unused scores.
                return Single.zip(SelfiePresenter.loginFace(DetectionData), Single.just(Float.valueOf(-1.0f)), Single.just(new ResponseLiveness(-1.0d)), Triple::new);
            default:
                return Single.just(new Triple<>(new ResponseFaceLogin(), Float.valueOf(-1.0f), new ResponseLiveness(-1.0d)));
        }
    }


    private Single<Triple<ResponseFaceLogin, Float, ResponseLiveness>> createFaceLoginSingle(TemplateModel model, Pair<String, Float> pair) {
        int i = sequenceLoad + 43;
        sequenceStore = i % 128;
        int i2 = i % 2;
        // No template or prediction gives an empty login with confidence 0, but liveness is still
        // measured on pendingData.
        if (model == null || pair == null) {
            Single single = Single.zip(Single.just(new ResponseFaceLogin()), Single.just(Float.valueOf(0.0f)), checkLiveness(this.pendingData), Triple::new);
            int i3 = sequenceLoad + 87;
            sequenceStore = i3 % 128;
            int i4 = i3 % 2;
            return single;
        }
        // The predicted template id is mapped to a customer UUID, empty when none is stored, and a
        // match needs confidence at or above matchThreshold. Example: threshold 0.8 and confidence
        // 0.82 is a match.
        return getRepository().getCustomerUUIDByTemplateId(pair.first).defaultIfEmpty("").toSingle().observeOn(this.mDetectionScheduler)
                .flatMap(s -> Single.zip(Single.just(new ResponseFaceLogin(s,
                        pair.second.floatValue() >= matchThreshold)), Single.just(pair.second),
                        checkLiveness(this.pendingData), Triple::new));
    }


    private static Object predictConfidence(Object[] objArr) {
        SelfiePresenter SelfiePresenter = (SelfiePresenter) objArr[0];
        FaceProcessingUtils.DetectionData DetectionData = (FaceProcessingUtils.DetectionData) objArr[1];
        int i = sequenceStore + 11;
        sequenceLoad = i % 128;
        if (i % 2 == 0) {
            SelfiePresenter.recogManager.getRecogKitAndroid();
            ((Object) null).hashCode();
            throw null;
        } else if (SelfiePresenter.recogManager.getRecogKitAndroid() != null) {
            RecognitionFaceInfo faceInfoFromDetectionData = RecogKitUtils.getFaceInfoFromDetectionData(SelfiePresenter.recogManager.getRecogKitAndroid(), DetectionData);
            RecognitionFaceInfo predictFace = RecogKitUtils.predictFace(SelfiePresenter.recogManager.getRecogKitAndroid(), faceInfoFromDetectionData);
            if (predictFace != null) {
                return Single.just(Float.valueOf(predictFace.getPredictionConfidence()));
            }
            Single just = Single.just(Float.valueOf(-1.0f));
            int i2 = sequenceStore + 125;
            sequenceLoad = i2 % 128;
            int i3 = i2 % 2;
            return just;
        } else {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] objArr2 = new Object[1];
            decode((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 38, (char) (MotionEvent.axisFromString("") + 1), 167 - TextUtils.indexOf("", '0', 0, 0), objArr2);
            throw new IllegalStateException(((String) objArr2[0]).intern());
        }
    }


    private Single<ResponseFaceLogin> loginWithFace(FaceProcessingUtils.DetectionData DetectionData) {
        long currentTimeMillis = System.currentTimeMillis();
        String base64FromBitmap = BitmapUtils.getBase64FromBitmap(DetectionData.bitmap);
        // The image is signed by interleaving it with a payload derived from the image plus the
        // timestamp; the same timestamp is sent with the request.
        try {
            base64FromBitmap = SecurityUtils.interleave(base64FromBitmap, SecurityUtils.decryptPayloadString(base64FromBitmap + currentTimeMillis, SecurityUtils.decryptPayloadDefault()));
        } catch (Exception e) {
            Object[] objArr = new Object[1];
            decode(TextUtils.indexOf("", "", 0) + 22, (char) (AndroidCharacter.getMirror('0') + 29235), TextUtils.indexOf("", '0', 0, 0) + 208, objArr);
            Timber.e(e, ((String) objArr[0]).intern());
            // A signing failure is logged and ends the login with that error.
            return Single.error(e);
        }
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] objArr = new Object[1];
        decode(20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (58347 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), TextUtils.indexOf("", "", 0) + 229, objArr);
        // One-to-one login against customerUuid; request errors become an empty ResponseFaceLogin,
        // and a string extra is read from intent, so it must be set.
        Single<ResponseFaceLogin> onErrorReturnItem = getRepository().loginFaceOneToOne(this.customerUuid, base64FromBitmap, FaceProcessingUtils.getFaceMetadata(DetectionData), null, this.sessionEnabled, this.intent.getStringExtra(((String) objArr[0]).intern()), currentTimeMillis).onErrorReturnItem(new ResponseFaceLogin());
        int i = sequenceStore + 103;
        sequenceLoad = i % 128;
        int i2 = i % 2;
        return onErrorReturnItem;
    }



    // counters driving the branch selection
    private static int sFlowCounter;


    private static int sFlowIndex = 1;

    private float mFaceThreshold;

    private float mMaskThreshold;


    private Intent mIntent;


    private boolean mIsEnabled;


    private float mExitConfidence;


    private int mThreshold;


    private int mCounter;


    @Override
    public void onDetectionError(Throwable error) {
        int i = sFlowCounter + 71;
        sFlowIndex = i % 128;
        int i1 = i % 2;
        int i2 = Gravity.getAbsoluteGravity(0, 0) + 22;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char c = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int i3 = 249 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] message = new Object[1];
        decode(i2, c, i3, message);
        Timber.e(error, ((String) message[0]).intern());
        // Detection is reset before the view is told, and the screen closes unless the failure was
        // lost connectivity, which keeps the user on the screen.
        resetDetection();
        view.onFaceScanFailed(error);
        if (!(error instanceof NoConnectivityException)) {
            view.closeScreen();
        }
        int i4 = sFlowIndex + 73;
        sFlowCounter = i4 % 128;
        int i5 = i4 % 2;
    }


    private static Object logThrowable(Object[] objArr) {
        // Default dispatch case: args[0] is the Throwable, logged under a decoded message.
        Throwable th = (Throwable) objArr[0];
        int i = sFlowCounter + 11;
        sFlowIndex = i % 128;
        int i1 = i % 2;
        int i2 = Gravity.getAbsoluteGravity(0, 0) + 26;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char c = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 40230);
        int i3 = TextUtils.getOffsetAfter("", 0) + 571;
        Object[] message = new Object[1];
        decode(i2, c, i3, message);
        Timber.e(th, ((String) message[0]).intern());
        int i4 = sFlowCounter + 101;
        sFlowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }


    private static Object logSuccess(Object[] objArr) {
        // Case 6: logs whether the ResponseSuccess reported success.
        ResponseSuccess responseSuccess = (ResponseSuccess) objArr[0];
        int i = sFlowCounter + 27;
        sFlowIndex = i % 128;
        int i1 = i % 2;
        int i2 = 23 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        char c = (char) (21381 - ExpandableListView.getPackedPositionType(0L));
        int i3 = 548 - View.resolveSize(0, 0);
        Object[] message = new Object[1];
        decode(i2, c, i3, message);
        Timber.d(((String) message[0]).intern(), Boolean.valueOf(responseSuccess.isSuccess()));
        int i4 = sFlowCounter + 37;
        sFlowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return null;
    }


    private Observable<?> createDetectionObservable(FaceProcessingUtils.DetectionData detectionData) {
        int i = sFlowCounter + 63;
        sFlowIndex = i % 128;
        int i1 = i % 2;
        // The mask check, dispatch case 13, runs on the detection scheduler as a side effect; the
        // Observable emits the frame itself.
        Observable doOnNext = Observable.just(detectionData).observeOn(AndroidSchedulers.mainThread())
                .observeOn(mDetectionScheduler)
                .doOnNext(detectionData2 -> dispatch(new Object[]{this, detectionData2}, 1593550402, -1593550389,
                        System.identityHashCode(this)));
        int i2 = sFlowCounter + 63;
        sFlowIndex = i2 % 128;
        int i3 = i2 % 2;
        return doOnNext;
    }


    private Single<ResponseFaceLogin> loginFace(FaceProcessingUtils.DetectionData detectionData) {
        String processBitmap = BitmapUtils.getBase64FromBitmap(detectionData.bitmap);
        long currentTimeMillis = System.currentTimeMillis();
        String signedImage;
        try {
            // Signed the same way as in loginWithFace; a signing failure ends with Single.error
            // rather than an empty response.
            signedImage = SecurityUtils.interleave(processBitmap,
                    SecurityUtils.decryptPayloadString(processBitmap + currentTimeMillis, SecurityUtils.decryptPayloadDefault()));
        } catch (Exception e) {
            int i = 22 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            char c = (char) (29283 - TextUtils.getCapsMode("", 0, 0));
            int i1 = 207 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] message = new Object[1];
            decode(i, c, i1, message);
            Timber.e(e, ((String) message[0]).intern());
            return Single.error(e);
        }
        int i = sFlowIndex + 79;
        sFlowCounter = i % 128;
        int i1 = i % 2;
        IncodeWelcomeRepository repository = getRepository();
        Map<String, Float> faceMetrics = FaceProcessingUtils.getFaceMetadata(detectionData);
        boolean isEnabled = this.mIsEnabled;
        Intent intent = this.intent;
        int i2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 20;
        char c = (char) (58346 - View.resolveSize(0, 0));
        int i3 = 229 - Color.blue(0);
        Object[] extraKey = new Object[1];
        decode(i2, c, i3, extraKey);
        // Failed requests are turned into an empty ResponseFaceLogin, so subscribers never get an
        // error from the request itself and must inspect the response instead. intent must be set
        // before this call.
        return repository.loginFaceOneToNServerLiveness(signedImage, faceMetrics, isEnabled,
                intent.getStringExtra(((String) extraKey[0]).intern()), currentTimeMillis)
                .onErrorReturnItem(new ResponseFaceLogin());
    }


    private Single<ResponseLiveness> checkLiveness(FaceProcessingUtils.DetectionData detectionData) {
        float detectSpoof;
        int i = sFlowIndex + 99;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            recogManager.getRecogKitAndroid();
            ((Object) null).hashCode();
            throw null;
        }
        // Scores spoofing on the MagicCrop of the frame; either recognition exception yields -1,
        // which authenticateWithServer reads as no score. Without the kit this throws.
        if (recogManager.getRecogKitAndroid() != null) {
            MagicCrop crop = new MagicCrop(detectionData.faceLandmarksState, detectionData.bitmap, true, this.minFaceWidth);
            try {
                detectSpoof = recogManager.getFacePadKitAndroid().detectSpoof(detectionData.bitmap, crop.getCroppedBitmap(), 1);
                int i3 = sFlowCounter + 125;
                sFlowIndex = i3 % 128;
                int i4 = i3 % 2;
            } catch (RecogKitInvalidInputException e) {
                Timber.e(e);
                detectSpoof = -1.0f;
            } catch (RecogKitProcessException e) {
                Timber.e(e);
                detectSpoof = -1.0f;
            }
            return Single.just(new ResponseLiveness(detectSpoof));
        }
        int i1 = TextUtils.indexOf("", "", 0) + 43;
        char c = (char) (ViewConfiguration.getTouchSlop() >> 8);
        int i2 = (ViewConfiguration.getTouchSlop() >> 8) + 119;
        Object[] message = new Object[1];
        decode(i1, c, i2, message);
        throw new IllegalStateException(((String) message[0]).intern());
    }


    private static int stateCounter;

    private static int nextStateCounter;


    private float cropScale;

    private float minScale;

    private float maxScale;

    private boolean additionalCheckEnabled;

    private Disposable timerSubscription;

    private boolean getReadyShown;


    /**
     * Runs the checks in a fixed order and stops at the first failure: no face, no landmarks, crop
     * position, position constraint, get ready, head angle, lenses, mask, closed eyes, blur. Only
     * the final return keeps the face, so every early rejection carries a null face.
     */
    private FaceProcessingUtils.DetectionData detectFaceInBitmap(Bitmap bitmap) {
        FaceProcessingUtils.DetectionData detectionData = new FaceProcessingUtils.DetectionData(bitmap);

        FaceProcessingUtils.FaceProcessingState detectionResultState;

        Face face = null;
        FaceProcessingUtils.FaceLandmarksState faceLandmarksState;

        // A frame with no face leaves both angles at Float.MAX_VALUE.
        headYAngle = Float.MAX_VALUE;
        headZAngle = Float.MAX_VALUE;

        detectionData.detectedFaces = faceDetector.detect(detectionData.bitmap);

        if (detectionData.detectedFaces.isEmpty()) {
            faceLandmarksState = null;
            detectionResultState = FaceProcessingUtils.FaceProcessingState.NO_FACE;
        } else {
            // Only the first detected face is judged; the rest stay in detectedFaces for the frame
            // log.
            face = detectionData.detectedFaces.get(0);
            faceLandmarksState = FaceUtils.getLandmarkState(face);

            headYAngle = face.yaw;
            headZAngle = face.roll;

            int width = detectionData.bitmap.getWidth();
            int height = detectionData.bitmap.getHeight();

            // Box edges are normalised to the 0 to 1 range. Example: x 120 and width 240 in a
            // 480-wide frame give minX 0.25 and maxX 0.75.
            float minX = face.rect.x / (float) width;
            float maxX = (face.rect.x + face.rect.width) / (float) width;
            float minY = face.rect.y / (float) height;
            float maxY = (face.rect.y + face.rect.height) / (float) height;

            if (!faceLandmarksState.recognitionLandmarksDetected()) {
                detectionResultState = FaceProcessingUtils.FaceProcessingState.NO_LANDMARKS;
                return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
            }

            // Validate the face position using the crop.
            MagicCrop magicCrop =
                    new MagicCrop(faceLandmarksState, detectionData.bitmap, /*finalSelfie*/ false, minFaceWidth);

            // MagicCrop decides whether the face is placed and sized well enough, with
            // minFaceWidth as its lower bound input.
            detectionResultState = magicCrop.detectFaceState();

            if (detectionResultState != FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
            }

            if (facePositionConstraint != null) {
                int i = stateCounter + 25;
                nextStateCounter = i % 128;
                if (i % 2 == 0) {
                    facePositionConstraint.getMinX();
                    throw null;
                }
                boolean insideConstraint = false;
                // All four edges must lie inside the constraint, bounds included.
                if (minX >= facePositionConstraint.getMinX() && maxX <= facePositionConstraint.getMaxX() && minY >= facePositionConstraint.getMinY()) {
                    int i1 = nextStateCounter + 67;
                    stateCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        float constraintMaxY = facePositionConstraint.getMaxY();
                        int i2 = 93 / 0;
                        insideConstraint = maxY <= constraintMaxY;
                    } else {
                        insideConstraint = maxY <= facePositionConstraint.getMaxY();
                    }
                }
                if (!insideConstraint) {
                    detectionResultState = FaceProcessingUtils.FaceProcessingState.FACE_NOT_IN_CONSTRAINT;
                    int tagLength = 22 - (ViewConfiguration.getTouchSlop() >> 8);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char tagKey = (char) (26983 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    int tagOffset = Color.green(0) + 357;
                    Object[] tagResult = new Object[1];
                    decode(tagLength, tagKey, tagOffset, tagResult);
                    Timber.tag(((String) tagResult[0]).intern());
                    int messageLength = 36 - KeyEvent.normalizeMetaState(0);
                    char messageKey = (char) (TextUtils.getOffsetAfter("", 0) + 64212);
                    int messageOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 379;
                    Object[] messageResult = new Object[1];
                    decode(messageLength, messageKey, messageOffset, messageResult);
                    Timber.i(((String) messageResult[0]).intern(), facePositionConstraint);
                    return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
                }
            }

            // Get ready is shown before the angle and attribute checks run.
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

                // Limit 15 degrees, yaw checked first: yaw 20 gives FACE_ROTATED_RIGHT and yaw -20
                // FACE_ROTATED_LEFT whatever the roll; only with yaw in range does roll 20 give
                // FACE_TILTED_LEFT and roll -20 FACE_TILTED_RIGHT.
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
                    decode(i, c, i1, os);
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
                decode(i, c, i1, os);
                Timber.d(((String) os[0]).intern(), Float.valueOf(face.rect.width), Float.valueOf(face.rect.height));

                // Attributes are computed once and shared by the lenses, mask and closed-eyes
                // checks.
                FaceAttributes faceAttributes = detectFaceAttributes(recogManager, detectionData.bitmap, faceLandmarksState);


                if (lensesCheckEnabled && faceHasLenses(faceAttributes)) {
                    detectionResultState = FaceProcessingUtils.FaceProcessingState.LENSES_DETECTED;

                    // Detection restarts after 3 seconds without a new countdown.
                    startFaceDetectionDelayed(false, 3);
                    return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
                }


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
                    if (faceHasClosedEyes(faceAttributes, faceLandmarksState)) {
                        int i3 = nextStateCounter + 5;
                        stateCounter = i3 % 128;
                        int i4 = i3 % 2;
                        detectionResultState = FaceProcessingUtils.FaceProcessingState.EYES_CLOSED;
                        return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
                    }
                }

                // The blur check uses the final-selfie crop, unlike the position check above.
                magicCrop = new MagicCrop(faceLandmarksState, detectionData.bitmap, true, minFaceWidth);
                boolean isBlurred = isBlurred(magicCrop.getCroppedBitmap());
                // A blurred crop keeps the state BLURRED_CROP and drops the face, so the frame is
                // rejected like the others.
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
                    decode(i2, c1, i3, os1);
                    Timber.d(((String) os1[0]).intern());
                }
                // The crop is recycled whether or not it was blurred.
                magicCrop.recycle();

            } else {
                // show get ready and restart face detection after a delay
                detectionResultState = FaceProcessingUtils.FaceProcessingState.GET_READY;
                // getReadyShown stops it from showing again; detection restarts after 2 seconds
                // with a new countdown.
                getReadyShown = true;
                startFaceDetectionDelayed(true, 2);
                return setDetectionResult(detectionData, detectionResultState, null, faceLandmarksState);
            }
        }
        return setDetectionResult(detectionData, detectionResultState, face, faceLandmarksState);
    }


    private FaceProcessingUtils.DetectionData setDetectionResult(FaceProcessingUtils.DetectionData detectionData, FaceProcessingUtils.FaceProcessingState detectionResultState, Face face, FaceProcessingUtils.FaceLandmarksState faceLandmarksState) {
        int i = stateCounter + 95;
        nextStateCounter = i % 128;
        int i1 = i % 2;
        detectionData.detectionResultState = detectionResultState;
        detectionData.face = face;
        detectionData.faceLandmarksState = faceLandmarksState;
        // Every analysed frame, accepted or not, is added to the frame log.
        recordFrame(detectionData);
        int i2 = stateCounter + 123;
        nextStateCounter = i2 % 128;
        int i3 = i2 % 2;
        return detectionData;
    }

    /**
     * Lighter detection for callers that only need a face with landmarks: no crop, constraint,
     * angle, attribute or blur checks and no frame log entry.
     */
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
                decode(i3, c, i4, os);
                Timber.d(((String) os[0]).intern(), Float.valueOf(face.rect.width),
                        Float.valueOf(face.rect.height));

                detectionData.face = face;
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
        // Shown only while lastState is EMPTY, NOT_READY, NO_FACE or FACE_NOT_IN_CONSTRAINT; any
        // other recorded state, such as a rotated face, skips it.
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
                            decode(0, c, i3, os);
                            Timber.d(((String) os[0]).intern(), new Object[1]);
                        } else {
                            int i3 = TextUtils.getOffsetBefore("", 0) + 40;
                            char c = (char) Color.alpha(0);
                            int i4 = 443 - Color.red(0);
                            Object[] os = new Object[1];
                            decode(i3, c, i4, os);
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
            // The timer is kept in timerSubscription so disposeDetection, called from onDestroy,
            // can cancel a pending restart.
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
                            decode(0, c, i3, os);
                            Timber.d(((String) os[0]).intern(), new Object[1]);
                        } else {
                            int i3 = TextUtils.getOffsetBefore("", 0) + 40;
                            char c = (char) Color.alpha(0);
                            int i4 = 443 - Color.red(0);
                            Object[] os = new Object[1];
                            decode(i3, c, i4, os);
                            Timber.d(((String) os[0]).intern());
                        }

                        // proceed is passed as needTimer, so it decides whether the countdown
                        // restarts.
                        startFaceDetection(proceed);
                    }, error -> {
                        int i2 = stateCounter + 93;
                        nextStateCounter = i2 % 128;
                        int i3 = i2 % 2;
                    });
        }
    }



    private static byte[] decodeTable = null;

    private static int decodeKey = 0;

    private static int branchSeed;

    private boolean idGlareEnabled;

    private float minFaceWidth;

    private Integer unsafeEnvironmentResult;

    /**
     * Frame log entries added by recordFrame and sent by dispatch case 9.
     */
    private LinkedList<SelfieScanFrameLogs.FramesData> frames = new LinkedList<>();

    private Boolean sizeLimitReached = Boolean.FALSE;

    private final CompositeDisposable pendingDisposables = new CompositeDisposable();


    private void disposeDetection() {
        int seed = branchSeed;
        int i = seed + 35;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            Disposable disposable = this.timerSubscription;
            int i2 = 89 / 0;
            if (disposable == null) {
                return;
            }
        } else if (this.timerSubscription == null) {
            return;
        }
        int i3 = seed + 89;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        this.timerSubscription.dispose();
    }


    private void recordFrame(FaceProcessingUtils.DetectionData detectionData) {
        // Each detected face is logged with its angles, box and landmarks; attributes are only
        // computed when the frame has a bitmap and a landmark state.
        ArrayList<SelfieScanFrameLogs.FramesData.Face> faces = new ArrayList<>();
        int i = 0;
        while (true) {
            int size = detectionData.detectedFaces.size();
            FaceAttributes detectFaceAttributes = null;
            if (i >= size) {
                break;
            }
            Face face = detectionData.detectedFaces.get(i);
            SelfieScanFrameLogs.FramesData.Face.Landmarks landmarks = new SelfieScanFrameLogs.FramesData.Face.Landmarks(face.rightEye, face.leftEye, face.noseTip, face.rightMouthCorner, face.leftMouthCorner);
            if (detectionData.bitmap != null) {
                int i2 = branchCounter + 125;
                branchSeed = i2 % 128;
                int i3 = i2 % 2;
                if (detectionData.faceLandmarksState != null) {
                    int i4 = branchSeed + 5;
                    branchCounter = i4 % 128;
                    if (i4 % 2 != 0) {
                        detectFaceAttributes(this.recogManager, detectionData.bitmap, detectionData.faceLandmarksState);
                        throw null;
                    }
                    detectFaceAttributes = detectFaceAttributes(this.recogManager, detectionData.bitmap, detectionData.faceLandmarksState);
                }
            }
            faces.add(new SelfieScanFrameLogs.FramesData.Face(face.yaw, face.roll, face.pitch, face.rect, landmarks, detectFaceAttributes, isFaceFlagged()));
            i++;
            int i5 = branchCounter + 85;
            branchSeed = i5 % 128;
            int i6 = i5 % 2;
        }
        Boolean bool;
        // The accepted flag is false for NO_FACE and NO_LANDMARKS, true for FACE_DETECTED and null
        // for every other state.
        switch (AnonymousClass1.$SwitchMap$com$incode$welcome_sdk$commons$utils$FaceProcessingUtils$FaceProcessingState[detectionData.detectionResultState.ordinal()]) {
            case 1:
            case 2: {
                bool = Boolean.FALSE;
                int i7 = branchSeed + 59;
                branchCounter = i7 % 128;
                int i8 = i7 % 2;
                break;
            }
            case 3:
                bool = Boolean.TRUE;
                break;
            default:
                bool = null;
                break;
        }
        SelfieScanFrameLogs.FramesData framesData = new SelfieScanFrameLogs.FramesData(new Date().getTime(), this.cameraFacing, this.detectionConfig, bool, detectionData.detectionResultState.name(), faces);
        // Keeps the serialized frame log near 50 KB by dropping the oldest frame
        if (this.frames.toString().getBytes().length >= 51200) {
            this.frames.removeFirst();
            this.sizeLimitReached = Boolean.TRUE;
            int i9 = branchCounter + 15;
            branchSeed = i9 % 128;
            int i10 = i9 % 2;
        }
        this.frames.add(framesData);
        int start = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 28;
        char key = (char) (62760 - TextUtils.getOffsetAfter("", 0));
        int length = (android.os.Process.myTid() >> 22) + 415;
        Object[] objArr = new Object[1];
        decode(start, key, length, objArr);
        // Logs the size in whole kilobytes: 52000 bytes logs 50.
        Timber.d(((String) objArr[0]).intern(), Integer.valueOf(this.frames.toString().getBytes().length / 1024));
        int i11 = branchCounter + 21;
        branchSeed = i11 % 128;
        int i12 = i11 % 2;
    }


    private String getFullFrameSelfiePath() {
        int i = branchSeed + 95;
        branchCounter = i % 128;
        int i2 = i % 2;
        String fullFrameSelfiePath = getRepository().getFullFrameSelfiePath();
        int i3 = branchSeed + 91;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        return fullFrameSelfiePath;
    }


    private String getCroppedSelfiePath() {
        int i = branchCounter + 37;
        branchSeed = i % 128;
        int i2 = i % 2;
        String croppedSelfiePath = getRepository().getCroppedSelfiePath();
        int i3 = branchCounter + 9;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return croppedSelfiePath;
    }


    @Override
    public void onDestroy() {
        int i = branchCounter + 67;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Subscriptions and a pending delayed restart are cancelled before the base class is torn
        // down.
        this.pendingDisposables.clear();
        this.disposables.clear();
        disposeDetection();
        super.onDestroy();
        int i3 = branchCounter + 23;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    // In test mode, reports an emulator result after a two-second delay
    private void checkEmulator() {
        int i = branchCounter + 31;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Only test mode reports EMULATOR_DETECTED.
        if (IncodeWelcome.getInstance().isTestMode()) {
            int i3 = branchSeed + 59;
            branchCounter = i3 % 128;
            if (i3 % 2 != 0) {
                Runnable runnable = () -> {
                    publishResult(new SelfieScanResult(ResultCode.EMULATOR_DETECTED, null, new DeviceStats(getMotionStatus()), -1.0, null, -1.0, null, -1.0, null, null, null, 9));
                    int step = branchSeed + 117;
                    branchCounter = step % 128;
                    if (step % 2 != 0) {
                        int parity = 17 / 0;
                    }
                };
                this.disposables.add(Observable.timer(2000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> dispatch(new Object[]{runnable, tick}, 1368820755, -1368820740,
                                (int) System.currentTimeMillis()), throwable -> {
                            int step1 = branchSeed + 19;
                            branchCounter = step1 % 128;
                            int parity1 = step1 % 2;
                            runnable.run();
                            int step2 = branchSeed + 69;
                            branchCounter = step2 % 128;
                            int parity2 = step2 % 2;
                        }));
                ((Object) null).hashCode();
                throw null;
            }
            Runnable runnable2 = () -> {
                publishResult(new SelfieScanResult(ResultCode.EMULATOR_DETECTED, null, new DeviceStats(getMotionStatus()), -1.0, null, -1.0, null, -1.0, null, null, null, 9));
                int step = branchSeed + 117;
                branchCounter = step % 128;
                if (step % 2 != 0) {
                    int parity = 17 / 0;
                }
            };
            // After 2000 ms dispatch case 15 runs the runnable; if the timer fails the runnable
            // runs directly, so the result is published either way.
            this.disposables.add(Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> dispatch(new Object[]{runnable2, tick}, 1368820755, -1368820740,
                            (int) System.currentTimeMillis()), throwable -> {
                        int step1 = branchSeed + 19;
                        branchCounter = step1 % 128;
                        int parity1 = step1 % 2;
                        runnable2.run();
                        int step2 = branchSeed + 69;
                        branchCounter = step2 % 128;
                        int parity2 = step2 % 2;
                    }));
            int i4 = branchCounter + 77;
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
        }
    }


    private static Object runDelayed(Object[] objArr) {
        Runnable runnable = (Runnable) objArr[0];
        Long tick = (Long) objArr[1];
        int i = branchCounter + 103;
        branchSeed = i % 128;
        int i2 = i % 2;
        runnable.run();
        if (i2 == 0) {
            int i3 = 77 / 0;
        }
        int i4 = branchSeed + 107;
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }


    static void initPlaceholders() {
        // Sets the table decodeBytes reads; the static initializer calls this before anything
        // else.
        decodeTable = new byte[]{};
        decodeKey = 35;
    }


    /**
     * Builds a string of count times 3 plus 1 bytes: the first byte is base plus 97 and each next
     * one subtracts the next table byte, read from index 4 minus offset times 3 onward. With count
     * 0 it returns after one byte without reading the table. new String(bytes, 0) gives each char
     * the byte's unsigned value.
     */
    private static String decodeBytes(byte offset, short base, int count) {
        int index = 3 - offset * 3;
        int last = count * 3;
        byte[] table = decodeTable;
        int value = base + 97;
        byte[] out = new byte[last + 1];
        int pos;
        if (table == null) {
            pos = 0;
            value = -index + last;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            byte delta = table[index];
            pos++;
            value = -delta + value;
        }
    }


    private void logFrame(String event, FaceProcessingUtils.DetectionData detectionData, float firstValue, float secondValue, String firstText, String secondText, float thirdValue, float fourthValue) {
        // Case 1, the liveness stat, with this as args[0].
        dispatch(new Object[]{this, event, detectionData, Float.valueOf(firstValue), Float.valueOf(secondValue), firstText, secondText, Float.valueOf(thirdValue), Float.valueOf(fourthValue)}, 168535977, -168535976, System.identityHashCode(this));
    }


    private void sendLoginResult(boolean z, boolean z2, Boolean bool, FaceLoginResult loginResult) {
        // Case 3, the login result for the view.
        dispatch(new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2), bool, loginResult}, 767665792, -767665789, System.identityHashCode(this));
    }


    private Single<Float> computeFaceScore(FaceProcessingUtils.DetectionData data) {
        // Case 8, the local prediction confidence.
        return (Single) dispatch(new Object[]{this, data}, 1881341687, -1881341679, System.identityHashCode(this));
    }


    private void refreshRecognition() {
        // Case 12, the too-dark notice.
        dispatch(new Object[]{this}, 1017730297, -1017730285, System.identityHashCode(this));
    }


    private Observable<Boolean> checkFaceMatch() {
        // Case 2, the device environment check.
        return (Observable) dispatch(new Object[]{this}, -408298772, 408298774, System.identityHashCode(this));
    }


    private void processBitmap(Bitmap bitmap) {
        // Case 9, the frame log event.
        dispatch(new Object[]{this, bitmap}, -737324426, 737324435, System.identityHashCode(this));
    }


    @Override
    public void onIdealCaptureEnvironmentFound() {
        int i = branchCounter + 1;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Runs the device environment check, dispatch case 2, alongside the mode path on
        // pendingData, both subscribed on IO; pendingData must already be set by
        // startFaceProcessing. An error ends both and is only logged here.
        this.disposables.add(Observable.merge((Observable<?>) dispatch(new Object[]{this}, -408298772, 408298774, System.identityHashCode(this)),
                selectObservable(this.mode, this.livenessDetectionMode, this.pendingData))
                .subscribeOn(Schedulers.io()).subscribe(result -> {
                    int step = branchCounter + 77;
                    branchSeed = step % 128;
                    if (step % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                }, throwable -> {
                    int step = branchCounter + 11;
                    branchSeed = step % 128;
                    int parity = step % 2;
                    Timber.d(throwable);
                    if (parity == 0) {
                        throw null;
                    }
                }));
        int i3 = branchCounter + 33;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
    }


    @Override
    public void saveUnsafeEnvironmentResult(int environmentResult) {
        int i = branchSeed + 109;
        branchCounter = i % 128;
        int i2 = i % 2;
        // Kept until publishResult attaches it to the next result.
        this.unsafeEnvironmentResult = environmentResult;
        int i3 = branchSeed + 17;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
    }


    @Override
    public void publishResult(SelfieScanResult result) {
        int i = branchSeed + 39;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            result.idealCaptureEnvironmentTestResult = this.unsafeEnvironmentResult;
            publishResultOnModuleBus(result);
            throw null;
        }
        // Every result carries the stored environment result, null when none was saved.
        result.idealCaptureEnvironmentTestResult = this.unsafeEnvironmentResult;
        publishResultOnModuleBus(result);
        int i2 = branchSeed + 67;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
    }


    @Override
    public FaceProcessingUtils.DetectionData getDetectionData() {
        int i = branchCounter + 95;
        branchSeed = i % 128;
        int i2 = i % 2;
        FaceProcessingUtils.DetectionData data = this.pendingData;
        int i3 = branchCounter + 77;
        branchSeed = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return data;
    }


    @Override
    public void setMinFaceWidth(float minFaceWidth) {
        int seed = branchSeed;
        int i = seed + 93;
        branchCounter = i % 128;
        int i2 = i % 2;
        // Passed to every MagicCrop built in this class.
        this.minFaceWidth = minFaceWidth;
        int i3 = seed + 69;
        branchCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    private volatile IdealEnvironmentTestResult idealEnvironmentTestResult;

    /** Frame logs name the camera the selfie runs on. */
    private final String cameraFacing = "front";

    /** Frame logs name the checks the detection ran with. */
    private String detectionConfig;


    /** Local face auth trains with every stored face when no customer was given, else with that customer's. */
    private boolean needToTrainRecogKit() {
        return TextUtils.isEmpty(customerUuid);
    }


    /** Shows the shutter and reports the switch to manual capture with the states seen so far. */
    private void notifyManualCapture() {
        view.setShutterButtonVisible(true);
        EventUtils.sendSwitchToManualCaptureEvent(getRepository(),
                Event.SWITCH_TO_MANUAL_CAPTURE_SELFIE, Modules.SELFIE, capturedIds);
    }


    /**
     * Runs the ideal capture environment test on the camera's last frame and keeps it for a retry; the view's
     * fallback answers when the frame can't be read.
     */
    public Single<Integer> getIdealCaptureEnvironmentTestSingle() {
        return Single.fromCallable(() -> {
            // The result is kept so retryProcessing reuses it instead of rerunning the test.
            idealEnvironmentTestResult = view.evaluateFrameForIdealCaptureEnvironmentTest(frameIndex.get());
            return idealEnvironmentTestResult.getResult();
        }).onErrorResumeNext(error -> view.evaluateFrameForIdealCaptureEnvironmentTestFallbackSingle());
    }


    /** The last ideal capture environment test, for the zoomed frame a retry sends; run now when none was. */
    private IdealEnvironmentTestResult getIdealCaptureEnvironmentTestResultToRetry() {
        if (idealEnvironmentTestResult != null) {
            return idealEnvironmentTestResult;
        }
        try {
            return view.evaluateFrameForIdealCaptureEnvironmentTest(frameIndex.get());
        } catch (Exception e) {
            // rethrow passes the exception on unchanged without declaring it.
            throw rethrow(e);
        }
    }


    /** Uploads the zoomed frame taken for [source]. */
    private Observable<ResponseSuccess> sendZoomedFrame(String source, Bitmap bitmap) {
        // The bitmap goes up as Base64 together with its source label.
        return getRepository().sendZoomedFrame(source, BitmapUtils.getBase64FromBitmap(bitmap));
    }


    /** Whether the server flagged the face of this capture. */
    private boolean isFaceFlagged() {
        return flagged;
    }


    /** Maps the frame's end state to whether its face was accepted: 1 and 2 not accepted, 3 accepted. */
    static class AnonymousClass1 {
        /**
         * States left unmapped keep the array's default 0, which falls to recordFrame's default
         * case.
         */
        static final int[] $SwitchMap$com$incode$welcome_sdk$commons$utils$FaceProcessingUtils$FaceProcessingState =
                new int[FaceProcessingUtils.FaceProcessingState.values().length];

        static {
            $SwitchMap$com$incode$welcome_sdk$commons$utils$FaceProcessingUtils$FaceProcessingState[
                    FaceProcessingUtils.FaceProcessingState.NO_FACE.ordinal()] = 1;
            $SwitchMap$com$incode$welcome_sdk$commons$utils$FaceProcessingUtils$FaceProcessingState[
                    FaceProcessingUtils.FaceProcessingState.NO_LANDMARKS.ordinal()] = 2;
            $SwitchMap$com$incode$welcome_sdk$commons$utils$FaceProcessingUtils$FaceProcessingState[
                    FaceProcessingUtils.FaceProcessingState.FACE_DETECTED.ordinal()] = 3;
        }
    }


    /**
     * Relies on erasure: the cast to T is not checked at runtime, so any Throwable, checked ones
     * included, is thrown as it is; the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
