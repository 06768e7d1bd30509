/*
 * Runs the camera screen that captures an ID front, an ID back, a passport or a document. It reads
 * its settings from the starting intent and checks each preview frame with the capture kit, giving
 * it a ValidationState. It takes a picture once a frame passes every check, or once a timer or the
 * user switches to manual capture. The kept bitmap is written to capturedFile and emitted on
 * captureSubject; its subscriber then opens a review screen, finishes locally in capture-only
 * mode, hands the file to the delayed onboarding handler, or uploads it and turns the server's
 * checks into states. Many steps run through the static dispatch method, which picks a handler
 * from the sum of its first two selectors, while static counters stepped everywhere choose between
 * twin branches. init must run before any phase is applied, because setIdValidationPhase writes
 * into scanResult.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.graphics.Bitmap;
import android.net.Uri;
import androidx.core.util.Pair;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.ImageProcessingKit;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.data.IdScanFrameLogs;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Method;
import javax.inject.Inject;
import timber.log.Timber;
import java.nio.ByteBuffer;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureChecksGate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;
import android.content.Intent;
import android.telephony.cdma.CdmaCellLocation;
import android.view.MotionEvent;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.results.ResultCode;
import io.reactivex.functions.Consumer;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import java.util.AbstractCollection;
import android.graphics.Rect;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import android.util.TypedValue;
import android.widget.Toast;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.data.Event;
import java.util.Objects;
import io.reactivex.Completable;
import io.reactivex.Single;
import android.text.AndroidCharacter;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.WrongIdSideError;
import java.util.Date;
import org.json.JSONObject;
import retrofit2.HttpException;
import com.telrofen.welcome_sdk.data.FeatureConfigType;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.BiometricConsentInfo;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import com.telrofen.welcome_sdk.modules.Modules;
import io.reactivex.exceptions.Exceptions;
import kotlin.jvm.functions.Function0;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import io.reactivex.ObservableSource;
import com.telrofen.welcome_sdk.commons.utils.IdCaptureKitUtils;
import com.telrofen.welcome_sdk.data.EventValues;
import java.util.HashMap;
import org.json.JSONArray;
import com.telrofen.welcome_sdk.DecoderState;
import com.telrofen.welcome_sdk.results.DeviceStats;
import java.util.Arrays;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {



    /**
     * Key under which frames wrapped by BitmapUtils.getMemoryLeakProtectedBitmap are registered in
     * dispatch case 8; onDestroy deletes them by the same key, so the value must stay the same for
     * the presenter's whole life.
     */
    private final String className = BaseValidationPresenter.class.getName();


    /**
     * Screen this presenter drives: state changes, upload progress, orientation, autocapture UI
     * and captured images are all reported to it, and it supplies the activity, context, crop and
     * single preview frames.
     */
    private final BaseValidationContract.View view;

    /**
     * Shared SDK instance, read for the capture-only and delayed flags, test mode, the OCR data
     * bus, the feature config and the delayed onboarding repository.
     */
    private final IncodeWelcome welcome;

    /**
     * Gives the ID type for a category, the images directory, the upload and processing calls, the
     * skip-glare flag and the persisted front and back results.
     */
    private final IncodeWelcomeRepository repository;

    /**
     * Used only in delayed mode, where setIdValidationPhase creates the phase's image file through
     * it instead of in the images directory.
     */
    private final DelayedOnboardingRepository delayedRepository;

    /**
     * Supplies the blur and glare limits used by getIdValidationResult, getFrameScore and the
     * frame-log thresholds, plus the switch that makes sendIdScan download the face crop.
     */
    private final IncodeWelcome.InternalConfig internalConfig;

    private int themeIndex;


    /**
     * Side or kind of document being scanned. It selects the document type, image file, screen
     * name, in-progress and completed states, error states and the upload call, so changing it
     * without setIdValidationPhase leaves those out of step.
     */
    private ValidationPhase validationPhase;

    private ValidationState themeState;

    /**
     * Last state passed to the view through updateValidationState; hasClassifierFoundID and
     * takePicture read it to tell detected states from the rest.
     */
    private ValidationState validationState;

    private int recognitionCount;

    private Disposable spoofDisposable;


    private final CompositeDisposable exitDisposables = new CompositeDisposable();

    private File exitConfirmationFile;

    private float exitConfirmationScore;

    private int exitConfirmationCount = 0;


    private static int decodeOffset;


    private static char[] decodeBuffer;


    private static long handlerToken;


    private static int handlerCompanion;


    private static final byte[] decodeKeys = null;

    private static final int decodeKeyBase;

    private static int cipherOffsetA;

    private static int captureAttempts;


    /**
     * In manual capture mode dispatch case 8 refreshes this for each single frame;
     * createRequestFactory then reads its glare to build the manual upload's glare limit. It stays
     * null in auto capture.
     */
    public volatile IdValidationResult validationResult;


    /**
     * Receives the captured file in delayed mode, from the completion step of
     * proceedDelayedScanResult.
     */
    private final DelayedOnboardingHandler onboardingHandler = DelayedOnboardingHandler.getInstance();


    private boolean showIntroScreen;

    private int introScreenCount;

    private int introScreenIndex;

    private Uri blurImageUri = null;

    private boolean localizationActive = false;

    /**
     * Category read from the starting intent in init; copied into scanResult, passed to the upload
     * request and used for the switch-capture event.
     */
    private IdCategory idCategory;

    /**
     * Filled asynchronously by the kit observable given to the constructor. Until it arrives
     * getIdValidationResult returns NOT_READY and dispatch case 8 skips scoring, so both must keep
     * their null checks.
     */
    private IdCaptureKitAndroid recogKit;

    private IdScan.AutocaptureUXMode autocaptureUxMode;

    /**
     * ID type the repository maps idCategory to; copied into scanResult as the chosen type and
     * used for the switch-capture event.
     */
    private IdScan.IdType idType;

    private Pair<Bitmap, Float> frameAndScore = new Pair<>(null, 0F);

    private IdScan.ScanStep scanStep;

    private DocumentValidationResult documentValidationResult;

    /**
     * Set by setIdValidationPhase from the phase (or from the activity's intent for documents); it
     * names the image file and is passed to the document upload and the delayed capture.
     */
    private DocumentType documentType;

    private final PublishSubject<Bitmap> introBitmapSubject = PublishSubject.create();

    private boolean localizationFlag;

    /**
     * Server progress events shared with the injector; each upload subscribes and
     * handleProgressState shows only events whose progressId matches that upload's random tag.
     */
    private final PublishSubject<ProgressState> themeConfigSubject;

    private boolean recognitionEnabled = true;

    private boolean spoofFlag;

    private int spoofCount = 0;

    private int blurCount = 0;

    private int blurIndex = 0;

    private boolean glareEnabled = false;

    private boolean glareFlag;

    private final CompositeDisposable glareDisposables = new CompositeDisposable();

    private LinkedList<IdScanFrameLogs.FramesData> framesData = new LinkedList<>();

    private ArrayList<String> closeButtonLabels;

    /**
     * Kept bitmap and target file waiting to be saved; the constructor zips it with booleanSubject
     * so each pair is saved only once its release signal arrives.
     */
    private final PublishSubject<Pair<Bitmap, File>> framePairSubject = PublishSubject.create();

    /**
     * Release signals for framePairSubject; onIdealCaptureEnvironmentFound emits one per picture
     * outside capture-only mode, so ID pictures in capture-only mode wait here unless the screen
     * calls it.
     */
    private final PublishSubject<Boolean> booleanSubject = PublishSubject.create();

    private long closeButtonDelay;

    private ValidationPhase localizationPhase;

    private Disposable themeDisposable;

    private boolean themeFlag;

    private Boolean themeEnabled = false;

    private Disposable configDisposable;


    private int builderCompanion = 0;

    private long closeButtonTimeout = 750L;


    private static long cipherKeyLong;

    private static char[] cipherChars;

    /**
     * Counters stepped by the constructor callbacks and getDesiredPreviewSize; their parity
     * selects between twin branches.
     */
    private static int handlerIndex;

    private static int pendingIndex;


    // Builds a string from the cipher table; reflective helpers are looked up once and cached.
    private static void decodeString(int length, char seed, int offset, Object[] result) {
        try {
            DecodeCursor state = new DecodeCursor();
            // One computed value per output position; a second pass below narrows each to a char
            // and builds the string stored in result[0].
            long[] longs = new long[length];
            state.position = 0;
            Throwable failure;
            // The outer loop fills longs until state.position reaches length; then the inner loop
            // converts the values and returns, so both loops depend on the reflective call
            // advancing state.position.
            while (true) {
                if (state.position >= length) {
                    char[] chars = new char[length];
                    state.position = 0;
                    while (true) {
                        if (state.position >= length) {
                            String text = new String(chars);
                            int nextIndex = captureAttempts + 27;
                            cipherOffsetA = nextIndex % 128;
                            if (nextIndex % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            result[0] = text;
                            return;
                        }
                        int nextIndex = captureAttempts + 123;
                        cipherOffsetA = nextIndex % 128;
                        if (nextIndex % 2 != 0) {
                            chars[state.position] = (char) (int) longs[state.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Reflective methods are looked up once and cached in methodCache
                                // under fixed integer keys; every branch reads and writes the same
                                // cache entry, so the lookup cost is paid on the first call only.
                                Object method = CommonConfigBuilder.methodCache.get(-889968282);
                                if (method == null) {
                                    int delay = 39 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class type = (Class) CommonConfigBuilder.resolveClass(delay,
                                            (char) (17521
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                            View.getDefaultSize(0, 0) + 1993);
                                    byte keyA = (byte) (decodeKeyBase - 3);
                                    byte keyB = (byte) (keyA + 1);
                                    method = type.getMethod(decodeName(keyA, keyB, (byte) keyB), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-889968282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                failure = ex;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        chars[state.position] = (char) (int) longs[state.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-889968282);
                            if (method == null) {
                                int delay = ImageFormat.getBitsPerPixel(0) + 40;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class type = (Class) CommonConfigBuilder.resolveClass(delay,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17519),
                                        1992 - TextUtils.indexOf("", '0', 0));
                                byte keyA = (byte) (decodeKeyBase - 3);
                                byte keyB = (byte) (keyA + 1);
                                method = type.getMethod(decodeName(keyA, keyB, (byte) keyB), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-889968282, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break;
                        }
                    }
                    break;
                }
                int nextIndex = cipherOffsetA + 17;
                captureAttempts = nextIndex % 128;
                if (nextIndex % 2 == 0) {
                    int index = state.position;
                    // This branch reads the table at offset minus position and the other at offset
                    // plus position; counter parity selects which one runs for each character.
                    char ch = cipherChars[offset - state.position];
                    long value1;
                    try {
                        Object[] args = {(int) ch};
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            Class type2 = (Class) CommonConfigBuilder.resolveClass(48
                                    - (ViewConfiguration.getEdgeSlop() >> 16), (char) Color.blue(0),
                                    2532 - Drawable.resolveOpacity(0, 0));
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decodeName(keyA, keyB, (byte) (keyB + 3)), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        value1 = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    long stateLong = state.position;
                    long keyLong = cipherKeyLong;
                    long value2;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = keyLong;
                        args[1] = stateLong;
                        args[0] = value1;
                        Object method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int other = 49 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            char type2Char = (char) TextUtils.getTrimmedLength("");
                            float length2 = PointF.length(0.0F, 0.0F);
                            Class type3 = (Class) CommonConfigBuilder.resolveClass(other, type2Char,
                                    (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1) + 3217);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type3.getMethod(decodeName(keyA, keyB, (byte) (keyB + 1)), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        value2 = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    longs[index] = value2;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            Class type2 = (Class) CommonConfigBuilder.resolveClass(KeyEvent.keyCodeFromString("") + 39,
                                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17520),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 1994);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decodeName(keyA, keyB, (byte) keyB), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                } else {
                    int index = state.position;
                    char ch = cipherChars[offset + state.position];
                    long value1;
                    try {
                        Object[] args = {(int) ch};
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            int other = 48 - TextUtils.getTrimmedLength("");
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type2 = (Class) CommonConfigBuilder.resolveClass(other,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                    TextUtils.indexOf("", "") + 2532);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decodeName(keyA, keyB, (byte) (keyB + 3)), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        value1 = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    long stateLong = state.position;
                    long keyLong = cipherKeyLong;
                    long value2;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = keyLong;
                        args[1] = stateLong;
                        args[0] = value1;
                        Object method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class type2 = (Class) CommonConfigBuilder.resolveClass((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 51,
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 3217);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decodeName(keyA, keyB, (byte) (keyB + 1)), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        value2 = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    longs[index] = value2;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            Class type2 = (Class) CommonConfigBuilder.resolveClass((minVolume > 0.0F ? 1
                                    : minVolume == 0.0F ? 0 : -1) + 39,
                                    (char) (Gravity.getAbsoluteGravity(0, 0) + 17520),
                                    ExpandableListView.getPackedPositionChild(0L) + 1994);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decodeName(keyA, keyB, (byte) keyB), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                }
                break;
            }
            // Reflective invoke wraps a thrown exception; its cause is rethrown when present so
            // callers see the original error rather than the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }


    /**
     * Holds the kit, save, timer, upload, preview-load and environment-check subscriptions;
     * cleared in onDestroy, so anything added here stops when the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * In capture-only mode the file is finished locally without upload, captureDelayMs is 0,
     * takePicture sends no release signal and init subscribes the view to processed frames and
     * runs the environment check.
     */
    private final boolean captureOnlyMode;

    /**
     * In delayed mode the captured file goes to the onboarding handler instead of being uploaded,
     * and documents get empty OCR data when finished.
     */
    private final boolean delayedMode;

    private Uri cachedUri = null;

    /**
     * Pause in ms between showing the completed state and finishing the phase, both after an
     * upload and in delayed mode; the constructor sets it to 0 in capture-only mode.
     */
    private long captureDelayMs = 750;


    /**
     * Runs before init: it stores the collaborators, subscribes for the capture kit, disables
     * frame processing until startValidation, and wires the pipeline that saves each kept bitmap
     * once its release signal arrives.
     */
    @Inject
    public BaseValidationPresenter(IncodeWelcomeRepository repository,
                                   PublishSubject<ProgressState> themeConfigSubject,
                                   Observable<IdCaptureKitAndroid> recogKitObservable,
                                   BaseValidationContract.View view) {
        
        super(view, repository);
        this.repository = repository;
        this.welcome = IncodeWelcome.getInstance();
        this.delayedRepository = welcome.getDelayedOnboardingRepositoryComponent().getDelayedOnboardingRepository();
        this.internalConfig = welcome.getInternalConfig();
        this.themeConfigSubject = themeConfigSubject;
        this.view = view;
        disposables.add(
                recogKitObservable.subscribe(kit -> {
                            int i = handlerIndex + 19;
                            pendingIndex = i % 128;
                            int i2 = i % 2;
                            // The kit may arrive after frames start flowing; code reading recogKit
                            // checks it for null until this assignment runs.
                            this.recogKit = kit;
                            if (i2 != 0) {
                                int i3 = 3 / 0;
                            }
                        },
                        Timber::e));

        // Frames are not processed until startValidation turns processing back on.
        enableProcessing(false);

        this.captureOnlyMode = welcome.isCaptureOnlyMode();
        this.delayedMode = welcome.isDelayedMode();

        // Without the completed-state pause, capture-only mode finishes as soon as the picture has
        // been handled.
        if (captureOnlyMode) {
            captureDelayMs = 0;
        }

        // Each captured bitmap is paired with the next completion signal before it is saved.
        disposables.add(
                Observable.zip(framePairSubject, booleanSubject, Pair::new)
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> {
                                    int i = handlerIndex + 29;
                                    pendingIndex = i % 128;
                                    int i2 = i % 2;
                                    // The pair holds a Bitmap and the File it is written to. Both
                                    // come from the same framePairSubject emission.
                                    saveCapturedBitmap(result.first.first, result.first.second);
                                    int i3 = pendingIndex + 77;
                                    handlerIndex = i3 % 128;
                                    int i4 = i3 % 2;
                                },
                                e -> {
                                    int i = pendingIndex + 83;
                                    handlerIndex = i % 128;
                                    int i2 = i % 2;
                                    Timber.e(e);
                                    int i3 = handlerIndex + 61;
                                    pendingIndex = i3 % 128;
                                    int i4 = i3 % 2;
                                }));
    }


    /**
     * Uses the base camera presenter's preview size unchanged for both orientations.
     */
    @Override
    public Point getDesiredPreviewSize(boolean isPortrait) {
        int counter = handlerIndex + 81;
        pendingIndex = counter % 128;
        int i = counter % 2;
        Point desiredPreviewSize = super.getDesiredPreviewSize(isPortrait);
        int i2 = pendingIndex + 3;
        handlerIndex = i2 % 128;
        int i3 = i2 % 2;
        return desiredPreviewSize;
    }


    private int resolveFacing() {
        int i = handlerIndex + 11;
        pendingIndex = i % 128;
        if (i % 2 != 0) {
            boolean voiceOverActive = view.isVoiceOverActive();
            int i2 = 47 / 0;
            if (!voiceOverActive) {
                return getDefaultCameraFacing();
            }
        } else if (!view.isVoiceOverActive()) {
            return getDefaultCameraFacing();
        }
        int cameraFacing = getVoiceOverCameraFacing();
        int counter = pendingIndex + 73;
        handlerIndex = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return cameraFacing;
    }


    /** The ID is captured with the back camera, as the screen opens it. */
    private int getDefaultCameraFacing() {
        return android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
    }


    /** Voice-over users capture the ID with the same back camera. */
    private int getVoiceOverCameraFacing() {
        return getDefaultCameraFacing();
    }



    private static char[] decodedChars;

    private static long seedLong;

    private static int cipherIndexA;

    private static int cipherStep;


    static {
        try {
            decodeKeyBase = 0;
            initStringTable();
            cipherOffsetA = 0;
            captureAttempts = 1;
            cipherIndexA = 0;
            cipherStep = 1;
            int decodeLength = 1388;
            char[] chars = new char[decodeLength];
            // Packed character table, read as UTF-16 chars from its ISO-8859-1 bytes
            ByteBuffer.wrap((""
                    .getBytes("ISO-8859-1"))).asCharBuffer().get(chars, 0, decodeLength);
            decodedChars = chars;
            seedLong = -1550912933732943950L;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }


    // Counters that drive the opaque branch predicates
    private static int predicateState;

    private static int predicateSeed = 1;


    // Retry logic
    private int retryCount;

    /**
     * Counts document upload errors in dispatch case 11; once it reaches maxCaptures the error
     * becomes ScanTotalFailure. It is never reset in this class, so it counts across the
     * presenter's life.
     */
    private int attemptCount;

    /**
     * Set in dispatch case 8 to the capture kit's glare, not the score, of the frame that last
     * became bestFrame; createRequestFactory turns it into the glare limit for an auto-capture
     * upload.
     */
    private float bestScore;


    /**
     * Highest-scoring frame handled by dispatch case 8 and its score; when a better frame replaces
     * it the old bitmap is recycled, so code must not keep using a bitmap after it has been
     * replaced here.
     */
    private Pair<Bitmap, Float> bestFrame = new Pair<>(null, 0.0F);

    /**
     * Frames handled by dispatch case 8, whole for documents and cropped by the view otherwise;
     * subscribeImageTaken forwards them to the view in capture-only mode.
     */
    private final PublishSubject<Bitmap> frameSubject = PublishSubject.create();


    // Routes the operation code computed from the three selectors to its handler;
    // args[0] is the presenter where the handler needs one.
    public static Object dispatch(Object[] args, int x, int y, int z) {
        try {
            int notY = ~y;
            int notZ = ~z;
            Object returnValue = null;
            // The selector expression works out to x + y whatever z is, so each caller's pair
            // picks a case: 198930585 + (-198930580) = 5 checks a preview frame, 2100166176 +
            // (-2100166166) = 10 filters its result, and a sum of 0 or any value not listed falls
            // to handleFrameTimerTick.
            switch (x * 989 + y * -987 + (~(notY | notZ | x) | ~(x | y | z)) * 988 + (x | notY) * -988
                    + (~(x | notZ | y) | (~(z | notY) | ~(~x | notY))) * 988) {
                case 1:
                    returnValue = handleErrorWithRetry(args);
                    break;
                case 2:
                    returnValue = reportEmulatorDetected(args);
                    break;
                case 3:
                    returnValue = finishCurrentPhase(args);
                    break;
                case 4:
                    returnValue = notifyValidationCompleted(args);
                    break;
                case 5:
                    {
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        Bitmap bitmap = (Bitmap) args[1];
                        // The flag passed to getIdValidationResult depends on the parity of this
                        // sum; predicateSeed stays odd, so preview frames are checked with it set.
                        int next = predicateSeed + 47;
                        predicateState = next % 128;
                        if (next % 2 != 0) {
                            returnValue = presenter.getIdValidationResult(bitmap, false);
                            break;
                        }
                        returnValue = presenter.getIdValidationResult(bitmap, true);
                        break;
                    }
                case 6:
                    returnValue = onBackIdUploadSucceeded(args);
                    break;
                case 7:
                    returnValue = scheduleFrameTimeout(args);
                    break;
                case 8:
                    {
                        // Handles one frame that becomes the taken picture: registers it under
                        // className, reports it on frameSubject, scores it with the kit and
                        // returns the bitmap to save, which is this frame only when it beats
                        // bestFrame.
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        Bitmap frame = (Bitmap) args[1];
                        int next = predicateSeed + 23;
                        predicateState = next % 128;
                        int parity = next % 2;
                        Bitmap protectedFrame = BitmapUtils.getMemoryLeakProtectedBitmap(frame,
                                presenter.className);
                        returnValue = protectedFrame;
                        // In manual capture mode, validationResult is refreshed for every frame, always
                        // with the flag set to false.
                        if (presenter.isManualCaptureMode()) {
                            presenter.validationResult = presenter.getIdValidationResult(protectedFrame, false);
                        }
                        // A document keeps the whole frame; other phases send the part the view
                        // crops to the ID frame.
                        if (ValidationPhase.SCAN_DOCUMENT.equals(presenter.validationPhase)) {
                            presenter.frameSubject.onNext(protectedFrame);
                        } else {
                            presenter.frameSubject.onNext(presenter.view.getCroppedBitmap(protectedFrame, 0));
                        }
                        float score;
                        // Without the kit nothing can be scored: a warning is logged, the score is
                        // 0 and the stored best frame is returned, which is null if none has been
                        // kept yet.
                        if (presenter.recogKit == null) {
                            int branch = predicateState + 93;
                            predicateSeed = branch % 128;
                            if (branch % 2 == 0) {
                                int decodeLength = 48 << (ViewConfiguration.getMaximumFlingVelocity() >> 9);
                                char decodeKey = (char) (23932 << ViewConfiguration.getScrollBarFadeDuration() % 74);
                                int decodeOffset = ExpandableListView.getPackedPositionGroup(1L) + 10391;
                                Object[] decoded = new Object[1];
                                decodeString(decodeLength, decodeKey, decodeOffset, decoded);
                                Timber.w(((String) decoded[0]).intern());
                            } else {
                                int decodeLength = 93 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                char decodeKey = (char) (4218 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                int decodeOffset = ExpandableListView.getPackedPositionGroup(0L) + 1214;
                                Object[] decoded = new Object[1];
                                decodeString(decodeLength, decodeKey, decodeOffset, decoded);
                                Timber.w(((String) decoded[0]).intern());
                            }
                            score = 0.0F;
                            returnValue = presenter.bestFrame.first;
                        } else {
                            // Times the kit call for the debug log that follows.
                            long startTime = System.currentTimeMillis();
                            IdCaptureKitAndroid.Result captureResult = presenter.recogKit.captureId(protectedFrame,
                                    false);
                            int decodeLength = View.resolveSize(0, 0) + 31;
                            char decodeKey = (char) View.MeasureSpec.getMode(0);
                            int decodeOffset = 1307 - (android.os.Process.myPid() >> 22);
                            Object[] decoded = new Object[1];
                            decodeString(decodeLength, decodeKey, decodeOffset, decoded);
                            Timber.d(((String) decoded[0]).intern(), System.currentTimeMillis() - startTime);
                            // Under the readability algorithm the score here is 0, and since 0
                            // does not beat 0 only the first such frame is ever kept; later ones
                            // return it.
                            if (!IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm()) {
                                score = getFrameScore(captureResult);
                            } else {
                                int branch = predicateSeed + 115;
                                predicateState = branch % 128;
                                int branchParity = branch % 2;
                                score = 0.0F;
                            }
                            int scoreLength = Color.rgb(0, 0, 0) + 16777236;
                            char scoreKey = (char) (android.os.Process.getGidForName("") + 1);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int scoreOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1337;
                            Object[] scoreDecoded = new Object[1];
                            decodeString(scoreLength, scoreKey, scoreOffset, scoreDecoded);
                            Timber.d(((String) scoreDecoded[0]).intern(), score);
                            // Example: bestFrame holds a score of 1.2. A frame scoring 1.5
                            // replaces it, the old bitmap is recycled and the new frame is
                            // returned; a frame scoring 1.0 leaves bestFrame as is and the 1.2
                            // frame is returned.
                            if (presenter.bestFrame.first == null
                                    || presenter.bestFrame.second.floatValue() < score) {
                                presenter.bestScore = captureResult.glare;
                                if (presenter.bestFrame.first != null) {
                                    presenter.bestFrame.first.recycle();
                                }
                                presenter.bestFrame = new Pair<>(protectedFrame, score);
                            } else {
                                returnValue = presenter.bestFrame.first;
                            }
                        }
                        // Frame logs are sent for each frame handled here, whether or not it
                        // became the best.
                        presenter.sendFrameLogs(score);
                        break;
                    }
                case 9:
                    {
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        int next = predicateState + 21;
                        predicateSeed = next % 128;
                        int parity = next % 2;
                        // Countdown length in ms from the autocapture UX mode; a duration of 3
                        // gives 3000.
                        int captureDelayMillis = presenter.getAutocaptureUXMode().getDuration() * 1000;
                        // The countdown UI appears when the timer is subscribed and is hidden when
                        // it ends either way; on success a single preview frame is requested,
                        // which becomes the picture.
                        presenter.disposables.add(Observable.timer(captureDelayMillis, TimeUnit.MILLISECONDS)
                                .doOnSubscribe(disposable -> presenter.onAutocaptureShown(captureDelayMillis, disposable))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(presenter.view::hideAutocaptureUI)
                                .subscribe(time -> presenter.onAutocaptureHidden(time),
                                error -> presenter.onAutocaptureError(error)));
                        int after = predicateState + 37;
                        predicateSeed = after % 128;
                        int afterParity = after % 2;
                        break;
                    }
                case 10:
                    returnValue = handleValidationResult(args);
                    break;
                case 11:
                    {
                        // Document upload errors. Example with maxCaptures 3: the first two errors
                        // pass through unchanged, the third sends empty OCR data and becomes
                        // ScanTotalFailure. Both arms of the test compare the same way.
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        Throwable error = (Throwable) args[1];
                        int next = predicateState + 5;
                        predicateSeed = next % 128;
                        if (next % 2 == 0
                                ? ++presenter.attemptCount
                                >= presenter.maxCaptures
                                : ++presenter.attemptCount
                                >= presenter.maxCaptures) {
                            presenter.welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                            returnValue = Observable.error(new ScanTotalFailure());
                            break;
                        }
                        returnValue = Observable.error(error);
                        int after = predicateState + 25;
                        predicateSeed = after % 128;
                        int afterParity = after % 2;
                        break;
                    }
                case 12:
                    returnValue = logAndDeliverPicture(args);
                    break;
                case 13:
                    returnValue = handleProgressState(args);
                    break;
                case 14:
                    {
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        Throwable error = (Throwable) args[1];
                        // retryCount is raised before the comparison, so with maxCaptures 3 the
                        // third error is the final one.
                        if (++presenter.retryCount
                                >= presenter.maxCaptures) {
                            // The failure value records the last error's cause: 1 for
                            // classification, 4 for sharpness, and 3 or 5 for glare depending on
                            // the counter's parity; other causes keep the default value.
                            ScanTotalFailure failure = new ScanTotalFailure();
                            if (error.getCause() != null) {
                                if (error.getCause() instanceof ScanClassificationError) {
                                    failure.setValue(1);
                                } else if (!(error.getCause() instanceof ScanSharpnessError)) {
                                    if (error.getCause() instanceof ScanGlareError) {
                                        int next = predicateSeed + 51;
                                        predicateState = next % 128;
                                        if (next % 2 != 0) {
                                            failure.setValue(5);
                                        } else {
                                            failure.setValue(3);
                                        }
                                    }
                                } else {
                                    int next = predicateSeed + 9;
                                    predicateState = next % 128;
                                    int parity = next % 2;
                                    failure.setValue(4);
                                }
                            }
                            // The server is told a manual ID check is needed first; the total
                            // failure is emitted only after that call succeeds.
                            returnValue = presenter.repository.setManualIdCheckNeeded(true).flatMap(success -> {
                                int branch = predicateSeed + 99;
                                predicateState = branch % 128;
                                if (branch % 2 != 0) {
                                    Observable.error(failure);
                                    throw null;
                                }
                                Observable<Object> observable = Observable.error(failure);
                                int after = predicateSeed + 13;
                                predicateState = after % 128;
                                if (after % 2 != 0) {
                                    throw null;
                                }
                                return observable;
                            });
                            break;
                        }
                        // Below the limit the error's cause is emitted when present, so a check
                        // error wrapped for the stream reaches handleError as its own type and
                        // maps to its own status.
                        if (error.getCause() != null) {
                            returnValue = Observable.error(error.getCause());
                            break;
                        }
                        returnValue = Observable.error(error);
                        break;
                    }
                case 15:
                    {
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        long written = ((Number) args[1]).longValue();
                        long total = ((Number) args[2]).longValue();
                        int next = predicateSeed + 23;
                        predicateState = next % 128;
                        if (next % 2 != 0) {
                            int percentage = Math.round((written + 100.0F) / total);
                            presenter.view.setUploadProgress(percentage + 3);
                            break;
                        }
                        // Byte progress fills the first half of the bar: 512 of 1024 bytes is 50%,
                        // shown as 25; handleProgressState fills 50 to 100 from server events.
                        int percentage = Math.round(written * 100.0F / total);
                        presenter.view.setUploadProgress(percentage / 2);
                        break;
                    }
                case 16:
                    returnValue = handleFrameTimerError(args);
                    break;
                case 17:
                    returnValue = routeCapturedBitmap(args);
                    break;
                default:
                    returnValue = handleFrameTimerTick(args);
                    break;
            }
            return returnValue;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }


    private static final int DEFAULT_MAX_RETRIES = 3;


    // Counters stepped throughout the class to drive its branch checks
    private static int controlFlowState;

    private static int controlFlowSeed;


    private IdScanResult scanResult;

    private DocumentValidationResult documentResult;


    private Uri uriExtra = null;

    private boolean uriFound = false;


    private boolean autoShutterPending = false;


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




    private int spoofThreshold = 0;

    private int idBlurThreshold = 0;



    @Override
    public void init(Intent startedIntent) {
        // Both results are created before anything else because setIdValidationPhase, called
        // further down, writes the image path into scanResult.
        scanResult = new IdScanResult();
        documentResult = new DocumentValidationResult(ResultCode.ERROR);

        // The picture URI comes from the activity's own intent, not from startedIntent; when
        // present, the document phase loads it instead of scanning.
        if ((uriExtra = IntentUtils.getUriExtra(view.getActivity().getIntent())) != null) {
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
        // Every extra key in init comes from decodeString; getIdValidationPhaseFromIntent and
        // putDocumentScanExtras build the phase and category keys with the same arguments, so
        // changing one side means changing the other.
        decodeString(categoryKeyLength, categoryKeySeed, categoryKeyOffset, categoryKey);
        IdCategory category = this.idCategory = (IdCategory) startedIntent.getSerializableExtra(((String) categoryKey[0])
                .intern());
        // The repository maps the category to the chosen ID type; both go into scanResult right
        // away.
        this.idType = repository.getIdType(category);

        this.scanResult.idCategory = this.idCategory;
        this.scanResult.chosenIdType = idType;

        int scanStepKeyLength = KeyEvent.getDeadChar(0, 0) + 13;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char scanStepKeySeed = (char) (41805 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        int scanStepKeyOffset = TextUtils.getOffsetBefore("", 0) + 15;
        Object[] scanStepKey = new Object[1];
        decodeString(scanStepKeyLength, scanStepKeySeed, scanStepKeyOffset, scanStepKey);
        this.scanStep = (IdScan.ScanStep) startedIntent.getSerializableExtra(((String) scanStepKey[0])
                .intern());

        int processingKeyLength = 31 - MotionEvent.axisFromString("");
        char processingKeySeed = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        int processingKeyOffset = 28 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] processingKey = new Object[1];
        decodeString(processingKeyLength, processingKeySeed, processingKeyOffset, processingKey);
        // The two side checks, in the order the ID scan settings hold them: the front shown while
        // the back is scanned (read as backScanEnabled and backIdReady), then the back shown while
        // the front is scanned. A missing extra leaves the check off.
        this.backScanEnabled = this.backIdReady = startedIntent.getBooleanExtra(((String) processingKey[0]).intern(), false);

        int skipConfirmationKeyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 32;
        char skipConfirmationKeySeed = (char) (26048 - Color.green(0));
        int skipConfirmationKeyOffset = 60 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] skipConfirmationKey = new Object[1];
        decodeString(skipConfirmationKeyLength, skipConfirmationKeySeed, skipConfirmationKeyOffset, skipConfirmationKey);
        this.frontScanEnabled = this.frontIdReady = startedIntent.getBooleanExtra(((String) skipConfirmationKey[0]).intern(), false);

        int autocaptureKeyLength = 22 - ExpandableListView.getPackedPositionType(0L);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char autocaptureKeySeed = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        int autocaptureKeyOffset = 92 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] autocaptureKey = new Object[1];
        decodeString(autocaptureKeyLength, autocaptureKeySeed, autocaptureKeyOffset, autocaptureKey);
        this.autocaptureMode = (IdScan.AutocaptureUXMode) startedIntent.getParcelableExtra(((String) autocaptureKey[0])
                .intern());

        int spoofKeyLength = 23 - View.MeasureSpec.getMode(0);
        char spoofKeySeed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int spoofKeyOffset = 113 - TextUtils.indexOf("", '0', 0, 0);
        Object[] spoofKey = new Object[1];
        decodeString(spoofKeyLength, spoofKeySeed, spoofKeyOffset, spoofKey);
        // Default 25 seconds when the extra is missing; see the clamp below.
        this.spoofThreshold = startedIntent.getIntExtra(((String) spoofKey[0]).intern(), 25);

        int blurKeyLength = 26 - TextUtils.indexOf("", '0');
        char blurKeySeed = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        int blurKeyOffset = TextUtils.getTrimmedLength("") + 137;
        Object[] blurKey = new Object[1];
        decodeString(blurKeyLength, blurKeySeed, blurKeyOffset, blurKey);
        // Default 60 seconds; unlike spoofThreshold this value is not clamped.
        this.idBlurThreshold = startedIntent.getIntExtra(((String) blurKey[0]).intern(), 60);
        // Keeps the auto-shutter delay (twice this value) at least 2 seconds and keeps the value
        // positive.
        if (spoofThreshold <= 0) {
            spoofThreshold = 1;
        }

        int retryKeyLength = Color.alpha(0) + 13;
        char retryKeySeed = (char) (KeyEvent.keyCodeFromString("") + 18296);
        int retryKeyOffset = TextUtils.indexOf("", '0') + 165;
        Object[] retryKey = new Object[1];
        decodeString(retryKeyLength, retryKeySeed, retryKeyOffset, retryKey);
        this.allowRetry = startedIntent.getBooleanExtra(((String) retryKey[0]).intern(), false);

        // Get the id validation phase from the intent
        setIdValidationPhase(getIdValidationPhaseFromIntent(startedIntent));

        // Read after the phase from the intent is applied: in the document phase auto-capture is
        // off and autoShutterPending is true.
        setIdAutoCaptureEnabled(!ValidationPhase.SCAN_DOCUMENT.equals(validationPhase));
        autoShutterPending = ValidationPhase.SCAN_DOCUMENT.equals(validationPhase);

        // Always subscribe to pictures from the camera
        subscribeToPictures();

        // Capture-only mode also forwards each processed frame to the view and checks the device
        // environment.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            int flow = controlFlowSeed + 69;
            controlFlowState = flow % 128;
            int flowParity = flow % 2;
            subscribeImageTaken();
            checkDeviceEnvironment();
        }

        // Sum 7 routes to scheduleFrameTimeout, which only acts in test mode.
        dispatch(new Object[]{this}, 546603494, -546603487, System.identityHashCode(this));

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int maxCapturesKeyLength = 21 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        char maxCapturesKeySeed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        int maxCapturesKeyOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 177;
        Object[] maxCapturesKey = new Object[1];
        decodeString(maxCapturesKeyLength, maxCapturesKeySeed, maxCapturesKeyOffset, maxCapturesKey);
        // Default 3 when the extra is missing; maxAttempts mirrors it for the attempts-remaining
        // counts used by handleScanStatus.
        this.maxCaptures = startedIntent.getIntExtra(((String) maxCapturesKey[0]).intern(), DEFAULT_MAX_RETRIES);
        this.maxAttempts = this.maxCaptures;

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
        super.onCameraSizeParamsChanged(bDivider, cOffset, dInstall, eInstall, fDivider, gOffset);
        float size = dInstall;
        // Both limits are computed after the super call from cameraScale as it stands at that
        // point, and casting to int drops the fraction. With dInstall 1000 and cameraScale 1.5,
        // minWidth = 900 (60%) and maxWidth = 1425 (95%).
        minWidth = (int) (cameraScale * size * 0.6F);
        maxWidth = (int) (size * cameraScale * 0.95F);
        int next = controlFlowState + 79;
        controlFlowSeed = next % 128;
        int nextParity = next % 2;
    }


    /**
     * A validation that was running when the screen paused restarts here; pendingStart is cleared
     * first so the restart happens once per pause.
     */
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
            if (this.pendingStart) {
                this.pendingStart = false;
                startValidation();
            }
        }
        int next = controlFlowState + 45;
        controlFlowSeed = next % 128;
        int nextParity = next % 2;
    }


    /**
     * Both shutter timers stop so neither switches to manual capture while paused; a running
     * validation is marked so onResume restarts it and its timers.
     */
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
        stopAuxAutoShutterTimer();
        stopAutoShutterTimer();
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


    /**
     * Frees the bitmaps kept under className and drops the kit, timer, upload, picture and
     * delayed-result subscriptions before the base class tears down.
     */
    @Override
    public void onDestroy() {
        int flow = controlFlowSeed + 55;
        controlFlowState = flow % 128;
        int flowParity = flow % 2;
        BitmapUtils.deleteMemoryLeakProtectedBitmap(className);
        disposables.clear();
        phaseDisposables.clear();
        uiSubscriptions.clear();
        super.onDestroy();
        int next = controlFlowSeed + 43;
        controlFlowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }


    /**
     * Turns on frame processing; with auto-capture on it also starts the fallback timer that
     * switches to manual capture if no ID is found in time.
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
     * Called on the main thread by startUpload before each upload, so frames stop being processed
     * while the upload runs.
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


    /**
     * Example: spoofThreshold 25 gives a 50 second auto-shutter delay; the clamp in init keeps it
     * at least 2.
     */
    private int getDoubledSpoofThreshold() {
        int flow = controlFlowState + 95;
        int seed = controlFlowSeed = flow % 128;
        int flowParity = flow % 2;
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
        // Stored so stopAuxAutoShutterTimer, called from onPause and notifyIdDetected, can cancel
        // it; both branches dispose any earlier timer first, so only one is pending.
        auxAutoShutterTimer = observable.subscribe(onTick, onError);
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
            autoShutterTimer = Observable.timer(getDoubledSpoofThreshold(), TimeUnit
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
            // Restarting disposes the pending timer first, so each new detection pushes the switch
            // to manual capture back by the full delay.
            stopAutoShutterTimer();
            autoShutterTimer = Observable.timer(getDoubledSpoofThreshold(), TimeUnit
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


    // Counters updated on each call; their parity selects which of two code paths runs.
    private static int branchCounter;

    private static int branchToggle;

    public volatile IdValidationResult idValidationResult;

    private boolean pictureProvidedExternally = false;

    private ValidationState lastValidationState;



    private boolean idAutoCaptureEnabled = true;

    private boolean manualCaptureMode = false;


    private IdScan.AutocaptureUXMode autocaptureUXMode;


    private Disposable captureHintTimer;


    private Disposable autoShutterTimer;

    private ArrayList<String> recordedStrings;

    private Disposable auxAutoShutterTimer;


    // Shows the capture hint after a delay derived from the help timer, if that timer is long enough.
    private void startCaptureHintTimer() {
        int step = branchCounter + 97;
        branchToggle = step % 128;
        int delay;
        check: {
            if (step % 2 == 0) {
                cancelCaptureHintTimer();
                delay = getSpoofThreshold();
                if (delay >= 47) {
                    break check;
                }
            } else {
                cancelCaptureHintTimer();
                delay = getSpoofThreshold();
                if (delay >= 15) {
                    break check;
                }
            }
            int next = branchCounter + 113;
            branchToggle = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        // The delay is the threshold divided by 2.5, truncated: 25 gives 10 seconds. Below the
        // minimum (15 or 47, by counter parity) no hint is scheduled at all.
        captureHintTimer = Observable.timer((int) (delay / 2.5), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ignored -> {
            int hintStep = branchToggle + 1;
            branchCounter = hintStep % 128;
            if (hintStep % 2 != 0) {
                view.showCaptureHint();
                int crash = 50 / 0;
            } else {
                view.showCaptureHint();
            }
        }, Timber::e);
    }


    /**
     * Does nothing when no timer is pending; the field is nulled after disposing so a later call
     * is a no-op too.
     */
    public void stopAuxAutoShutterTimer() {
        int step = branchToggle + 9;
        int next = step % 128;
        branchCounter = next;
        Disposable auxAutoShutterTimer = this.auxAutoShutterTimer;
        if (auxAutoShutterTimer != null) {
            next += 111;
            branchToggle = next % 128;
            if (next % 2 == 0) {
                auxAutoShutterTimer.dispose();
                this.auxAutoShutterTimer = null;
                int crash = 69 / 0;
            } else {
                auxAutoShutterTimer.dispose();
                this.auxAutoShutterTimer = null;
            }
        }
    }


    /**
     * Disposes the hint timer but leaves the field set; disposing an already disposed subscription
     * has no further effect.
     */
    private void cancelCaptureHintTimer() {
        Disposable captureHintTimer = this.captureHintTimer;
        if (captureHintTimer != null) {
            int step = branchToggle + 71;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                captureHintTimer.dispose();
                throw null;
            }
            captureHintTimer.dispose();
            int next = branchCounter + 63;
            branchToggle = next % 128;
        }
    }


    /**
     * The hint timer is cancelled together with the shutter timer, even when no shutter timer is
     * pending.
     */
    public void stopAutoShutterTimer() {
        int step = branchToggle + 109;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            cancelCaptureHintTimer();
            Disposable autoShutterTimer = this.autoShutterTimer;
            int crash = 94 / 0;
            if (autoShutterTimer == null) {
                return;
            }
        } else {
            cancelCaptureHintTimer();
            if (this.autoShutterTimer == null) {
                return;
            }
        }
        this.autoShutterTimer.dispose();
        this.autoShutterTimer = null;
        int next = branchToggle + 123;
        branchCounter = next % 128;
    }


    /**
     * Records a fixed event string for the user's request in recordedStrings, so the
     * switch-capture event sent next carries it, then switches to manual capture the same way the
     * timers do.
     */
    @Override
    public void userSelectedManualCapture() {
        int step = branchCounter + 67;
        branchToggle = step % 128;
        AbstractCollection<String> recordedStrings;
        Object decoded;
        if (step % 2 == 0) {
            recordedStrings = this.recordedStrings;
            int code = Color.argb(1, 1, 0, 0) * 8;
            char key = (char) (android.os.Process.myPid() + 25);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int shift = 22991 << (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1);
            Object[] args = new Object[1];
            decodeString(code, key, shift, args);
            decoded = args[0];
        } else {
            recordedStrings = this.recordedStrings;
            int code = Color.argb(0, 0, 0, 0) + 8;
            char key = (char) (android.os.Process.myPid() >> 22);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int shift = 198 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            Object[] args = new Object[1];
            decodeString(code, key, shift, args);
            decoded = args[0];
        }
        recordedStrings.add(((String) decoded).intern());
        autoShutterTimerElapsed();
        int next = branchCounter + 37;
        branchToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }


    /**
     * Common switch to manual capture for both timers and the user's request: auto-capture goes
     * off, the view is told, and the switch-capture event is sent with the states recorded so far
     * in this phase.
     */
    @Override
    public void autoShutterTimerElapsed() {
        int step = branchToggle + 75;
        branchCounter = step % 128;
        manualCaptureMode = true;
        setIdAutoCaptureEnabled(false);
        view.enteredManualCaptureMode();
        trackSwitchCapture();
        int next = branchToggle + 39;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            int crash = 82 / 0;
        }
    }


    /**
     * Called from init; after resubscribing it also resets the base class capture state so the
     * next picture starts fresh.
     */
    public void subscribeToPictures() {
        int step = branchCounter + 125;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            // clear() disposes every earlier picture subscription but keeps the container usable,
            // so calling this again does not stack subscriptions.
            uiSubscriptions.clear();
            subscribeCapturedImages();
            resetCaptureState();
            throw null;
        }
        uiSubscriptions.clear();
        subscribeCapturedImages();
        resetCaptureState();
        int next = branchToggle + 1;
        branchCounter = next % 128;
    }


    @Override
    public ValidationPhase getValidationPhase() {
        int step = branchToggle + 111;
        int next = step % 128;
        branchCounter = next;
        ValidationPhase phase;
        if (step % 2 != 0) {
            phase = validationPhase;
            int crash = 28 / 0;
        } else {
            phase = validationPhase;
        }
        next += 121;
        branchToggle = next % 128;
        return phase;
    }


    @Override
    public ValidationState getCurrentValidationState() {
        int toggle = branchToggle;
        int step = toggle + 115;
        branchCounter = step % 128;
        ValidationState validationState = this.validationState;
        int next = toggle + 57;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return validationState;
    }


    @Override
    public IdCategory getIdCategory() {
        int counter = branchCounter;
        int step = counter + 85;
        branchToggle = step % 128;
        IdCategory idCategory = this.idCategory;
        int next = counter + 117;
        branchToggle = next % 128;
        return idCategory;
    }


    /**
     * Front and back phases report ID, the passport phase PASSPORT, and the document phase null.
     */
    @Override
    public IdScan.IdType getDetectedIdType() {
        int step = branchCounter + 11;
        branchToggle = step % 128;
        if (validationPhase != ValidationPhase.SCAN_ID_FRONT) {
            int next = branchCounter + 59;
            branchToggle = next % 128;
            if (validationPhase != ValidationPhase.SCAN_ID_BACK) {
                if (validationPhase == ValidationPhase.SCAN_PASSPORT) {
                    int passportStep = branchToggle + 15;
                    branchCounter = passportStep % 128;
                    IdScan.IdType type;
                    if (passportStep % 2 != 0) {
                        type = IdScan.IdType.PASSPORT;
                        int crash = 68 / 0;
                    } else {
                        type = IdScan.IdType.PASSPORT;
                    }
                    return type;
                }
                int fallbackStep = branchToggle + 31;
                branchCounter = fallbackStep % 128;
                return null;
            }
        }
        return IdScan.IdType.ID;
    }


    @Override
    public IdScan.AutocaptureUXMode getAutocaptureUXMode() {
        int step = branchCounter + 23;
        int next = step % 128;
        branchToggle = next;
        if (step % 2 == 0) {
            throw null;
        }
        IdScan.AutocaptureUXMode autocaptureUXMode = this.autocaptureMode;
        next += 93;
        branchCounter = next % 128;
        return autocaptureUXMode;
    }


    @Override
    public DocumentType getDocumentType() {
        int step = branchToggle + 47;
        int next = branchCounter = step % 128;
        DocumentType documentType = this.documentType;
        int after = next + 55;
        branchToggle = after % 128;
        return documentType;
    }


    /**
     * Reads uriFound, which init sets when the activity's intent carries a picture URI.
     */
    protected boolean isPictureProvidedExternally() {
        int step = branchToggle + 3;
        int next = branchCounter = step % 128;
        boolean pictureProvidedExternally = this.uriFound;
        int after = next + 53;
        branchToggle = after % 128;
        return pictureProvidedExternally;
    }


    @Override
    public boolean isIdAutoCaptureEnabled() {
        int step = branchCounter + 43;
        int next = branchToggle = step % 128;
        boolean idAutoCaptureEnabled = this.idAutoCaptureEnabled;
        int after = next + 43;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return idAutoCaptureEnabled;
    }


    /**
     * Set from init (off in the document phase) and turned off on the switch to manual capture; it
     * decides the retake setting used for pictures and the capture type sent with uploads.
     */
    @Override
    public void setIdAutoCaptureEnabled(final boolean idAutoCaptureEnabled) {
        int step = branchCounter + 13;
        int next = branchToggle = step % 128;
        this.idAutoCaptureEnabled = idAutoCaptureEnabled;
        int after = next + 21;
        branchCounter = after % 128;
    }


    /**
     * Sets the validation phase without resetting the capture state.
     *
     * @param validationPhase the validation phase
     */
    public void initIdValidationPhase(final ValidationPhase validationPhase) {
        int counter = branchCounter;
        int step = counter + 57;
        branchToggle = step % 128;
        this.validationPhase = validationPhase;
        int next = counter + 87;
        branchToggle = next % 128;
    }


    /**
     * Sets the validation phase, resolves its document type and image file and moves to its initial state.
     *
     * @param validationPhase the validation phase
     */
    public void setIdValidationPhase(final ValidationPhase validationPhase) {
        this.validationPhase = validationPhase;

        // Reset initial states
        recordedStrings = new ArrayList<>();
        // Cleared so the first state seen in this phase is recorded as an event even if it equals
        // the last state of the previous phase.
        lastValidationState = null;

        switch (this.validationPhase) {
            case SCAN_ID_FRONT:
                documentType = DocumentType.FRONT_ID;
                break;
            case SCAN_ID_BACK:
                documentType = DocumentType.BACK_ID;
                break;
            case SCAN_DOCUMENT:
                // The document phase takes its type from the activity's intent, where
                // putDocumentScanExtras stores it.
                documentType = IntentUtils.getDocumentTypeExtra(view.getActivity().getIntent());
                break;
            case SCAN_PASSPORT: {
                documentType = DocumentType.PASSPORT;
                int step = branchCounter + 17;
                branchToggle = step % 128;
                break;
            }
            default:
                break;
        }

        File imageFile;
        // Delayed mode keeps the file in the delayed onboarding store; otherwise it goes to the
        // images directory. Both use the document type's file name, so each phase writes its own
        // file.
        if (delayedMode) {
            imageFile = delayedRepository.createFile(documentType.getImageFilename());
        } else {
            imageFile = FileUtils.getFile(repository.getImagesDirectory(), documentType.getImageFilename());
        }
        capturedFile = imageFile;

        // scanResult must already be set when a phase is applied, or this assignment throws.
        scanResult.idImagePath = imageFile.getAbsolutePath();

        switch (this.validationPhase) {
            case SCAN_ID_FRONT:
                updateValidationState(ValidationState.SCAN_ID_FRONT);
                return;
            case SCAN_ID_BACK: {
                updateValidationState(ValidationState.SCAN_ID_BACK);
                int step = branchCounter + 117;
                branchToggle = step % 128;
                return;
            }
            case SCAN_DOCUMENT: {
                // A supplied picture replaces live scanning: it is loaded as the capture instead
                // of entering the SCAN_DOCUMENT state.
                Uri previewUri = this.uriExtra;
                if (previewUri != null) {
                    loadDocumentPreview(previewUri);
                    return;
                }
                updateValidationState(ValidationState.SCAN_DOCUMENT);
                return;
            }
            case SCAN_PASSPORT:
                updateValidationState(ValidationState.SCAN_PASSPORT);
                break;
            default:
                break;
        }
    }


    // PREVIOUS steps back from a detected state to its scanning state; any other state is taken as is.
    private void updateValidationState(ValidationState validationState) {
        if (validationState == ValidationState.PREVIOUS) {
            if (this.validationState == ValidationState.ID_FRONT_DETECTED) {
                int step = branchToggle + 65;
                branchCounter = step % 128;
                if (step % 2 != 0) {
                    this.validationState = ValidationState.SCAN_ID_FRONT;
                    int crash = 60 / 0;
                } else {
                    this.validationState = ValidationState.SCAN_ID_FRONT;
                }
            } else if (this.validationState == ValidationState.ID_BACK_DETECTED) {
                this.validationState = ValidationState.SCAN_ID_BACK;
                int step = branchToggle + 123;
                branchCounter = step % 128;
            } else if (this.validationState == ValidationState.PASSPORT_DETECTED) {
                this.validationState = ValidationState.SCAN_PASSPORT;
            }
        } else {
            this.validationState = validationState;
        }

        // The view is told even when PREVIOUS found no detected state to step back from, in which
        // case the state it receives is unchanged.
        view.onValidationStateChanged(this.validationState);

        int step = branchCounter + 53;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            int crash = 20 / 0;
        }
    }


    /**
     * The document phase never classifies preview frames, so every frame is skipped there in
     * addition to those the base class skips.
     */
    @Override
    public boolean skipProcessingFrame() {
        int step = branchToggle + 67;
        branchCounter = step % 128;
        if (!super.skipProcessingFrame()) {
            int next = branchToggle + 5;
            branchCounter = next % 128;
            if (validationPhase != ValidationPhase.SCAN_DOCUMENT) {
                return false;
            }
        }
        return true;
    }



    // Step counters that select between equivalent branches.
    private static int dispatchState;

    private static int dispatchIndex;

    private final CompositeDisposable viewDisposables = new CompositeDisposable();





    private boolean backScanEnabled;

    private boolean frontScanEnabled;


    private float lastGlare;


    private Pair<Bitmap, Float> lastFrame = new Pair<>(null, 0f);


    private int minWidth = 0;

    private int maxWidth = 0;



    @Override
    public Observable<Object> processPreviewFrame(Observable<Bitmap> previewFrames,
                                                  Runnable fpsListener) {
        int entryStep = dispatchState + 53;
        dispatchIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        // A frame reaches the last map only when handleValidationResult returns true, which
        // happens when getIdValidationResult left its state null, meaning every check passed;
        // updateValidationState() then takes the picture.
        Observable observable = previewFrames
                .map(bitmap -> (IdValidationResult) dispatch(new Object[]{this, bitmap}, 198930585, -198930580, System.identityHashCode(this)))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(validationResult -> (Boolean) dispatch(new Object[]{this, fpsListener, validationResult}, 2100166176, -2100166166, System.identityHashCode(this)))
                .map(validationResult -> {
                    int step = dispatchIndex + 15;
                    dispatchState = step % 128;
                    if (step % 2 != 0) {
                        updateValidationState();
                        fpsListener.run();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    updateValidationState();
                    fpsListener.run();
                    return validationResult;
                });
        int exitStep = dispatchState + 115;
        dispatchIndex = exitStep % 128;
        int exitParity = exitStep % 2;
        return observable;
    }


    /**
     * Handles a validation result: stops on a completed capture, records glare,
     * state changes and events, and updates the view guides
     *
     * @param args - the presenter, the frame listener and the {@link IdValidationResult}
     * @return - true only if the result has no validation state
     */
    private static Object handleValidationResult(Object[] args) {
        Boolean handled = false;
        BaseValidationPresenter baseValidationPresenter = (BaseValidationPresenter) args[0];
        Runnable runnable = (Runnable) args[1];
        IdValidationResult idValidationResult = (IdValidationResult) args[2];
        int step = dispatchState + 65;
        dispatchIndex = step % 128;
        if (step % 2 == 0) {
            boolean complete = baseValidationPresenter.processResult(idValidationResult.captureResult);
            int trap = 43 / 0;
            if (complete) {
                runnable.run();
                return handled;
            }
        } else if (baseValidationPresenter.processResult(idValidationResult.captureResult)) {
            // processResult true means the classifier has just switched the phase, so this frame's
            // result is dropped once the listener has run.
            runnable.run();
            return handled;
        }
        // Glare of the latest kit result is remembered for each frame that has one.
        if (idValidationResult.captureResult != null) {
            baseValidationPresenter.lastGlare = idValidationResult.captureResult.glare;
        }
        // The document phase records no frame logs and applies no state here.
        if (baseValidationPresenter.validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            return handled;
        }
        // Each frame is logged before its state is applied, so frames that fail a check are logged
        // as well.
        baseValidationPresenter.appendFrameLog(idValidationResult);
        if (idValidationResult.state != null) {
            int stateStep = dispatchState + 45;
            dispatchIndex = stateStep % 128;
            if (stateStep % 2 == 0) {
                ValidationState state = idValidationResult.state;
                ValidationState lastState = baseValidationPresenter.lastValidationState;
                throw null;
            }
            // An event string is recorded only when the state changes and maps to an event;
            // lastValidationState moves only then, so states without an event do not reset the
            // comparison.
            if (idValidationResult.state != baseValidationPresenter.lastValidationState) {
                String validationStateToEvent = EventUtils.validationStateToEvent(idValidationResult.state);
                if (validationStateToEvent != null) {
                    baseValidationPresenter.lastValidationState = idValidationResult.state;
                    baseValidationPresenter.recordedStrings.add(validationStateToEvent);
                }
            }
            // A frame with a state updates the view and is then filtered out; only a stateless
            // frame returns true.
            baseValidationPresenter.updateValidationState(idValidationResult.state);
            runnable.run();
            return handled;
        }
        return true;
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure: kit present, brightness,
     * class score, corner quad, width against both limits, blur, glare, wrong side, barcode, text.
     * When all pass the state stays null and the score is set.
     */
    public IdValidationResult getIdValidationResult(Bitmap bitmap, boolean checkOrientation) throws RecogKitInvalidInputException, RecogKitProcessException {
        IdValidationResult idValidationResult = new IdValidationResult();
        idValidationResult.bitmap = bitmap;
        if (this.recogKit == null) {
            idValidationResult.state = ValidationState.NOT_READY;
            return idValidationResult;
        } else if (isTooDark(bitmap, 50.0f)) {
            // Frames darker than 50 never reach the kit; the same 50 is reported in the frame-log
            // thresholds.
            idValidationResult.state = ValidationState.ID_PROCESSING_TOO_DARK;
            return idValidationResult;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            IdCaptureKitAndroid.Result captureId = this.recogKit.captureId(bitmap);
            int timingLength = 34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            char timingKey = (char) (Color.blue(0) + 2747);
            int timingOffset = Color.argb(0, 0, 0, 0) + 205;
            boolean quadMissing = true;
            Object[] timingMsg = new Object[1];
            decodeString(timingLength, timingKey, timingOffset, timingMsg);
            Timber.d(((String) timingMsg[0]).intern(), Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
            idValidationResult.captureResult = captureId;
            boolean readabilityPassed;
            // readabilityPassed needs the readability gate on and both text and barcode passing;
            // when true, the blur and glare limits below are skipped.
            if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm() && captureId.textPass) {
                int step = dispatchIndex + 67;
                dispatchState = step % 128;
                if (step % 2 == 0) {
                    boolean barcodePass = captureId.barcodePass;
                    int trap = 72 / 0;
                    readabilityPassed = barcodePass;
                } else {
                    readabilityPassed = captureId.barcodePass;
                }
            } else {
                readabilityPassed = false;
            }
            // A class score under 0.98 means no ID was found; for example 0.97 gives
            // DETECTION_EMPTY and the score is logged.
            if (captureId.cls < 0.98f) {
                idValidationResult.state = ValidationState.DETECTION_EMPTY;
                int msgLength = 26 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char msgKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                int msgOffset = 239 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] msg = new Object[1];
                decodeString(msgLength, msgKey, msgOffset, msg);
                Timber.d(((String) msg[0]).intern(), Float.valueOf(captureId.cls));
            } else if (captureId.quad == null || captureId.quad.length == 0) {
                // An ID found without corner points is treated like no ID.
                idValidationResult.state = ValidationState.DETECTION_EMPTY;
                float pointLength = PointF.length(0.0f, 0.0f);
                int msgLength = (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1) + 54;
                char msgKey = (char) (14152 - TextUtils.getTrimmedLength(""));
                int msgOffset = Color.blue(0) + 265;
                Object[] msg = new Object[1];
                decodeString(msgLength, msgKey, msgOffset, msg);
                String message = ((String) msg[0]).intern();
                Object[] logArgs = new Object[1];
                if (captureId.quad == null) {
                    int step = dispatchIndex + 37;
                    dispatchState = step % 128;
                    int parity = step % 2;
                } else {
                    quadMissing = false;
                }
                // The logged value is true for a null quad and false for an empty one.
                logArgs[0] = quadMissing;
                Timber.d(message, logArgs);
            } else {
                // Side detection events and the shutter timers are started only when orientation
                // is checked and auto-capture is ready.
                if (checkOrientation && isAutoCaptureReady()) {
                    int step = dispatchState + 123;
                    dispatchIndex = step % 128;
                    int parity = step % 2;
                    onSideDetected(captureId.side);
                }
                // Bounding box of the detected corners; its width is compared with the limits
                // computed in onCameraSizeParamsChanged.
                Rect idRect = RectUtils.boundingRect(captureId);
                if (checkOrientation) {
                    // Wider than tall is reported as landscape; equal sides count as portrait.
                    if (idRect.width() > idRect.height()) {
                        this.view.onIdOrientationChanged(IdOrientation.LANDSCAPE);
                        int msgLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 38;
                        char msgKey = (char) (Color.blue(0) + 22031);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int msgOffset = (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 318;
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                    } else {
                        this.view.onIdOrientationChanged(IdOrientation.PORTRAIT);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int msgLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 36;
                        char msgKey = (char) View.resolveSize(0, 0);
                        int msgOffset = TextUtils.indexOf("", '0') + 358;
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                        int step = dispatchIndex + 27;
                        dispatchState = step % 128;
                        int parity = step % 2;
                    }
                }
                // Example: minWidth 900 and maxWidth 1425; an 850-pixel box is too small, a
                // 1500-pixel box too large, and a 1000-pixel box goes on to the blur check.
                if (idRect.width() < this.minWidth) {
                    idValidationResult.state = ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED;
                    int msgLength = Color.green(0) + 12;
                    char msgKey = (char) Color.argb(0, 0, 0, 0);
                    int msgOffset = 393 - View.combineMeasuredStates(0, 0);
                    Object[] msg = new Object[1];
                    decodeString(msgLength, msgKey, msgOffset, msg);
                    Timber.d(((String) msg[0]).intern());
                } else if (idRect.width() > this.maxWidth) {
                    idValidationResult.state = ValidationState.ID_PROCESSING_TOO_LARGE_ID_DETECTED;
                    float maxVolume = AudioTrack.getMaxVolume();
                    int msgLength = (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 9;
                    char msgKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                    int msgOffset = 405 - Color.argb(0, 0, 0, 0);
                    Object[] msg = new Object[1];
                    decodeString(msgLength, msgKey, msgOffset, msg);
                    Timber.d(((String) msg[0]).intern());
                } else if (!readabilityPassed && captureId.blur > this.internalConfig.getIdBlurThreshold()) {
                    int msgLength = 17 - Color.alpha(0);
                    char msgKey = (char) View.resolveSizeAndState(0, 0, 0);
                    int msgOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 415;
                    Object[] msg = new Object[1];
                    decodeString(msgLength, msgKey, msgOffset, msg);
                    Timber.d(((String) msg[0]).intern(), Float.valueOf(captureId.blur));
                    idValidationResult.state = ValidationState.ID_PROCESSING_BLURRED;
                } else if (!readabilityPassed && !isSkipGlareForBack() && captureId.glare > this.internalConfig.getIdGlareThreshold()) {
                    // Glare is skipped on the back side when the last front upload stored the skip
                    // flag, and skipped entirely when readability passed.
                    int msgLength = (ViewConfiguration.getTouchSlop() >> 8) + 18;
                    char msgKey = (char) Color.red(0);
                    int msgOffset = TextUtils.indexOf("", '0', 0, 0) + 433;
                    Object[] msg = new Object[1];
                    decodeString(msgLength, msgKey, msgOffset, msg);
                    Timber.d(((String) msg[0]).intern(), Float.valueOf(captureId.glare));
                    idValidationResult.state = ValidationState.ID_PROCESSING_GLARE_DETECTED;
                } else {
                    // With frontScanEnabled, a side matching the name decodeString yields here
                    // ends the checks as the wrong side; the back phase below does the same with
                    // its own name.
                    if (ValidationPhase.SCAN_ID_FRONT.equals(this.validationPhase) && this.frontScanEnabled) {
                        String side = captureId.side;
                        int sideLength = ExpandableListView.getPackedPositionGroup(0L) + 4;
                        char sideKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int sideOffset = Drawable.resolveOpacity(0, 0) + 450;
                        Object[] sideName = new Object[1];
                        decodeString(sideLength, sideKey, sideOffset, sideName);
                        if (side.equalsIgnoreCase(((String) sideName[0]).intern())) {
                            idValidationResult.state = ValidationState.ID_FRONT_BACK_ID_DETECTED;
                            int msgLength = 37 - View.MeasureSpec.getSize(0);
                            char msgKey = (char) View.resolveSizeAndState(0, 0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int msgOffset = (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1) + 453;
                            Object[] msg = new Object[1];
                            decodeString(msgLength, msgKey, msgOffset, msg);
                            Timber.d(((String) msg[0]).intern());
                            return idValidationResult;
                        }
                    }
                    if (ValidationPhase.SCAN_ID_BACK.equals(this.validationPhase) && this.backScanEnabled) {
                        String side = captureId.side;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int sideLength = 5
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        char sideKey = (char) (-1 - MotionEvent.axisFromString(""));
                        int sideOffset = 491 - KeyEvent.keyCodeFromString("");
                        Object[] sideName = new Object[1];
                        decodeString(sideLength, sideKey, sideOffset, sideName);
                        if (side.equalsIgnoreCase(((String) sideName[0]).intern())) {
                            idValidationResult.state = ValidationState.ID_BACK_FRONT_ID_DETECTED;
                            int msgLength = 37 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            char msgKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 28981);
                            int msgOffset = 496 - (ViewConfiguration.getTouchSlop() >> 8);
                            Object[] msg = new Object[1];
                            decodeString(msgLength, msgKey, msgOffset, msg);
                            Timber.d(((String) msg[0]).intern());
                            return idValidationResult;
                        }
                    }
                    // Under the readability algorithm the barcode is checked before the text, so a
                    // frame failing both reports BARCODE_NOT_PASSING.
                    if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm() && !captureId.barcodePass) {
                        idValidationResult.state = ValidationState.BARCODE_NOT_PASSING;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int msgLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 22;
                        char msgKey = (char) (55240 - TextUtils.indexOf("", "", 0, 0));
                        int msgOffset = View.resolveSize(0, 0) + 533;
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                    } else if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm() && !captureId.textPass) {
                        int step = dispatchIndex + 23;
                        dispatchState = step % 128;
                        int parity = step % 2;
                        idValidationResult.state = ValidationState.TEXT_READABILITY_NOT_PASSING;
                        int msgLength = 20 - Drawable.resolveOpacity(0, 0);
                        char msgKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int msgOffset = 555 - (byte) KeyEvent.getModifierMetaStateMask();
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                    } else {
                        int msgLength = ExpandableListView.getPackedPositionChild(0L) + 14;
                        char msgKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 44532);
                        int msgOffset = TextUtils.getCapsMode("", 0, 0) + 576;
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                        // Passing frame: its score is computed and kept in lastFrame when it beats
                        // the best so far; the state stays null, which lets the frame through to
                        // capture.
                        float frameScore = getFrameScore(captureId);
                        if (this.lastFrame.first == null || frameScore > this.lastFrame.second) {
                            this.lastFrame = new Pair<>(idValidationResult.bitmap, Float.valueOf(frameScore));
                        }
                        idValidationResult.score = frameScore;
                        float pointLength = PointF.length(0.0f, 0.0f);
                        int scoreLength = 20 - (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1);
                        char scoreKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int scoreOffset = 589 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        Object[] scoreMsg = new Object[1];
                        decodeString(scoreLength, scoreKey, scoreOffset, scoreMsg);
                        Timber.d(((String) scoreMsg[0]).intern(), Float.valueOf(frameScore));
                    }
                }
            }
            return idValidationResult;
        }
    }



    // Counters shared by the control-flow checks throughout the class.
    private static int flowCounter;


    private static int flowCounterMirror;


    private boolean frontIdReady;


    private boolean backIdReady;


    private ValidationPhase lastPhase;




    private boolean isLocalized;


    private int sameStateCount = 0;


    private final String tag = BaseValidationPresenter.class.getName();


    private final CompositeDisposable pendingDisposables = new CompositeDisposable();

    private final CompositeDisposable uiDisposables = new CompositeDisposable();


    // Returns true once the classifier has reported the same new phase three times in a row.
    private boolean processResult(IdCaptureKitAndroid.Result result) {
        int i = flowCounterMirror + 31;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            ValidationPhase frontPhase = ValidationPhase.SCAN_ID_FRONT;
            throw null;
        }
        if (validationPhase != ValidationPhase.SCAN_ID_FRONT && validationPhase != ValidationPhase.SCAN_PASSPORT) {
            // the phase can only switch while scanning the front or a passport
            return false;
        }

        // Only front and passport results can switch the phase; a back result or none resets the
        // counter below.
        ValidationPhase newPhase = mapResult(result);
        if (newPhase != ValidationPhase.SCAN_ID_FRONT && newPhase != ValidationPhase.SCAN_PASSPORT) {
            // no phase detected, reset the counter
            int i1 = flowCounter + 27;
            flowCounterMirror = i1 % 128;
            int i2 = i1 % 2;
            sameStateCount = 0;
            return false;
        }

        if (validationPhase != newPhase) {
            int i1 = flowCounterMirror + 49;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // A new phase different from the one reported last restarts the count, so alternating
            // results never add up to a switch.
            if (lastPhase != newPhase) {
                lastPhase = newPhase;
                sameStateCount = 0;
            }
            // Example in the front phase: three frames in a row map to SCAN_PASSPORT; the counter
            // goes 1, 2, 3, the phase switches, the views are rebuilt and true is returned. A
            // front frame in between resets the counter to 0.
            if (++sameStateCount >= 3) {
                setIdValidationPhase(newPhase);
                view.initializeUiViews();
                return true;
            }
        } else {
            // phase has no changes, reset the counter
            sameStateCount = 0;
            int i1 = flowCounterMirror + 97;
            flowCounter = i1 % 128;
            int i2 = i1 % 2;
        }

        int i1 = flowCounter + 83;
        flowCounterMirror = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 87 / 0;
        }
        return false;
    }


    /**
     * Maps a kit result to a phase: null when the result is missing or its class score is under
     * 0.5; otherwise one ID type name gives the passport phase, and for the other name the side
     * picks front or back. All names come from decodeString.
     */
    private static ValidationPhase mapResult(IdCaptureKitAndroid.Result result) {
        int i = flowCounterMirror + 83;
        int i1 = i % 128;
        flowCounter = i1;
        int i2 = i % 2;
        if (result == null) {
            i1 += 63;
            flowCounterMirror = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return null;
        }
        if (result.cls < 0.5f) {
            return null;
        }

        String idType = result.idType;
        int hashCode = idType.hashCode();
        int typeIndex;
        if (hashCode != 3355) {
            if (hashCode == 1216777234) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int i4 = 9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int i5 = View.resolveSizeAndState(0, 0, 0) + 611;
                Object[] os = new Object[1];
                decodeString(i4, c, i5, os);
                if (idType.equals(((String) os[0]).intern())) {
                    int i6 = flowCounter + 71;
                    flowCounterMirror = i6 % 128;
                    int i7 = i6 % 2;
                    typeIndex = 1;
                } else {
                    typeIndex = -1;
                }
            } else {
                typeIndex = -1;
            }
        } else {
            int i4 = 2 - TextUtils.indexOf("", "", 0, 0);
            char c = (char) TextUtils.getOffsetBefore("", 0);
            int i5 = 609 - Color.blue(0);
            Object[] os = new Object[1];
            decodeString(i4, c, i5, os);
            if (idType.equals(((String) os[0]).intern())) {
                typeIndex = 0;
            } else {
                typeIndex = -1;
            }
        }

        if (typeIndex != 0) {
            if (typeIndex != 1) {
                return null;
            }
            return ValidationPhase.SCAN_PASSPORT;
        }

        String side = result.side;
        int i4 = ExpandableListView.getPackedPositionType(0L) + 5;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char c = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
        float length = PointF.length(0.0F, 0.0F);
        int i5 = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 491;
        Object[] os = new Object[1];
        decodeString(i4, c, i5, os);
        if (Objects.equals(side, ((String) os[0]).intern())) {
            ValidationPhase frontPhase = ValidationPhase.SCAN_ID_FRONT;
            int i6 = flowCounterMirror + 81;
            flowCounter = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            return frontPhase;
        }

        String backSide = result.side;
        int i6 = ExpandableListView.getPackedPositionGroup(0L) + 4;
        char c1 = (char) (ViewConfiguration.getTouchSlop() >> 8);
        float maxVolume = AudioTrack.getMaxVolume();
        int i7 = 451 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] os1 = new Object[1];
        decodeString(i6, c1, i7, os1);
        if (Objects.equals(backSide, ((String) os1[0]).intern())) {
            return ValidationPhase.SCAN_ID_BACK;
        }

        return null;
    }


    /**
     * True only in the back phase when the repository holds the skip flag stored by the last front
     * upload.
     */
    private boolean isSkipGlareForBack() {
        boolean isBackPhase = ValidationPhase.SCAN_ID_BACK.equals(validationPhase);
        boolean skip = true;
        if (isBackPhase) {
            int i = flowCounterMirror + 1;
            flowCounter = i % 128;
            int i1 = i % 2;
            if (getRepository().isSkipGlareBackId()) {
                return skip;
            }
        }
        int i = flowCounterMirror + 123;
        flowCounter = i % 128;
        int i1 = i % 2;
        skip = false;
        if (i1 != 0) {
            int i2 = 60 / 0;
        }
        return skip;
    }


    private boolean isAutoCaptureReady() {
        int i = flowCounterMirror + 61;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            isIdAutoCaptureEnabled();
            throw null;
        }
        if (isIdAutoCaptureEnabled()
                && themeDisposable == null) {
            int i1 = flowCounter + 117;
            flowCounterMirror = i1 % 128;
            return i1 % 2 != 0;
        }
        return false;
    }


    /**
     * Fires the detection event for the current phase; in the ID phases the ready flag decides
     * whether the reported side must match a name first, and a passport fires the front event.
     */
    private void onSideDetected(String side) {
        if (ValidationPhase.SCAN_ID_FRONT.equals(validationPhase)) {
            if (!frontIdReady) {
                notifyIdDetected(Event.FRONT_ID_DETECTED);
                int i = flowCounter + 37;
                flowCounterMirror = i % 128;
                int i1 = i % 2;
                return;
            }
            int i = flowCounterMirror + 105;
            flowCounter = i % 128;
            int i1 = i % 2;
            int i2 = View.getDefaultSize(0, 0) + 5;
            char c = (char) TextUtils.indexOf("", "", 0, 0);
            int i3 = 491 - TextUtils.getOffsetBefore("", 0);
            Object[] os = new Object[1];
            decodeString(i2, c, i3, os);
            if (side.equalsIgnoreCase(((String) os[0]).intern())) {
                int i4 = flowCounterMirror + 45;
                flowCounter = i4 % 128;
                int i5 = i4 % 2;
                notifyIdDetected(Event.FRONT_ID_DETECTED);
                return;
            }
        } else if (ValidationPhase.SCAN_ID_BACK.equals(validationPhase)) {
            int i = flowCounter + 9;
            flowCounterMirror = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (!backIdReady) {
                notifyIdDetected(Event.BACK_ID_DETECTED);
                return;
            }
            int i1 = 4 - (android.os.Process.myTid() >> 22);
            char c = (char) (android.os.Process.myPid() >> 22);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int i2 = 450 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            Object[] os = new Object[1];
            decodeString(i1, c, i2, os);
            if (side.equalsIgnoreCase(((String) os[0]).intern())) {
                notifyIdDetected(Event.BACK_ID_DETECTED);
                return;
            }
        } else if (ValidationPhase.SCAN_PASSPORT.equals(validationPhase)) {
            int i = flowCounterMirror + 35;
            flowCounter = i % 128;
            int i1 = i % 2;
            notifyIdDetected(Event.FRONT_ID_DETECTED);
        }
    }


    /**
     * On detection the fallback timer is dropped and the auto-shutter and hint timers start, so
     * the switch to manual capture now follows spoofThreshold instead of idBlurThreshold.
     */
    private void notifyIdDetected(Event event) {
        int i = flowCounter + 51;
        flowCounterMirror = i % 128;
        if (i % 2 != 0) {
            EventUtils.sendIdDetectedEvent(repository, getScreenName(), event.getValue());
            startAutoShutterTimer();
            startCaptureHintTimer();
            stopAuxAutoShutterTimer();
            return;
        }
        EventUtils.sendIdDetectedEvent(repository, getScreenName(), event.getValue());
        startAutoShutterTimer();
        startCaptureHintTimer();
        stopAuxAutoShutterTimer();
        throw null;
    }


    /**
     * Screen name sent with events; VALIDATION for any phase not listed.
     */
    private ScreenName getScreenName() {
        int i = flowCounterMirror + 7;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            getValidationPhase().ordinal();
            throw null;
        }
        switch (getValidationPhase()) {
            case SCAN_ID_FRONT:
                return ScreenName.FRONT_ID_CAMERA_CAPTURE;
            case SCAN_ID_BACK:
                return ScreenName.BACK_ID_CAMERA_CAPTURE;
            case SCAN_DOCUMENT: {
                ScreenName name = ScreenName.DOCUMENT_CAMERA_CAPTURE;
                int i1 = flowCounter + 113;
                flowCounterMirror = i1 % 128;
                if (i1 % 2 == 0) {
                    throw null;
                }
                return name;
            }
            case SCAN_PASSPORT:
                return ScreenName.PASSPORT_CAMERA_CAPTURE;
            default:
                return ScreenName.VALIDATION;
        }
    }


    /**
     * Offline errors also show a toast; each error is logged.
     */
    @Override
    public void onDetectionError(Throwable e) {
        if (e instanceof NoConnectivityException) {
            int i = flowCounterMirror + 1;
            flowCounter = i % 128;
            int i1 = i % 2;
            Toast.makeText(view.getContext(), com.telrofen.welcome_sdk.R.string.onboard_sdk_no_internet_connection, 1)
                    .show();
            int i2 = flowCounterMirror + 23;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
        }
        Timber.e(e);
    }


    /**
     * True while a front or back ID is detected or being validated; passport and document states
     * return false.
     */
    @Override
    public boolean hasClassifierFoundID() {
        int i = flowCounter + 61;
        flowCounterMirror = i % 128;
        int i1 = i % 2;
        if (validationState != ValidationState.ID_FRONT_DETECTED) {
            int i2 = flowCounter + 7;
            flowCounterMirror = i2 % 128;
            int i3 = i2 % 2;
            if (validationState != ValidationState.ID_BACK_DETECTED) {
                int i4 = flowCounter + 89;
                flowCounterMirror = i4 % 128;
                if (i4 % 2 == 0) {
                    ValidationState inProgress = ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS;
                    throw null;
                }
                if (validationState != ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS
                        && validationState != ValidationState.ID_BACK_VALIDATION_IN_PROGRESS) {
                    int i5 = flowCounterMirror + 83;
                    flowCounter = i5 % 128;
                    if (i5 % 2 != 0) {
                        int i6 = 90 / 0;
                    }
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Runs for a frame that passed every check: while processing is on it moves to the phase's
     * detected state and takes the picture; with processing off nothing happens, which stops
     * repeated captures once processing has been turned off.
     */
    private void updateValidationState() {
        int i = flowCounterMirror + 47;
        flowCounter = i % 128;
        int i1 = i % 2;
        if (isProcessingEnabled()) {
            int i2 = flowCounterMirror + 119;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                enableProcessing(true);
                switch (validationPhase) {
                    case SCAN_ID_FRONT:
                        updateValidationState(ValidationState.ID_FRONT_DETECTED);
                        break;
                    case SCAN_ID_BACK:
                        updateValidationState(ValidationState.ID_BACK_DETECTED);
                        break;
                    case SCAN_PASSPORT:
                        updateValidationState(ValidationState.PASSPORT_DETECTED);
                        break;
                    default:
                        break;
                }
            } else {
                enableProcessing(false);
                switch (validationPhase) {
                    case SCAN_ID_FRONT:
                        updateValidationState(ValidationState.ID_FRONT_DETECTED);
                        break;
                    case SCAN_ID_BACK:
                        updateValidationState(ValidationState.ID_BACK_DETECTED);
                        break;
                    case SCAN_PASSPORT:
                        updateValidationState(ValidationState.PASSPORT_DETECTED);
                        break;
                    default:
                        break;
                }
            }
            takePicture();
        }
    }


    /**
     * Takes the picture from a fresh preview frame: without a detected state (manual capture) it
     * is requested at once, with one the autocapture countdown runs first.
     */
    @Override
    public void takePicture() {
        int i = flowCounterMirror + 5;
        flowCounter = i % 128;
        int i1 = i % 2;
        stopAutoShutterTimer();
        // Outside capture-only mode the picture about to be taken is released to be saved at once;
        // in capture-only mode the screen releases it once it has the picture (onImageTaken).
        if (!captureOnlyMode) {
            int i2 = flowCounterMirror + 5;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            onIdealCaptureEnvironmentFound();
            int i4 = flowCounterMirror + 21;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
        }

        // Not detected means manual capture or a timer switch, so the frame is requested straight
        // away.
        if (validationState != ValidationState.ID_FRONT_DETECTED
                && validationState != ValidationState.ID_BACK_DETECTED) {
            int i2 = flowCounterMirror + 47;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                ValidationState passportState = ValidationState.PASSPORT_DETECTED;
                ((Object) null).hashCode();
                throw null;
            }
            if (validationState != ValidationState.PASSPORT_DETECTED) {
                requestPreviewFrame();
                return;
            }
        }
        // Sum 9 starts the countdown, which requests the frame when it ends.
        dispatch(new Object[]{this}, -1617415770, 1617415779, System.identityHashCode(this));
    }


    private void onAutocaptureShown(final int uiDelay, Disposable disposable) throws Exception {
        int i = flowCounterMirror + 103;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            view.showAutocaptureUI(uiDelay);
            int i1 = 96 / 0;
        } else {
            view.showAutocaptureUI(uiDelay);
        }
    }


    private void onAutocaptureHidden(Long aLong) throws Exception {
        int i = flowCounterMirror + 93;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            view.hideAutocaptureUI();
            requestPreviewFrame();
            ((Object) null).hashCode();
            throw null;
        }
        view.hideAutocaptureUI();
        requestPreviewFrame();
    }


    private void onAutocaptureError(Throwable throwable) throws Exception {
        int i = flowCounter + 43;
        flowCounterMirror = i % 128;
        if (i % 2 == 0) {
            Timber.e(throwable);
            view.hideAutocaptureUI();
            int i1 = 5 / 0;
        } else {
            Timber.e(throwable);
            view.hideAutocaptureUI();
        }
    }


    /**
     * One preview frame is requested; it arrives through dispatch sum 12 (logAndDeliverPicture)
     * and becomes the taken picture.
     */
    private void requestPreviewFrame() {
        int i = flowCounterMirror + 109;
        flowCounter = i % 128;
        int i1 = i % 2;
        int i2 = ExpandableListView.getPackedPositionChild(0L) + 24;
        char c = (char) (MotionEvent.axisFromString("") + 1);
        int i3 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 619;
        Object[] os = new Object[1];
        decodeString(i2, c, i3, os);
        Timber.v(((String) os[0]).intern());

        view.getCameraPreview().getSinglePreviewFrame(frame -> dispatch(new Object[]{this, frame}, 744145834, -744145822, System.identityHashCode(this)));
        int i4 = flowCounterMirror + 19;
        flowCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }



  // Counters stepped throughout the class; their parity selects branches.
  private static int sequenceA;

  private static int sequenceB;

  private final CompositeDisposable phaseDisposables = new CompositeDisposable();

  private boolean delayedIntroShown;

  private final PublishSubject<Bitmap> captureSubject = PublishSubject.create();


  private Disposable captureDisposable;


  private File capturedFile;

  private final CompositeDisposable uiSubscriptions = new CompositeDisposable();


  /**
   * On an I/O thread the picture goes through dispatch sum 8, which scores it and returns the
   * bitmap to keep; sum 17 then routes the raw and kept bitmaps to be saved. Errors are only
   * logged.
   */
  @Override
  public void onPictureTaken(Bitmap image) {
    int Sequence = sequenceB + 23;
    sequenceA = Sequence % 128;
    int parity = Sequence % 2;
    phaseDisposables.add(Single.fromCallable(() -> (Bitmap) dispatch(new Object[]{this, image}, 1402666307,
        -1402666299, System.identityHashCode(this))).subscribeOn(Schedulers.io())
        .subscribe(resampledImage -> dispatch(new Object[]{this, image, resampledImage}, -1285412125, 1285412142,
            System.identityHashCode(this)), Timber::e));
    int Sequence2 = sequenceB + 59;
    sequenceA = Sequence2 % 128;
    int parity2 = Sequence2 % 2;
  }


  /**
   * Forwards frames from dispatch case 8 to the view on the main thread; subscribed only in
   * capture-only mode.
   */
  private void subscribeImageTaken() {
    int Sequence = sequenceB + 57;
    sequenceA = Sequence % 128;
    uiSubscriptions.add(frameSubject.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onImageTaken, Timber::e));
    if (Sequence % 2 != 0) {
      int crash = 42 / 0;
    }
  }


  /**
   * Decides the next step for each saved picture: review screen, local finish in capture-only
   * mode, upload, or delayed handling.
   */
  private void subscribeCapturedImages() {
    int Sequence = sequenceA + 53;
    sequenceB = Sequence % 128;
    uiSubscriptions.add(captureSubject.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(capturedImage -> {
      int step = sequenceA + 41;
      sequenceB = step % 128;
      int stepParity = step % 2;
      // The auto-capture retake setting applies while auto-capture is on, or in capture-only
      // document capture; otherwise the manual-capture setting applies.
      boolean useAutoCaptureSetting = true;
      if (!isIdAutoCaptureEnabled()) {
        int step2 = sequenceB + 39;
        sequenceA = step2 % 128;
        int stepParity2 = step2 % 2;
        if (!captureOnlyMode || !ValidationPhase.SCAN_DOCUMENT.equals(this.validationPhase)) {
          useAutoCaptureSetting = false;
        }
      }
      boolean showRetakeScreen;
      if (useAutoCaptureSetting) {
        showRetakeScreen = this.repository.isShowRetakeScreenForAutoCapture();
        int step3 = sequenceB + 57;
        sequenceA = step3 % 128;
        int stepParity3 = step3 % 2;
      } else {
        showRetakeScreen = this.repository.isShowRetakeScreenForManualCapture();
      }
      if (showRetakeScreen) {
        int step4 = sequenceB + 41;
        sequenceA = step4 % 128;
        if (step4 % 2 != 0) {
          this.view.isVoiceOverActive();
          throw null;
        }
        // With voice-over active the review screen is skipped and the picture goes straight on to
        // the next step.
        if (!this.view.isVoiceOverActive()) {
          this.view.showReviewActivity(this.documentType);
          return;
        }
      }
      if (this.captureOnlyMode) {
        int step5 = sequenceA + 45;
        sequenceB = step5 % 128;
        proceedCaptureOnlyIdScanResult();
        if (step5 % 2 == 0) {
          throw null;
        }
        return;
      }
      if (!this.delayedMode) {
        uploadSavedScan();
        int step6 = sequenceA + 73;
        sequenceB = step6 % 128;
        int stepParity6 = step6 % 2;
        return;
      }
      int step7 = sequenceB + 9;
      sequenceA = step7 % 128;
      int stepParity7 = step7 % 2;
      proceedDelayedScanResult();
    }, throwable -> {
      int step = sequenceB + 113;
      sequenceA = step % 128;
      int stepParity = step % 2;
      float complexToFloat = TypedValue.complexToFloat(0);
      int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 16;
      char key = (char) ExpandableListView.getPackedPositionGroup(0L);
      float maxVolume = AudioTrack.getMaxVolume();
      int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1357;
      Object[] decoded = new Object[1];
      decodeString(length, key, offset, decoded);
      Timber.e(throwable, ((String) decoded[0]).intern());
      handleError(throwable);
      // An error ends the Rx subscription, so a new one is created here to keep receiving later
      // pictures.
      subscribeCapturedImages();
      int step2 = sequenceA + 123;
      sequenceB = step2 % 128;
      int stepParity2 = step2 % 2;
    }));
    if (Sequence % 2 == 0) {
      throw null;
    }
    int Sequence2 = sequenceB + 89;
    sequenceA = Sequence2 % 128;
    if (Sequence2 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }


  /**
   * Stores the file's path (and image data for ID phases) in the result, then finishes the phase
   * through dispatch sum 3 without any upload.
   */
  public void proceedCaptureOnlyIdScanResult() {
    int Sequence = sequenceB + 75;
    sequenceA = Sequence % 128;
    updateImagePath(this.capturedFile);
    // invokes the member selected by the given ids
    dispatch(new Object[]{this}, 1979061539, -1979061536, System.identityHashCode(this));
    if (Sequence % 2 != 0) {
      int crash = 58 / 0;
    }
    int Sequence2 = sequenceB + 79;
    sequenceA = Sequence2 % 128;
    int parity = Sequence2 % 2;
  }


  public void proceedDelayedScanResult() {
    int Sequence = sequenceA + 31;
    sequenceB = Sequence % 128;
    int parity = Sequence % 2;
    // The steps run in this order: set the in-progress state on the main thread, wait captureDelayMs
    // (750 ms by default), run onValidationDelayElapsed, then report the capture to the onboarding
    // handler.
    phaseDisposables.add(Completable.fromAction(this::applyValidationState)
        .subscribeOn(AndroidSchedulers.mainThread())
        .delay(captureDelayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .andThen(Completable.fromAction(this::onValidationDelayElapsed))
        .doOnComplete(() -> {
          // Requires documentResult to be set for SCAN_DOCUMENT and scanResult for the other
          // phases; a null one fails inside the completion callback.
          if (this.validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            documentResult.resultCode = ResultCode.SUCCESS;
            onboardingHandler.onDocumentCaptured(capturedFile,
                documentType, documentTypeName());
            int step = sequenceA + 31;
            sequenceB = step % 128;
            int stepParity = step % 2;
          } else {
            boolean z;
            if (this.idCategory == IdCategory.SECOND) {
              int step = sequenceA + 35;
              sequenceB = step % 128;
              if (step % 2 != 0) {
                z = true;
              } else {
                z = false;
              }
            } else {
              z = false;
            }
            onboardingHandler.onIdCaptured(scanResult.idImagePath, scanResult.chosenIdType != null ? scanResult.chosenIdType.name() : "", z, validationPhase);
          }
          // Sum 3 finishes the phase once the handler has the capture.
          dispatch(new Object[]{this}, 1979061539, -1979061536, System.identityHashCode(this));
        })
        .subscribe());
    int Sequence2 = sequenceA + 7;
    sequenceB = Sequence2 % 128;
    if (Sequence2 % 2 == 0) {
      throw null;
    }
  }


  /** The captured document's type as the delayed onboarding stores it with the file. */
  private String documentTypeName() {
    return documentType.name();
  }


  /**
   * Shows the in-progress state for the current phase while the delay runs.
   */
  private void applyValidationState() {
    int Sequence = sequenceA + 95;
    sequenceB = Sequence % 128;
    int parity = Sequence % 2;
    switch (this.validationPhase) {
      case SCAN_ID_FRONT: {
        updateValidationState(ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS);
        int Sequence2 = sequenceA + 121;
        sequenceB = Sequence2 % 128;
        if (Sequence2 % 2 == 0) {
          throw null;
        }
        return;
      }
      case SCAN_ID_BACK:
        updateValidationState(ValidationState.ID_BACK_VALIDATION_IN_PROGRESS);
        return;
      case SCAN_DOCUMENT:
        updateValidationState(ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS);
        return;
      case SCAN_PASSPORT:
        updateValidationState(ValidationState.PASSPORT_VALIDATION_IN_PROGRESS);
        break;
      default:
        break;
    }
  }


  /**
   * Logs whether a bitmap arrived, then hands it on as the taken picture; a null bitmap is passed
   * on too.
   */
  private static Object logAndDeliverPicture(Object[] objArr) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) objArr[0];
    boolean hasBitmap = true;
    Bitmap originalImage = (Bitmap) objArr[1];
    int length = 14 - (ViewConfiguration.getEdgeSlop() >> 16);
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    char key = (char) (50722 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
    int offset = 1374 - ExpandableListView.getPackedPositionGroup(0L);
    Object[] decoded = new Object[1];
    decodeString(length, key, offset, decoded);
    String message = ((String) decoded[0]).intern();
    Object[] logArgs = new Object[1];
    if (originalImage != null) {
      int Sequence = sequenceB + 89;
      sequenceA = Sequence % 128;
      int parity = Sequence % 2;
    } else {
      hasBitmap = false;
    }
    logArgs[0] = hasBitmap;
    Timber.d(message, logArgs);
    presenter.onPictureTaken(originalImage);
    int Sequence2 = sequenceA + 35;
    sequenceB = Sequence2 % 128;
    if (Sequence2 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return null;
  }


  /**
   * Shows the phase's completed state; in capture-only mode no state is shown.
   */
  private static Object notifyValidationCompleted(Object[] objArr) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) objArr[0];
    int Sequence = sequenceB + 117;
    sequenceA = Sequence % 128;
    int parity = Sequence % 2;
    if (!presenter.captureOnlyMode) {
      switch (presenter.validationPhase) {
        case SCAN_ID_FRONT:
          presenter.updateValidationState(ValidationState.ID_FRONT_VALIDATION_COMPLETED);
          break;
        case SCAN_ID_BACK:
          presenter.updateValidationState(ValidationState.ID_BACK_VALIDATION_COMPLETED);
          return null;
        case SCAN_DOCUMENT: {
          presenter.updateValidationState(ValidationState.DOCUMENT_VALIDATION_COMPLETED);
          int Sequence2 = sequenceB + 29;
          sequenceA = Sequence2 % 128;
          if (Sequence2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
          }
          return null;
        }
        case SCAN_PASSPORT:
          presenter.updateValidationState(ValidationState.PASSPORT_VALIDATION_COMPLETED);
          break;
        default:
          break;
      }
    }
    return null;
  }


  /**
   * Documents save the raw picture straight away; ID phases queue the kept bitmap from case 8 with
   * the file, to be saved when the release signal arrives through the constructor's zip.
   */
  private static Object routeCapturedBitmap(Object[] objArr) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) objArr[0];
    Bitmap raw = (Bitmap) objArr[1];
    Bitmap resampled = (Bitmap) objArr[2];
    int Sequence = sequenceB + 25;
    sequenceA = Sequence % 128;
    int parity = Sequence % 2;
    if (ValidationPhase.SCAN_DOCUMENT.equals(presenter.validationPhase)) {
      int Sequence2 = sequenceA + 55;
      sequenceB = Sequence2 % 128;
      presenter.saveCapturedBitmap(raw, presenter.capturedFile);
      if (Sequence2 % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return null;
    }
    presenter.framePairSubject.onNext(new Pair<>(resampled, presenter.capturedFile));
    int Sequence3 = sequenceA + 113;
    sequenceB = Sequence3 % 128;
    if (Sequence3 % 2 == 0) {
      throw null;
    }
    return null;
  }


  /**
   * The file is written before captureSubject emits, so its subscriber can upload or read the
   * file.
   */
  private void saveCapturedBitmap(Bitmap raw, File capturedFile) {
    int Sequence = sequenceB + 85;
    sequenceA = Sequence % 128;
    int parity = Sequence % 2;
    BitmapUtils.saveBitmapToFile(raw, capturedFile);
    captureSubject.onNext(raw);
    int Sequence2 = sequenceB + 117;
    sequenceA = Sequence2 % 128;
    int parity2 = Sequence2 % 2;
  }


    private static int branchState = 1;




    private final PublishSubject<Bitmap> previewSubject = PublishSubject.create();


    /**
     * Copies the content at uri into capturedFile and decodes a bounded bitmap from it. Both are
     * emitted on captureSubject, as a taken picture once saved, and then previewSubject, all off
     * the main thread.
     */
    private void loadDocumentPreview(Uri uri) {
        int step = branchState + 99;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            disposables.add(Completable.fromAction(() -> {
                int actionStep = branchCounter + 75;
                branchState = actionStep % 128;
                int actionParity = actionStep % 2;
                // Copies the picked image into the image file
                File copiedFile = (File) FileUtils.dispatch(new Object[]{FileUtils.readAllBytes(view.getActivity()
                        .getContentResolver().openInputStream(uri)), capturedFile},
                        -1926466836, 1926466836, (int) System.currentTimeMillis());
                // Reads capturedFile, not the returned file, so this only sees the picked image once
                // the copy above has written it. The bounds passed are 1440 and 1920.
                Bitmap bitmap = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(capturedFile, 1440, 1920);

                // A picture that cannot be decoded is replaced with the generic document drawable,
                // so captureSubject still gets a bitmap and the flow continues.
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromVectorDrawable(view.getContext(),
                            com.telrofen.welcome_sdk.R.drawable.onboard_sdk_document_preview_generic);
                }
                captureSubject.onNext(Objects.requireNonNull(bitmap));
                previewSubject.onNext(bitmap);
                int actionExitStep = branchState + 119;
                branchCounter = actionExitStep % 128;
                if (actionExitStep % 2 != 0) {
                    throw null;
                }
            }).subscribeOn(Schedulers.io()).subscribe());
            ((Object) null).hashCode();
            throw null;
        }
        disposables.add(Completable.fromAction(() -> {
            int actionStep = branchCounter + 75;
            branchState = actionStep % 128;
            int actionParity = actionStep % 2;
            // Copies the picked image into the image file
            File copiedFile = (File) FileUtils.dispatch(new Object[]{FileUtils.readAllBytes(view.getActivity()
                    .getContentResolver().openInputStream(uri)), capturedFile},
                    -1926466836, 1926466836, (int) System.currentTimeMillis());
            Bitmap bitmap = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(capturedFile, 1440, 1920);

            if (bitmap == null) {
                bitmap = BitmapUtils.getBitmapFromVectorDrawable(view.getContext(),
                        com.telrofen.welcome_sdk.R.drawable.onboard_sdk_document_preview_generic);
            }
            captureSubject.onNext(Objects.requireNonNull(bitmap));
            previewSubject.onNext(bitmap);
            int actionExitStep = branchState + 119;
            branchCounter = actionExitStep % 128;
            if (actionExitStep % 2 != 0) {
                throw null;
            }
        }).subscribeOn(Schedulers.io()).subscribe());
        int exitStep = branchState + 21;
        branchCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }


    // Maps the scan status to a validation state for the current phase; -1 means the validation failed
    private void handleScanStatus(int scanStatus) {
        int step = branchCounter + 105;
        branchState = step % 128;
        if (step % 2 == 0) {
            scanResult.scanStatus = scanStatus;
            throw null;
        }
        // The status is stored before mapping, so the published result carries it even when no
        // state matches.
        scanResult.scanStatus = scanStatus;
        if (scanStatus != -1) {
            // Status map: 11 unacceptable ID type, 13 wrong side, 1 ID classification, 2 no face,
            // 3 glare, 4 sharpness, 5 shadow, 6 passport classification, 7 document
            // classification, 8 readability; other values change no state.
            if (scanStatus == 11) {
                updateValidationState(ValidationState.ID_TYPE_UNACCEPTABLE);
                return;
            }
            if (scanStatus == 13) {
                switch (validationPhase) {
                    case SCAN_ID_FRONT:
                        updateValidationState(ValidationState.ID_FRONT_WRONG_SIDE);
                        return;
                    case SCAN_ID_BACK:
                        updateValidationState(ValidationState.ID_BACK_WRONG_SIDE);
                        return;
                    case SCAN_PASSPORT:
                        updateValidationState(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                        break;
                    default:
                        break;
                }
                return;
            }
            switch (scanStatus) {
                case 1:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_CLASSIFICATION_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_CLASSIFICATION_ERROR);
                            return;
                        case SCAN_PASSPORT: {
                            updateValidationState(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                            int passportStep = branchCounter + 49;
                            branchState = passportStep % 128;
                            int passportParity = passportStep % 2;
                            break;
                        }
                        default:
                            break;
                    }
                    return;
                case 2:
                    updateValidationState(ValidationState.ID_FRONT_NO_FACES_FOUND);
                    return;
                case 3:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_GLARE_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_GLARE_ERROR);
                            return;
                        case SCAN_DOCUMENT: {
                            // Document errors set documentResult to ERROR with a message before
                            // the error state is shown.
                            documentResult.resultCode = ResultCode.ERROR;
                            int length = 80 - AndroidCharacter.getMirror('0');
                            char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 43511);
                            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int offset = (quartSecDegrees > 0.0 ? 1
                                    : quartSecDegrees == 0.0 ? 0 : -1) + 678;
                            Object[] result = new Object[1];
                            decodeString(length, key, offset, result);
                            documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                            updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case SCAN_PASSPORT:
                            updateValidationState(ValidationState.PASSPORT_GLARE_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 4:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_SHARPNESS_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_SHARPNESS_ERROR);
                            return;
                        case SCAN_DOCUMENT: {
                            documentResult.resultCode = ResultCode.ERROR;
                            int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36;
                            char key = (char) View.getDefaultSize(0, 0);
                            int offset = (ViewConfiguration.getTouchSlop() >> 8) + 642;
                            Object[] result = new Object[1];
                            decodeString(length, key, offset, result);
                            documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                            updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case SCAN_PASSPORT:
                            updateValidationState(ValidationState.PASSPORT_SHARPNESS_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 5:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_SHADOW_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_SHADOW_ERROR);
                            return;
                        case SCAN_DOCUMENT: {
                            documentResult.resultCode = ResultCode.ERROR;
                            int length = 33 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            char key = (char) (MotionEvent.axisFromString("") + 1);
                            int offset = 758 - AndroidCharacter.getMirror('0');
                            Object[] result = new Object[1];
                            decodeString(length, key, offset, result);
                            documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                            updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case SCAN_PASSPORT:
                            updateValidationState(ValidationState.PASSPORT_SHADOW_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 6:
                    updateValidationState(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                    return;
                case 7: {
                    documentResult.resultCode = ResultCode.ERROR;
                    int length = View.getDefaultSize(0, 0) + 48;
                    char key = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 7484);
                    int offset = 743 - ExpandableListView.getPackedPositionType(0L);
                    Object[] result = new Object[1];
                    decodeString(length, key, offset, result);
                    documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                    updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                    return;
                }
                case 8:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_READABILITY_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_READABILITY_ERROR);
                            return;
                        case SCAN_PASSPORT:
                            updateValidationState(ValidationState.PASSPORT_READABILITY_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                default:
                    break;
            }
        } else {
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    // Example: maxAttempts 3 with 3 used leaves 0 and gives the total-failure
                    // state; with 1 used it is a plain error that allows another try. The passport
                    // phase uses the front count.
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        int failureStep = branchCounter + 33;
                        branchState = failureStep % 128;
                        if (failureStep % 2 == 0) {
                            updateValidationState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                            int fault = 71 / 0;
                            return;
                        }
                        updateValidationState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    updateValidationState(ValidationState.ID_FRONT_VALIDATION_ERROR);
                    return;
                case SCAN_ID_BACK:
                    if (getBackIdScanAttemptsRemaining() == 0) {
                        updateValidationState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    updateValidationState(ValidationState.ID_BACK_VALIDATION_ERROR);
                    return;
                case SCAN_DOCUMENT: {
                    documentResult.resultCode = ResultCode.ERROR;
                    int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 34;
                    char key = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    int offset = View.MeasureSpec.getSize(0) + 791;
                    Object[] result = new Object[1];
                    decodeString(length, key, offset, result);
                    documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                    updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                    return;
                }
                case SCAN_PASSPORT:
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        updateValidationState(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    updateValidationState(ValidationState.PASSPORT_VALIDATION_ERROR);
                    break;
                default:
                    break;
            }
        }
    }


    private static int sequence;

    private static int nextSequence;

    public volatile IdValidationResult result;

    private Disposable uploadSubscription;

    private Disposable environmentCheck;

    private boolean idOverlayShown;

    private long captureStartTime;

    private File savedScanFile;


    // Maps an upload or validation error to a scan status or validation state.
    private void handleError(Throwable e) {
        int step = sequence + 45;
        nextSequence = step % 128;
        if (step % 2 == 0) {
            int code = 91 >>> KeyEvent.normalizeMetaState(0);
            char ch = (char) (10052 / (ViewConfiguration.getKeyRepeatTimeout() << 69));
            double angle = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int index = 4089 - (angle > 1.0 ? 1 : angle == 1.0 ? 0 : -1);
            Object[] args = new Object[1];
            decodeString(code, ch, index, args);
            Timber.e(e, ((String) args[0]).intern(), new Object[1]);
            if (e instanceof ScanGlareError) {
                handleScanStatus(3);
                return;
            }
        } else {
            int code = 22 - KeyEvent.normalizeMetaState(0);
            char ch = (char) (30084 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            double angle = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int index = 825 - (angle > 0.0 ? 1 : angle == 0.0 ? 0 : -1);
            Object[] args = new Object[1];
            decodeString(code, ch, index, args);
            Timber.e(e, ((String) args[0]).intern());
            if (!!(e instanceof ScanGlareError)) {
                handleScanStatus(3);
                return;
            }
        }
        // Each remaining check error maps to its status: sharpness 4, shadow 5, readability 8,
        // unacceptable type 11, wrong side 13; glare (3) is handled above.
        if (e instanceof ScanSharpnessError) {
            int code = nextSequence + 125;
            sequence = code % 128;
            int index = code % 2;
            handleScanStatus(4);
            return;
        }
        if (e instanceof ScanShadowError) {
            handleScanStatus(5);
            return;
        }
        if (e instanceof ReadabilityError) {
            handleScanStatus(8);
            return;
        }
        if (e instanceof IdTypeUnacceptableError) {
            int code = nextSequence + 115;
            sequence = code % 128;
            if (code % 2 != 0) {
                handleScanStatus(116);
                return;
            }
            handleScanStatus(11);
            return;
        }
        if (e instanceof WrongIdSideError) {
            handleScanStatus(13);
            int code = nextSequence + 119;
            sequence = code % 128;
            if (code % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }
        // Classification errors map by ID kind: ID card 1, passport 6, document 7; any other kind
        // changes nothing.
        if (e instanceof ScanClassificationError) {
            ScanClassificationError scanError = (ScanClassificationError) e;
            if (scanError.getTypeOfId().equals(TypeOfID.ID_CARD)) {
                handleScanStatus(1);
                return;
            }
            if (scanError.getTypeOfId().equals(TypeOfID.PASSPORT)) {
                handleScanStatus(6);
                return;
            }
            if (scanError.getTypeOfId().equals(TypeOfID.DOCUMENT)) {
                int code = sequence + 43;
                nextSequence = code % 128;
                int index = code % 2;
                handleScanStatus(7);
            }
            return;
        }
        if (e instanceof HttpException) {
            HttpException httpError = (HttpException) e;
            // A 400 response is read as JSON; code 4019 under the decoded key means no face was
            // found (status 2), any other code a generic failure. An unreadable body is logged and
            // also ends as -1.
            if (httpError.code() == 400) {
                try {
                    JSONObject json = new JSONObject(httpError.response().errorBody().string());
                    float volume = AudioTrack.getMaxVolume();
                    int code = 7 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1);
                    char ch = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int index = (ViewConfiguration.getPressedStateDuration() >> 16) + 847;
                    Object[] args = new Object[1];
                    decodeString(code, ch, index, args);
                    if (json.optInt(((String) args[0]).intern()) == 4019) {
                        handleScanStatus(2);
                        return;
                    }
                    handleScanStatus(-1);
                    return;
                } catch (Exception parseError) {
                    int code = 20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char ch = (char) (AndroidCharacter.getMirror('0') + 4757);
                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int index = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 852;
                    Object[] args = new Object[1];
                    decodeString(code, ch, index, args);
                    Timber.e(parseError, ((String) args[0]).intern());
                }
            }
            handleScanStatus(-1);
            return;
        }
        // Total failure keeps the failure's value as scanStatus and shows the phase's
        // total-failure state without going through handleScanStatus.
        if (e instanceof ScanTotalFailure) {
            scanResult.scanStatus = ((ScanTotalFailure) e).getValue();
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    updateValidationState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                    return;
                case SCAN_ID_BACK:
                    updateValidationState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                    return;
                case SCAN_DOCUMENT:
                    updateValidationState(ValidationState.DOCUMENT_VALIDATION_TOTAL_FAILURE);
                    break;
                case SCAN_PASSPORT:
                    updateValidationState(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                    return;
                default:
                    break;
            }
            return;
        }
        // No connectivity leaves the state unchanged and only shows the snackbar.
        if (e instanceof NoConnectivityException) {
            view.showNoNetworkSnackbar();
            return;
        }
        handleScanStatus(-1);
    }


    /**
     * ID phases store the image as base64 and its path in scanResult; documents store only the
     * path.
     */
    private void updateImagePath(File file) {
        int step = sequence + 49;
        nextSequence = step % 128;
        if (step % 2 == 0) {
            validationPhase.ordinal();
            ((Object) null).hashCode();
            throw null;
        }
        switch (validationPhase) {
            case SCAN_ID_FRONT:
            case SCAN_ID_BACK:
            case SCAN_PASSPORT:
                scanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(file));
                scanResult.idImagePath = file.getPath();
                return;
            case SCAN_DOCUMENT:
                {
                    documentResult.documentPath = file.getPath();
                    int code = nextSequence + 93;
                    sequence = code % 128;
                    int index = code % 2;
                    return;
                }
            default:
                {
                    int code = 24 - Color.alpha(0);
                    char ch = (char) (ExpandableListView.getPackedPositionGroup(0L) + 21324);
                    int index = 873 - Color.blue(0);
                    Object[] args = new Object[1];
                    decodeString(code, ch, index, args);
                    Timber.e(((String) args[0]).intern());
                    return;
                }
        }
    }


    /**
     * Uploads the file of the current phase; subscribeCapturedImages calls this when neither
     * capture-only nor delayed mode is on.
     */
    @Override
    public void uploadSavedScan() {
        int step = nextSequence + 15;
        sequence = step % 128;
        if (step % 2 != 0) {
            startUpload(capturedFile);
            ((Object) null).hashCode();
            throw null;
        }
        startUpload(capturedFile);
    }


    @Override
    public boolean showIdOverlay() {
        int seq = BaseValidationPresenter.sequence;
        int step = seq + 61;
        nextSequence = step % 128;
        int code = step % 2;
        boolean enabled = this.idOverlayShown;
        int index = seq + 39;
        nextSequence = index % 128;
        if (index % 2 == 0) {
            int value = 68 / 0;
        }
        return enabled;
    }


    @Override
    public boolean isManualCaptureMode() {
        int step = nextSequence;
        int code = step + 73;
        sequence = code % 128;
        int index = code % 2;
        boolean manual = this.manualCaptureMode;
        int value = step + 75;
        sequence = value % 128;
        if (value % 2 != 0) {
            int next = 68 / 0;
        }
        return manual;
    }


    @Override
    public void setIdCaptureStarted() {
        // Start time reported in the frame logs as the capture start.
        captureStartTime = new Date().getTime();
        int step = nextSequence + 39;
        sequence = step % 128;
        int code = step % 2;
    }


    /**
     * Order: stop validation on the main thread, upload, show the completed state (sum 4), wait
     * captureDelayMs, then finish the phase (sum 3). Any error goes to handleErrorWithRetry (sum
     * 1).
     */
    private void startUpload(File file) {
        int step = nextSequence + 35;
        sequence = step % 128;
        int code = step % 2;
        disposables.add(Observable.fromCallable(() -> {
            stopValidation();
            Object marker = new Object();
            int next = sequence + 63;
            nextSequence = next % 128;
            int last = next % 2;
            return marker;
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(o -> {
            int next = nextSequence + 17;
            sequence = next % 128;
            int last = next % 2;
            Observable<Boolean> observable = submitIdScan(validationPhase, documentType, file);
            int after = sequence + 119;
            nextSequence = after % 128;
            if (after % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return observable;
        }).map(flag -> {
            int next = sequence + 27;
            nextSequence = next % 128;
            if (next % 2 == 0) {
                dispatch(new Object[]{this}, 483891733, -483891729, System.identityHashCode(this));
                ((Object) null).hashCode();
                throw null;
            }
            dispatch(new Object[]{this}, 483891733, -483891729, System.identityHashCode(this));
            return flag;
        }).delay(captureDelayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(flag -> {
            // Reached only after captureDelayMs has passed since the upload emitted its result.
            int next = nextSequence + 69;
            sequence = next % 128;
            int last = next % 2;
            dispatch(new Object[]{this}, 1979061539, -1979061536, System.identityHashCode(this));
            int after = nextSequence + 105;
            sequence = after % 128;
            if (after % 2 != 0) {
                int zero = 62 / 0;
            }
        }, e -> dispatch(new Object[]{this, e}, 878226868, -878226867, System.identityHashCode(this))));
        int index = nextSequence + 73;
        sequence = index % 128;
        int value = index % 2;
    }


    // Logs an upload error; when offline shows a message, otherwise handles the error after a short delay.
    private static Object handleErrorWithRetry(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        Throwable e = (Throwable) args[1];
        int step = sequence + 113;
        nextSequence = step % 128;
        int code = step % 2;
        int index = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        char ch = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int value = 1197 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
        Object[] args1 = new Object[1];
        decodeString(index, ch, value, args1);
        Timber.e(e, ((String) args1[0]).intern());
        if (!ConnectivityInterceptor.isConnected(presenter.view.getContext())) {
            int next = nextSequence + 79;
            sequence = next % 128;
            if (next % 2 != 0) {
                presenter.view.showNoNetworkMessage();
                int last = 84 / 0;
                return null;
            }
            presenter.view.showNoNetworkMessage();
            return null;
        }
        // When connected, the error is mapped to a state 500 ms later on the main thread.
        presenter.disposables.add(Single.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> presenter.handleDelayedError(e, tick), Timber::e));
        int next = sequence + 73;
        nextSequence = next % 128;
        int last = next % 2;
        return null;
    }


    private void handleDelayedError(Throwable e, Long time) throws Exception {
        int step = nextSequence + 59;
        sequence = step % 128;
        int code = step % 2;
        handleError(e);
        if (code != 0) {
            int index = 52 / 0;
        }
        int index = sequence + 35;
        nextSequence = index % 128;
        if (index % 2 == 0) {
            int value = 21 / 0;
        }
    }


    /**
     * Runs only from init in capture-only mode; an error from the environment check ends the scan
     * through handleUnsafeEnvironment, a success does nothing.
     */
    private void checkDeviceEnvironment() {
        int step = sequence + 71;
        nextSequence = step % 128;
        if (step % 2 == 0) {
            disposables.add(isDeviceEnvironmentSafe().subscribeOn(Schedulers.io()).doOnError(e -> {
                int index = sequence + 27;
                nextSequence = index % 128;
                int value = index % 2;
                handleUnsafeEnvironment(e);
                if (value == 0) {
                    throw null;
                }
                int next = nextSequence + 47;
                sequence = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }).subscribe(flag -> {
                int index = sequence + 97;
                nextSequence = index % 128;
                int value = index % 2;
            }, Timber::e));
            int code = 42 / 0;
        } else {
            disposables.add(isDeviceEnvironmentSafe().subscribeOn(Schedulers.io()).doOnError(e -> {
                int index = sequence + 27;
                nextSequence = index % 128;
                int value = index % 2;
                handleUnsafeEnvironment(e);
                if (value == 0) {
                    throw null;
                }
                int next = nextSequence + 47;
                sequence = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }).subscribe(flag -> {
                int index = sequence + 97;
                nextSequence = index % 128;
                int value = index % 2;
            }, Timber::e));
        }
    }


    /**
     * Publishes the error as the phase's result: scanResult for ID phases, a new document result
     * on the module bus for documents; other phases only log.
     */
    public void handleUnsafeEnvironment(Throwable error) {
        int step = sequence + 49;
        nextSequence = step % 128;
        int code = step % 2;
        long groupPos = ExpandableListView.getPackedPositionForGroup(0);
        int index = (groupPos < 0L ? -1 : groupPos == 0L ? 0 : 1) + 25;
        char ch = (char) View.getDefaultSize(0, 0);
        int value = 897 - TextUtils.getCapsMode("", 0, 0);
        Object[] args = new Object[1];
        decodeString(index, ch, value, args);
        Timber.d(((String) args[0]).intern());
        scanResult.error = error;
        scanResult.resultCode = ResultCode.ERROR;
        switch (validationPhase) {
            case SCAN_ID_FRONT:
            case SCAN_ID_BACK:
            case SCAN_PASSPORT:
                publishResult(scanResult);
                return;
            case SCAN_DOCUMENT:
                {
                    publishResultOnModuleBus(new DocumentValidationResult(ResultCode.ERROR, error));
                    int next = nextSequence + 5;
                    sequence = next % 128;
                    if (next % 2 != 0) {
                        int zero = 88 / 0;
                    }
                    return;
                }
            default:
                {
                    int next = TextUtils.indexOf("", '0') + 26;
                    char ch1 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    long uptime = SystemClock.uptimeMillis();
                    int last = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 921;
                    Object[] args1 = new Object[1];
                    decodeString(next, ch1, last, args1);
                    Timber.d(((String) args1[0]).intern());
                    int after = sequence + 93;
                    nextSequence = after % 128;
                    int tail = after % 2;
                    return;
                }
        }
    }




    /**
     * Each call releases one queued frame in the constructor's zip; a signal sent before any frame
     * is buffered and pairs with the next one.
     */
    @Override
    public void onIdealCaptureEnvironmentFound() {
        int step = controlFlowState + 99;
        controlFlowSeed = step % 128;
        if (step % 2 != 0) {
            booleanSubject.onNext(true);
            throw null;
        }
        booleanSubject.onNext(true);
    }


    @Override
    public void saveUnsafeEnvironmentResult(int result) {
        int entryStep = controlFlowSeed + 97;
        controlFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        // scanResult must already be set; this only stores the test result into it.
        scanResult.idealCaptureEnvironmentTestResult = result;
        int exitStep = controlFlowState + 51;
        controlFlowSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }


    private Uri idImageUri = null;



    private Observable<Boolean> submitIdScan(ValidationPhase id, DocumentType documentType, File file) {
        int entryStep = controlFlowState + 3;
        controlFlowSeed = entryStep % 128;
        int entryParity = entryStep % 2;
        // Progress starts at 0 and the view learns which phase is uploading.
        view.setUploadProgress(0);
        view.onUploadStarted(id);

        // Byte progress from the request body is routed to dispatch case 15.
        UploadProgressRequestBody.UploadProgressListener progressListener =
                (numBytes, totalBytes) -> dispatch(new Object[]{this,
                        Long.valueOf(numBytes), Long.valueOf(totalBytes)}, 272348395, -272348380, System.identityHashCode(this));
        // Random tag from 1 to 1000 that links themeConfigSubject events to this upload. It is passed
        // into the request and checked against each ProgressState.
        final int progressId = (int) (Math.random() * 1000) + 1;
        // Each upload adds its own subscription; server events carrying another upload's
        // progressId are ignored in handleProgressState.
        this.disposables.add(
                this.themeConfigSubject.subscribe(state -> dispatch(new Object[]{this,
                        Integer.valueOf(progressId), state}, 600570403, -600570390, progressId), Timber::e)
        );

        // The factory defers building the request until a branch needs it; the document branch
        // never invokes it.
        Function0<UploadIdScanRequest> uploadIdScanRequestProvider = createRequestFactory(file, progressId, progressListener);

        // A document does not use the request factory; it gets the file, listener and progressId
        // directly. The back ID uploads via uploadIdScan instead of the front-scan call. Any
        // other phase returns an error observable.
        switch (id) {
            case SCAN_PASSPORT:
                return sendIdScan(uploadIdScanRequestProvider.invoke(), TypeOfID.PASSPORT);
            case SCAN_ID_BACK: {
                Observable<Boolean> observable = uploadIdScan(uploadIdScanRequestProvider.invoke());
                int verifyStep = controlFlowSeed + 121;
                controlFlowState = verifyStep % 128;
                int verifyParity = verifyStep % 2;
                return observable;
            }
            case SCAN_DOCUMENT:
                return uploadDocument(documentType, file, progressListener, progressId);
            case SCAN_ID_FRONT:
                return sendIdScan(uploadIdScanRequestProvider.invoke(), TypeOfID.ID);
            default: {
                float zeroLength = PointF.length(0.0F, 0.0F);
                int messageLength = 25 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
                float zeroLengthAgain = PointF.length(0.0F, 0.0F);
                char messageKey = (char) (zeroLengthAgain > 0.0F ? 1 : zeroLengthAgain == 0.0F ? 0 : -1);
                int messageOffset = Color.green(0) + 922;
                Object[] decoded = new Object[1];
                decodeString(messageLength, messageKey, messageOffset, decoded);
                String propagate = ((String) decoded[0]).intern();
                return Observable.error(new Exception(propagate));
            }
        }
    }


    /**
     * Example: a state tagged with this upload's id and progress 60 shows 80; states for other
     * uploads and null states change nothing.
     */
    private static Object handleProgressState(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        int progressId = ((Number) args[1]).intValue();
        ProgressState state = (ProgressState) args[2];
        int step = controlFlowSeed + 15;
        int next = step % 128;
        controlFlowState = next;
        if (step % 2 == 0) {
            throw null;
        }
        if (state != null) {
            next += 59;
            controlFlowSeed = next % 128;
            if (next % 2 != 0) {
                int stateProgressId = state.progressId;
                int trap = 96 / 0;
                if (stateProgressId != progressId) {
                    return null;
                }
            } else if (state.progressId != progressId) {
                return null;
            }
            presenter.view.setUploadProgress(state.progress / 2 + 50);
        }
        return null;
    }


    /**
     * Builds the request lazily, so the capture type is read when invoke runs; the glare limit is
     * attached only while the glare-threshold feature is on, and is null otherwise.
     */
    private Function0<UploadIdScanRequest> createRequestFactory(File file, int progressId,
                                                                UploadProgressRequestBody.UploadProgressListener progressListener) {
        int entryStep = controlFlowState + 5;
        controlFlowSeed = entryStep % 128;
        int entryParity = entryStep % 2;
        int manualGlareLimit = 0;
        int limit;
        computeLimit:
        {
            if (entryParity != 0) {
                boolean manualCaptureMode = isManualCaptureMode();
                int trap = 79 / 0;
                if (!manualCaptureMode) {
                    // Auto capture: the glare of the best frame decides the limit; a glare of 0.25
                    // gives 75.
                    limit = toPercent(bestScore);
                    break computeLimit;
                }
            } else if (!isManualCaptureMode()) {
                limit = toPercent(bestScore);
                break computeLimit;
            }
            int manualStep = controlFlowState + 107;
            controlFlowSeed = manualStep % 128;
            if (manualStep % 2 != 0) {
                throw null;
            }
            // In manual capture the glare limit comes from validationResult.captureResult.glare. It stays
            // 0 when validationResult or its config is null. Auto capture uses bestScore instead.
            if (validationResult != null && validationResult.captureResult != null) {
                manualGlareLimit = toPercent(validationResult.captureResult.glare);
            } else {
                int fallbackStep = controlFlowState + 13;
                controlFlowSeed = fallbackStep % 128;
                int fallbackParity = fallbackStep % 2;
            }
            limit = manualGlareLimit;
        }
        final int glareLimit = limit;

        return () -> new UploadIdScanRequest(file, idCategory,
                isIdAutoCaptureEnabled() ? CaptureType.AUTO : CaptureType.MANUAL, progressId,
                progressListener, isCameraFacingFeatureEnabled() ? glareLimit : null);
    }


    /**
     * Computes (1 - v) * 100 truncated toward zero: 0.25 gives 75, 1.2 gives -20.
     */
    private static int toPercent(float v) {
        int state = controlFlowState;
        int firstStep = state + 31;
        controlFlowSeed = firstStep % 128;
        int firstParity = firstStep % 2;
        int secondStep = state + 39;
        controlFlowSeed = secondStep % 128;
        int secondParity = secondStep % 2;
        return (int) ((1 - v) * 100f);
    }


    /**
     * True only when the feature config holds Boolean.TRUE under the glare-threshold feature name;
     * a missing or non-Boolean entry gives false.
     */
    private boolean isCameraFacingFeatureEnabled() {
        int entryStep = controlFlowSeed + 69;
        controlFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        boolean enabled = Boolean.TRUE.equals(welcome.getFeatureConfig().get(FeatureConfigType.ID_GLARE_THRESHOLD.name()));
        int exitStep = controlFlowState + 5;
        controlFlowSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return enabled;
    }


    /**
     * Front ID and passport upload: the response is checked, failures are counted toward
     * maxCaptures, and success optionally downloads the face crop before emitting true.
     */
    private Observable<Boolean> sendIdScan(UploadIdScanRequest cnpRequestIdScan, TypeOfID id) {
        int entryStep = controlFlowSeed + 43;
        controlFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        scanResult.idImagePath = cnpRequestIdScan.getFile().getPath();
        scanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(
                BitmapUtils.getBitmapFromFile(cnpRequestIdScan.getFile()));
        scanResult.idCategory = (IdCategory) UploadIdScanRequest.dispatch(new Object[]{cnpRequestIdScan},
                -881048636, 881048636, System.identityHashCode(cnpRequestIdScan));

        // Response checks run in order and the first failure wins: classification, glare under 20
        // (unless skipped), sharpness under 20, shadow over 1.0, readability. Example: glare 15
        // and sharpness 10 report glare only.
        Observable<Boolean> singleObservable = repository.sendFrontIdScan(cnpRequestIdScan).doOnNext(idScan -> {
            applyIdScan(idScan);
            getRepository().setSkipGlareBackId(idScan.isSkipGlareBackId());

            // Unclassified: a missing ID type is a classification error; otherwise the type is
            // compared with two decoded names for an unacceptable type or the wrong side, and
            // anything else is a classification error.
            if (!idScan.isClassified()) {
                int checkStep = controlFlowState + 7;
                controlFlowSeed = checkStep % 128;
                int checkParity = checkStep % 2;
                String idType = idScan.getIdType();
                if (idType == null) {
                    throw Exceptions.propagate(new ScanClassificationError(id));
                }
                int firstLength = View.resolveSize(0, 0) + 20;
                char firstKey = (char) (15315 - TextUtils.indexOf("", '0', 0, 0));
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int firstOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1156;
                Object[] firstDecoded = new Object[1];
                decodeString(firstLength, firstKey, firstOffset, firstDecoded);
                if (idType.equalsIgnoreCase(((String) firstDecoded[0]).intern())) {
                    throw Exceptions.propagate(new IdTypeUnacceptableError());
                }
                int secondLength = 19 - TextUtils.getCapsMode("", 0, 0);
                char secondKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                float zeroLength = PointF.length(0.0F, 0.0F);
                int secondOffset = (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 1177;
                Object[] secondDecoded = new Object[1];
                decodeString(secondLength, secondKey, secondOffset, secondDecoded);
                if (idType.equalsIgnoreCase(((String) secondDecoded[0]).intern())) {
                    throw Exceptions.propagate(new WrongIdSideError());
                }
                throw Exceptions.propagate(new ScanClassificationError(id));
            } else if (!idScan.isSkipGlareCheck() && idScan.getGlare() < 20) {
                throw Exceptions.propagate(new ScanGlareError());
            } else if (idScan.getSharpness() < 20) {
                throw Exceptions.propagate(new ScanSharpnessError());
            } else if (idScan.shadow > 1.0) {
                throw Exceptions.propagate(new ScanShadowError());
            } else if (!idScan.isReadable()) {
                throw Exceptions.propagate(new ReadabilityError());
            }

            // retryCount also grows for a response that passed every check, so passed scans count
            // toward maxCaptures as well.
            retryCount++;

            BiometricConsentInfo biometricConsentInfo = idScan.getBiometricConsentInfo();

            // When the consent info calls for it, the consent text is fetched and stored on the
            // shared SDK instance; a failure there is only logged and does not affect the upload.
            if ((Boolean) BiometricConsentInfo.dispatch(new Object[]{biometricConsentInfo}, 2002319100, -2002319100,
                    System.identityHashCode(biometricConsentInfo))) {
                int consentStep = controlFlowSeed + 105;
                controlFlowState = consentStep % 128;
                int consentParity = consentStep % 2;
                disposables.add(repository.fetchBiometricConsent(
                        biometricConsentInfo.regulationTypeCopy())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(IncodeWelcome.getInstance()::setBiometricConsentContent, Timber::e)
                );
            }
        }).onErrorResumeNext(throwable -> {
            int errorStep = controlFlowState + 31;
            controlFlowSeed = errorStep % 128;
            if (errorStep % 2 != 0) {
                ConnectivityInterceptor.isConnected(view.getContext());
                ((Object) null).hashCode();
                throw null;
            }
            // Failures while offline do not add to retryCount, so they never count toward
            // maxCaptures.
            if (ConnectivityInterceptor.isConnected(view.getContext())) {
                retryCount++;
            }
            // Example with maxCaptures 3 and two counted failures before: this third one marks a
            // manual check as needed and emits ScanTotalFailure.
            if (retryCount >= maxCaptures) {
                ScanTotalFailure totalError = new ScanTotalFailure();
                if (throwable.getCause() != null) {
                    int causeStep = controlFlowState + 17;
                    controlFlowSeed = causeStep % 128;
                    if (causeStep % 2 != 0) {
                        boolean isClassificationError = throwable.getCause() instanceof ScanClassificationError;
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (throwable.getCause() instanceof ScanClassificationError) {
                        totalError.setValue(1);
                    } else if (throwable.getCause() instanceof ScanGlareError) {
                        totalError.setValue(3);
                    } else if (throwable.getCause() instanceof ScanSharpnessError) {
                        int sharpnessStep = controlFlowState + 15;
                        controlFlowSeed = sharpnessStep % 128;
                        if (sharpnessStep % 2 != 0) {
                            totalError.setValue(3);
                        } else {
                            totalError.setValue(4);
                        }
                    }
                } else if (throwable instanceof ScanFacesNotFoundServerError) {
                    totalError.setValue(((ScanFacesNotFoundServerError) throwable).fetchErrorCode());
                    int facesStep = controlFlowSeed + 121;
                    controlFlowState = facesStep % 128;
                    int facesParity = facesStep % 2;
                }

                return repository.setManualIdCheckNeeded(true)
                        .flatMap(ignoredVal -> {
                            int failureStep = controlFlowState + 103;
                            controlFlowSeed = failureStep % 128;
                            if (failureStep % 2 != 0) {
                                Observable.error(totalError);
                                throw null;
                            }
                            return Observable.error(totalError);
                        });
            }

            if (throwable.getCause() != null) {
                return Observable.error(throwable.getCause());
            }

            Observable errorObservable = Observable.error(throwable);
            int fallbackStep = controlFlowSeed + 15;
            controlFlowState = fallbackStep % 128;
            int fallbackParity = fallbackStep % 2;
            return errorObservable;
        }).map(idScanResponse -> {
            int mapStep = controlFlowState + 103;
            controlFlowSeed = mapStep % 128;
            int mapParity = mapStep % 2;
            // The response is applied to scanResult again after the checks.
            applyIdScan((ResponseIdScan) idScanResponse);
            Boolean mapped = Boolean.TRUE;
            int resultStep = controlFlowState + 119;
            controlFlowSeed = resultStep % 128;
            if (resultStep % 2 != 0) {
                int trap = 53 / 0;
            }
            return mapped;
        }).flatMap(success -> {
            int successStep = controlFlowSeed + 33;
            controlFlowState = successStep % 128;
            if (successStep % 2 == 0) {
                EventUtils.sendEvent(getRepository(), Event.FRONT_ID_UPLOAD_SUCCEEDED, Modules.ID, getScreenName());
                internalConfig.isDownloadImagesEnabled();
                ((Object) null).hashCode();
                throw null;
            }
            EventUtils.sendEvent(getRepository(), Event.FRONT_ID_UPLOAD_SUCCEEDED, Modules.ID, getScreenName());
            // With image download enabled, the cropped face is fetched for this interview and its
            // saved path is stored in scanResult before true is emitted.
            if (!internalConfig.isDownloadImagesEnabled()) {
                return Observable.just(true);// we don't want to download the image, so we end
            } else {
                int downloadStep = controlFlowSeed + 79;
                controlFlowState = downloadStep % 128;
                int downloadParity = downloadStep % 2;
                ImageType[] desiredImageTypes = {ImageType.croppedIDFace};
                return repository.getImages(desiredImageTypes, cnpRequestIdScan.getIdCategory() == IdCategory.SECOND)
                        .map(images -> {
                            int imagesStep = controlFlowSeed + 121;
                            controlFlowState = imagesStep % 128;
                            int imagesParity = imagesStep % 2;
                            scanResult.croppedFacePath = repository.saveFaceCrop(images.getImage(ImageType.croppedIDFace), cnpRequestIdScan.getIdCategory() == IdCategory.SECOND);
                            Boolean saved = Boolean.TRUE;
                            int savedStep = controlFlowSeed + 43;
                            controlFlowState = savedStep % 128;
                            if (savedStep % 2 == 0) {
                                throw null;
                            }
                            return saved;
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        int exitStep = controlFlowSeed + 83;
        controlFlowState = exitStep % 128;
        if (exitStep % 2 == 0) {
            int trap = 86 / 0;
        }
        return singleObservable;
    }



    // Rolling counters updated on nearly every call
    private static int stateIndex;

    private static int stateCounter;

    private int primaryCounter;

    private int secondaryCounter;

    private final DelayedOnboardingHandler delayedOnboardingHandler = DelayedOnboardingHandler.getInstance();

    private Uri imageUri = null;


    /**
     * Back ID upload: the same response checks as the front, using the fail reason in place of the
     * ID type; errors go to dispatch case 14 and success to case 6.
     */
    private Observable<Boolean> uploadIdScan(UploadIdScanRequest request) {
        int i = stateCounter + 55;
        stateIndex = i % 128;
        int i1 = i % 2;
        scanResult.idImagePath = request.getImageFile().getPath();
        scanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(request.getImageFile()));
        scanResult.idCategory = (IdCategory) UploadIdScanRequest.dispatch(new Object[]{request},
                -881048636, 881048636, System.identityHashCode(request));
        Observable observable = repository.sendBackIdScan(request).doOnNext(scan -> {
            int i3 = stateCounter + 49;
            stateIndex = i3 % 128;
            if (i3 % 2 != 0) {
                applyIdScan(scan);
                scan.isClassified();
                ((Object) null).hashCode();
                throw null;
            }
            applyIdScan(scan);
            // Without a fail reason the error is a plain ID classification error.
            if (!scan.isClassified()) {
                int i4 = stateIndex + 117;
                stateCounter = i4 % 128;
                checkReason: {
                    String failReason;
                    if (i4 % 2 == 0) {
                        failReason = scan.getFailReason();
                        int i5 = 65 / 0;
                        if (failReason == null) {
                            break checkReason;
                        }
                    } else {
                        failReason = scan.getFailReason();
                        if (failReason == null) {
                            break checkReason;
                        }
                    }
                    int i5 = -16777196 - Color.rgb(0, 0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char c = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15315);
                    int i6 = 1156 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] decoded = new Object[1];
                    decodeString(i5, c, i6, decoded);
                    if (failReason.equalsIgnoreCase(((String) decoded[0]).intern())) {
                        throw Exceptions.propagate(new IdTypeUnacceptableError());
                    }
                    int i7 = android.os.Process.getGidForName("") + 20;
                    char c1 = (char) KeyEvent.keyCodeFromString("");
                    int i8 = 1176 - ImageFormat.getBitsPerPixel(0);
                    Object[] decoded2 = new Object[1];
                    decodeString(i7, c1, i8, decoded2);
                    if (failReason.equalsIgnoreCase(((String) decoded2[0]).intern())) {
                        throw Exceptions.propagate(new WrongIdSideError());
                    }
                    throw Exceptions.propagate(new ScanClassificationError(TypeOfID.ID));
                }
                throw Exceptions.propagate(new ScanClassificationError(TypeOfID.ID));
            }
            // Glare is checked unless the response says it was skipped.
            if (!scan.isGlareCheckSkipped()) {
                int i4 = stateCounter + 101;
                stateIndex = i4 % 128;
                if (i4 % 2 != 0 ? scan.getGlare() < 47 : scan.getGlare() < 20) {
                    throw Exceptions.propagate(new ScanGlareError());
                }
            }
            if (scan.getSharpness() < 20) {
                throw Exceptions.propagate(new ScanSharpnessError());
            }
            if (scan.shadow > 1.0) {
                throw Exceptions.propagate(new ScanShadowError());
            }
            if (!scan.isReadable()) {
                throw Exceptions.propagate(new ReadabilityError());
            }
            primaryCounter++;
        }).onErrorResumeNext(error -> {
            // error handling goes through the class's static dispatcher
            return (ObservableSource) dispatch(new Object[]{this, error}, 909178530, -909178516,
                    System.identityHashCode(this));
        }).map(scan -> (Boolean) dispatch(new Object[]{this, scan}, 1777518131, -1777518125,
                System.identityHashCode(this))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        int i2 = stateCounter + 53;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return observable;
    }


    /**
     * Sends the back upload event, applies the response and yields true.
     */
    private static Object onBackIdUploadSucceeded(Object[] os) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) os[0];
        ResponseIdScan scan = (ResponseIdScan) os[1];
        int i = stateCounter + 105;
        stateIndex = i % 128;
        Boolean b;
        if (i % 2 != 0) {
            EventUtils.sendEvent(presenter.getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID,
                    presenter.getScreenName());
            presenter.applyIdScan(scan);
            b = Boolean.TRUE;
            int i1 = 51 / 0;
        } else {
            EventUtils.sendEvent(presenter.getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID,
                    presenter.getScreenName());
            presenter.applyIdScan(scan);
            b = Boolean.TRUE;
        }
        int i1 = stateIndex + 23;
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return b;
    }


    /**
     * Copies classification, issue name and year, country, fail reason and the skip-back flag from
     * the response into scanResult.
     */
    private void applyIdScan(ResponseIdScan scan) {
        int i = stateCounter + 83;
        stateIndex = i % 128;
        int i1 = i % 2;
        scanResult.classifiedIdType = scan.classifiedIdType;
        scanResult.issueName = (String) ResponseIdScan.dispatch(new Object[]{scan}, -2022146246,
                2022146248, System.identityHashCode(scan));
        scanResult.issueYear = ((Integer) ResponseIdScan.dispatch(new Object[]{scan}, -1053180636,
                1053180637, System.identityHashCode(scan))).intValue();
        scanResult.countryCode = scan.getCountryCode();
        scanResult.failReason = scan.getFailReason();
        scanResult.skipBackIdCapture = scan.shouldSkipBackIdCapture();
        int i2 = stateIndex + 87;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }


    public IdScanResult getIdScanResult() {
        int i = stateIndex + 121;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return scanResult;
    }


    /**
     * Document upload: a response that is not a success becomes a document classification error;
     * otherwise the type decides any follow-up processing. Errors go to dispatch case 11.
     */
    private Observable<Boolean> uploadDocument(DocumentType type, File file,
            UploadProgressRequestBody.UploadProgressListener listener, int progress) {
        int i1 = stateCounter + 43;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        documentResult.documentPath = file.getPath();
        Observable observable = repository.sendDocumentScan(type, file, getMimeType(), listener, progress)
                .observeOn(Schedulers.io()).flatMap(success -> {
            int i5 = stateCounter + 3;
            stateIndex = i5 % 128;
            uploadCheck: {
                if (i5 % 2 != 0) {
                    boolean succeeded = success.isSuccess();
                    int i6 = 43 / 0;
                    if (succeeded) {
                        break uploadCheck;
                    }
                } else if (success.isSuccess()) {
                    break uploadCheck;
                }
                Observable failed = Observable.error(new ScanClassificationError(TypeOfID.DOCUMENT));
                int i6 = stateCounter + 75;
                stateIndex = i6 % 128;
                if (i6 % 2 != 0) {
                    throw null;
                }
                return failed;
            }
            EventUtils.sendEvent(getRepository(), Event.DOCUMENT_UPLOAD_SUCCEEDED, Modules.DOCUMENT_CAPTURE,
                    getScreenName());
            secondaryCounter++;
            switch (type) {
                case ADDRESS_STATEMENT:
                    // An address statement is processed, then its OCR data is stored; an
                    // unsuccessful processing response is filtered out and the stream emits false
                    // instead.
                    return repository.processAddressStatement().filter(ResponseSuccess::isSuccess)
                            .flatMap(processed -> {
                        int i7 = stateCounter + 71;
                        stateIndex = i7 % 128;
                        int i8 = i7 % 2;
                        IncodeWelcomeRepository repository = BaseValidationPresenter.this.repository;
                        Observable ocrObservable = repository.fetchOCRData(repository.getToken()).map(data -> {
                            int i10 = stateCounter + 69;
                            stateIndex = i10 % 128;
                            int i11 = i10 % 2;
                            documentResult.setResult(DocumentType.ADDRESS_STATEMENT, data);
                            Boolean b = Boolean.TRUE;
                            int i12 = stateIndex + 117;
                            stateCounter = i12 % 128;
                            int i13 = i12 % 2;
                            return b;
                        });
                        int i9 = stateCounter + 1;
                        stateIndex = i9 % 128;
                        if (i9 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return ocrObservable;
                    }).defaultIfEmpty(Boolean.FALSE);
                case MEDICAL_DOC:
                    {
                        // A medical document's processing result is stored before true is emitted.
                        Observable medicalObservable = repository.processMedicalDoc().doOnNext(doc -> {
                            int i7 = stateCounter + 69;
                            stateIndex = i7 % 128;
                            int i8 = i7 % 2;
                            documentResult.setResult(DocumentType.MEDICAL_DOC, doc);
                            int i9 = stateIndex + 51;
                            stateCounter = i9 % 128;
                            int i10 = i9 % 2;
                        }).map(doc -> {
                            int i7 = stateIndex + 109;
                            stateCounter = i7 % 128;
                            int i8 = i7 % 2;
                            Boolean b = Boolean.TRUE;
                            int i9 = stateIndex + 117;
                            stateCounter = i9 % 128;
                            if (i9 % 2 == 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            return b;
                        });
                        int i6 = stateIndex + 43;
                        stateCounter = i6 % 128;
                        if (i6 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return medicalObservable;
                    }
                default:
                    // other document types need no further processing
                    return Observable.just(Boolean.TRUE);
            }
        }).onErrorResumeNext(error -> {
            return (ObservableSource) dispatch(new Object[]{this, error}, -107974058, 107974069,
                    System.identityHashCode(this));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        int i3 = stateCounter + 15;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return observable;
    }


    /**
     * Finishes with status 0: the back result is persisted as back, the front and passport results
     * as front, and a document completes on the view with its mime type.
     */
    private static Object finishCurrentPhase(Object[] os) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) os[0];
        presenter.scanResult.scanStatus = 0;
        switch (presenter.validationPhase) {
            case SCAN_ID_BACK:
                presenter.repository.persistIdBackResult(presenter.scanResult);
                presenter.publishResult(presenter.scanResult);
                return null;
            case SCAN_DOCUMENT:
                presenter.documentResult.resultCode = ResultCode.SUCCESS;
                // In capture-only and delayed modes empty OCR data is sent before the document
                // completes.
                if (presenter.captureOnlyMode || presenter.delayedMode) {
                    IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                    int i = stateIndex + 23;
                    stateCounter = i % 128;
                    int i1 = i % 2;
                }
                presenter.documentResult.mimeType = presenter.getMimeType();
                presenter.view.onDocumentValidationCompleted(presenter.documentResult);
                break;
            default:
                {
                    presenter.repository.persistIdFrontResult(presenter.scanResult);
                    presenter.publishResult(presenter.scanResult);
                    int i = stateIndex + 23;
                    stateCounter = i % 128;
                    if (i % 2 == 0) {
                        int i1 = 42 / 0;
                    }
                    return null;
                }
        }
        int i = stateIndex + 9;
        stateCounter = i % 128;
        int i1 = i % 2;
        return null;
    }


    /**
     * For an externally supplied picture, the type comes from the content resolver for uriExtra.
     * That can be null when the resolver does not know the type. Otherwise a fixed type is
     * returned.
     */
    private String getMimeType() {
        if (isPictureProvidedExternally()) {
            int i = stateIndex + 17;
            stateCounter = i % 128;
            int i1 = i % 2;
            String type = view.getActivity().getContentResolver().getType(uriExtra);
            int i2 = stateIndex + 97;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return type;
        }
        int i = MotionEvent.axisFromString("") + 11;
        char c = (char) TextUtils.indexOf("", "", 0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i1 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 946;
        Object[] decoded = new Object[1];
        decodeString(i, c, i1, decoded);
        return ((String) decoded[0]).intern();
    }


    /**
     * Unlike finishCurrentPhase, this leaves scanStatus untouched and marks a document as
     * USER_CANCELLED. Here only captureOnlyMode triggers the empty OCR data.
     */
    @Override
    public void skipCurrentPhase() {
        switch (validationPhase) {
            case SCAN_ID_BACK:
                repository.persistIdBackResult(scanResult);
                publishResult(scanResult);
                return;
            case SCAN_DOCUMENT:
                {
                    documentResult.resultCode = ResultCode.USER_CANCELLED;
                    if (!!captureOnlyMode) {
                        welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                    }
                    view.onDocumentValidationCompleted(documentResult);
                    int i = stateCounter + 35;
                    stateIndex = i % 128;
                    int i1 = i % 2;
                    break;
                }
            default:
                {
                    repository.persistIdFrontResult(scanResult);
                    publishResult(scanResult);
                    int i = stateCounter + 103;
                    stateIndex = i % 128;
                    int i1 = i % 2;
                    return;
                }
        }
    }


    /**
     * Falls back to SCAN_ID_FRONT when the extra is missing.
     */
    public static ValidationPhase getIdValidationPhaseFromIntent(Intent intent) {
        int i = stateIndex + 89;
        stateCounter = i % 128;
        int i1 = i % 2;
        int i2 = Color.blue(0) + 22;
        float length = PointF.length(0.0F, 0.0F);
        char c = (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 48267);
        int i3 = 957 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] decoded = new Object[1];
        decodeString(i2, c, i3, decoded);
        ValidationPhase serializableExtra = (ValidationPhase) intent.getSerializableExtra(((String) decoded[0]).intern());
        if (serializableExtra != null) {
            int i4 = stateCounter + 105;
            stateIndex = i4 % 128;
            if (i4 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return serializableExtra;
        }
        return ValidationPhase.SCAN_ID_FRONT;
    }


    /**
     * A flow's document scan: the document phase and the first ID's category, under the keys
     * {@link #getIdValidationPhaseFromIntent} and {@link #init} read them with, and the document's
     * type under the key the document phase reads it with.
     */
    public static Intent putDocumentScanExtras(Intent intent, DocumentType documentType) {
        float length = PointF.length(0.0F, 0.0F);
        Object[] phaseKey = new Object[1];
        decodeString(Color.blue(0) + 22, (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 48267),
                957 - (ViewConfiguration.getFadingEdgeLength() >> 16), phaseKey);
        Object[] categoryKey = new Object[1];
        decodeString(15 - TextUtils.getOffsetAfter("", 0), (char) ((ViewConfiguration.getTouchSlop() >> 8) + 44838),
                ViewConfiguration.getMaximumDrawingCacheSize() >> 24, categoryKey);
        intent.putExtra(((String) phaseKey[0]).intern(), ValidationPhase.SCAN_DOCUMENT)
                .putExtra(((String) categoryKey[0]).intern(), IdCategory.FIRST);
        return IntentUtils.putDocumentTypeExtra(intent, documentType);
    }


  // Counters driving the opaque branch checks spread through this class.
  private static int flowState;


  private final String TAG = BaseValidationPresenter.class.getName();



  private LinkedList<IdScanFrameLogs.FramesData> frameLogs = new LinkedList<>();

  private Boolean logTruncated = false;


  private boolean spoofPassed;

  private boolean glarePassed;


  private int usedAttempts;

  private int maxAttempts;

  private int attemptShift;



  /**
   * A failing frame scores 0; under the readability algorithm a frame scores 1 or 0; otherwise the
   * score adds the class score to 1/(blur+1) and 1/(glare+1).
   */
  public static float getFrameScore(IdCaptureKitAndroid.Result result) {
    int flow = flowCounter + 21;
    flowState = flow % 128;
    if (flow % 2 != 0) {
      float unusedCls = result.cls;
      throw null;
    }
    if (result.cls < 0.98f) return 0f;
    if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm()) {
      if (result.barcodePass && result.textPass) {
        return 1f;
      }
      int next = flowState + 93;
      flowCounter = next % 128;
      if (next % 2 == 0) {
        throw null;
      }
      return 0f;
    }
    IncodeWelcome welcome = IncodeWelcome.getInstance();
    IncodeWelcome.InternalConfig config = welcome.getInternalConfig();
    if (result.blur > config.getIdBlurThreshold()) { return 0f; }
    if (result.glare > config.getIdGlareThreshold()) {
      int next = flowState + 39;
      flowCounter = next % 128;
      int nextParity = next % 2;
      return 0f;
    }
    // Example: cls 0.99, blur 1, glare 0.25 gives 0.99 + 0.5 + 0.8 = 2.29; lower blur and glare
    // push the score up.
    float cls = result.cls;
    float blurScore = 1f / (result.blur + 1);
    float glareScore = 1f / (result.glare + 1);
    int length = Color.alpha(0) + 103;
    float complexToFloat = TypedValue.complexToFloat(0);
    char key = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    int offset = 980 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
    Object[] decoded = new Object[1];
    decodeString(length, key, offset, decoded);
    String format = ((String) decoded[0]).intern();
    float score = cls + blurScore + glareScore;
    Timber.d(format, result.cls, result.blur, result.glare, cls, blurScore, glareScore, score);
    return score;
  }


  // Invoked through dispatch with the presenter in args[0].
  private static Object scheduleFrameTimeout(Object[] args) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
    int flow = flowState + 31;
    flowCounter = flow % 128;
    boolean testMode;
    if (flow % 2 == 0) {
      testMode = presenter.welcome.isTestMode();
      int crash = 46 / 0;
    } else {
      testMode = presenter.welcome.isTestMode();
    }
    // Test mode only: after 2000 ms both the tick and an error reach reportEmulatorDetected
    // through handleFrameTimerTick or handleFrameTimerError.
    if (testMode) {
      presenter.disposables.add(
          Observable.timer(2000L, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(tick -> presenter.onTick(tick), error -> presenter.onError(error)));
      int next = flowState + 87;
      flowCounter = next % 128;
      int nextParity = next % 2;
    }
    int last = flowCounter + 105;
    flowState = last % 128;
    if (last % 2 != 0) {
      throw null;
    }
    return null;
  }


  // Invoked through dispatch with the presenter and the timer value in args.
  private static Object handleFrameTimerTick(Object[] args) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
    Long tick = (Long) args[1];
    int flow = flowState + 11;
    flowCounter = flow % 128;
    int parity = flow % 2;
    // Sum 2 is reportEmulatorDetected.
    dispatch(new Object[]{presenter}, 2038406294, -2038406292, System.identityHashCode(presenter));
    int next = flowCounter + 71;
    flowState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return null;
  }


  // Invoked through dispatch with the presenter and the timer error in args.
  private static Object handleFrameTimerError(Object[] args) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
    Throwable error = (Throwable) args[1];
    int flow = flowCounter + 27;
    flowState = flow % 128;
    if (flow % 2 != 0) {
      dispatch(new Object[]{presenter}, 2038406294, -2038406292, System.identityHashCode(presenter));
      int crash = 2 / 0;
    } else {
      dispatch(new Object[]{presenter}, 2038406294, -2038406292, System.identityHashCode(presenter));
    }
    int next = flowState + 63;
    flowCounter = next % 128;
    if (next % 2 == 0) {
      int crash = 21 / 0;
    }
    return null;
  }


  // Invoked through dispatch with the presenter in args[0].
  private static Object reportEmulatorDetected(Object[] args) {
    // ID phases publish scanResult with status 9; documents get dummy OCR data and complete on the
    // view.
    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
    int flow = flowState + 103;
    flowCounter = flow % 128;
    int parity = flow % 2;
    presenter.scanResult.resultCode = ResultCode.EMULATOR_DETECTED;
    switch (presenter.validationPhase) {
      case SCAN_ID_FRONT:
      case SCAN_ID_BACK:
      case SCAN_PASSPORT:
        {
          presenter.scanResult.scanStatus = 9;
          presenter.publishResult(presenter.scanResult);
          int next = flowCounter + 123;
          flowState = next % 128;
          if (next % 2 != 0) {
            int crash = 40 / 0;
          }
          return null;
        }
      case SCAN_DOCUMENT:
        {
          presenter.documentResult.resultCode = ResultCode.EMULATOR_DETECTED;
          presenter.welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createDummy());
          presenter.view.onDocumentValidationCompleted(presenter.documentResult);
          int next = flowState + 83;
          flowCounter = next % 128;
          int nextParity = next % 2;
          break;
        }
      default:
        break;
    }
    return null;
  }


  /**
   * Sent outside the document phase only; the states recorded so far go in as a JSON array.
   */
  private void trackSwitchCapture() {
    int flow = flowState + 107;
    flowCounter = flow % 128;
    if (flow % 2 == 0) {
      ValidationPhase phase = ValidationPhase.SCAN_DOCUMENT;
      throw null;
    }
    if (validationPhase != ValidationPhase.SCAN_DOCUMENT) {
      SwitchCapture capture = SwitchCaptureKt.switchCaptureOf(validationPhase, idCategory, idType);
      HashMap<String, Object> params = capture.toMap();
      params.put(EventValues.ERROR_STATES.getValue(), new JSONArray(recordedStrings));
      EventUtils.supportSendEvent(
          getRepository(), capture.getEventValue(), Modules.ID, params);
      int next = flowState + 29;
      flowCounter = next % 128;
      int nextParity = next % 2;
    }
  }


  /**
   * Floored at 0: maxAttempts 3 with 4 used gives 0.
   */
  public int getFrontIdScanAttemptsRemaining() {
    int flow = flowCounter + 3;
    flowState = flow % 128;
    int parity = flow % 2;
    int remaining = Math.max(maxAttempts - usedAttempts, 0);
    int next = flowCounter + 85;
    flowState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return remaining;
  }


  /**
   * Floored at 0 like the front count.
   */
  public int getBackIdScanAttemptsRemaining() {
    int flow = flowState + 107;
    flowCounter = flow % 128;
    int remaining = Math.max(flow % 2 == 0
        ? maxAttempts >> attemptShift
        : maxAttempts - attemptShift, 0);
    int next = flowState + 99;
    flowCounter = next % 128;
    if (next % 2 == 0) {
      int crash = 86 / 0;
    }
    return remaining;
  }


  /**
   * Builds one log entry from the frame's kit output, width limits and state, and appends it.
   */
  private void appendFrameLog(IdValidationResult result) {

    String modelVersion =
        result.state != null ? result.state.name() : null;
    Float cls = null;
    Point[] quad = null;
    Float blur = null;
    Float glare = null;
    String side = null;
    Float frontScore = null;
    Float backScore = null;
    Float idScore = null;
    Float pasaportScore = null;
    String idType = null;
    int textReadabilityClass = 0;
    boolean textPass = false;
    int barcodeReadabilityClass = 0;
    boolean barcodePass = false;

    if (result.captureResult != null) {
      cls = result.captureResult.cls;
      quad = result.captureResult.quad;
      blur = result.captureResult.blur;
      glare = result.captureResult.glare;
      side = result.captureResult.side;
      frontScore = result.captureResult.frontScore;
      backScore = result.captureResult.backScore;
      idScore = result.captureResult.idScore;
      pasaportScore = result.captureResult.passportScore;
      idType = result.captureResult.idType;
      textReadabilityClass = result.captureResult.textReadabilityClass;
      textPass = result.captureResult.textPass;
      barcodeReadabilityClass = result.captureResult.barcodeReadabilityClass;
      barcodePass = result.captureResult.barcodePass;
    }

    Rect qBox = RectUtils.boundingRect(result.captureResult);
    boolean isBlurry;
    // The flag passed in the isBlurry position is true exactly when the frame has no state, that
    // is, when it passed every check.
    if (result.state == null) {
      int flow = flowState + 21;
      flowCounter = flow % 128;
      int parity = flow % 2;
      isBlurry = true;
    } else {
      isBlurry = false;
    }
    boolean isHorizontalCapture = qBox.width() > qBox.height();

    IdScanFrameLogs.FramesData frame =
        new IdScanFrameLogs.FramesData(
            Long.valueOf(new Date().getTime()),
            getValidationPhase().name(),
            Float.valueOf(ImageProcessingKit.getCenterBrightnessLevel(result.bitmap)),
            cls,
            IdScanFrameLogs.FramesData.formatQuad(quad),
            blur,
            glare,
            side,
            Float.valueOf(result.score),
            Integer.valueOf(qBox.width()),
            Integer.valueOf(minWidth),
            Integer.valueOf(maxWidth),
            modelVersion,
            Boolean.valueOf(isBlurry),
            Boolean.valueOf(isHorizontalCapture),
            frontScore,
            backScore,
            idScore,
            pasaportScore,
            idType,
            Integer.valueOf(textReadabilityClass),
            Boolean.valueOf(textPass),
            Integer.valueOf(barcodeReadabilityClass),
            Boolean.valueOf(barcodePass));

    // Size is measured before adding: once the serialized list reaches 51200 bytes the oldest
    // entry is dropped, keeping it near 50 KiB. Example: 51300 bytes drops one entry, then the new
    // one is added.
    int sizeBytes = frameLogs.toString().getBytes().length;
    if (sizeBytes >= 51200) {
      int flow = flowState + 101;
      flowCounter = flow % 128;
      int parity = flow % 2;
      frameLogs.removeFirst();
      logTruncated = true;
    }
    frameLogs.add(frame);
    int length = 27 - TextUtils.lastIndexOf("", '0');
    char key = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 39657);
    int offset = Color.red(0) + 1082;
    Object[] decoded = new Object[1];
    decodeString(length, key, offset, decoded);
    // Logs the size in whole KiB.
    Timber.d(((String) decoded[0]).intern(), Integer.valueOf(sizeBytes / 1024));
    int last = flowCounter + 125;
    flowState = last % 128;
    int lastParity = last % 2;
  }


  /**
   * Sends the collected frame logs with the thresholds used; the phase key is set for front,
   * passport and back, and null for documents.
   */
  private void sendFrameLogs(float finalScore) {
    int flow = flowCounter + 119;
    flowState = flow % 128;
    int parity = flow % 2;
    String phaseKey;
    switch (validationPhase) {
      case SCAN_ID_FRONT:
      case SCAN_PASSPORT:
        {
          int length = TextUtils.getOffsetAfter("", 0) + 5;
          char key = (char) (-1 - MotionEvent.axisFromString(""));
          int offset = (ViewConfiguration.getTapTimeout() >> 16) + 491;
          Object[] decoded = new Object[1];
          decodeString(length, key, offset, decoded);
          phaseKey = ((String) decoded[0]).intern();
          break;
        }
      case SCAN_ID_BACK:
        {
          int length = ExpandableListView.getPackedPositionGroup(0L) + 4;
          long threadTime = SystemClock.currentThreadTimeMillis();
          char key = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
          long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
          int offset = 450 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
          Object[] decoded = new Object[1];
          decodeString(length, key, offset, decoded);
          phaseKey = ((String) decoded[0]).intern();
          break;
        }
      default:
        phaseKey = null;
        break;
    }
    int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20;
    char key = (char) (62401 - TextUtils.getOffsetBefore("", 0));
    int offset = TextUtils.indexOf("", "", 0, 0) + 1110;
    Object[] decoded = new Object[1];
    decodeString(length, key, offset, decoded);
    String algorithmLabel = ((String) decoded[0]).intern();
    if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm()) {
      int next = flowCounter + 63;
      flowState = next % 128;
      int nextParity = next % 2;
      int gatedLength = 27 - Color.green(0);
      long threadTime = SystemClock.currentThreadTimeMillis();
      char gatedKey = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
      int gatedOffset = 1129 - TextUtils.lastIndexOf("", '0', 0);
      Object[] gatedDecoded = new Object[1];
      decodeString(gatedLength, gatedKey, gatedOffset, gatedDecoded);
      algorithmLabel = ((String) gatedDecoded[0]).intern();
    }

    // The best score sent is the larger of lastFrame's score and the final frame's; the fixed
    // thresholds repeat the checks' values, such as 50 for brightness and 0.98 for the class
    // score.
    IdScanFrameLogs logs =
        new IdScanFrameLogs(
            IdCaptureKitUtils.getModelVersion(recogKit),
            captureStartTime,
            new Date().getTime(),
            Boolean.valueOf(glarePassed),
            Boolean.valueOf(spoofPassed),
            Float.valueOf(Math.max(lastFrame.second.floatValue(), finalScore)),
            logTruncated,
            Boolean.valueOf(isSkipGlareForBack()),
            algorithmLabel,
            new IdScanFrameLogs.Thresholds(
                phaseKey,
                Float.valueOf(50f),
                Float.valueOf(internalConfig.getIdBlurThreshold()),
                Float.valueOf(0.98f),
                Float.valueOf(internalConfig.getIdGlareThreshold()),
                Float.valueOf(0.7f),
                Float.valueOf(0.8f),
                Float.valueOf(0.5f),
                Float.valueOf(0.5f)),
            frameLogs);
    EventUtils.sendFrameLogsEvent(repository, Modules.ID, logs.toJson());
  }



    private static byte[] stringBytes = null;

    private static int stringKey;

    private static int counterState;

    private static int counterSeed = 1;

    private boolean localizationPending = false;


    // ----- API real results --------------------------------------------------------------------------------------

    public void publishResult(IdScanResult result) {
        // Motion status is attached before the result goes to the module bus.
        result.deviceStats = new DeviceStats(getMotionStatus());
        super.publishResultOnModuleBus(result);
        int next = counterSeed + 39;
        counterState = next % 128;
        if (next % 2 != 0) {
            int unused = 80 / 0;
        }
    }


    // ----- private methods ------------------------------------------------------------------------------------------------
    // The bodies below are routed through the shared dispatcher, keyed by the two constants.

    private void onTick(Long value) throws Exception {
        // Timer tick from scheduleFrameTimeout; sum 0 reaches handleFrameTimerTick.
        dispatch(new Object[]{this, value}, -1315082924, 1315082924, System.identityHashCode(this));
    }


    private void onError(Throwable error) throws Exception {
        // Timer error from scheduleFrameTimeout; sum 16 reaches handleFrameTimerError.
        dispatch(new Object[]{this, error}, 972653599, -972653583, System.identityHashCode(this));
    }


    private void refreshLocalization() {
        // Sum 2 reaches reportEmulatorDetected.
        dispatch(new Object[]{this}, 2038406294, -2038406292, System.identityHashCode(this));
    }


    private void dismissExitConfirmation() {
        // Sum 7 reaches scheduleFrameTimeout.
        dispatch(new Object[]{this}, 546603494, -546603487, System.identityHashCode(this));
    }


    private void updateGlareState() {
        // Sum 3 reaches finishCurrentPhase.
        dispatch(new Object[]{this}, 1979061539, -1979061536, System.identityHashCode(this));
    }


    private void onValidationDelayElapsed() {
        // Sum 4 reaches notifyValidationCompleted; proceedDelayedScanResult runs it after the
        // delay.
        dispatch(new Object[]{this}, 483891733, -483891729, System.identityHashCode(this));
    }


    private void showCloseButton() {
        // Sum 9 reaches the autocapture countdown in dispatch.
        dispatch(new Object[]{this}, -1617415770, 1617415779, System.identityHashCode(this));
    }


    // Rebuilds a string from the running sum of the bytes in stringBytes
    private static String decodeName(byte positionSeed, int lengthSeed, byte valueSeed) {
        byte[] source = stringBytes;
        int last = lengthSeed * 2;
        int value = 100 - valueSeed;
        int pos = positionSeed + 4;
        byte[] out = new byte[last + 1];
        int index;
        if (source == null) {
            value = last + -value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            pos++;
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            byte delta = source[pos];
            index++;
            value += -delta;
        }
    }


    static void initStringTable() {
        stringBytes = new byte[]{};
        stringKey = 2;
    }


    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause; the
        // return type lets callers write throw rethrowUnchecked(t) so the compiler sees the path
        // end.
        throw (T) t;
    }


    /**
     * Outcome of one preview frame: the bitmap, the kit output, the state, and the score, which is
     * set only for frames that pass.
     */
    public static class IdValidationResult {
        private static byte[] decodeBytes = null;
        private static int decodeKey = 0;
        private static int decodeCounter;
        private static int decodeSeed;
        private static int formatCounter;
        private static int formatSeed;
        private static long cipherKey;
        private static int cipherMask;
        private static char cipherChar;
        IdCaptureKitAndroid.Result captureResult;
        /**
         * Null means the frame passed every check; processPreviewFrame captures on such a frame.
         */
        public ValidationState state;
        float score;
        Bitmap bitmap;

        static {
            initStringTable();
            decodeCounter = 0;
            decodeSeed = 1;
            formatCounter = 0;
            formatSeed = 1;
            cipherKey = 2649752982190077910L;
            cipherMask = -555293623;
            cipherChar = '\ue449';
        }

        // Decrypts data with the given table and seed; the result is stored in out[0]
        private static void decrypt(String table, int offset, char mask, String seed, String data, Object[] out) {
            try {
                Object dataChars;
                if (data != null) {
                    int next = decodeSeed + 9;
                    decodeCounter = next % 128;
                    int parity = next % 2;
                    dataChars = data.toCharArray();
                    int next1 = decodeSeed + 123;
                    decodeCounter = next1 % 128;
                    int parity1 = next1 % 2;
                } else {
                    dataChars = data;
                }
                char[] dataArray = (char[]) dataChars;
                char[] seedArray = (char[]) (seed != null ? seed.toCharArray() : seed);
                Object tableChars;
                if (table != null) {
                    int next = decodeCounter + 87;
                    decodeSeed = next % 128;
                    if (next % 2 == 0) {
                        table.toCharArray();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    tableChars = table.toCharArray();
                } else {
                    tableChars = table;
                }
                char[] tableArray = (char[]) tableChars;
                DecoderState decoder = new DecoderState();
                int seedLength = seedArray.length;
                char[] seedCopy = new char[seedLength];
                int tableLength = tableArray.length;
                char[] tableCopy = new char[tableLength];
                System.arraycopy(seedArray, 0, seedCopy, 0, seedLength);
                System.arraycopy(tableArray, 0, tableCopy, 0, tableLength);
                seedCopy[0] ^= mask;
                tableCopy[2] += (char) offset;
                int length = dataArray.length;
                char[] result = new char[length];
                decoder.position = 0;
                while (decoder.position < length) {
                    int next = decodeSeed + 65;
                    decodeCounter = next % 128;
                    int parity = next % 2;
                    Throwable failure;
                    step: {
                        int tableIndex;
                        int seedIndex;
                        try {
                            Object[] args = {decoder};
                            Object method = CommonConfigBuilder.methodCache.get(-741942535);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(45 - Drawable.resolveOpacity(0, 0),
                                        (char) (4877 - TextUtils.lastIndexOf("", '0', 0)),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 3305);
                                byte nameLength = (byte) decodeBytes.length;
                                method = type.getMethod(decodeMethodName((byte) 0, nameLength, (byte) (nameLength - 4)), Object.class);
                                CommonConfigBuilder.methodCache.put(-741942535, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                            Object[] args1 = {decoder};
                            Object method1 = CommonConfigBuilder.methodCache.get(-926250207);
                            if (method1 == null) {
                                int classId = (KeyEvent.getMaxKeyCode() >> 16) + 79;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (12797 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        876 - KeyEvent.getDeadChar(0, 0));
                                byte zero = (byte) 0;
                                byte five = (byte) (zero + 5);
                                method1 = type.getMethod(decodeMethodName(zero, five, (byte) (five - 5)), Object.class);
                                CommonConfigBuilder.methodCache.put(-926250207, method1);
                            }
                            seedIndex = (Integer) ((Method) method1).invoke(null, args1);
                        } catch (Throwable e) {
                            failure = e;
                            break step;
                        }
                        int scaled = seedCopy[decoder.position % 4] * 32718;
                        char tableChar = tableCopy[tableIndex];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = scaled;
                            args[0] = decoder;
                            Object method = CommonConfigBuilder.methodCache.get(-1287371856);
                            if (method == null) {
                                int classId = 77 - View.resolveSize(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        TextUtils.getOffsetAfter("", 0) + 3799))
                                        .getMethod("", Object.class, int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1287371856, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break step;
                        }
                        int scaled1 = seedCopy[seedIndex] * 32718;
                        char tableChar1 = tableCopy[tableIndex];
                        char mixed;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) tableChar1;
                            args[0] = scaled1;
                            Object method = CommonConfigBuilder.methodCache.get(-1881309358);
                            if (method == null) {
                                int classId = TextUtils.indexOf("", '0', 0) + 38;
                                char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class type = (Class) CommonConfigBuilder.loadClass(classId, classKey,
                                        3468 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                byte zero = (byte) 0;
                                byte nameLength = (byte) zero;
                                method = type.getMethod(decodeMethodName(zero, nameLength, (byte) nameLength), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1881309358, method);
                            }
                            mixed = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break step;
                        }
                        tableCopy[seedIndex] = mixed;
                        seedCopy[seedIndex] = decoder.current;
                        int index = decoder.position;
                        char dataChar = dataArray[decoder.position];
                        result[index] = (char) (int) (seedCopy[seedIndex] ^ dataChar ^ (cipherKey ^ 0xa7e7a9e6dee6e449L)
                                ^ (int) (cipherMask ^ 0xa7e7a9e6dee6e449L)
                                ^ (char) (int) (cipherChar ^ 0xa7e7a9e6dee6e449L));
                        decoder.position++;
                        continue;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                String decoded = new String(result);
                int next = decodeSeed + 97;
                decodeCounter = next % 128;
                int parity = next % 2;
                out[0] = decoded;
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }

        /**
         * Builds a field-by-field description; the labels come from decrypt, and kit fields print
         * as null when there is no capture result.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Field labels are decrypted at runtime
            int size = View.MeasureSpec.getSize(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char mask = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 16800);
            Object[] label = new Object[1];
            decrypt("", size, mask, "",
                    "",
                    label);
            StringBuilder builder1 = builder.append(((String) label[0]).intern()).append(bitmap);
            int argb = Color.argb(0, 0, 0, 0);
            char mask1 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] label1 = new Object[1];
            decrypt("", argb, mask1, "",
                    "",
                    label1);
            StringBuilder builder2 = builder1.append(((String) label1[0]).intern()).append(state);
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            char mask2 = (char) (54982 - TextUtils.lastIndexOf("", '0', 0));
            Object[] label2 = new Object[1];
            decrypt("", offsetAfter, mask2, "",
                    "", label2);
            StringBuilder builder3 = builder2.append(((String) label2[0]).intern());
            IdCaptureKitAndroid.Result result = captureResult;
            String noSide = null;
            StringBuilder builder4 = builder3.append(result != null ? Float.valueOf(result.cls) : null);
            int offset3 = 96865102 - TextUtils.lastIndexOf("", '0', 0, 0);
            char mask3 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
            Object[] label3 = new Object[1];
            decrypt("", offset3, mask3, "",
                    "", label3);
            StringBuilder builder5 = builder4.append(((String) label3[0]).intern());
            IdCaptureKitAndroid.Result result1 = captureResult;
            String quad;
            if (result1 != null) {
                int next = formatSeed + 33;
                formatCounter = next % 128;
                int parity = next % 2;
                quad = Arrays.toString(result1.quad);
            } else {
                quad = null;
            }
            StringBuilder builder6 = builder5.append(quad);
            int offset4 = 813239452 - View.combineMeasuredStates(0, 0);
            char mask4 = (char) (ImageFormat.getBitsPerPixel(0) + 1);
            Object[] label4 = new Object[1];
            decrypt("", offset4, mask4, "",
                    "", label4);
            StringBuilder builder7 = builder6.append(((String) label4[0]).intern());
            IdCaptureKitAndroid.Result result2 = captureResult;
            Float blur;
            if (result2 != null) {
                int next = formatSeed + 43;
                formatCounter = next % 128;
                if (next % 2 != 0) {
                    blur = result2.blur;
                    int unused = 38 / 0;
                } else {
                    blur = result2.blur;
                }
            } else {
                blur = null;
            }
            StringBuilder builder8 = builder7.append(blur);
            int offset5 = TextUtils.lastIndexOf("", '0') + 1;
            char mask5 = (char) (AndroidCharacter.getMirror('0') - 48);
            Object[] label5 = new Object[1];
            decrypt("", offset5, mask5, "",
                    "", label5);
            StringBuilder builder9 = builder8.append(((String) label5[0]).intern());
            IdCaptureKitAndroid.Result result3 = captureResult;
            Float glare;
            if (result3 != null) {
                int next = formatSeed + 37;
                formatCounter = next % 128;
                if (next % 2 != 0) {
                    glare = result3.glare;
                    int unused = 56 / 0;
                } else {
                    glare = result3.glare;
                }
            } else {
                glare = null;
            }
            StringBuilder builder10 = builder9.append(glare);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int offset6 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 1229562759;
            char mask6 = (char) KeyEvent.getDeadChar(0, 0);
            Object[] label6 = new Object[1];
            decrypt("", offset6, mask6, "",
                    "", label6);
            StringBuilder builder11 = builder10.append(((String) label6[0]).intern());
            IdCaptureKitAndroid.Result result4 = captureResult;
            StringBuilder builder12 = builder11.append(result4 != null ? result4.side : noSide);
            int offset7 = 810593883 - TextUtils.indexOf("", "");
            char mask7 = (char) (52081 - MotionEvent.axisFromString(""));
            Object[] label7 = new Object[1];
            decrypt("", offset7, mask7, "",
                    "", label7);
            return builder12.append(((String) label7[0]).intern()).append(score).append('}').toString();
        }

        // Rebuilds a method name from the running sum of the bytes in decodeBytes
        private static String decodeMethodName(byte lengthSeed, short valueSeed, byte positionSeed) {
            byte[] source = decodeBytes;
            int pos = 4 - positionSeed * 4;
            int last = lengthSeed * 3 + 1;
            int value = 117 - valueSeed;
            byte[] out = new byte[last];
            int index;
            if (source == null) {
                int previous = pos;
                pos++;
                value = last + previous;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                int nextIndex = index + 1;
                out[index] = (byte) value;
                if (nextIndex == last) {
                    return new String(out, 0);
                }
                byte delta = source[pos];
                pos++;
                value += delta;
                index = nextIndex;
            }
        }

        static void initStringTable() {
            decodeBytes = new byte[]{};
            decodeKey = 206;
        }

        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
            throw (T) t;
        }
    }
}
