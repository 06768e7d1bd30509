/*
 * Runs the circular selfie camera screen. safeOnCreate copies the launching intent's options into
 * the injected SelfiePresenter, and the presenter reports face states to onDetectionResult, which
 * turns them into feedback text, rotating outlines, haptics and TalkBack speech. The presenter
 * also reports enroll, login and mask-check outcomes, and these become a SelfieScanResult. Many
 * private actions are reached through the static dispatch, which picks a handler from the sum of
 * two selector integers; intent keys and log texts come from decodeString. scanResult and
 * scanFinished gate face detection, and a result that arrives while the activity is below STARTED
 * is parked and published 2 s after the next onStart.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringDecodeState;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import io.reactivex.disposables.CompositeDisposable;
import java.lang.reflect.Method;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.cdma.CdmaCellLocation;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.res.ResourcesCompat;
import com.telrofen.welcome_sdk.CameraFacing;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import io.reactivex.subjects.PublishSubject;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;
import timber.log.Timber;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.core.view.ViewKt;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.extensions.ViewExtensionsKt;
import com.telrofen.welcome_sdk.commons.utils.HapticFeedbackUtils;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.widget.TextView;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import android.view.WindowManager;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils;
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;
import com.telrofen.welcome_sdk.results.DeviceStats;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.views.IncodeTextView;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import com.telrofen.welcome_sdk.results.FaceLoginResult;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.SelfieScanResultUtils;
import com.telrofen.welcome_sdk.data.remote.beans.ZoomFrameSource;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.IdealEnvironmentTestResult;

/**
 * Implements the selfie view contract: the injected SelfiePresenter calls the on* callbacks, and
 * the activity calls back into it to detect, capture and publish results.
 */
public class SelfieActivity extends CameraActivity implements SelfieContract.View {


    private static final byte[] nameKeyBytes = null;

    /**
     * decodeString XORs this value, decodeCharKey and decodeLongKey into every output character,
     * each first masked with the same 64-bit constant and narrowed to int or char.
     */
    private static int decodeIntKey;

    private static char decodeCharKey;

    private static long decodeLongKey;

    /**
     * decodeSeed and decodeCounter are advanced by decodeString on entry and inside its loop; the
     * % 128 keeps both in 0..127.
     */
    private static int decodeCounter;

    private static int decodeSeed;

    /**
     * flowSeed and flowCounter are moved along mod 128 by getDefaultCameraId, setContentView and,
     * through flowCounter, by the result and text helpers further down.
     */
    private static int flowSeed;

    private static int flowCounter;

    /**
     * Returned by getDefaultCameraId when no camera reports the requested facing.
     */
    private int defaultCameraId;

