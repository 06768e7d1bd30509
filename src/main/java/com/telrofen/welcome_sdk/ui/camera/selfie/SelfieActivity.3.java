/*
 * Runs the circular selfie camera screen: it sizes a round preview to the free space between
 * header and footer, derives the face position bounds from the preview geometry, and drives the
 * shutter button's intro animation. Lifecycle callbacks choose the layout: onStart either shows
 * the initial camera UI or, when a scan result already exists, hides the shutter and schedules a
 * delayed dispatch on the main thread. User actions go to the injected presenter (retry after a
 * network failure, face constraint updates). Static helpers take an Object array whose first
 * element is the activity, so they can be reached through dispatch-style calls.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import androidx.core.view.ViewKt;

import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class SelfieActivity extends CameraActivity implements SelfieContract.View {

    /**
     * Shared counters rewritten by most methods of the class. Each new value is a non-negative sum
     * taken modulo 128, so both counters stay within 0 to 127.
     */
    private static int stateIndex;
    private static int stateCounter;
    private static long stateMarker;
    private static char themeConfigChar;
    private static char themeConfigurationChar;

    /**
     * Supplied by dependency injection and used without null checks, so injection must finish
     * before any method that reaches it runs.
     */
    @Inject
    SelfiePresenter presenter;
    OnboardSdkActivitySelfieCircleCameraBinding binding;

    /**
     * Set by the layout listener in setupCircleDiameter; it stays 0 until the first layout pass on
     * a phone, and tablets never set it here.
     */
    int circleDiameter;
    /**
     * Stays null until a result is set; onStart checks it to choose between the finished-scan path
     * and the initial camera UI.
     */
    private SelfieScanResult scanResult = null;
    private final PublishSubject<Object> pendingEvents = PublishSubject.create();
    private CompositeDisposable subscriptions;
    SelfieScan.Mode mode;
    private ImageView closeIcon;
    private CompositeDisposable screenDisposables;
    /**
     * Starts as NO_FACE so the face state has a defined value before any frame is processed.
     */
    private FaceProcessingUtils.FaceProcessingState faceState = FaceProcessingUtils.FaceProcessingState.NO_FACE;

    /**
     * Guards onStart so the initial UI is not shown again once a scan has begun.
     */
    private boolean scanStarted = false;

    /**
     * Forwards the constraint built in onPreviewLayoutChanged to the presenter.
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
     * Converts the drawable's minimum size from pixels to dp and truncates to int. A width of 1 dp
     * or less returns false straight away.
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
     * Takes the activity from args[0] and sets the no-network snackbar's retry action to
     * onNoNetworkRetry; it returns null in every case.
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
     * Asks the presenter to retry processing with true. It returns Unit because the retry action
     * is set through a Kotlin function type.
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

    @Override
    public void onStart() {
        int i = stateCounter + 33;
        stateIndex = i % 128;
        int i1 = i % 2;
        super.onStart();
        // A result that already exists means the capture is done, so the shutter is hidden and a
        // dispatch carrying this activity and the emitted object runs after 2 seconds. The delay
        // runs on the io scheduler and delivery happens on the main thread, where views may be
        // touched. The subscription goes into subscriptions, which must already exist here.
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
        // Only phones resize the circle; on tablets the layout's own sizes remain.
        if (!LayoutUtils.isRunningOnTablet(this)) {
            setupCircleDiameter();
        }
    }

    /**
     * Takes the activity from args[0], resets its theme configuration char and then closes the
     * screen, in that order.
     */
    private static Object closeSelfieScreen(Object[] args) {
        final SelfieActivity selfieActivity = (SelfieActivity) args[0];
        final Object obj = args[1];
        int i = stateCounter + 113;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            selfieActivity.resetThemeConfigurationChar();
            selfieActivity.closeScreen();
            int i1 = 46 / 0;
        } else {
            selfieActivity.resetThemeConfigurationChar();
            selfieActivity.closeScreen();
        }
        return null;
    }

    private void setupCircleDiameter() {
        // Waits for layout because view positions and heights are only known after a layout pass.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private static int cachedIndex;
            private static int cachedCounter = 1;

            @Override
            public void onGlobalLayout() {
                int i = cachedIndex + 29;
                cachedCounter = i % 128;
                int i1 = i % 2;
                // Removing the listener first means the diameter is computed once, not on every
                // later layout.
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Diameter is the smallest of 80% of screen width, the maximum dimension and the
                // free vertical gap. Example: width 1080 gives 864, a maximum of 900 and a gap of
                // 700 give 700, and the overlay value is then 700 × 0.15 = 105.
                final float min = Math.min(getScreenWidth() * 0.8f, getResources().getDimension(com.telrofen.welcome_sdk.R.dimen.onboard_sdk_circle_camera_diameter_max));
                float computeViewOffset;
                // In MASK_CHECK mode the gap is measured from the info text rather than the top
                // container.
                if (mode == SelfieScan.Mode.MASK_CHECK) {
                    int i2 = cachedCounter + 81;
                    cachedIndex = i2 % 128;
                    int i3 = i2 % 2;
                    computeViewOffset = computeViewOffset(binding.infoText, binding.bottomContainer);
                } else {
                    computeViewOffset = computeViewOffset(binding.topContainer, binding.bottomContainer);
                    int i2 = cachedIndex + 65;
                    cachedCounter = i2 % 128;
                    int i3 = i2 % 2;
                }
                final float min2 = Math.min(computeViewOffset, getResources().getDimension(com.telrofen.welcome_sdk.R.dimen.onboard_sdk_circle_camera_diameter_max));
                circleDiameter = (int) Math.min(min, min2);
                final int n = (int) (circleDiameter * 0.15);
                // The camera container gets 0 as its third argument and every overlay gets 15% of
                // the diameter, so the preview and its overlays share one diameter.
                positionView(circleDiameter, binding.cameraContainer, 0);
                positionView(circleDiameter, binding.faceOverlay, n);
                positionView(circleDiameter, binding.frameOverlay, n);
                positionView(circleDiameter, binding.hintOverlay, n);
                positionView(circleDiameter, binding.secondaryHintOverlay, n);
                binding.circleView.setCircleDiameter(circleDiameter);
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
        // Uses screen y coordinates (index 1). Example: a first view at y 200 with height 100 ends
        // at 300, and a second view at y 850 gives 550. A result is negative when the views
        // overlap.
        final int[] array3 = new int[2];
        view.getLocationOnScreen(array3);
        final int n3 = array3[1] + view.getHeight();
        final int[] array4 = new int[2];
        view2.getLocationOnScreen(array4);
        return array4[1] - n3;
    }

    @Override
    public void onBackPressed() {
        int i = stateCounter + 7;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            handleExit((dialogInterface, which) -> {
                int i4 = stateCounter + 67;
                stateIndex = i4 % 128;
                int i5 = i4 % 2;
                getRecognitionThresholdonboard_recogKitFullRelease();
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
        // The exit dialog's click listener calls
        // getRecognitionThresholdonboard_recogKitFullRelease; the dialog itself comes from
        // handleExit.
        handleExit((dialogInterface, which) -> {
            int i4 = stateCounter + 67;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            getRecognitionThresholdonboard_recogKitFullRelease();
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

    @Override
    public void onPreviewLayoutChanged(final int n, final int n2, final int n3, final int n4) {
        super.onPreviewLayoutChanged(n, n2, n3, n4);
        // Scales the preview height n2 to the container's width, giving the full preview height in
        // container pixels; n5 is that height.
        final int n5 = (int) (n2 * (binding.cameraContainer.getWidth() / (float) n));
        // The scaled preview overflows the container equally above and below, so n6 is the top of
        // the visible band and n7 its bottom, both in scaled preview pixels. Example: n 480, n2
        // 640 and a 1080×1080 container give n5 1440, n6 180 and n7 1260.
        final int n6 = (n5 - binding.cameraContainer.getHeight()) / 2;
        final int n7 = (binding.cameraContainer.getHeight() + n5) / 2;

        // The band becomes fractions of the scaled height: 180/1440 = 0.125 and 1260/1440 = 0.875,
        // passed with the fixed 0.2 and 0.8.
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
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hint and status overlays are hidden
        // but still take their layout space.
        binding.circleView.setVisibility(0);
        cameraPreview.setVisibility(0);
        binding.guideOverlay.setVisibility(0);
        binding.faceOverlay.setVisibility(0);
        binding.hintOverlay.setVisibility(4);
        binding.secondaryHintOverlay.setVisibility(4);
        binding.statusOverlay.setVisibility(4);
        refreshView(binding.frameOverlay);
        binding.titleText.setText(getTitleResId());
        showExitConfirmation();
        int i2 = stateIndex + 9;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }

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

    @Override
    public boolean isDelayedOnboardingSupported() {
        int i = stateIndex + 117;
        stateCounter = i % 128;
        int i1 = i % 2;
        // Returns true on every call.
        return true;
    }

    @Override
    public void showInfo(int stringRes) {
        int i = stateIndex + 81;
        stateCounter = i % 128;
        int i1 = i % 2;
        // Makes the info text visible on each call; nothing here hides it again.
        binding.infoText.setText(stringRes);
        binding.infoText.setVisibility(0);
        int i2 = stateIndex + 35;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public void enteredManualCaptureMode() {
        int i = stateIndex + 47;
        stateCounter = i % 128;
        int i1 = i % 2;
        // Builds the arguments for decryptString and logs the decoded text at debug level through
        // Timber.
        final int n = 1090694689 - Color.red(0);
        final char c = (char) (-16715563 - Color.rgb(0, 0, 0));
        final Object[] result = new Object[1];
        decryptString(n, "", c, "", "", result);
        Timber.d(((String) result[0]).intern());
        // Resets pending events and face state, refreshes the frame overlay and runs two dispatch
        // calls that each receive only this activity. The shutter intro animation runs after that,
        // and the theme config is reset last.
        initPendingEvents();
        dispatch(new Object[]{this}, 215685571, -215685556, System.identityHashCode(this));
        showExitConfirmation();
        initFaceState();
        refreshView(binding.frameOverlay);
        dispatch(new Object[]{this}, 1344428214, -1344428205, System.identityHashCode(this));
        startIntroAnimation();
        resetThemeConfig();
        int i2 = stateIndex + 103;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Logs a decoded debug message, then animates the shutter button in and chains the second
     * view's animation onto its end.
     */
    private void startIntroAnimation() {
        final int n = 24 - TextUtils.indexOf("", "", 0, 0);
        final Object[] result = new Object[1];
        decodeString("", n, result);
        Timber.d(((String) result[0]).intern());
        final Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), com.telrofen.welcome_sdk.R.anim.onboard_sdk_slide_up_overshoot);
        final Animation loadAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), com.telrofen.welcome_sdk.R.anim.onboard_sdk_scale_in);
        // Starting the scale-in from onAnimationEnd makes the animated view appear only after the
        // shutter's slide-up, overshoot included, has finished.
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
                // The animated view becomes visible as its scale-in starts, so it does not appear
                // at full size before the animation.
                binding.animatedView.startAnimation(loadAnimation2);
                binding.animatedView.setVisibility(0);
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
        // The shutter is made visible as the slide-up starts, which keeps it from showing in its
        // final place first.
        binding.shutterButton.startAnimation(loadAnimation);
        binding.shutterButton.setVisibility(0);
        int i = stateIndex + 35;
        stateCounter = i % 128;
        int i1 = i % 2;
    }

    @Override
    public void setShutterButtonVisible(final boolean b) {
        int i = stateIndex + 25;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            ViewKt.setVisible(binding.shutterButton, b);
            ViewKt.setVisible(binding.animatedView, b);
            throw null;
        }
        // The shutter and the animated view are toggled together so they stay in the same state
        // that startIntroAnimation leaves them in.
        ViewKt.setVisible(binding.shutterButton, b);
        ViewKt.setVisible(binding.animatedView, b);
        int i1 = stateIndex + 49;
        stateCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 29 / 0;
        }
    }

    /**
     * Takes the activity from args[0] and a Boolean from args[1], then enables or disables the
     * shutter button with it. A null in args[1] fails on unboxing, and the return value is always
     * null.
     */
    private static Object setButtonEnabled(Object[] args) {
        final SelfieActivity selfieActivity = (SelfieActivity) args[0];
        final boolean booleanValue = (Boolean) args[1];
        int i = stateIndex + 43;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            selfieActivity.binding.shutterButton.setEnabled(booleanValue);
            int i1 = 66 / 0;
        } else {
            selfieActivity.binding.shutterButton.setEnabled(booleanValue);
        }
        return null;
    }
}
