/*
 * Builds the selfie capture screen from the launching Intent. Dagger injection runs first, so that
 * every later step can use the presenter. Each capture option is then read from an Intent extra
 * whose key is produced at runtime into a one-element array and copied into the presenter. Only
 * after that is the presenter handed to super.safeOnCreate. The method then picks the header logo,
 * wires a throttled take-picture stream and the confirm button, sends the start event and prepares
 * the presenter. It ends by disabling processing and showing the NO_FACE state.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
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
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements SelfieContract.View so the presenter, built with this activity through
 * SelfiePresenterModule, can call back into the screen.
 */
public class SelfieActivity extends CameraActivity
        implements SelfieContract.View {

    // Counters that drive the branch selection in the opaque checks below
    private static int controlFlowCounter;
    private static int controlFlowState;
    /**
     * Read from an Intent int extra, defaulting to the int value of CameraFacing.FRONT when the
     * extra is absent.
     */
    private int cameraFacingExtra;
    private CompositeDisposable subscriptions;
    /**
     * Set by setupHeaderViews to either idGlareIcon or themeIcon, and left null when both are
     * hidden; safeOnCreate makes it visible only in ENROLL or LOGIN mode.
     */
    private ImageView logoView;
    private CompositeDisposable viewDisposables;
    OnboardSdkActivitySelfieCircleCameraBinding binding;
    private CompositeDisposable lifecycleDisposables;
    /**
     * Taken from a Serializable extra, so it is null when the caller did not supply one.
     */
    SelfieScan.Mode mode;
    private Vibrator vibrator;
    /**
     * Filled by the Dagger component at the top of safeOnCreate and null before that call.
     */
    @Inject
    SelfiePresenter presenter;
    /**
     * Feeds the subscription built in safeOnCreate; emissions go through throttleFirst, so at most
     * one picture request passes per two-second window.
     */
    private final PublishSubject<Object> takePictureSubject = PublishSubject.create();

    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        // The component reuses the SDK-wide repository component held by the IncodeWelcome
        // singleton, so IncodeWelcome must already be set up when this screen opens.
        DaggerSelfieComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
                .selfiePresenterModule(new SelfiePresenterModule(this))
                .build()
                .inject(this);

        Intent intent = getIntent();
        // Each extra key follows the same pattern: the decoder writes a String into slot 0 of the
        // array, which is then interned and used for the Intent lookup.
        Object[] modeKey = new Object[1];
        unscrambleString((KeyEvent.getMaxKeyCode() >> 16) + 1878440396, "", (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), "", "", modeKey);
        // A missing extra yields null, which the mode check further down treats as neither ENROLL
        // nor LOGIN.
        mode = (SelfieScan.Mode) intent.getSerializableExtra(((String) modeKey[0]).intern());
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
        unscrambleString(1776388618 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "", (char) (22685 - (ViewConfiguration.getTouchSlop() >> 8)), "", "", customerUuidKey);
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        presenter4.setCustomerUUID(intent.getStringExtra(((String) customerUuidKey[0]).intern()));
        SelfiePresenter presenter5 = this.presenter;
        Object[] closedEyesKey = new Object[1];
        decodeString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27, closedEyesKey);
        // Defaults when the caller omits an extra: closed-eyes check on, head-cover check off,
        // lenses check on, mask check off.
        presenter5.setClosedEyesCheckEnabled(intent.getBooleanExtra(((String) closedEyesKey[0]).intern(), true));
        SelfiePresenter presenter6 = this.presenter;
        Object[] headCoverKey = new Object[1];
        decodeString("", 26 - (ViewConfiguration.getDoubleTapTimeout() >> 16), headCoverKey);
        presenter6.setHeadCoverCheckEnabled(intent.getBooleanExtra(((String) headCoverKey[0]).intern(), false));
        SelfiePresenter presenter7 = this.presenter;
        Object[] lensesKey = new Object[1];
        unscrambleString(View.resolveSizeAndState(0, 0, 0) - 852355319, "", (char) (ViewConfiguration.getLongPressTimeout() >> 16), "", "", lensesKey);
        presenter7.setLensesCheckEnabled(intent.getBooleanExtra(((String) lensesKey[0]).intern(), true));
        SelfiePresenter presenter8 = this.presenter;
        Object[] maskKey = new Object[1];
        unscrambleString(381811875 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", (char) (android.os.Process.myPid() >> 22), "", "", maskKey);
        presenter8.setMaskCheckEnabled(intent.getBooleanExtra(((String) maskKey[0]).intern(), false));
        SelfiePresenter presenter9 = this.presenter;
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] faceAuthFallbackKey = new Object[1];
        unscrambleString(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "", (char) (49072 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), "", "", faceAuthFallbackKey);
        // Face-auth mode fallback stays off unless the caller enables it.
        presenter9.setAllowFaceAuthModeFallback(intent.getBooleanExtra(((String) faceAuthFallbackKey[0]).intern(), false));
        SelfiePresenter presenter10 = this.presenter;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] autoCaptureTimeoutKey = new Object[1];
        decodeString("", 22 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), autoCaptureTimeoutKey);
        // Auto-capture timeout defaults to 25 and capture attempts to 3 when the extras are
        // absent; the values are passed through as given, with no range check here.
        presenter10.setAutoCaptureTimeout(intent.getIntExtra(((String) autoCaptureTimeoutKey[0]).intern(), 25));
        SelfiePresenter presenter11 = this.presenter;
        Object[] captureAttemptsKey = new Object[1];
        decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 20, captureAttemptsKey);
        presenter11.setCaptureAttempts(intent.getIntExtra(((String) captureAttemptsKey[0]).intern(), 3));
        SelfiePresenter presenter12 = this.presenter;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] ageAssuranceKey = new Object[1];
        unscrambleString(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "", (char) (58633 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), "", "", ageAssuranceKey);
        presenter12.setAgeAssuranceUXEnabled(intent.getBooleanExtra(((String) ageAssuranceKey[0]).intern(), false));
        Object[] cameraFacingKey = new Object[1];
        decodeString("", 17 - View.MeasureSpec.getSize(0), cameraFacingKey);
        this.cameraFacingExtra = intent.getIntExtra(((String) cameraFacingKey[0]).intern(), CameraFacing.FRONT.getCameraFacing());
        Object[] streamAudioKey = new Object[1];
        unscrambleString(1374211441 - (ViewConfiguration.getWindowTouchSlop() >> 8), "", (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), "", "", streamAudioKey);
        // Stream audio defaults to off; this is set before the base class is initialised, and
        // isStreamingEnabled is consulted at the end of this method.
        setStreamAudioEnabled(intent.getBooleanExtra(((String) streamAudioKey[0]).intern(), false));
        // All presenter setters above run before this call, so the presenter is fully configured
        // by the time the base class receives it.
        super.safeOnCreate(savedInstanceState, this.presenter);
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] vibratorServiceName = new Object[1];
        decodeString("", (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 9, vibratorServiceName);
        // The system service name comes from the decoder, and the result is cast straight to
        // Vibrator.
        this.vibrator = (Vibrator) getSystemService(((String) vibratorServiceName[0]).intern());
        TextViewUtils.saveTextSize(binding.closeButton);
        setupHeaderViews();
        // In capture-only mode the presenter also checks the device environment before capture
        // starts.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            this.presenter.checkDeviceEnvironmentInCaptureOnlyMode();
        }

        subscriptions = new CompositeDisposable();
        viewDisposables = new CompositeDisposable();
        lifecycleDisposables = new CompositeDisposable();

        // throttleFirst passes the first emission and drops the rest until two seconds have
        // elapsed; for taps at 0 s, 1 s and 2.5 s, only the first and third reach takePicture.
        // Under RxJava's contract, an error ends this subscription, so later emissions are no
        // longer delivered after the error handler runs.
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
                                    unscrambleString(View.resolveSizeAndState(0, 0, 0), "", (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 20041), "", "", errorMessage);
                                    // Errors are only logged through Timber with a decoded message
                                    // and are not shown to the user.
                                    Timber.e(throwable, ((String) errorMessage[0]).intern());
                                    int nextStep = controlFlowCounter + 43;
                                    controlFlowState = nextStep % 128;
                                    int nextParity = nextStep % 2;
                                }
                        )
        );

        // The event payload holds one entry: the SCREEN_NAME key mapped to the enum name returned
        // by getScreenName.
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put(EventValues.SCREEN_NAME.getValue(), getScreenName().name());
        EventUtils.sendEvent(getRepo(), Event.START_SELFIE, getModule(), eventMap);
        // The Intent and prepare call come after every option setter, so preparation starts from
        // the final configuration.
        this.presenter.setIntent(intent);
        this.presenter.prepare();
        // Labelled block so non-matching modes can skip the logo step; for example, LOGIN fails
        // the ENROLL test, passes the LOGIN test and falls through to the logo, while a null mode
        // breaks out.
        modeCheck: {
            if (mode != SelfieScan.Mode.ENROLL) {
                int step = controlFlowState + 125;
                controlFlowCounter = step % 128;
                int parity = step % 2;
                if (mode != SelfieScan.Mode.LOGIN) {
                    break modeCheck;
                }
            }
            // logoView may be null here when setupHeaderViews found no usable drawable and hid
            // both icons.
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
        // Processing stays off and the UI starts in the NO_FACE state until the presenter enables
        // processing.
        this.presenter.enableProcessing(false);
        onDetectionResult(FaceProcessingUtils.FaceProcessingState.NO_FACE);
        dispatch(new Object[]{this}, 143182106, -143182100, System.identityHashCode(this));
        // Confirm taps go straight to onConfirmClicked, with no throttling, unlike picture
        // requests.
        binding.confirmButton.setOnClickListener(view -> {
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
        // The delayed intro is shown only when streaming is enabled; the null check covers binding
        // layouts that lack that view.
        if (isStreamingEnabled()) {
            int step = controlFlowState + 107;
            controlFlowCounter = step % 128;
            int parity = step % 2;
            if (binding.delayedIntroView != null) {
                int nextStep = controlFlowCounter + 89;
                controlFlowState = nextStep % 128;
                int nextParity = nextStep % 2;
                binding.delayedIntroView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses the header logo. An Intent resource id (0 means none) or a usable themeIcon drawable
     * selects themeIcon. Otherwise a usable idGlareIcon drawable selects idGlareIcon, and if
     * neither is usable both icons are hidden.
     */
    private void setupHeaderViews() {
        Intent intent = getIntent();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] logoResourceKey = new Object[1];
        unscrambleString(1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), "", (char) (TextUtils.lastIndexOf("", '0') + 65048), "", "", logoResourceKey);
        // 0 means no custom logo was supplied, because it is both the default and never a valid
        // resource id.
        int intExtra = intent.getIntExtra(((String) logoResourceKey[0]).intern(), 0);
        boolean hasValidDrawableSize = hasValidDrawableSize(binding.idGlareIcon.getDrawable());
        // For example, with id 0 and a usable themeIcon drawable the condition is false, so
        // themeIcon is kept with its current image.
        if (!hasValidDrawableSize(binding.themeIcon.getDrawable()) && intExtra == 0) {
            if (hasValidDrawableSize) {
                int step = controlFlowCounter + 99;
                controlFlowState = step % 128;
                if (step % 2 == 0) {
                    binding.themeIcon.setVisibility(10);
                } else {
                    binding.themeIcon.setVisibility(View.GONE);
                }
                // The glare icon doubles as the logo only when themeIcon has nothing to show and
                // no resource id was given.
                logoView = binding.idGlareIcon;
            } else {
                // No usable drawable on either icon: both are hidden and logoView stays null.
                binding.idGlareIcon.setVisibility(View.GONE);
                binding.themeIcon.setVisibility(View.GONE);
            }
        } else {
            int step = controlFlowCounter + 37;
            controlFlowState = step % 128;
            if (step % 2 == 0) {
                binding.idGlareIcon.setVisibility(77);
                logoView = binding.themeIcon;
                if (intExtra != 0) {
                    logoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), intExtra, getTheme()));
                }
            } else {
                // The theme icon wins, and the glare icon is hidden so that only one logo is
                // shown.
                binding.idGlareIcon.setVisibility(View.GONE);
                logoView = binding.themeIcon;
                // A supplied resource id replaces the theme icon's drawable, resolved against the
                // activity's current theme.
                if (intExtra != 0) {
                    logoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), intExtra, getTheme()));
                }
            }
        }
        // The blur hint is hidden when its text is blank, so an empty label takes no space.
        if (StringUtils.isBlank(binding.idBlurText.getText())) {
            int step = controlFlowState + 97;
            controlFlowCounter = step % 128;
            if (step % 2 != 0) {
                binding.idBlurText.setVisibility(74);
            } else {
                binding.idBlurText.setVisibility(View.GONE);
            }
        }
    }
}