    /**
     * Holds the 5 s overlay timers, the 1 s localization delay, the ideal-environment test and the
     * result pipelines. FACE_DETECTED and safeOnDestroy clear it through dispatch case 1, and
     * startTimeout arms its timer only while it is empty.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created in setContentView. The view code in this class reads through it, so nothing here may
     * touch it before that method has run.
     */
    OnboardSdkActivitySelfieCircleCameraBinding binding;


    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(int keyShift, String seedText, char seedMask, String encodedText,
                                     String keyText, Object[] out) {
        // The whole decode sits in one try, so any Throwable, including checked ones from the
        // reflective calls, leaves through rethrow with its type unchanged.
        try {
            int flow = decodeSeed + 23;
            decodeCounter = flow % 128;
            if (flow % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // A null key or seed stays null and then fails at its .length below; the casts are
            // only there so the ternaries type-check.
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            Object encodedObject;
            if (encodedText != null) {
                int innerFlow = decodeSeed + 35;
                decodeCounter = innerFlow % 128;
                int innerParity = innerFlow % 2;
                encodedObject = encodedText.toCharArray();
            } else {
                encodedObject = encodedText;
            }
            char[] encodedChars = (char[]) encodedObject;
            char[] seedChars = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
            // StringDecodeState carries the running index and the helpers' result between the
            // reflective calls of each pass.
            StringDecodeState state = new StringDecodeState();
            int seedLength = seedChars.length;
            char[] stateChars = new char[seedLength];
            int keyLength = keyChars.length;
            char[] workKey = new char[keyLength];
            // stateChars and workKey are working copies, and the loop rewrites one entry of each
            // on every pass.
            System.arraycopy(seedChars, 0, stateChars, 0, seedLength);
            System.arraycopy(keyChars, 0, workKey, 0, keyLength);
            // seedMask changes the first state char and keyShift the third key char, so the same
            // texts decode differently for different call-site numbers; the key therefore needs at
            // least three chars.
            stateChars[0] ^= seedMask;
            workKey[2] += (char) keyShift;
            int encodedLength = encodedChars.length;
            char[] output = new char[encodedLength];
            state.index = 0;
            int loopFlow = decodeCounter + 69;
            decodeSeed = loopFlow % 128;
            int loopParity = loopFlow % 2;
            // One output char is produced per encoded char. state.index is the loop counter and
            // also what the helpers read.
            while (state.index < encodedLength) {
                Throwable error;
                failed: {
                    int keyIndex;
                    int stateIndex;
                    try {
                        Object[] args = {state};
                        // Each helper Method is looked up once and kept in
                        // CommonConfigBuilder.methodCache under a fixed int key, so later passes
                        // and later calls skip the lookup.
                        Object method = CommonConfigBuilder.methodCache.get(-741942535);
                        if (method == null) {
                            // The three numbers handed to resolveClass are built from platform
                            // calls that give fixed results for these inputs, such as an index
                            // search in an empty string or the sign of a float.
                            int classKey = 44 - TextUtils.indexOf("", '0', 0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class helperClass = (Class) CommonConfigBuilder.resolveClass(classKey,
                                    (char) (4878 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                    3305 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            byte nameStart = (byte) 5;
                            byte nameOffset = (byte) (nameStart - 5);
                            method = helperClass.getMethod(decodeString(nameStart, nameOffset, (byte) nameOffset),
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(-741942535, method);
                        }
                        // The first helper gives the key index for this pass and the second the
                        // state index; both come back boxed as Integer.
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = CommonConfigBuilder.methodCache.get(-926250207);
                        if (method2 == null) {
                            Class helperClass = (Class) CommonConfigBuilder.resolveClass(
                                    ExpandableListView.getPackedPositionChild(0L) + 80,
                                    (char) (12796 - TextUtils.indexOf("", "")),
                                    876 - KeyEvent.normalizeMetaState(0));
                            byte nameStart = (byte) nameKeyBytes.length;
                            byte nameOffset = (byte) (nameStart - 4);
                            method2 = helperClass.getMethod(decodeString(nameStart, nameOffset, (byte) nameOffset),
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(-926250207, method2);
                        }
                        stateIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The state char at index % 4 is multiplied by 32718, and the helper invoked
                    // with (state, product, key char) updates state before the second mix.
                    int mixed = stateChars[state.index % 4] * 32718;
                    char keyChar = workKey[keyIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyChar;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-1287371856);
                        if (method == null) {
                            int classKey = 76 - TextUtils.lastIndexOf("", '0', 0);
                            char classChar = (char) (AndroidCharacter.getMirror('0') - 48);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) CommonConfigBuilder.resolveClass(classKey, classChar,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3799))
                                    .getMethod("v", Object.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1287371856, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    int mixed2 = stateChars[stateIndex] * 32718;
                    char keyChar2 = workKey[keyIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) keyChar2;
                        args[0] = mixed2;
                        Object method = CommonConfigBuilder.methodCache.get(-1881309358);
                        if (method == null) {
                            int classKey = ExpandableListView.getPackedPositionType(0L) + 37;
                            char classChar = (char) (android.os.Process.myPid() >> 22);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class helperClass = (Class) CommonConfigBuilder.resolveClass(classKey, classChar,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3467);
                            byte nameOffset = (byte) 0;
                            method = helperClass.getMethod(decodeString((byte) 9, nameOffset, (byte) nameOffset),
                                    int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1881309358, method);
                        }
                        // The third helper returns the new key char, which replaces workKey at the
                        // state index, while state.result replaces the state char at the same
                        // index.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    workKey[stateIndex] = charValue;
                    stateChars[stateIndex] = state.result;
                    int index = state.index;
                    char encodedChar = encodedChars[state.index];
                    // The output char is the just-updated state char XOR the encoded char XOR the
                    // three masked static keys, narrowed back to char.
                    output[index] = (char) (int) (stateChars[stateIndex] ^ encodedChar
                            ^ (decodeLongKey ^ 0xa7e7a9e6dee6e449L)
                            ^ (int) (decodeIntKey ^ 0xa7e7a9e6dee6e449L)
                            ^ (char) (int) (decodeCharKey ^ 0xa7e7a9e6dee6e449L));
                    state.index++;
                    continue;
                }
                // Method.invoke wraps a helper's own exception in InvocationTargetException;
                // throwing the cause keeps the helper's exception type visible to callers.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The text is returned through out[0] rather than as a return value, and every caller
            // interns it before use.
            out[0] = new String(output);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Walks the legacy android.hardware.Camera ids in order and returns the first whose facing
     * equals cameraFacingExtra, which safeOnCreate reads before it calls super.safeOnCreate. With
     * no match it falls back to defaultCameraId.
     */
    @Override
    public int getDefaultCameraId() {
        int flow = flowSeed + 27;
        flowCounter = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        // The camera facing the way the intent asks (the front one unless it says otherwise).
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        for (int id = 0; id < android.hardware.Camera.getNumberOfCameras(); id++) {
            // getCameraInfo refills the same CameraInfo object on every pass, so only its current
            // facing is compared.
            android.hardware.Camera.getCameraInfo(id, info);
            if (info.facing == cameraFacingExtra) {
                return id;
            }
        }
        return defaultCameraId;
    }


    /**
     * Inflates the circle-camera layout into binding and makes the layout's root the content view.
     * Anything that reads binding depends on this having run.
     */
    @Override
    public void setContentView() {
        int flow = flowCounter + 1;
        flowSeed = flow % 128;
        if (flow % 2 != 0) {
            binding = OnboardSdkActivitySelfieCircleCameraBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            ((Object) null).hashCode();
            throw null;
        }
        binding = OnboardSdkActivitySelfieCircleCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int nextFlow = flowSeed + 51;
        flowCounter = nextFlow % 128;
        if (nextFlow % 2 == 0) {
            int unreachable = 98 / 0;
        }
    }



    // Counters that drive the branch selection in the opaque checks below
    private static int controlFlowCounter;

    private static int controlFlowState;

    /**
     * The facing constant requested by the intent, CameraFacing.FRONT when the extra is missing;
     * getDefaultCameraId compares it with CameraInfo.facing.
     */
    private int cameraFacingExtra;

    /**
     * Created in safeOnCreate. It holds the throttled shutter stream and onStart's delayed close,
     * and releaseResources clears it in safeOnDestroy.
     */
    private CompositeDisposable subscriptions;

    /**
     * The header logo chosen by setupHeaderViews, or null when neither logo is shown. safeOnCreate
     * makes it visible for ENROLL and LOGIN.
     */
    private ImageView logoView;

    /**
     * Created in safeOnCreate and cleared, together with lifecycleDisposables, in safeOnDestroy.
     */
    private CompositeDisposable viewDisposables;

    private CompositeDisposable lifecycleDisposables;

    /**
     * Read from the intent in safeOnCreate. It picks the screen title, the reference view used to
     * size the circle, and whether the logo is shown.
     */
    SelfieScan.Mode mode;

    /**
     * Obtained in safeOnCreate and passed to HapticFeedbackUtils when a face is found, on
     * GET_READY and on retry errors.
     */
    private Vibrator vibrator;

    @Inject
    SelfiePresenter presenter;

    /**
     * Shutter taps go in here. safeOnCreate subscribes with throttleFirst, so only the first tap
     * in each 2 s window reaches presenter.takePicture.
     */
    private final PublishSubject<Object> takePictureSubject = PublishSubject.create();


    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        // Injection must come first, because every later step in this method uses presenter.
        DaggerSelfieComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
                .selfiePresenterModule(new SelfiePresenterModule(this))
                .build()
                .inject(this);

        // Each extra key below is written by decodeString into a one-element array and interned
        // before the lookup. The mode extra is cast to SelfieScan.Mode, so a value of another type
        // would fail with ClassCastException.
        Intent intent = getIntent();
        Object[] modeKey = new Object[1];
        decodeString((KeyEvent.getMaxKeyCode() >> 16) + 1878440396, "", (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), "", "", modeKey);
        mode = (SelfieScan.Mode) intent.getSerializableExtra(((String) modeKey[0]).intern());
        // The mode is also kept in the field, because setupCircleDiameter, getTitleResId and the
        // logo check below read the field rather than the presenter.
        this.presenter.setMode(mode);
        SelfiePresenter presenter = this.presenter;
        Object[] faceRecognitionModeKey = new Object[1];
        decodeString("", 24 - (ViewConfiguration.getTapTimeout() >> 16), faceRecognitionModeKey);
        presenter.setFaceRecognitionMode((SelfieScan.FaceRecognitionMode) intent.getSerializableExtra(((String) faceRecognitionModeKey[0]).intern()));
        SelfiePresenter presenter2 = this.presenter;
        Object[] livenessDetectionModeKey = new Object[1];
        decodeString("", Gravity.getAbsoluteGravity(0, 0) + 26, livenessDetectionModeKey);
        presenter2.setLivenessDetectionMode((SelfieScan.LivenessDetectionMode) intent.getSerializableExtra(((String) livenessDetectionModeKey[0]).intern()));
        SelfiePresenter presenter3 = this.presenter;
        Object[] faceAuthModeKey = new Object[1];
        decodeString("", 17 - Gravity.getAbsoluteGravity(0, 0), faceAuthModeKey);
        presenter3.setFaceAuthMode((SelfieScan.FaceAuthMode) intent.getSerializableExtra(((String) faceAuthModeKey[0]).intern()));
        SelfiePresenter presenter4 = this.presenter;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] customerUuidKey = new Object[1];
        decodeString(1776388618 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "", (char) (22685 - (ViewConfiguration.getTouchSlop() >> 8)), "", "", customerUuidKey);
        // The customer UUID is read as a plain string and is null when the extra is absent.
        presenter4.setCustomerUUID(intent.getStringExtra(((String) customerUuidKey[0]).intern()));
        SelfiePresenter presenter5 = this.presenter;
        Object[] closedEyesKey = new Object[1];
        decodeString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27, closedEyesKey);
        // Defaults when an extra is missing: closed-eyes check on, head-cover check off, lenses
        // check on, mask check off, face-auth fallback off.
        presenter5.setClosedEyesCheckEnabled(intent.getBooleanExtra(((String) closedEyesKey[0]).intern(), true));
        SelfiePresenter presenter6 = this.presenter;
        Object[] headCoverKey = new Object[1];
        decodeString("", 26 - (ViewConfiguration.getDoubleTapTimeout() >> 16), headCoverKey);
        presenter6.setHeadCoverCheckEnabled(intent.getBooleanExtra(((String) headCoverKey[0]).intern(), false));
        SelfiePresenter presenter7 = this.presenter;
        Object[] lensesKey = new Object[1];
        decodeString(View.resolveSizeAndState(0, 0, 0) - 852355319, "", (char) (ViewConfiguration.getLongPressTimeout() >> 16), "", "", lensesKey);
        presenter7.setLensesCheckEnabled(intent.getBooleanExtra(((String) lensesKey[0]).intern(), true));
        SelfiePresenter presenter8 = this.presenter;
        Object[] maskKey = new Object[1];
        decodeString(381811875 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", (char) (android.os.Process.myPid() >> 22), "", "", maskKey);
        presenter8.setMaskCheckEnabled(intent.getBooleanExtra(((String) maskKey[0]).intern(), false));
        SelfiePresenter presenter9 = this.presenter;
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] faceAuthFallbackKey = new Object[1];
        decodeString(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "", (char) (49072 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), "", "", faceAuthFallbackKey);
        presenter9.setAllowFaceAuthModeFallback(intent.getBooleanExtra(((String) faceAuthFallbackKey[0]).intern(), false));
        SelfiePresenter presenter10 = this.presenter;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] autoCaptureTimeoutKey = new Object[1];
        decodeString("", 22 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), autoCaptureTimeoutKey);
        // Defaults when missing: an auto-capture timeout of 25 and 3 capture attempts, both handed
        // to the presenter unchanged.
        presenter10.setAutoCaptureTimeout(intent.getIntExtra(((String) autoCaptureTimeoutKey[0]).intern(), 25));
        SelfiePresenter presenter11 = this.presenter;
        Object[] captureAttemptsKey = new Object[1];
        decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 20, captureAttemptsKey);
        presenter11.setCaptureAttempts(intent.getIntExtra(((String) captureAttemptsKey[0]).intern(), 3));
        SelfiePresenter presenter12 = this.presenter;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] ageAssuranceKey = new Object[1];
        decodeString(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "", (char) (58633 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), "", "", ageAssuranceKey);
        presenter12.setAgeAssuranceUXEnabled(intent.getBooleanExtra(((String) ageAssuranceKey[0]).intern(), false));
        Object[] cameraFacingKey = new Object[1];
        decodeString("", 17 - View.MeasureSpec.getSize(0), cameraFacingKey);
        // Read before super.safeOnCreate, so from that call on getDefaultCameraId sees the
        // requested facing.
        this.cameraFacingExtra = intent.getIntExtra(((String) cameraFacingKey[0]).intern(), CameraFacing.FRONT.getCameraFacing());
        Object[] streamAudioKey = new Object[1];
        decodeString(1374211441 - (ViewConfiguration.getWindowTouchSlop() >> 8), "", (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), "", "", streamAudioKey);
        setStreamAudioEnabled(intent.getBooleanExtra(((String) streamAudioKey[0]).intern(), false));
        // The base class receives the presenter only after every setter above has run.
        super.safeOnCreate(savedInstanceState, this.presenter);
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] vibratorServiceName = new Object[1];
        decodeString("", (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 9, vibratorServiceName);
        // The service name comes from decodeString; the result is cast to Vibrator and used for
        // haptics.
        this.vibrator = (Vibrator) getSystemService(((String) vibratorServiceName[0]).intern());
        // Records the feedback view's current text size through TextViewUtils before any feedback
        // text is set.
        TextViewUtils.saveTextSize(binding.tvFeedback);
        // setupHeaderViews must run before the mode check below, because it picks logoView.
        setupHeaderViews();
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            this.presenter.checkDeviceEnvironmentInCaptureOnlyMode();
        }

        // The three composites are created here, so onStart and safeOnDestroy rely on this method
        // having finished.
        subscriptions = new CompositeDisposable();
        viewDisposables = new CompositeDisposable();
        lifecycleDisposables = new CompositeDisposable();

        // Example: taps at 0 s, 0.8 s and 2.1 s give two takePicture calls, at 0 s and 2.1 s. An
        // error in the stream is only logged and ends the subscription.
        subscriptions.add(
                takePictureSubject.throttleFirst(2L, TimeUnit.SECONDS)
                        .subscribe(
                                ignored -> {
                                    int step = controlFlowState + 77;
                                    controlFlowCounter = step % 128;
                                    int parity = step % 2;
                                    this.presenter.takePicture();
                                    int nextStep = controlFlowState + 59;
                                    controlFlowCounter = nextStep % 128;
                                    if (nextStep % 2 != 0) {
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                },
                                throwable -> {
                                    int step = controlFlowCounter + 61;
                                    controlFlowState = step % 128;
                                    int parity = step % 2;
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Object[] errorMessage = new Object[1];
                                    decodeString(View.resolveSizeAndState(0, 0, 0), "", (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 20041), "", "", errorMessage);
                                    Timber.e(throwable, ((String) errorMessage[0]).intern());
                                    int nextStep = controlFlowCounter + 43;
                                    controlFlowState = nextStep % 128;
                                    int nextParity = nextStep % 2;
                                }
                        )
        );

        // The START_SELFIE event carries the screen name under the SCREEN_NAME key.
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put(EventValues.SCREEN_NAME.getValue(), getScreenName().name());
        EventUtils.sendEvent(getRepo(), Event.START_SELFIE, getModule(), eventMap);
        // The presenter gets the whole intent and then prepares, after all the individual settings
        // above are in place.
        this.presenter.setIntent(intent);
        this.presenter.prepare();
        modeCheck: {
            // Only ENROLL and LOGIN reach the logo step; every other mode leaves the labelled
            // block.
            if (mode != SelfieScan.Mode.ENROLL) {
                int step = controlFlowState + 125;
                controlFlowCounter = step % 128;
                int parity = step % 2;
                if (mode != SelfieScan.Mode.LOGIN) {
                    break modeCheck;
                }
            }
            ImageView logoView = this.logoView;
            if (logoView != null) {
                int step = controlFlowCounter + 123;
                controlFlowState = step % 128;
                if (step % 2 == 0) {
                    logoView.setVisibility(1);
                } else {
                    logoView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Processing stays off and the UI starts in the no-face state. faceState already starts as
        // NO_FACE, so this call only logs and keeps that state.
        this.presenter.enableProcessing(false);
        onDetectionResult(FaceProcessingUtils.FaceProcessingState.NO_FACE);
        // Selector sum 6 reaches setRetryAction, so the no-network snackbar's retry reruns
        // processing.
        dispatch(new Object[]{this}, 143182106, -143182100, System.identityHashCode(this));
        // The tap goes through onConfirmClicked into the throttled takePictureSubject, not
        // straight to the presenter.
        binding.btnShutter.setOnClickListener(view -> {
            int step = controlFlowCounter + 113;
            controlFlowState = step % 128;
            int parity = step % 2;
            onConfirmClicked();
            int nextStep = controlFlowState + 117;
            controlFlowCounter = nextStep % 128;
            if (nextStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        });
        // When streaming is enabled, the custom text view is shown if the layout has one.
        if (isStreamingEnabled()) {
            int step = controlFlowState + 107;
            controlFlowCounter = step % 128;
            int parity = step % 2;
            if (binding.tvCustom != null) {
                int nextStep = controlFlowCounter + 89;
                controlFlowState = nextStep % 128;
                int nextParity = nextStep % 2;
                binding.tvCustom.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Picks the header logo. A logo resource id from the intent (0 when absent) or a drawable
     * already in the selfie logo view makes the selfie logo win. Otherwise the top logo is used if
     * its drawable has a valid size, and failing that both logos are hidden and logoView stays
     * null.
     */
    private void setupHeaderViews() {
        Intent intent = getIntent();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] logoResourceKey = new Object[1];
        decodeString(1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), "", (char) (TextUtils.lastIndexOf("", '0') + 65048), "", "", logoResourceKey);
        int intExtra = intent.getIntExtra(((String) logoResourceKey[0]).intern(), 0);
        boolean hasValidDrawableSize = hasValidDrawableSize(binding.ivLogoTop.getDrawable());
        if (!hasValidDrawableSize(binding.ivSelfieLogoTop.getDrawable()) && intExtra == 0) {
            if (hasValidDrawableSize) {
                int step = controlFlowCounter + 99;
                controlFlowState = step % 128;
                if (step % 2 == 0) {
                    binding.ivSelfieLogoTop.setVisibility(10);
                } else {
                    binding.ivSelfieLogoTop.setVisibility(View.GONE);
                }
                logoView = binding.ivLogoTop;
            } else {
                binding.ivLogoTop.setVisibility(View.GONE);
                binding.ivSelfieLogoTop.setVisibility(View.GONE);
            }
        } else {
            int step = controlFlowCounter + 37;
            controlFlowState = step % 128;
            if (step % 2 == 0) {
                binding.ivLogoTop.setVisibility(77);
                logoView = binding.ivSelfieLogoTop;
                if (intExtra != 0) {
                    // A non-zero extra replaces the selfie logo's drawable with that resource,
                    // resolved against the activity's theme.
                    logoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), intExtra, getTheme()));
                }
            } else {
                binding.ivLogoTop.setVisibility(View.GONE);
                logoView = binding.ivSelfieLogoTop;
                if (intExtra != 0) {
                    logoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), intExtra, getTheme()));
                }
            }
        }
        // A blank camera-lid text is set to GONE, so it takes no layout space.
        if (StringUtils.isBlank(binding.cameraLidText.getText())) {
            int step = controlFlowState + 97;
            controlFlowCounter = step % 128;
            if (step % 2 != 0) {
                binding.cameraLidText.setVisibility(74);
            } else {
                binding.cameraLidText.setVisibility(View.GONE);
            }
        }
    }



    private static int stateIndex;

    private static int stateCounter;

    private static long stateMarker;

    private static char themeConfigChar;

    private static char themeConfigurationChar;


    /**
     * Pixel size of the circular camera. setupCircleDiameter sets it on phones and
     * createFadeAnimator sets it from a dimension on tablets; half of it is the reveal radius.
     */
    int circleDiameter;

    /**
     * Holds a result that arrived while the activity was below STARTED. While it is set, onStart
     * closes the screen with it and face detection will not start.
     */
    private SelfieScanResult scanResult = null;

    private final PublishSubject<Object> pendingEvents = PublishSubject.create();

    private ImageView closeIcon;

    private CompositeDisposable screenDisposables;

    /**
     * The last state passed to onDetectionResult; several cases compare against it so that they
     * act only on a change.
     */
    private FaceProcessingUtils.FaceProcessingState faceState = FaceProcessingUtils.FaceProcessingState.NO_FACE;


    /**
     * onStart shows the initial UI only while this is false and no result is pending.
     */
    private boolean scanStarted = false;


    /**
     * Forwards the face box to the presenter; onPreviewLayoutChanged is the caller that computes
     * it.
     */
    public void setFacePositionConstraint(final FacePositionConstraint facePositionConstraint) {
        int i = stateCounter + 11;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            presenter.setFacePositionConstraint(facePositionConstraint);
            throw null;
        }
        presenter.setFacePositionConstraint(facePositionConstraint);
        int i1 = stateCounter + 113;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /**
     * Converts the drawable's minimum size from px to dp, so a drawable without an intrinsic size
     * reports 0 and fails. Example: 96×48 px at density 2 gives 48×24 dp, which passes the width
     * test of more than 1 dp.
     */
    private boolean hasValidDrawableSize(final Drawable drawable) {
        final int width = (int) LayoutUtils.convertPxToDp(this, drawable.getMinimumWidth());
        final int height = (int) LayoutUtils.convertPxToDp(this, drawable.getMinimumHeight());
        if (width > 1) {
            int counter = stateCounter;
            int i = counter + 87;
            stateIndex = i % 128;
            if (i % 2 == 0 ? height > 0 : height > 1) {
                counter += 19;
                stateIndex = counter % 128;
                return counter % 2 != 0;
            }
        }
        return false;
    }


    /**
     * Dispatch case 6, reached from safeOnCreate. It installs a retry action on the no-network
     * snackbar that calls onNoNetworkRetry on this activity.
     */
    private static Object setRetryAction(Object[] args) {
        final SelfieActivity selfieActivity = (SelfieActivity) args[0];
        int i = stateCounter + 125;
        stateIndex = i % 128;
        int i1 = i % 2;
        selfieActivity.setNoNetworkSnackbarRetryAction(() -> selfieActivity.onNoNetworkRetry());
        int i2 = stateIndex + 65;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }


    /**
     * Returns Unit because the snackbar action is typed as a Kotlin function;
     * retryProcessing(true) restarts the presenter's processing.
     */
    private Unit onNoNetworkRetry() {
        int i = stateIndex + 33;
        stateCounter = i % 128;
        int i1 = i % 2;
        presenter.retryProcessing(true);
        Unit unit = Unit.INSTANCE;
        int i2 = stateIndex + 75;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return unit;
    }


    /**
     * On every start, either finishes a pending result or shows the initial UI, then sizes the
     * circle on phones.
     */
    @Override
    public void onStart() {
        int i = stateCounter + 33;
        stateIndex = i % 128;
        int i1 = i % 2;
        super.onStart();
        // For a parked result, the shutter is hidden and, 2 s later on the main thread, dispatch
        // case 12 publishes it and closes the screen. Publishing goes back through
        // deliverSelfieResult, which now sees a running activity.
        if (this.scanResult != null) {
            setShutterButtonVisible(false);
            subscriptions.add(Observable.just(new Object()).subscribeOn(Schedulers.io()).delay(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> dispatch(new Object[]{this, obj}, 704180333, -704180321, System.identityHashCode(this))));
            int i2 = stateCounter + 91;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
        } else {
            if (!this.scanStarted) {
                showInitialUi();
            }
        }
        // Tablets skip layout-based sizing, because createFadeAnimator takes their diameter from a
        // fixed dimension.
        if (!LayoutUtils.isRunningOnTablet(this)) {
            setupCircleDiameter();
        }
    }


    /**
     * Dispatch case 12. Publishing must precede closeScreen, because publishSelfieResult reads
     * scanResult; the timer value in args[1] is not used.
     */
    private static Object closeSelfieScreen(Object[] args) {
        final SelfieActivity selfieActivity = (SelfieActivity) args[0];
        final Object obj = args[1];
        int i = stateCounter + 113;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            selfieActivity.publishSelfieResult();
            selfieActivity.closeScreen();
            int i1 = 46 / 0;
        } else {
            selfieActivity.publishSelfieResult();
            selfieActivity.closeScreen();
        }
        return null;
    }


    /**
     * Waits for the next global layout, since sizes and positions read 0 before it, then removes
     * itself so it runs once per registration. Each onStart on a phone registers a new one.
     */
    private void setupCircleDiameter() {
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private static int cachedIndex;
            private static int cachedCounter = 1;

            @Override
            public void onGlobalLayout() {
                int i = cachedIndex + 29;
                cachedCounter = i % 128;
                int i1 = i % 2;
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 1080 px wide screen gives 864. With a 600 px maximum and a 700 px gap
                // below the top text, the diameter is min(864, 600, 700) = 600, and the outlines
                // are inset by 90 px to 420 px.
                final float min = Math.min(getScreenWidth() * 0.8f, getResources().getDimension(com.telrofen.welcome_sdk.R.dimen.onboard_sdk_circle_camera_diameter_max));
                float computeViewOffset;
                // MASK_CHECK measures the gap from the custom text view instead of the top
                // message.
                if (mode == SelfieScan.Mode.MASK_CHECK) {
                    int i2 = cachedCounter + 81;
                    cachedIndex = i2 % 128;
                    int i3 = i2 % 2;
                    computeViewOffset = computeViewOffset(binding.tvCustom, binding.bottomContainer);
                } else {
                    computeViewOffset = computeViewOffset(binding.txtTopMessage, binding.bottomContainer);
                    int i2 = cachedIndex + 65;
                    cachedCounter = i2 % 128;
                    int i3 = i2 % 2;
                }
                final float min2 = Math.min(computeViewOffset, getResources().getDimension(com.telrofen.welcome_sdk.R.dimen.onboard_sdk_circle_camera_diameter_max));
                circleDiameter = (int) Math.min(min, min2);
                final int n = (int) (circleDiameter * 0.15);
                positionView(circleDiameter, binding.circleMainAnchor, 0);
                positionView(circleDiameter, binding.ivOvalFaceFrameDarkOverlay, n);
                positionView(circleDiameter, binding.ivGrayCircleCameraOutline, n);
                positionView(circleDiameter, binding.ivGetReadyCameraOutline, n);
                positionView(circleDiameter, binding.ivSuccessCameraOutline, n);
                // The overlay receives the full diameter, not the inset size the outlines get.
                binding.circularCameraOverlay.setCircleDiameter(circleDiameter);
            }
        });
        int i = stateIndex + 25;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }


    // Vertical gap between the bottom edge of the first view and the top edge of the second.
    static int computeViewOffset(View view, View view2) {
        int i = stateCounter + 107;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            final int[] array = new int[2];
            view.getLocationOnScreen(array);
            final int n = array[0] >> view.getHeight();
            int[] array2 = new int[2];
            view2.getLocationOnScreen(array2);
            return array2[0] >>> n;
        }
        // Both positions are screen coordinates, so the two views may sit in different parents; a
        // negative result means they overlap. Example: a view at y 200 with height 100 and a
        // second view at y 900 give 900 - 300 = 600.
        final int[] array3 = new int[2];
        view.getLocationOnScreen(array3);
        final int n3 = array3[1] + view.getHeight();
        final int[] array4 = new int[2];
        view2.getLocationOnScreen(array4);
        return array4[1] - n3;
    }


    /**
     * Back goes through the base class's handleExit. The listener passed to it publishes a
     * USER_CANCELLED result when the dialog button it is attached to is clicked.
     */
    @Override
    public void onBackPressed() {
        int i = stateCounter + 7;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            handleExit((dialogInterface, which) -> {
                int i4 = stateCounter + 67;
                stateIndex = i4 % 128;
                int i5 = i4 % 2;
                publishUserCancelled();
                int i6 = stateCounter + 107;
                stateIndex = i6 % 128;
                if (i6 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            });
            ((Object) null).hashCode();
            throw null;
        }
        handleExit((dialogInterface, which) -> {
            int i4 = stateCounter + 67;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            publishUserCancelled();
            int i6 = stateCounter + 107;
            stateIndex = i6 % 128;
            if (i6 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        });
        int i1 = stateCounter + 73;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
    }


    /**
     * Maps the circle anchor onto the preview frame and sends the face box to the presenter: 0.2
     * to 0.8 across, and vertically the anchor's band of a frame height n2 scaled by the anchor
     * width over n. Example: n = 1080, n2 = 1440 and a 540×540 anchor give n5 = 720, n6 = 90 and
     * n7 = 630, so the box spans 0.125 to 0.875.
     */
    @Override
    public void onPreviewLayoutChanged(final int n, final int n2, final int n3, final int n4) {
        super.onPreviewLayoutChanged(n, n2, n3, n4);
        final int n5 = (int) (n2 * (binding.circleMainAnchor.getWidth() / (float) n));
        final int n6 = (n5 - binding.circleMainAnchor.getHeight()) / 2;
        final int n7 = (binding.circleMainAnchor.getHeight() + n5) / 2;

        setFacePositionConstraint(new FacePositionConstraint(0.2f, n6 / (float) n5, 0.8f, n7 / (float) n5));
        int i = stateCounter + 43;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int i1 = 57 / 0;
        }
    }


    // Shows the circle camera with its overlays and the screen title.
    private void showInitialUi() {
        int i = stateIndex + 57;
        stateCounter = i % 128;
        int i1 = i % 2;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. The preview, overlay, gray outline and dark
        // overlay show, while the get-ready, success and fail outlines stay hidden but keep their
        // space.
        binding.circularCameraOverlay.setVisibility(0);
        cameraPreview.setVisibility(0);
        binding.ivGrayCircleCameraOutline.setVisibility(0);
        binding.ivOvalFaceFrameDarkOverlay.setVisibility(0);
        binding.ivGetReadyCameraOutline.setVisibility(4);
        binding.ivSuccessCameraOutline.setVisibility(4);
        binding.ivFailCameraOutline.setVisibility(4);
        // dispatchView clears the gray outline's animation, then the title is set and
        // updateCloseVisibility hides the feedback text.
        dispatchView(binding.ivGrayCircleCameraOutline);
        binding.txtTopMessage.setText(getTitleResId());
        updateCloseVisibility();
        int i2 = stateIndex + 9;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }


    /**
     * Asks the base class for a fixed-width camera preview.
     */
    @Override
    public CameraPreviewType getCameraType() {
        int i = stateCounter + 89;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            CameraPreviewType cameraPreviewType = CameraPreviewType.FIXED_WIDTH;
            ((Object) null).hashCode();
            throw null;
        }
        CameraPreviewType cameraPreviewType2 = CameraPreviewType.FIXED_WIDTH;
        int i1 = stateIndex + 97;
        stateCounter = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return cameraPreviewType2;
    }


    /**
     * The screen name tagged on the analytics events sent from this activity.
     */
    @Override
    public ScreenName getScreenName() {
        int i = stateIndex + 71;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            return ScreenName.SELFIE_CAMERA_CAPTURE;
        }
        ScreenName screenName = ScreenName.SELFIE_CAMERA_CAPTURE;
        int i1 = 0 / 0;
        return screenName;
    }


    /**
     * The module reported with START_SELFIE and with the camera-opened event.
     */
    @Override
    public Modules getModule() {
        int i = stateCounter + 97;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            Modules modules = Modules.SELFIE;
            throw null;
        }
        return Modules.SELFIE;
    }


    /**
     * Tells the base class that this screen supports delayed onboarding; the answer does not
     * depend on any state.
     */
    @Override
    public boolean isDelayedOnboardingSupported() {
        int i = stateIndex + 117;
        stateCounter = i % 128;
        int i1 = i % 2;
        return true;
    }


    /**
     * Shows a presenter-chosen message in the custom text view and makes that view visible.
     */
    @Override
    public void showInfo(int stringRes) {
        int i = stateIndex + 81;
        stateCounter = i % 128;
        int i1 = i % 2;
        binding.tvCustom.setText(stringRes);
        binding.tvCustom.setVisibility(0);
        int i2 = stateIndex + 35;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }


    /**
     * Switches to manual capture. The TalkBack hint is scheduled, selector sum 15 falls to
     * dispatch's default and disposes the scheduleTimeout timer, the feedback text is hidden and
     * faceState reset. Dispatch case 9 then reveals the circle before the shutter slides in.
     */
    @Override
    public void enteredManualCaptureMode() {
        int i = stateIndex + 47;
        stateCounter = i % 128;
        int i1 = i % 2;
        final int n = 1090694689 - Color.red(0);
        final char c = (char) (-16715563 - Color.rgb(0, 0, 0));
        final Object[] result = new Object[1];
        decodeString(n, "", c, "", "", result);
        Timber.d(((String) result[0]).intern());
        scheduleManualCaptureHint();
        dispatch(new Object[]{this}, 215685571, -215685556, System.identityHashCode(this));
        updateCloseVisibility();
        initFaceState();
        dispatchView(binding.ivGrayCircleCameraOutline);
        dispatch(new Object[]{this}, 1344428214, -1344428205, System.identityHashCode(this));
        startIntroAnimation();
        hideProgressOverlay();
        int i2 = stateIndex + 103;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /**
     * The shutter slides up first. Only when that animation ends do the manual-capture
     * instructions scale in and become visible, so the two animations run one after the other.
     */
    private void startIntroAnimation() {
        final int n = 24 - TextUtils.indexOf("", "", 0, 0);
        final Object[] result = new Object[1];
        decodeString("", n, result);
        Timber.d(((String) result[0]).intern());
        final Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), com.telrofen.welcome_sdk.R.anim.onboard_sdk_slide_up_overshoot);
        final Animation loadAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), com.telrofen.welcome_sdk.R.anim.onboard_sdk_scale_in);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            private static int cachedIndex;
            private static int animState = 1;

            @Override
            public void onAnimationStart(Animation animation) {
                int i = cachedIndex + 123;
                animState = i % 128;
                int i1 = i % 2;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int i = animState + 95;
                cachedIndex = i % 128;
                int i1 = i % 2;
                binding.manualCaptureInstructions.startAnimation(loadAnimation2);
                binding.manualCaptureInstructions.setVisibility(0);
                int i2 = animState + 101;
                cachedIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                int i = cachedIndex + 13;
                animState = i % 128;
                int i1 = i % 2;
            }
        });
        binding.btnShutter.startAnimation(loadAnimation);
        binding.btnShutter.setVisibility(0);
        int i = stateIndex + 35;
        stateCounter = i % 128;
        int i1 = i % 2;
    }


    /**
     * The shutter and its instructions change together; ViewKt.setVisible switches between VISIBLE
     * and GONE.
     */
    @Override
    public void setShutterButtonVisible(final boolean b) {
        int i = stateIndex + 25;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            ViewKt.setVisible(binding.btnShutter, b);
            ViewKt.setVisible(binding.manualCaptureInstructions, b);
            throw null;
        }
        ViewKt.setVisible(binding.btnShutter, b);
        ViewKt.setVisible(binding.manualCaptureInstructions, b);
        int i1 = stateIndex + 49;
        stateCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 29 / 0;
        }
    }


    /**
     * Dispatch case 11. configureScanResultLayoutVersion passes false to disable the shutter, and
     * the end of revealCameraCircle passes true.
     */
    private static Object setButtonEnabled(Object[] args) {
        final SelfieActivity selfieActivity = (SelfieActivity) args[0];
        final boolean booleanValue = (Boolean) args[1];
        int i = stateIndex + 43;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            selfieActivity.binding.btnShutter.setEnabled(booleanValue);
            int i1 = 66 / 0;
        } else {
            selfieActivity.binding.btnShutter.setEnabled(booleanValue);
        }
        return null;
    }



    // Counters that drive the opaque branch conditions spread over the class
    private static int sequenceCounter;

    private static int sequenceMirror;


    /**
     * onCaptureClicked pushes a tick here.
     */
    private final PublishSubject<Object> faceSubject = PublishSubject.create();

    /**
     * The 5 s timer from scheduleTimeout, kept apart so disposeTimer can cancel it without
     * clearing the rest of disposables.
     */
    private Disposable timerDisposable;

    private ImageView feedbackImage;

    private boolean animationRunning = false;

    /**
     * Becomes true 1 s after streaming starts, through scheduleDelayedUpdate. Until then
     * BLURRED_CROP and LIGHT_TOO_DARK are ignored.
     */
    private boolean localizationEnabled;

    private int glareThresholdIndex;


    int exitConfirmation;


    /**
     * preventDoubleClick guards the shutter before the overlay is hidden, the detecting animation
     * starts and faceSubject receives a tick.
     */
    private void onCaptureClicked() {
        ViewExtensionsKt.preventDoubleClick(binding.btnShutter);
        hideProgressOverlay();
        showDetectingAnimation();
        faceSubject.onNext(new Object());
        int i = sequenceCounter + 17;
        sequenceMirror = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /**
     * Maps each face state from the presenter to on-screen feedback. The issue states (tilt,
     * rotation, size, constraint, lenses, mask, closed eyes, head cover, several faces, missing
     * landmarks) each reset the face views, drop the scheduleTimeout timer, show a text and speak
     * a matching TalkBack string. faceState is stored at the end, so every comparison sees the
     * previous state.
     */
    @Override
    public void onDetectionResult(FaceProcessingUtils.FaceProcessingState state) {
        int i = 21 - KeyEvent.normalizeMetaState(0);
        Object[] objArr = new Object[1];
        decodeString("", i, objArr);
        Timber.i(((String) objArr[0]).intern(), state);
        switch (state) {
            case FACE_DETECTED: {
                // Dispatch case 1 clears everything in disposables, cancelling both 5 s overlay
                // timers and any pending delays.
                dispatch(new Object[]{this}, 953239636, -953239635, System.identityHashCode(this));
                updateFaceViews();
                disposeTimer();
                // Only the transition into FACE_DETECTED resets the feedback and plays the
                // detecting animation with haptics; later frames that still show a face do nothing
                // more.
                if (faceState != FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                    int i1 = sequenceMirror + 31;
                    sequenceCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        resetFeedbackView();
                        hideProgressOverlay();
                        showDetectingAnimation();
                        HapticFeedbackUtils.performHapticFeedback(vibrator, false);
                        break;
                    }
                    resetFeedbackView();
                    hideProgressOverlay();
                    showDetectingAnimation();
                    HapticFeedbackUtils.performHapticFeedback(vibrator, true);
                }
                break;
            }
            case FACE_TILTED_LEFT:
            case FACE_TILTED_RIGHT:
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_face_tilted, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_tilted);
                break;
            case FACE_ROTATED_LEFT:
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_face_rotated_left, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_rotated_left);
                break;
            case FACE_ROTATED_RIGHT:
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_face_rotated_right, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_rotated_right);
                break;
            case INSUFFICIENT_FACE_SIZE:
                // Too-far, too-close and off-constraint faces arm the 5 s overlay timer through
                // startTimeout, which does so only while disposables is empty.
                startTimeout();
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_face_too_far, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_too_far);
                break;
            case FACE_TOO_CLOSE:
                startTimeout();
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_face_too_close, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_too_close);
                break;
            case BLURRED_CROP:
                // Blur feedback is dropped during the first second of streaming, while
                // localizationEnabled is still false.
                if (localizationEnabled) {
                    updateFaceViews();
                    disposeTimer();
                    showFeedbackText(R.string.onboard_sdk_feedback_blurred_crop, false);
                    talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_blurred_crop);
                }
                break;
            case FACE_NOT_IN_CONSTRAINT:
                startTimeout();
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_align_face, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_align_face);
                break;
            case LENSES_DETECTED:
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_remove_lenses, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_remove_lenses);
                break;
            case FACE_MASK_DETECTED:
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_face_mask_detected, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_mask_detected);
                break;
            case EYES_CLOSED:
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_open_eyes, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_open_eyes);
                break;
            case HEAD_COVERED:
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_remove_head_cover, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_remove_head_cover);
                break;
            case MULTIPLE_FACES_DETECTED:
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_multiple_faces_detected, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_multiple_faces_detected);
                break;
            case NO_FACE:
                // Leaving any other state for NO_FACE logs, shows the oval frame again and hides
                // the base gray outline; a NO_FACE after a NO_FACE changes nothing.
                if (faceState != FaceProcessingUtils.FaceProcessingState.NO_FACE) {
                    updateFaceViews();
                    logSelfieError();
                    binding.ivOvalFaceFrame.setVisibility(View.VISIBLE);
                    binding.ivBaseGrayCircleCameraOutline.setVisibility(View.INVISIBLE);
                    disposeTimer();
                    resetAnimationFlag();
                }
                break;
            case NO_LANDMARKS: {
                updateFaceViews();
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_feedback_align_face, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_align_face);
                int i1 = sequenceCounter + 95;
                sequenceMirror = i1 % 128;
                int i2 = i1 % 2;
                break;
            }
            case FACE_PROCESSING_STARTED:
                // The start of processing is reported as an upload-progress event. The environment
                // check is posted to the UI thread because it changes views.
                EventUtils.sendEvent(getRepo(), Event.SELFIE_UPLOAD_PROGRESS, Modules.SELFIE, getScreenName());
                runOnUiThread(this::checkCaptureEnvironment);
                break;
            case NOT_READY:
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_face_scan_not_operational, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_scan_not_operational);
                break;
            // GET_READY sets the get-ready border spinning around the circle, with a haptic pulse.
            case GET_READY:
                disposeTimer();
                showFeedbackText(R.string.onboard_sdk_face_scan_get_ready, false);
                talkBackAccessibilityText(R.string.onboard_sdk_face_scan_get_ready);
                HapticFeedbackUtils.performHapticFeedback(vibrator, true);
                showRotatingAnimation(binding.ivGetReadyCameraOutline, R.drawable.onboard_sdk_get_ready_borders);
                break;
            case LIGHT_TOO_DARK:
                // Darkness feedback, like blur feedback, waits until localizationEnabled is true.
                if (localizationEnabled) {
                    int i1 = sequenceMirror + 17;
                    sequenceCounter = i1 % 128;
                    int i2 = i1 % 2;
                    updateFaceViews();
                    disposeTimer();
                    showFeedbackText(R.string.onboard_sdk_face_scan_warn_selfie_too_dark, false);
                    talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_too_dark);
                }
                break;
            default:
                break;
        }
        faceState = state;
    }


    /**
     * CompositeDisposable.size counts everything added since the last clear, finished timers
     * included, so this timer is armed at most once between clears. After 5 s on the main thread
     * it fades in the dark overlay.
     */
    private void startTimeout() {
        int i = sequenceMirror + 35;
        sequenceCounter = i % 128;
        int i1 = i % 2;
        if (disposables.size() == 0) {
            int i2 = sequenceMirror + 37;
            sequenceCounter = i2 % 128;
            int i3 = i2 % 2;
            disposables.add(Single.timer(5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        int i4 = sequenceMirror + 109;
                        sequenceCounter = i4 % 128;
                        int i5 = i4 % 2;
                        showProgressOverlay();
                        int i6 = sequenceCounter + 99;
                        sequenceMirror = i6 % 128;
                        if (i6 % 2 == 0) {
                            int i7 = 31 / 0;
                        }
                    }));
        }
    }


    /**
     * Dispatch case 1. clear disposes the members but keeps the composite usable, so later add
     * calls still work.
     */
    private static Object clearDisposables(Object[] args) {
        SelfieActivity activity = (SelfieActivity) args[0];
        int i = sequenceCounter + 73;
        sequenceMirror = i % 128;
        if (i % 2 == 0) {
            activity.disposables.clear();
            throw null;
        }
        activity.disposables.clear();
        int i1 = sequenceCounter + 69;
        sequenceMirror = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return null;
    }


    /**
     * Starts the dark overlay fully transparent and animates the property named by decodeString
     * from 0 to 1 over 500 ms. Both 5 s timers end here.
     */
    private void showProgressOverlay() {
        int i = sequenceMirror + 119;
        sequenceCounter = i % 128;
        int i1 = i % 2;
        binding.ivOvalFaceFrameDarkOverlay.setAlpha(0.0F);
        binding.ivOvalFaceFrameDarkOverlay.setVisibility(View.VISIBLE);
        ImageView overlay = binding.ivOvalFaceFrameDarkOverlay;
        int i2 = (android.os.Process.myTid() >> 22) + 5;
        Object[] objArr = new Object[1];
        decodeString("", i2, objArr);
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlay, ((String) objArr[0]).intern(), 0.0F, 1.0F);
        animator.setDuration(500L);
        animator.start();
        int i3 = sequenceMirror + 41;
        sequenceCounter = i3 % 128;
        int i4 = i3 % 2;
    }


    /**
     * Hides the dark overlay at once; INVISIBLE keeps its layout space.
     */
    private void hideProgressOverlay() {
        int i = sequenceCounter + 13;
        sequenceMirror = i % 128;
        int i1 = i % 2;
        binding.ivOvalFaceFrameDarkOverlay.setVisibility(View.INVISIBLE);
        int i2 = sequenceMirror + 83;
        sequenceCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }


    /**
     * The shared first step for face states: dispatchView stops the get-ready outline, the oval
     * face frame shows, the base gray outline hides, and resetFeedbackView drops the lock and the
     * tag.
     */
    private void updateFaceViews() {
        int i = sequenceMirror + 67;
        sequenceCounter = i % 128;
        ImageView view;
        int visibility;
        if (i % 2 != 0) {
            dispatchView(binding.ivGetReadyCameraOutline);
            binding.ivOvalFaceFrame.setVisibility(View.VISIBLE);
            view = binding.ivBaseGrayCircleCameraOutline;
            visibility = 3;
        } else {
            dispatchView(binding.ivGetReadyCameraOutline);
            binding.ivOvalFaceFrame.setVisibility(View.VISIBLE);
            view = binding.ivBaseGrayCircleCameraOutline;
            visibility = View.INVISIBLE;
        }
        view.setVisibility(visibility);
        resetFeedbackView();
    }


    /**
     * Logs, then spins the capture border on the get-ready outline view through
     * showRotatingAnimation.
     */
    protected void showDetectingAnimation() {
        int i = sequenceCounter + 101;
        sequenceMirror = i % 128;
        int i1 = i % 2;
        int indexOf = TextUtils.indexOf("", "");
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char c = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 3057);
        Object[] objArr = new Object[1];
        decodeString(indexOf, "", c, "", "", objArr);
        Timber.i(((String) objArr[0]).intern());
        showRotatingAnimation(binding.ivGetReadyCameraOutline, R.drawable.onboard_sdk_capture_borders);
        int i2 = sequenceCounter + 107;
        sequenceMirror = i2 % 128;
        int i3 = i2 % 2;
    }


    /**
     * Logs and stops the get-ready outline through dispatchView; the NO_FACE case calls it when
     * the face is lost.
     */
    private void logSelfieError() {
        int i = sequenceMirror + 31;
        sequenceCounter = i % 128;
        int i1 = i % 2;
        int blue = Color.blue(0);
        char c = (char) (21141 - Gravity.getAbsoluteGravity(0, 0));
        Object[] objArr = new Object[1];
        decodeString(blue, "", c, "", "", objArr);
        Timber.i(((String) objArr[0]).intern());
        dispatchView(binding.ivGetReadyCameraOutline);
        int i2 = sequenceCounter + 111;
        sequenceMirror = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /**
     * Swaps the oval face frame for a spinning border over the base gray outline. setFillAfter
     * keeps the animation's final frame and the linear interpolator keeps the speed constant.
     */
    protected void showRotatingAnimation(View view, int res) {
        int i = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 28;
        Object[] objArr = new Object[1];
        decodeString("", i, objArr);
        Timber.i(((String) objArr[0]).intern());
        binding.ivOvalFaceFrame.setVisibility(View.GONE);
        ((ImageView) view).setImageResource(res);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.onboard_sdk_rotate);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
        view.setVisibility(View.VISIBLE);
        binding.ivBaseGrayCircleCameraOutline.setVisibility(View.VISIBLE);
        int i2 = sequenceCounter + 81;
        sequenceMirror = i2 % 128;
        int i3 = i2 % 2;
    }


    /**
     * Logs and clears the view's animation before changing its visibility, so a rotation started
     * by showRotatingAnimation does not stay attached to the view.
     */
    private static void dispatchView(View view) {
        int i = sequenceMirror + 17;
        sequenceCounter = i % 128;
        int visibility;
        if (i % 2 != 0) {
            int key = android.os.Process.myPid() - 103;
            char c = (char) (36392 / View.MeasureSpec.getSize(0));
            Object[] objArr = new Object[1];
            decodeString(key, "", c, "", "", objArr);
            Timber.i(((String) objArr[0]).intern());
            view.clearAnimation();
            visibility = 114;
        } else {
            int key = android.os.Process.myPid() >> 22;
            char c = (char) (View.MeasureSpec.getSize(0) + 36392);
            Object[] objArr = new Object[1];
            decodeString(key, "", c, "", "", objArr);
            Timber.i(((String) objArr[0]).intern());
            view.clearAnimation();
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }


    private static int flowState;


    /**
     * Set when a result layout is shown and cleared by hideCloseButton when the circle is revealed
     * again.
     */
    private boolean showCloseButton = false;

    private CompositeDisposable pendingSubscriptions;


    /**
     * Switches from capture to a result layout: showCloseButton is set, dispatch case 11 disables
     * the shutter, the gray outline hides and dispatch case 13 writes the processing text. The
     * retry-error, enroll, login and mask-check paths all start with it.
     */
    private void configureScanResultLayoutVersion() {
        int i = flowState + 41;
        flowCounter = i % 128;
        showCloseButton = true;
        long threadTime = SystemClock.currentThreadTimeMillis();
        int i2 = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
        char c = (char) (-1 - MotionEvent.axisFromString(""));
        Object[] os = new Object[1];
        decodeString(i2, "", c, "", "", os);
        Timber.i(((String) os[0]).intern());
        dispatch(new Object[]{ this, false }, -1989362281, 1989362292, System.identityHashCode(this));
        binding.ivGrayCircleCameraOutline.setVisibility(View.INVISIBLE);
        dispatch(new Object[]{ this }, -626124651, 626124664, System.identityHashCode(this));
        int i3 = flowState + 67;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /**
     * The resource id of the processing message that the presenter picks.
     */
    private int currentProcessingText() {
        int i = flowCounter + 23;
        flowState = i % 128;
        int processingText = presenter.getProcessingText();
        int i2 = flowState + 97;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return processingText;
    }


    /**
     * Dispatch case 9, used on entering manual mode and on Try again. It logs, clears
     * showCloseButton, starts the circle reveal and blanks the feedback text.
     */
    private static Object hideCloseButton(Object[] objArr) {
        Object obj = objArr[0];
        int i = flowState + 21;
        flowCounter = i % 128;
        int i2 = ViewConfiguration.getJumpTapTimeout() >> 16;
        char c = (char) Color.argb(0, 0, 0, 0);
        Object[] os = new Object[1];
        decodeString(i2, "", c, "", "", os);
        Timber.i(((String) os[0]).intern());
        SelfieActivity selfieActivity = (SelfieActivity) obj;
        selfieActivity.showCloseButton = false;
        selfieActivity.revealCameraCircle();
        selfieActivity.binding.tvFeedback.setText("");
        int i3 = flowState + 79;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return null;
    }


    /**
     * Dispatch case 13. It hides the circle overlay and puts the presenter's processing text into
     * the feedback view without any animation.
     */
    private void updateProcessingText() {
        int i = flowCounter + 109;
        flowState = i % 128;
        binding.circularCameraOverlay.setVisibility(View.INVISIBLE);
        binding.tvFeedback.setText(currentProcessingText());
        int i2 = flowState + 123;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /**
     * Runs when processing starts. It hides the get-ready outline, shows the processing text and,
     * for ENROLL only, tests the capture environment before the presenter continues.
     */
    private void checkCaptureEnvironment() {
        int i = flowCounter + 49;
        flowState = i % 128;
        binding.ivGetReadyCameraOutline.setVisibility(View.INVISIBLE);
        setTextAnimated(binding.tvFeedback, currentProcessingText(), R.color.onboard_sdk_TextColorDefault, i % 2 != 0);
        // Outside ENROLL there is no environment test, so the presenter continues at once.
        if (presenter.getMode() != SelfieScan.Mode.ENROLL) {
            presenter.onIdealCaptureEnvironmentFound();
            return;
        }

        int i1 = flowState + 21;
        flowCounter = i1 % 128;
        // No observeOn follows, so the result callback and its presenter calls run on an io
        // thread. On an error the test result is only logged and onIdealCaptureEnvironmentFound is
        // not called.
        disposables.add(presenter.getIdealCaptureEnvironmentTestSingle().subscribeOn(Schedulers.io()).subscribe(idealCaptureEnvironment -> {
            int i2 = flowCounter + 113;
            flowState = i2 % 128;
            // -3 logs a warning and still allows frame streaming, -1 logs a warning and leaves
            // streaming as it was, and any other value allows it. Each value then continues to
            // onIdealCaptureEnvironmentFound.
            switch (idealCaptureEnvironment) {
                case -3: {
                    int i4 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1596749188;
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    char c = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    Object[] os = new Object[1];
                    decodeString(i4, "", c, "", "", os);
                    Timber.w(((String) os[0]).intern());
                    setFrameStreamingAllowed(true);
                    break;
                }

                case -1: {
                    int i4 = 49 - (ViewConfiguration.getScrollBarSize() >> 8);
                    Object[] os = new Object[1];
                    decodeString("", i4, os);
                    Timber.w(((String) os[0]).intern());
                    int i5 = flowCounter + 73;
                    flowState = i5 % 128;
                    break;
                }

                default:
                    setFrameStreamingAllowed(true);
                    break;

            }
            presenter.onIdealCaptureEnvironmentFound();
        }, Timber::e));
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    private void revealCameraCircle() {
        int i = flowState + 43;
        flowCounter = i % 128;
        // When the reveal starts, dispatch case 10 hides the feedback text. When it ends, the
        // overlay and outline show, detection restarts through its gate and dispatch case 11
        // enables the shutter.
        final Animator fadeAnimator = createFadeAnimator(true,
                () -> dispatch(new Object[]{ this }, -1886551515, 1886551525, System.identityHashCode(this)),
                () -> {
            int i4 = flowState + 121;
            flowCounter = i4 % 128;
            binding.circularCameraOverlay.setVisibility(View.VISIBLE);
            binding.ivGrayCircleCameraOutline.setVisibility(View.VISIBLE);
            startFaceDetection();
            dispatch(new Object[]{ this, true }, -1989362281, 1989362292, System.identityHashCode(this));
            int i5 = flowCounter + 109;
            flowState = i5 % 128;
        });
        fadeAnimator.start();
        int i2 = flowState + 9;
        flowCounter = i2 % 128;
    }


    /**
     * Builds a circular reveal of the camera overlay through dispatch case 4. Tablets first take
     * circleDiameter from a dimension, because onStart does not size the circle there. Example: a
     * 600 px diameter gives radius 300; fade-in grows 0 → 300 and fade-out shrinks 300 → 0.
     */
    private Animator createFadeAnimator(boolean fadeIn, Runnable start, Runnable end) {
        int i = (android.os.Process.myTid() >> 22) + 38;
        Object[] os = new Object[1];
        decodeString("", i, os);
        Timber.i(((String) os[0]).intern(), fadeIn);

        if (LayoutUtils.isRunningOnTablet(this)) {
            int i1 = flowState + 119;
            flowCounter = i1 % 128;
            circleDiameter = (int) getResources().getDimension(R.dimen.onboard_sdk_circle_camera_diameter);
            if (i1 % 2 != 0) {
                throw null;
            }
        }
        // The radii are fixed here and captured as finals, so the listener later uses the end
        // radius this animator was built with.
        int radius = circleDiameter / 2;
        int rad1 = 0;
        int rad2 = radius;
        if (fadeIn) {
            flowState = (flowCounter + 57) % 128;
        } else {
            rad1 = radius;
            rad2 = 0;
        }
        final int finalRad1 = rad1;
        final int finalRad2 = rad2;
        Object ret = dispatch(new Object[]{ this, Integer.valueOf(finalRad1), Integer.valueOf(finalRad2) }, 322848596, -322848592, finalRad1);

        Animator animator = (Animator) ret;
        // The reveal is linear and lasts 200 ms; the caller starts it.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);

        animator.addListener(new AnimatorListenerAdapter() {
            private static int listenerCounter;
            private static int listenerState = 1;

            @Override
            public void onAnimationStart(Animator animation) {
                int i7 = listenerCounter + 97;
                listenerState = i7 % 128;
                super.onAnimationStart(animation);
                // start runs inside onAnimationStart after the platform's own handling.
                start.run();
                if (i7 % 2 == 0) {
                    throw null;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int i7 = listenerState + 113;
                listenerCounter = i7 % 128;
                super.onAnimationEnd(animation);
                // The overlay ends at twice the end radius: the full diameter after a fade-in, 0
                // after a fade-out. end runs after that.
                binding.circularCameraOverlay.setCircleDiameter(finalRad2 * 2);
                end.run();
                if (i7 % 2 != 0) {
                    int i8 = 58 / 0;
                }
            }
        });

        return animator;
    }


    /**
     * Fades the current text out over 50 ms, and setTextInstant writes the new text from
     * onAnimationEnd. clearAnimation first cancels any fade still running on the view.
     */
    private void fadeOutThenSetText(TextView textView, final int stringId, int colorId) {
        int i = flowState + 25;
        flowCounter = i % 128;
        CharSequence charSequence = textView.getText();
        if (i % 2 != 0) {
            throw null;
        }
        if (charSequence != null) {
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            animation.setDuration(50);
            animation.setAnimationListener(new Animation.AnimationListener() {
                private static int listenerCounter;
                private static int listenerState = 1;

                @Override
                public void onAnimationStart(Animation animation) {
                    int i = listenerCounter + 13;
                    listenerState = i % 128;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    int i = listenerCounter + 107;
                    listenerState = i % 128;
                    if (i % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    int i = listenerCounter + 41;
                    listenerState = i % 128;
                    setTextInstant(textView, stringId, colorId);
                    if (i % 2 == 0) {
                        int i2 = 49 / 0;
                    }
                    int i1 = listenerState + 53;
                    listenerCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                }

            });

            textView.clearAnimation();
            textView.startAnimation(animation);
            int i3 = flowCounter + 71;
            flowState = i3 % 128;
            if (i3 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            // With no current text there is nothing to fade, so the text is written at once.
            setTextInstant(textView, stringId, colorId);
        }
    }


    /**
     * Passes false as the last argument, so the text is applied even when the view carries a tag.
     */
    final void setTextInstant(TextView textView, int i, int i2) {
        int i3 = flowState + 1;
        flowCounter = i3 % 128;
        setTextAnimated(textView, i, i2, false);
        int i4 = flowCounter + 5;
        flowState = i4 % 128;
    }


    /**
     * With z false, or with no tag on the view, this clears the tag, sets the text and colour,
     * runs a 50 ms fade-in and speaks the text through TalkBack. With z true and a tag present
     * nothing changes, so a tagged text stays.
     */
    private void setTextAnimated(TextView textView, int i, int i2, boolean z) {
        int i3 = flowState + 23;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 48 / 0;
        }
        if (!z || !isTagged(textView)) {
            clearViewMark(textView);
            textView.setText(i);
            textView.setTextColor(ResourcesCompat.getColor(getResources(), i2, null));
            Animation loadAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            loadAnimation.setDuration(50);
            textView.clearAnimation();
            textView.startAnimation(loadAnimation);
            talkBackAccessibilityText(i);
            int i5 = flowCounter + 67;
            flowState = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 82 / 0;
            }
        }
    }


    /**
     * Treats any non-null tag as a mark; markView and clearViewMark set and remove it.
     */
    private static boolean isTagged(View view) {
        int i = flowState + 31;
        flowCounter = i % 128;
        if (view.getTag() != null) {
            int i2 = flowCounter + 5;
            flowState = i2 % 128;
            return true;
        }
        int i2 = flowCounter + 67;
        flowState = i2 % 128;
        return false;
    }



    // Counters used by the branch checks in the class's other members.
    private static int branchCounter;

    private static int branchParity;


    private ImageView exitConfirmationView;

    private int stateCode;

    /**
     * While true, showFeedbackText leaves the feedback view untouched; resetFeedbackView sets it
     * false.
     */
    private boolean textLocked = false;

    /**
     * Set by finishCaptureUi and cleared by resumeCapture; startFaceDetection does nothing while
     * it is true.
     */
    private boolean scanFinished = false;


    /**
     * Tags the view with a fresh object, so isTagged reports it as marked.
     */
    private static void markView(View view) {
        view.setTag(new Object());
    }


    /**
     * Drops the mark, so the next setTextAnimated call writes its text even with z true.
     */
    private static void clearViewMark(View view) {
        view.setTag(null);
    }


    /**
     * Logs and starts a 5 s timer on an io thread. The timer's callback runs on the main thread
     * and reaches showProgressOverlay through dispatch case 8. The handle is kept for disposeTimer
     * and also added to disposables.
     */
    private void scheduleTimeout() {
        Object[] message = new Object[1];
        decodeString("", 41 - TextUtils.indexOf("", "", 0, 0), message);
        Timber.d(((String) message[0]).intern());
        timerDisposable = Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> dispatch(new Object[]{this, aLong}, -1398066049, 1398066057,
                        System.identityHashCode(this)), Timber::e);
        disposables.add(timerDisposable);
    }


    /**
     * After one second on the main thread localizationEnabled turns on; an error is only logged.
     */
    private void scheduleDelayedUpdate() {
        Object[] message = new Object[1];
        decodeString("", TextUtils.lastIndexOf("", '0', 0) + 41, message);
        Timber.d(((String) message[0]).intern());
        disposables.add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    localizationEnabled = true;
                }, Timber::e));
    }

    /**
     * Cancels only the scheduleTimeout timer and does nothing when it is missing or already
     * disposed. Its Disposable stays inside disposables until that composite is cleared.
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            Object[] message = new Object[1];
            decodeString(1967075379 - (ViewConfiguration.getJumpTapTimeout() >> 16), "", (char) Color.red(0),
                    "", "", message);
            Timber.d(((String) message[0]).intern());
            timerDisposable.dispose();
        }
    }


    /**
     * Uses the default text colour.
     */
    private void showFeedbackText(@StringRes int stringRes, boolean reset) {
        showFeedbackText(stringRes, reset, R.color.onboard_sdk_TextColorDefault);
    }


    /**
     * Sets a feedback text and colour unless textLocked is true. With reset, the view is hidden
     * first and a transition is armed, so the text animates in as it becomes visible.
     */
    private void showFeedbackText(@StringRes int stringRes, boolean reset, @ColorRes int colorRes) {
        if (textLocked) {
            return;
        }

        IncodeTextView feedback = binding.tvFeedback;

        // Without reset the visibility is written back unchanged; with reset it drops to
        // INVISIBLE, which gives the transition a hidden-to-visible change to animate.
        feedback.setVisibility(reset ? View.INVISIBLE : feedback.getVisibility());

        TextViewUtils.refreshAutoSizeText(feedback);
        feedback.setText(stringRes);

        if (reset) {
            animateView(feedback);
        }

        feedback.setVisibility(View.VISIBLE);
        feedback.setTextColor(ResourcesCompat.getColor(getResources(), colorRes, null));
    }


    /**
     * Hides the feedback text with INVISIBLE. showInitialUi, enteredManualCaptureMode and dispatch
     * case 10 reach it.
     */
    private void updateCloseVisibility() {
        binding.tvFeedback.setVisibility(View.INVISIBLE);
    }


    /**
     * Inflates the feedback-appear transition, limits it to view and begins it on the root layout,
     * so the view's next visibility change in this frame is animated.
     */
    private void animateView(View view) {
        TransitionSet slideTransition = (TransitionSet) TransitionInflater.from(this).inflateTransition(R.transition.onboard_sdk_feedback_appear_transition);
        slideTransition.addTarget(view);
        TransitionManager.beginDelayedTransition(binding.getRootLayout(), slideTransition);
    }


    /**
     * Once the camera streams: detection starts through its gate, the camera-opened event is sent,
     * the 5 s overlay timer and the 1 s localization delay start, and the screen goes to full
     * brightness. The preview width is also fed to presenter.setMinFaceWidth through
     * CameraPreviewUtils.
     */
    @Override
    public void onCameraStreamingStartedConditionally() {
        super.onCameraStreamingStartedConditionally();

        startFaceDetection();
        EventUtils.sendCameraOpenedEvent(getRepo(), Event.CAMERA_SELFIE, getModule(), getScreenName(), cameraFacing);
        scheduleTimeout();
        scheduleDelayedUpdate();

        setMaxBrightness();
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
        talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_camera_activated);

        CameraPreviewUtils.observePreviewWidth(binding.ivOvalFaceFrame, cameraPreview, presenter::setMinFaceWidth);
    }


    /**
     * Only a front-facing measurement switches to the narrow silhouette and its dimming overlay.
     * The swap is posted with runOnUiThread because view changes must run on the main thread.
     */
    @Override
    public void onCameraAngleMeasured(float angle, boolean isFrontFace) {
        super.onCameraAngleMeasured(angle, isFrontFace);
        if (!isFrontFace) return;
        runOnUiThread(() ->{
            Drawable backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.onboard_sdk_selfie_silhouette_narrow);
            binding.ivOvalFaceFrame.setImageDrawable(backgroundDrawable);
            Drawable dimmingDrawable = ContextCompat.getDrawable(this, R.drawable.onboard_sdk_selfie_silhouette_overlay_narrow);
        binding.ivOvalFaceFrameDarkOverlay.setImageDrawable(dimmingDrawable);
        });
    }


    /**
     * A screenBrightness of 1f is full brightness for this window only; a null window leaves the
     * brightness alone.
     */
    private void setMaxBrightness() {
        if (getWindow() != null) {
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 1f;
            getWindow().setAttributes(layout);
        }
    }


    // Detection may start only while no scan result exists and the scan has not finished.
    private static Object canStartFaceDetection(Object[] args) {
        SelfieActivity activity = (SelfieActivity) args[0];
        return activity.scanResult == null && !activity.scanFinished;
    }


    /**
     * Dispatch case 5 decides. While a result is pending or the scan has finished, the call is
     * ignored.
     */
    public void startFaceDetection() {
        if ((Boolean) dispatch(new Object[]{this}, -1884346438, 1884346443, System.identityHashCode(this))) {
            presenter.startFaceDetection(true);
        }
    }


    public void stopFaceDetection() {
        this.presenter.stopFaceDetection();
    }


    /**
     * Publishes an ERROR result carrying the throwable.
     */
    @Override
    public void onFaceScanFailed(Throwable e) {
        presenter.publishResult(new SelfieScanResult(ResultCode.ERROR, e));
    }


    /**
     * Dispatch case 14 with no match, spoof or mask values, mask confidence -1, status 0 and no
     * login result. filePath fills the cropped-image slot and filePathError the full-frame slot.
     */
    @Override
    public void onSelfieCaptureComplete(final String filePath, final String filePathError) {
        dispatch(new Object[]{this, new DeviceStats(presenter.getMotionStatus()), null, null, Double.valueOf(-1.0),
                null, filePath, filePathError, Integer.valueOf(0), null}, -616756554, 616756568, 0);
    }


    /**
     * Reports a failed attempt, then passes its four arguments to showRetryError in the same
     * order.
     */
    @Override
    public void onEnrollError(int errorCode, int numberOfErrors, @Nullable ErrorUtils.ErrorFeedbackAnimation errorFeedback, int errorColor) {
        EventUtils.sendEvent(getRepo(), Event.SELFIE_ATTEMPT_FAILED, Modules.SELFIE, getScreenName());
        showRetryError(errorCode, numberOfErrors, errorFeedback, errorColor);
    }



    private static char charSeed;

    private static int flowToggle;

    private int stateValue;


    /**
     * Stops capture and shows the retry layout with an optional animation. remainingAttempts both
     * picks the plural form and fills in the number, e.g. 1 uses the "one" form and 2 the "other"
     * form in English.
     */
    private void showRetryError(@StringRes int errorMsg, @StringRes int instructionMsg,
                                @Nullable ErrorUtils.ErrorFeedbackAnimation errorAnim, int remainingAttempts) {
        int j = flowCounter + 67;
        flowToggle = j % 128;
        int n = j % 2;
        stopFaceDetection();
        HapticFeedbackUtils.performHapticFeedbackAlt(vibrator, false);
        binding.ivOvalFaceFrame.setVisibility(View.INVISIBLE);
        configureScanResultLayoutVersion();
        finishCaptureUi();
        showErrorAnimation(errorAnim);
        binding.tvScanFailedTitle.setText(errorMsg);
        binding.tvScanFailedHint.setText(instructionMsg);
        binding.tvAttemptsRemaining.setText(getResources().getQuantityString(
                R.plurals.onboard_sdk_face_scan_attempts_remaining, remainingAttempts, remainingAttempts));
        binding.tvAttemptsRemaining.setVisibility(View.VISIBLE);
        binding.errorFeedbackView.setVisibility(View.VISIBLE);
        // Try again hides the error view, reveals the circle through dispatch case 9, drops the
        // feedback mark, shows the bottom container and lets detection run again.
        binding.btnTryAgain.setOnClickListener(v -> {
            int i = flowToggle + 53;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                binding.errorFeedbackView.setVisibility(85);
                dispatch(new Object[]{this}, 1344428214, -1344428205, System.identityHashCode(this));
                clearViewMark(binding.tvFeedback);
                binding.bottomContainer.setVisibility(1);
            } else {
                binding.errorFeedbackView.setVisibility(View.GONE);
                dispatch(new Object[]{this}, 1344428214, -1344428205, System.identityHashCode(this));
                clearViewMark(binding.tvFeedback);
                binding.bottomContainer.setVisibility(View.VISIBLE);
            }
            resumeCapture();
            int k = flowCounter + 41;
            flowToggle = k % 128;
            if (k % 2 == 0) {
                throw null;
            }
        });
        int i = flowToggle + 7;
        flowCounter = i % 128;
        int m = i % 2;
    }


    /**
     * isLowQuality is false only for a blur score other than -1 that is below 0.5, so success
     * needs such a score and an agossEvaluation of 0. Example: 0.3 with 0 succeeds, while 0.7, -1
     * or a non-zero evaluation goes to showEnrollFailure.
     */
    @Override
    public void onEnrollComplete(double blurScore, @Nullable Boolean isMask, @Nullable String selfieUrl, @Nullable String agossPayload,
                                 int agossEvaluation, @StringRes int errorMsg, @StringRes int instructionMsg, @Nullable ErrorUtils.ErrorFeedbackAnimation errorAnim) {
        int j = flowToggle + 57;
        flowCounter = j % 128;
        int n = j % 2;
        boolean lowQuality = isLowQuality(blurScore);
        if (!lowQuality && agossEvaluation == 0) {
            showEnrollSuccess(blurScore, isMask, selfieUrl, agossPayload, agossEvaluation);
            return;
        }

        showEnrollFailure(isMask, lowQuality, selfieUrl, agossPayload, agossEvaluation, errorMsg, instructionMsg, errorAnim);
        int i = flowCounter + 39;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }


    /**
     * The map step on the main thread switches to the success layout and sends
     * SELFIE_UPLOAD_SUCCEEDED. After 1 s, dispatch case 14 delivers with blurScore > 0.5 in the
     * spoof-attempt slot, mask confidence -1 and agossEvaluation as status.
     */
    private void showEnrollSuccess(final double blurScore, @Nullable final Boolean isMask, @Nullable final String selfieUrl,
                                   @Nullable final String agossPayload, final int agossEvaluation) {
        disposables.add(
                Observable.just(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(o -> {
                            int j = flowToggle + 97;
                            flowCounter = j % 128;
                            int n = j % 2;
                            configureScanResultLayoutVersion();
                            binding.ivSuccessCameraOutline.setVisibility(View.VISIBLE);
                            fadeOutThenSetText(binding.tvFeedback, R.string.onboard_sdk_enroll_success, R.color.onboard_sdk_TextColorDefault);
                            finishCaptureUi();
                            EventUtils.sendEvent(getRepo(), Event.SELFIE_UPLOAD_SUCCEEDED, Modules.SELFIE, getScreenName());
                            int i = flowCounter + 17;
                            flowToggle = i % 128;
                            if (i % 2 == 0) {
                                throw null;
                            }
                            return o;
                        })
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                                    final DeviceStats deviceStats = new DeviceStats(presenter.getMotionStatus());
                                    boolean isLive;
                                    if (blurScore > 0.5) {
                                        isLive = true;
                                    } else {
                                        int i = flowCounter + 9;
                                        flowToggle = i % 128;
                                        int n = i % 2;
                                        isLive = false;
                                    }
                                    dispatch(new Object[]{this, deviceStats, null, isLive, -1.0, isMask, selfieUrl, agossPayload, agossEvaluation, null}, -616756554, 616756568, agossEvaluation);
                                    int i = flowToggle + 67;
                                    flowCounter = i % 128;
                                    int n = i % 2;
                                },
                                Timber::e));
        int i = flowCounter + 113;
        flowToggle = i % 128;
        int n = i % 2;
    }


    /**
     * Shows the failure layout with the attempts count hidden and the button relabelled Continue.
     * The click delivers through dispatch case 14, with face match false, lowQuality in the
     * spoof-attempt slot and agossEvaluation as status.
     */
    private void showEnrollFailure(@Nullable final Boolean isMask, final boolean lowQuality, @Nullable final String selfieUrl,
                                   @Nullable final String agossPayload, final int agossEvaluation, @StringRes final int errorMsg, @StringRes final int title,
                                   @Nullable final ErrorUtils.ErrorFeedbackAnimation errorAnim) {
        int j = flowToggle + 3;
        flowCounter = j % 128;
        int n = j % 2;
        configureScanResultLayoutVersion();
        finishCaptureUi();
        EventUtils.sendEvent(getRepo(), Event.SELFIE_ATTEMPT_FAILED, Modules.SELFIE, getScreenName());
        showErrorAnimation(errorAnim);
        binding.tvScanFailedTitle.setText(errorMsg); binding.tvScanFailedHint.setText(title);
        binding.tvAttemptsRemaining.setVisibility(View.INVISIBLE);
        binding.errorFeedbackView.setVisibility(View.VISIBLE);
        binding.btnTryAgain.setText(R.string.onboard_sdk_btn_continue);
        binding.btnTryAgain.setOnClickListener(v -> {
            dispatch(new Object[]{this, new DeviceStats(presenter.getMotionStatus()), false, lowQuality, -1.0, isMask, selfieUrl, agossPayload, agossEvaluation, null}, -616756554, 616756568, agossEvaluation);
            int i = flowCounter + 81;
            flowToggle = i % 128;
            if (i % 2 == 0) {
                int k = 19 / 0;
            }
        });
        int i = flowCounter + 101;
        flowToggle = i % 128;
        int m = i % 2;
    }


    /**
     * Loads the error animation. With no URL resource and no name there is nothing to load. A name
     * that resolves to a resource id is loaded by id; otherwise the animation is loaded from the
     * URL string resource.
     */
    private void loadErrorAnimation(@Nullable ErrorUtils.ErrorFeedbackAnimation errorAnim) {
        int j = flowToggle + 69;
        flowCounter = j % 128;
        int n = j % 2;
        if (errorAnim != null) {
            if (errorAnim.getAnimationUrlRes() == 0) {
                int k = flowCounter + 17;
                flowToggle = k % 128;
                if (k % 2 == 0) {
                    String animationName = errorAnim.getAnimationName();
                    int m = 44 / 0;
                    if (animationName == null) {
                        return;
                    }
                } else if (errorAnim.getAnimationName() == null) {
                    return;
                }
            }
            Resources resources = getResources();
            final String animationName = errorAnim.getAnimationName();
            int seed = 313325934 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15945);
            Object[] dispatchKeyEvent = new Object[1];
            // The resource type passed to getIdentifier comes from decodeString. getIdentifier
            // returns 0 when nothing matches, and that 0 selects the URL branch.
            decodeString(seed, "\u6edb\uacf9\u4a12\u553e", key, "\u8346\ue932\u04cc", "\ud114\u2c11\u6ccb\ue523", dispatchKeyEvent);
            String name = (String) dispatchKeyEvent[0];
            final int id = animationName == null ? 0 : resources.getIdentifier(animationName, name.intern(), getPackageName());
            if (id == 0) {
                int j14 = flowToggle + 69;
                flowCounter = j14 % 128;
                if (j14 % 2 != 0) {
                    String errorAnimationUrl = getResources().getString(errorAnim.getAnimationUrlRes());
                    binding.tutorialAnimationView.setAnimationFromUrl(errorAnimationUrl);
                    throw null;
                }
                String errorAnimationUrl = getResources().getString(errorAnim.getAnimationUrlRes());
                binding.tutorialAnimationView.setAnimationFromUrl(errorAnimationUrl);
                return;
            }
            binding.tutorialAnimationView.setAnimation(id);
        }
    }


    /**
     * Shows or hides the tutorial animation, then moves the error content to match.
     */
    private void showErrorAnimation(@Nullable ErrorUtils.ErrorFeedbackAnimation errorAnim) {
        if (errorAnim != null) {
            int j = flowToggle + 119;
            flowCounter = j % 128;
            int n = j % 2;
            loadErrorAnimation(errorAnim);
            binding.tutorialAnimationView.resetAnimation();
            binding.tutorialAnimationView.setVisibility(View.VISIBLE);
        } else {
            binding.tutorialAnimationView.setVisibility(View.GONE);
            int j = flowToggle + 101;
            flowCounter = j % 128;
            int n = j % 2;
        }

        // The ConstraintSet is cloned from the error view and applied back, so only the content's
        // top link and vertical bias change. Without the animation the content hangs from the
        // parent top with bias 0.5; with it, the content sits below the animation at bias 0.1.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.errorFeedbackView);
        if (binding.tutorialAnimationView.getVisibility() == View.GONE) {
            constraintSet.connect(binding.errorFeedbackViewContent.getId(), ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.setVerticalBias(binding.errorFeedbackViewContent.getId(), 0.5f);
        } else {
            constraintSet.connect(binding.errorFeedbackViewContent.getId(), ConstraintSet.TOP,
                    binding.tutorialAnimationView.getId(), ConstraintSet.BOTTOM);
            constraintSet.setVerticalBias(binding.errorFeedbackViewContent.getId(), 0.1f);
            int j1 = flowToggle + 77;
            flowCounter = j1 % 128;
            int n1 = j1 % 2;
        }
        constraintSet.applyTo(binding.errorFeedbackView);
    }


    /**
     * Example: -1 gives true, 0.7 gives true, 0.3 gives false. Only a measured score below 0.5
     * counts as not low quality here.
     */
    private static boolean isLowQuality(double blurScore) {
        if (blurScore != -1) {
            int j = flowCounter + 123;
            flowToggle = j % 128;
            int n = j % 2;
            if (!(blurScore >= 0.5f)) {
                int i = flowCounter + 61;
                flowToggle = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return false;
            }
        }
        return true;
    }


    /**
     * Switches to the login result layout, then after 1 s delivers the outcome through dispatch
     * case 3 with status 0.
     */
    @Override
    public void onLoginComplete(boolean isMask, boolean qualityOk, Boolean agossPayload, String selfiePayload,
                                String selfieUrl, FaceLoginResult faceLoginResp) {
        disposables.add(
                Observable.just(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(o -> {
                            configureScanResultLayoutVersion();
                            finishCaptureUi();
                            // The success layout needs isMask true and qualityOk false, and then
                            // the original login response passes on unchanged. Any other pair
                            // shows the failure layout and passes a new FaceLoginResult built from
                            // isMask, with the transaction id copied.
                            if (isMask) {
                                int j = flowCounter + 37;
                                flowToggle = j % 128;
                                int n = j % 2;
                                if (!qualityOk) {
                                    binding.ivSuccessCameraOutline.setVisibility(View.VISIBLE);
                                    fadeOutThenSetText(binding.tvFeedback, R.string.onboard_sdk_login_success, R.color.onboard_sdk_TextColorDefault);
                                    int j2 = flowToggle + 35;
                                    flowCounter = j2 % 128;
                                    int n2 = j2 % 2;
                                    return faceLoginResp;
                                }
                            }
                            binding.ivFailCameraOutline.setVisibility(View.VISIBLE);
                            fadeOutThenSetText(binding.tvFeedback, R.string.onboard_sdk_login_failed, R.color.onboard_sdk_state_destructive);
                            return new FaceLoginResult(isMask).applyTransactionId(faceLoginResp.transactionId);
                        })
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(faceLoginResult ->
                                dispatch(new Object[]{this, isMask, qualityOk, agossPayload, selfiePayload, selfieUrl, faceLoginResult}, 1295758729, -1295758726, System.identityHashCode(this)),
                                Timber::e));
        int j = flowCounter + 41;
        flowToggle = j % 128;
        int n = j % 2;
    }


    /**
     * A masked face gets the success layout and an unmasked one the failure layout; both pass on
     * the two payload strings.
     */
    @Override
    public void onMaskCheckComplete(boolean isFaceMasked, @Nullable String agossPayload, @Nullable String selfiePayload) {
        int j = flowToggle + 29;
        flowCounter = j % 128;
        int n = j % 2;
        if (isFaceMasked) {
            showMaskCheckSuccess(agossPayload, selfiePayload);
            int i = flowCounter + 7;
            flowToggle = i % 128;
            int k = i % 2;
        } else {
            showMaskCheckFailure(agossPayload, selfiePayload);
        }
    }


    /**
     * After the success layout and 1 s, dispatch case 14 delivers mask confidence 1.0, hasFaceMask
     * true and status 9.
     */
    private void showMaskCheckSuccess(@Nullable final String agossPayload, @Nullable final String selfieUrl) {
        disposables.add(
                Observable.just(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(o -> {
                            int j = flowToggle + 9;
                            flowCounter = j % 128;
                            int n = j % 2;
                            configureScanResultLayoutVersion();
                            binding.ivSuccessCameraOutline.setVisibility(View.VISIBLE);
                            fadeOutThenSetText(binding.tvFeedback, R.string.onboard_sdk_mask_check_success,
                                    R.color.onboard_sdk_TextColorDefault);
                            finishCaptureUi();
                            int l = flowCounter + 63;
                            flowToggle = l % 128;
                            int l2 = l % 2;
                            return o;
                        })
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                                    final DeviceStats deviceStats = new DeviceStats(presenter.getMotionStatus());
                                    dispatch(new Object[]{this, deviceStats, null, null, 1.0, true, agossPayload, selfieUrl,
                                            9, null}, -616756554, 616756568, 9);
                                    int i1 = flowCounter + 29;
                                    flowToggle = i1 % 128;
                                    if (i1 % 2 == 0) {
                                        throw null;
                                    }
                                },
                                Timber::e));
        int i2 = flowToggle + 81;
        flowCounter = i2 % 128;
        int n2 = i2 % 2;
    }


    /**
     * The failure text is shown twice: first at once in the destructive colour, then again through
     * the 50 ms fade. After 2 s, dispatch case 0 delivers with hasFaceMask false and status 9.
     */
    private void showMaskCheckFailure(@Nullable String agossPayload, @Nullable String selfieUrl) {
        disposables.add(
                Observable.just(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(o -> {
                            int i = flowCounter + 105;
                            flowToggle = i % 128;
                            int i2 = i % 2;
                            int visibility = View.VISIBLE;
                            ImageView failureIcon;
                            if (i2 == 0) {
                                configureScanResultLayoutVersion();
                                showFeedbackText(R.string.onboard_sdk_mask_check_failed,
                                        false, R.color.onboard_sdk_state_destructive);
                                failureIcon = binding.ivFailCameraOutline;
                                visibility = 1;
                            } else {
                                configureScanResultLayoutVersion();
                                showFeedbackText(R.string.onboard_sdk_mask_check_failed,
                                        false, R.color.onboard_sdk_state_destructive);
                                failureIcon = binding.ivFailCameraOutline;
                            }
                            failureIcon.setVisibility(visibility);
                            fadeOutThenSetText(binding.tvFeedback, R.string.onboard_sdk_mask_check_failed,
                                    R.color.onboard_sdk_state_destructive);
                            finishCaptureUi();
                            return o;
                        })
                        .delay(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> dispatch(new Object[]{this, agossPayload, selfieUrl, o},
                                -1005359874, 1005359874, System.identityHashCode(this)),
                                Timber::e));
        int i = flowCounter + 73;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }


    /**
     * Keeps a SUCCESS result whose slots match the positions deliverSelfieResult uses, without the
     * Base64 image data; onStart later publishes it.
     */
    private void createScanResult(DeviceStats deviceStats, Boolean isPossibleHologram, Boolean isLive,
                                  Boolean isFaceMasked, double faceInfoResponseIndex, @Nullable String selfieDataPayload, String selfiePayload,
                                  int selfieDataResponseIndex, FaceLoginResult faceLoginResult) {
        this.scanResult = new SelfieScanResult(ResultCode.SUCCESS, null, deviceStats, -1.0, isPossibleHologram, -1.0, isLive, faceInfoResponseIndex, isFaceMasked,
                selfieDataPayload, selfiePayload, selfieDataResponseIndex, null, null, null, null, faceLoginResult);
        int i = flowToggle + 119;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int k = 21 / 0;
        }
    }


    /**
     * The byte table read by the three-argument decodeString; initDecodeTables assigns it.
     */
    private static byte[] decodeTable;

    private static int decodeOffset;

    private static char commonConfigChar;

    private static int delayedIntroCode;

    private static char themeCharA;

    private static char themeCharB;

    private static long recognitionSeed;

    private static char spoofCharA;

    private static char spoofCharB;

    private static int recognitionCounter;

    private static int idGlareCounter;


    private int idGlareThreshold;


    private boolean localizationFlag;


    private CompositeDisposable recognitionDisposables;

    private CompositeDisposable spoofDisposables;


    private SelfieScanResult selfieScanResult = null;



    /**
     * Re-sends the parked result's values through dispatch case 14, in the argument order
     * deliverSelfieResult expects.
     */
    private void publishSelfieResult() {
        int counter = recognitionCounter + 33;
        idGlareCounter = counter % 128;
        int parity = counter % 2;
        int status = scanResult.status;
        SelfieScanResult publishedResult = scanResult;
        dispatch(new Object[]{this, scanResult.deviceStats, scanResult.isFaceMatched, scanResult.isSpoofAttempt,
                        Double.valueOf(scanResult.maskConfidence), scanResult.hasFaceMask, scanResult.croppedSelfieImgPath,
                        scanResult.fullFrameSelfieImgPath, Integer.valueOf(status), scanResult.faceLoginResult},
                -616756554, 616756568, status);
        // The delivery may park a new result if the activity has stopped again, so the field is
        // cleared only when it still holds the object just published.
        if (scanResult == publishedResult) {
            scanResult = null;
        }
        int nextCounter = idGlareCounter + 53;
        recognitionCounter = nextCounter % 128;
        int nextParity = nextCounter % 2;
    }


    // Publishes the scan result while the activity runs, otherwise hands it on.
    private static Object deliverSelfieResult(Object[] ap) {
        // The argument layout every caller uses is [activity, deviceStats, isFaceMatched,
        // isSpoofAttempt, maskConfidence, hasFaceMask, cropped path, full-frame path, status,
        // faceLoginResult]. Numbers arrive boxed and are read through Number.
        SelfieActivity activity = (SelfieActivity) ap[0];
        DeviceStats deviceStats = (DeviceStats) ap[1];
        Boolean isFaceMatched = (Boolean) ap[2];
        Boolean isSpoofAttempt = (Boolean) ap[3];
        double maskConfidence = ((Number) ap[4]).doubleValue();
        Boolean hasFaceMask = (Boolean) ap[5];
        String croppedImagePath = (String) ap[6];
        String fullFrameImagePath = (String) ap[7];
        int status = ((Number) ap[8]).intValue();
        FaceLoginResult faceLoginResult = (FaceLoginResult) ap[9];
        // Below STARTED the values are only parked in scanResult and no image is encoded; onStart
        // finishes the delivery 2 s after the activity becomes visible.
        if (!activity.isActivityRunning()) {
            activity.createScanResult(deviceStats, isFaceMatched, isSpoofAttempt, hasFaceMask, maskConfidence, croppedImagePath, fullFrameImagePath, status, faceLoginResult);
            int counter = idGlareCounter + 3;
            recognitionCounter = counter % 128;
            if (counter % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        // Both image files are decoded and Base64-encoded on the calling thread. The result keeps
        // the paths, the plain Base64 strings and the encrypted copies made by BitmapUtils.
        String encodedIdFile = BitmapUtils.getBase64FromBitmap(BitmapFactory.decodeFile(croppedImagePath));
        String encodedImageFile = BitmapUtils.getBase64FromBitmap(BitmapFactory.decodeFile(fullFrameImagePath));


        SelfieScanResult selfieScanResult = new SelfieScanResult(
                ResultCode.SUCCESS, null, deviceStats, -1.0, isFaceMatched, -1.0, isSpoofAttempt,
                maskConfidence, hasFaceMask, croppedImagePath, fullFrameImagePath, status,
                BitmapUtils.getEncryptedBase64(encodedIdFile), encodedIdFile,
                BitmapUtils.getEncryptedBase64(encodedImageFile), encodedImageFile,
                faceLoginResult
        );
        // The full result is stored on the SDK's shared instance before either publish path, so it
        // is kept there in submit-only mode too.
        IncodeWelcome.getInstance().setSelfieScanResult(selfieScanResult);
        // Submit-only mode publishes only a result built from the login transaction id, which is
        // null without a login result.
        if (IncodeWelcome.getInstance().isSubmitOnlyMode()) {
            String transactionId = null;
            if (faceLoginResult != null) {
                int counter = recognitionCounter + 27;
                idGlareCounter = counter % 128;
                int parity = counter % 2;
                transactionId = faceLoginResult.transactionId;
            }
            activity.presenter.publishResult(

                    SelfieScanResultUtils.fromString(transactionId)
            );
            return null;
        }

        activity.presenter.publishResult(selfieScanResult);
        return null;
    }


    /**
     * Runs only while TalkBack is active, and acts only in manual capture mode.
     */
    private void scheduleManualCaptureHint() {
        if (!isAccessibilityTalkBackActive()) {
            return;
        }

        int counter = recognitionCounter + 117;
        idGlareCounter = counter % 128;
        if (counter % 2 == 0) {
            presenter.isManualCaptureMode();
            ((Object) null).hashCode();
            throw null;
        }

        if (presenter.isManualCaptureMode()) {
            if (!binding.btnShutter.isAccessibilityFocused()) {
                int focusCounter = recognitionCounter + 109;
                idGlareCounter = focusCounter % 128;
                View view;
                int eventType;
                if (focusCounter % 2 == 0) {
                    view = binding.btnShutter;
                    eventType = 75;
                } else {
                    view = binding.btnShutter;
                    eventType = 8;
                }
                // Event type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, reported for the shutter
                // when it lacks accessibility focus.
                view.sendAccessibilityEvent(eventType);
            }

            // Announces manual mode after a short delay.
            new Handler().postDelayed(() -> dispatch(new Object[]{this}, 69655620, -69655613,
                    System.identityHashCode(this)), 3000L);

            return;
        }
    }


    /**
     * Dispatch case 7, run 3 s after manual mode starts: TalkBack speaks the manual-mode string.
     */
    private static Object announceManualMode(Object[] ap) {
        SelfieActivity activity = (SelfieActivity) ap[0];
        int counter = idGlareCounter + 19;
        recognitionCounter = counter % 128;
        if (counter % 2 != 0) {
            activity.talkBackAccessibilityText(R.string.onboard_sdk_voice_over_face_scan_enter_manual_mode);
            ((Object) null).hashCode();
            throw null;
        }
        activity.talkBackAccessibilityText(
                R.string.onboard_sdk_voice_over_face_scan_enter_manual_mode);
        int nextCounter = idGlareCounter + 119;
        recognitionCounter = nextCounter % 128;
        int parity = nextCounter % 2;
        return null;
    }


    /**
     * Publishes a USER_CANCELLED result with the current motion status, -2.0 and -2 in the numeric
     * slots and nulls elsewhere.
     */
    @Override
    public void publishUserCancelled() {
        presenter.publishResult(new SelfieScanResult(ResultCode.USER_CANCELLED, null, new DeviceStats(presenter.getMotionStatus()), -2.0, null, -2.0, null, -2.0, null, null, null, -2));
        int counter = recognitionCounter + 65;
        idGlareCounter = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /**
     * A denied permission is published as an ERROR result carrying the exception.
     */
    @Override
    public void handlePermissionDenied(Exception e) {
        presenter.publishResult(new SelfieScanResult(ResultCode.ERROR, e));
        int counter = idGlareCounter + 35;
        recognitionCounter = counter % 128;
        if (counter % 2 != 0) {
            int crash = 90 / 0;
        }
    }


    /**
     * After the base teardown, the four composites are cleared: subscriptions through
     * releaseResources, disposables through dispatch case 1, and the other two directly.
     */
    @Override
    public void safeOnDestroy() {
        int counter = recognitionCounter + 89;
        idGlareCounter = counter % 128;
        super.safeOnDestroy();
        releaseResources();
        viewDisposables.clear();
        lifecycleDisposables.clear();
        dispatch(new Object[]{this}, 953239636, -953239635, System.identityHashCode(this));
        if (counter % 2 == 0) {
            int crash = 74 / 0;
        }
        int nextCounter = idGlareCounter + 99;
        recognitionCounter = nextCounter % 128;
        int parity = nextCounter % 2;
    }


    /**
     * Reports whether TalkBack is active.
     */
    @Override
    public boolean isVoiceOverActive() {
        int counter = idGlareCounter + 51;
        recognitionCounter = counter % 128;
        boolean talkBackActive = isAccessibilityTalkBackActive();
        if (counter % 2 != 0) {
            int crash = 45 / 0;
        }
        int nextCounter = recognitionCounter + 83;
        idGlareCounter = nextCounter % 128;
        int parity = nextCounter % 2;
        return talkBackActive;
    }


    /**
     * Checks one camera frame for the ideal-environment test. A negative session id is echoed back
     * with no frame, and a missing frame gives -2. Otherwise the presenter's stored detection is
     * compared with a fresh detection on the current frame, and the code is returned with the
     * frame and the CameraFacing source name.
     */
    @Override
    public IdealEnvironmentTestResult evaluateFrameForIdealCaptureEnvironmentTest(
            int previewSessionId) throws Exception {
        int counter = recognitionCounter + 57;
        idGlareCounter = counter % 128;
        if (counter % 2 == 0) {
            int crash = 63 / 0;
        }

        if (previewSessionId < 0) {
            IdealEnvironmentTestResult result = new IdealEnvironmentTestResult(previewSessionId, null, null);
            int nextCounter = idGlareCounter + 83;
            recognitionCounter = nextCounter % 128;
            int parity = nextCounter % 2;
            return result;
        }

        // The last complete preview frame is read from the camera source; without one there is
        // nothing to compare.
        byte[] frameData = cameraSource.getLastCompleteFrameBytes();
        if (frameData == null) {
            return new IdealEnvironmentTestResult(-2, null,
                    null);
        }

        FaceProcessingUtils.DetectionData initialFaceDetectionResult = presenter.getDetectionData();
        Bitmap frame = cameraSource.getSinglePreviewFrameSynchronous(frameData);

        FaceProcessingUtils.DetectionData detectionData = presenter.getSelfieDetectionResultNoConstraints(frame);


        int validationCheck;
        // Automatic capture compares eye spacing with the stored detection directly. Manual
        // capture first re-detects on the stored bitmap.
        if (!presenter.isManualCaptureMode()) {
            validationCheck = checkFaceDistance(initialFaceDetectionResult, detectionData);
            int nextCounter = recognitionCounter + 63;
            idGlareCounter = nextCounter % 128;
            int parity = nextCounter % 2;
        } else {
            validationCheck = checkFaceSizeRatio(initialFaceDetectionResult, detectionData);
        }

        return new IdealEnvironmentTestResult(validationCheck, frame,
                ZoomFrameSource.CameraFacing.name());
    }



    /**
     * Returns a ready Single, so the fallback never waits on a camera frame.
     */
    @Override
    public Single<Integer> evaluateFrameForIdealCaptureEnvironmentTestFallbackSingle() {
        int counter = recognitionCounter + 53;
        idGlareCounter = counter % 128;
        Single<Integer> single = Single.just(counter % 2 == 0 ? 65 : -2);
        int nextCounter = recognitionCounter + 53;
        idGlareCounter = nextCounter % 128;
        int parity = nextCounter % 2;
        return single;
    }


    /**
     * Returns -2 when the current frame has a face whose eye spacing is not more than 1.4 times
     * the initial one. It returns 0 when the spacing grew more, or when the current frame shows no
     * face.
     */
    private static int checkFaceDistance(FaceProcessingUtils.DetectionData initialDetectionData, FaceProcessingUtils.DetectionData currentDetectionData) {
        if (isFaceDetected(currentDetectionData.detectionResultState)) {
            int counter = recognitionCounter + 67;
            idGlareCounter = counter % 128;
            int parity = counter % 2;
            if (!isEyeDistanceGrowing(initialDetectionData, currentDetectionData)) {
                int nextCounter = idGlareCounter + 31;
                recognitionCounter = nextCounter % 128;
                int nextParity = nextCounter % 2;
                return -2;
            }
        }
        return 0;
    }




    /**
     * Manual mode: detection is rerun on the bitmap kept in the initial data, and that zoom-frame
     * result is the baseline. If either detection misses the face the check returns 0.
     */
    private int checkFaceSizeRatio(FaceProcessingUtils.DetectionData initialDetectionData, FaceProcessingUtils.DetectionData currentDetectionData) {
        if (isFaceDetected(currentDetectionData.detectionResultState)) {
            int counter = idGlareCounter + 101;
            recognitionCounter = counter % 128;
            int parity = counter % 2;
            FaceProcessingUtils.DetectionData detectionDataFromZoomFrame = presenter.getSelfieDetectionResultNoConstraints(initialDetectionData.bitmap);
            if (detectionDataFromZoomFrame.detectionResultState == FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                int checkCounter = recognitionCounter + 125;
                idGlareCounter = checkCounter % 128;
                if (checkCounter % 2 == 0) {
                    isEyeDistanceGrowing(detectionDataFromZoomFrame, currentDetectionData);
                    throw null;
                }
                if (!isEyeDistanceGrowing(detectionDataFromZoomFrame, currentDetectionData)) {
                    int nextCounter = recognitionCounter + 71;
                    idGlareCounter = nextCounter % 128;
                    int nextParity = nextCounter % 2;
                    return -2;
                }
            }
        }
        return 0;

    }


    /**
     * Ratio of the current horizontal eye spacing to the initial one. Example: 150 px against 100
     * px gives 1.5, above 1.4, so true; 130 px gives 1.3, so false.
     */
    private static boolean isEyeDistanceGrowing(FaceProcessingUtils.DetectionData initialDetectionData, FaceProcessingUtils.DetectionData currentDetectionData) {
        int counter = idGlareCounter + 91;
        recognitionCounter = counter % 128;
        int parity = counter % 2;

        double sizeRatio = (currentDetectionData.face.leftEye.x - currentDetectionData.face.rightEye.x)
                / (initialDetectionData.face.leftEye.x - initialDetectionData.face.rightEye.x);
        if (sizeRatio > 1.4) {
            int nextCounter = idGlareCounter + 101;
            recognitionCounter = nextCounter % 128;
            int nextParity = nextCounter % 2;
            return true;
        }
        return false;
    }



    /**
     * Only FACE_DETECTED counts; every other state, including issue states with a face in view,
     * gives false.
     */
    private static boolean isFaceDetected(FaceProcessingUtils.FaceProcessingState faceProcessingState) {
        int counter = recognitionCounter + 5;
        idGlareCounter = counter % 128;
        int parity = counter % 2;
        if (faceProcessingState == FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
            int glareCounter = idGlareCounter;
            int firstCounter = glareCounter + 37;
            recognitionCounter = firstCounter % 128;
            int firstParity = firstCounter % 2;
            int secondCounter = glareCounter + 125;
            recognitionCounter = secondCounter % 128;
            if (secondCounter % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }



    /**
     * Hands the values to deliverSelfieResult through dispatch case 14, in the order that method
     * reads them.
     */
    private void submitSelfieResult(DeviceStats deviceStats, Boolean isMatched, Boolean isSpoofAttempt,
                                    double maskConfidence, Boolean hasFaceMask, String croppedSelfieImagePath, String frameData, int status,
                                    FaceLoginResult faceLoginResult) {
        dispatch(new Object[]{this, deviceStats, isMatched, isSpoofAttempt, Double.valueOf(maskConfidence),
                        hasFaceMask, croppedSelfieImagePath, frameData, Integer.valueOf(status), faceLoginResult},
                -616756554, 616756568, status);
    }


    /**
     * Selector sum 5, so this returns canStartFaceDetection's answer for this activity.
     */
    private boolean shouldShowDelayedIntro() {
        return (Boolean) dispatch(new Object[]{this}, -1884346438, 1884346443, System.identityHashCode(this));
    }


    /**
     * Selector sum 15 falls to dispatch's default case, which disposes the scheduleTimeout timer.
     */
    private void applyLocalization() {
        dispatch(new Object[]{this}, 215685571, -215685556, System.identityHashCode(this));
    }


    /**
     * Selector sum 4 builds a circular reveal of the camera overlay, from radius first to second.
     */
    private Animator createAnimator(int first, int second) {
        return (Animator) dispatch(new Object[]{this, Integer.valueOf(first), Integer.valueOf(second)}, 322848596, -322848592,
                first);
    }


    /**
     * Selector sum 13 runs updateProcessingText.
     */
    private void showDelayedIntro() {
        dispatch(new Object[]{this}, -626124651, 626124664, System.identityHashCode(this));
    }


    /**
     * Selector sum 9 runs hideCloseButton, which reveals the camera circle.
     */
    private void refreshSpoofCheck() {
        dispatch(new Object[]{this}, 1344428214, -1344428205, System.identityHashCode(this));
    }


    /**
     * Selector sum 1 clears disposables.
     */
    private void releaseCamera() {
        dispatch(new Object[]{this}, 953239636, -953239635, System.identityHashCode(this));
    }


    /**
     * Selector sum 11 enables or disables the shutter.
     */
    private void toggleCapture(boolean enabled) {
        dispatch(new Object[]{this, Boolean.valueOf(enabled)}, -1989362281, 1989362292, System.identityHashCode(this));
    }


    /**
     * Selector sum 2 calls positionView(value, view, extra).
     */
    static void applyViewState(int value, View view, int extra) {
        dispatch(new Object[]{Integer.valueOf(value), view, Integer.valueOf(extra)}, 1803961534, -1803961532, value);
    }


    /**
     * Selector sum 6 installs the no-network retry action.
     */
    private void initCapture() {
        dispatch(new Object[]{this}, 143182106, -143182100, System.identityHashCode(this));
    }


    /**
     * Builds length * 2 + 1 bytes. The first byte is seed + 108, and each next one subtracts the
     * following table entry, read from index 4 - 2 * offset onward. The bytes become chars through
     * the String(byte[], int hibyte) constructor with a high byte of 0.
     */
    private static String decodeString(byte seed, int offset, int length) {
        int lastIndex = length * 2;
        int tableIndex = 3 - offset * 2;
        int value = seed + 108;
        byte[] table = decodeTable;
        byte[] output = new byte[lastIndex + 1];
        int i;
        if (table == null) {
            value = -value + lastIndex;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            tableIndex++;
            output[i] = (byte) value;
            if (i == lastIndex) {
                return new String(output, 0);
            }
            i++;
            value = -table[tableIndex] + value;
        }
    }


    /**
     * Assigns fixed values to seven static fields.
     */
    static void initStaticValues() {
        recognitionSeed = 4811187103079019869L;
        delayedIntroCode = -555293623;
        themeCharB = '\ue449';
        commonConfigChar = '\u83c1';
        themeCharA = '\ud4c8';
        spoofCharA = '\u2772';
        spoofCharB = '\ua64f';
    }


    /**
     * Assigns decodeTable and decodeOffset.
     */
    static void initDecodeTables() {
        decodeTable = new byte[]{};
        decodeOffset = 100;
    }


    // Missing hidden-string routine: the short-key decoder the screen's log texts and extra keys go through.
    private static void decodeString(String encoded, int length, Object[] out) {
        throw new IllegalStateException("protected routine is not available");
    }


    // Routes a call to its handler; the handler is chosen by the sum of the first two selector arguments.
    static Object dispatch(Object[] args, int selectorA, int selectorB, int salt) {
        // Only selectorA + selectorB picks the case, and the int sum may wrap. Sums outside 0 to
        // 14 fall to the default, which disposes the scheduleTimeout timer. Example: 143182106 +
        // -143182100 = 6, which sends safeOnCreate to setRetryAction.
        switch (selectorA + selectorB) {
            case 0: {
                // The mask check failed: the selfie is handed on with no mask found.
                SelfieActivity activity = (SelfieActivity) args[0];
                return deliverSelfieResult(new Object[]{activity, new DeviceStats(activity.presenter.getMotionStatus()),
                        null, null, Double.valueOf(-1.0), Boolean.FALSE, args[1], args[2], Integer.valueOf(9), null});
            }
            // Clears the activity's disposables.
            case 1:
                return clearDisposables(args);
            case 2:
                // The arguments are [diameter, view, inset], each number read through Number.
                positionView(((Number) args[0]).intValue(), (View) args[1], ((Number) args[2]).intValue());
                return null;
            case 3: {
                // A face login ended: [activity, faceMatch, spoofAttempt, hasFaceMask, cropped path, full-frame path, result].
                SelfieActivity activity = (SelfieActivity) args[0];
                return deliverSelfieResult(new Object[]{activity, new DeviceStats(activity.presenter.getMotionStatus()),
                        args[1], args[2], Double.valueOf(-1.0), args[3], args[4], args[5], Integer.valueOf(0), args[6]});
            }
            case 4: {
                // The circle camera's reveal from one radius to the other.
                SelfieActivity activity = (SelfieActivity) args[0];
                View circle = activity.binding.circularCameraOverlay;
                // Centred on the overlay's middle. The Animator comes back unstarted, so
                // createFadeAnimator can add its interpolator, duration and listener first.
                return ViewAnimationUtils.createCircularReveal(circle, circle.getWidth() / 2, circle.getHeight() / 2,
                        ((Number) args[1]).floatValue(), ((Number) args[2]).floatValue());
            }
            // Answers whether face detection may start, boxed as Boolean.
            case 5:
                return canStartFaceDetection(args);
            case 6:
                return setRetryAction(args);
            case 7:
                return announceManualMode(args);
            // Fades in the dark overlay; the scheduleTimeout timer lands here.
            case 8:
                ((SelfieActivity) args[0]).showProgressOverlay();
                return null;
            case 9:
                return hideCloseButton(args);
            case 10:
                ((SelfieActivity) args[0]).updateCloseVisibility();
                return null;
            case 11:
                return setButtonEnabled(args);
            // Publishes the parked result and closes the screen.
            case 12:
                return closeSelfieScreen(args);
            case 13:
                ((SelfieActivity) args[0]).updateProcessingText();
                return null;
            // The main result path: publish at once if running, otherwise park the result.
            case 14:
                return deliverSelfieResult(args);
            default:
                ((SelfieActivity) args[0]).disposeTimer();
                return null;
        }
    }


    /** Sizes [view] to the circle's diameter less [inset] on each side. */
    static void positionView(int diameter, View view, int inset) {
        // A view without layout params is left unchanged. Otherwise width and height both become
        // diameter - 2 * inset, e.g. 600 - 2 * 90 = 420.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = diameter - 2 * inset;
        params.height = diameter - 2 * inset;
        view.setLayoutParams(params);
    }


    /** The screen's title: the mask check's or the selfie's. */
    @StringRes
    private int getTitleResId() {
        // showInitialUi puts this id into the top message.
        return mode == SelfieScan.Mode.MASK_CHECK ? R.string.onboard_sdk_mask_check_info
                : R.string.onboard_sdk_tutorial_selfie_title;
    }


    /** Manual capture starts with no face seen. */
    private void initFaceState() {
        faceState = FaceProcessingUtils.FaceProcessingState.NO_FACE;
    }


    /** The shutter asks for a picture; presses closer than two seconds count once. */
    private void onConfirmClicked() {
        takePictureSubject.onNext(new Object());
    }


    /**
     * Clears subscriptions, which stops the throttled shutter stream and onStart's delayed close.
     */
    private void releaseResources() {
        subscriptions.clear();
    }


    /**
     * The NO_FACE case calls this when the face is lost.
     */
    private void resetAnimationFlag() {
        animationRunning = false;
    }


    /** Lets feedback texts through again. */
    private void resetFeedbackView() {
        textLocked = false;
        clearViewMark(binding.tvFeedback);
    }


    /** The capture ends: no more frames are looked at and the no-face timer stops. */
    private void finishCaptureUi() {
        // startFaceDetection checks this flag, so capture stays stopped even if a circle reveal
        // finishes afterwards.
        scanFinished = true;
        stopFaceDetection();
        disposeTimer();
    }


    /** Another attempt: detection starts again. */
    private void resumeCapture() {
        scanFinished = false;
        startFaceDetection();
    }


    /**
     * True in STARTED and RESUMED, that is between onStart and onStop.
     */
    private boolean isActivityRunning() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }


    /**
     * The cast to T is erased, so a checked Throwable propagates without being declared. The
     * RuntimeException return type only lets callers write throw rethrow(x); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
