/*
 * Runs the selfie camera screen, using the injected presenter for face detection and results and
 * the view binding for on-screen feedback. When camera streaming starts, it starts detection,
 * sends a camera-opened event, arms a five-second and a one-second timer, sets the screen to full
 * brightness, hides the progress bar and sizes the preview. Both timer subscriptions share one
 * CompositeDisposable, and the five-second one is also kept in its own field. Scan failures are
 * published as ERROR results. Enrollment errors send an attempt-failed event and then show the
 * error.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils;
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DeviceStats;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import com.telrofen.welcome_sdk.views.IncodeTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SelfieActivity extends CameraActivity implements SelfieContract.View {

    // Counters used by the branch checks in the class's other members.
    private static int branchCounter;
    private static int branchParity;

    /**
     * Filled by injection and used for starting and stopping detection, the minimum face width,
     * motion status and publishing results.
     */
    @Inject
    SelfiePresenter presenter;
    OnboardSdkActivitySelfieCircleCameraBinding binding;

    /**
     * Null means no scan result exists yet, and canStartFaceDetection checks it together with
     * scanFinished.
     */
    private SelfieScanResult scanResult = null;

    private ImageView exitConfirmationView;

    /**
     * Holds both timer subscriptions so they can be cleared together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private Vibrator vibrator;

    private Disposable timerDisposable;
    private int stateCode;
    /**
     * Set to true one second after scheduleDelayedUpdate runs.
     */
    private boolean localizationEnabled;
    /**
     * While true, showFeedbackText returns without touching the message view.
     */
    private boolean textLocked = false;
    private boolean scanFinished = false;

    /**
     * A fresh non-null tag marks the view, and clearViewMark resets the tag to null.
     */
    private static void markView(View view) {
        view.setTag(new Object());
    }

    private static void clearViewMark(View view) {
        view.setTag(null);
    }

    /**
     * Logs a message, then emits once after five seconds, timing on the io scheduler and
     * delivering on the main thread, where dispatch receives the activity and the emitted value.
     * Errors are only logged.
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
        // Kept both here and in timerDisposable, so disposeTimer can cancel this timer alone.
        disposables.add(timerDisposable);
    }

    /**
     * Not stored in timerDisposable, so disposeTimer never cancels this one-second timer.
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
    private void disposeTimer() {
        // timerDisposable is null until scheduleTimeout has run, so calling this earlier does
        // nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            Object[] message = new Object[1];
            decodeKeyedString(1967075379 - (ViewConfiguration.getJumpTapTimeout() >> 16), "", (char) Color.red(0),
                    "", "", message);
            Timber.d(((String) message[0]).intern());
            timerDisposable.dispose();
        }
    }

    private void showFeedbackText(@StringRes int stringRes, boolean reset) {
        // Uses the default text colour resource.
        showFeedbackText(stringRes, reset, R.color.onboard_sdk_TextColorDefault);
    }

    private void showFeedbackText(@StringRes int stringRes, boolean reset, @ColorRes int colorRes) {
        if (textLocked) {
            return;
        }

        IncodeTextView feedback = binding.messageView;

        // With reset, the view is hidden before animateView records the starting state, so the
        // VISIBLE set below animates as an appearance. Without reset, visibility is left as it
        // was.
        feedback.setVisibility(reset ? View.INVISIBLE : feedback.getVisibility());

        TextViewUtils.refreshAutoSizeText(feedback);
        feedback.setText(stringRes);

        if (reset) {
            animateView(feedback);
        }

        feedback.setVisibility(View.VISIBLE);
        // The colour is resolved with a null theme.
        feedback.setTextColor(ResourcesCompat.getColor(getResources(), colorRes, null));
    }

    private void updateCloseVisibility() {
        // Only hides the feedback message view.
        binding.messageView.setVisibility(View.INVISIBLE);
    }

    private void animateView(View view) {
        // The inflated transition targets only the given view. Changes made to that view right
        // after beginDelayedTransition are animated within the root layout.
        TransitionSet slideTransition = (TransitionSet) TransitionInflater.from(this).inflateTransition(R.transition.onboard_sdk_feedback_appear_transition);
        slideTransition.addTarget(view);
        TransitionManager.beginDelayedTransition(binding.rootLayout, slideTransition);
    }

    @Override
    public void onCameraStreamingStartedConditionally() {
        // The superclass runs first, then detection, the event, both timers, brightness, the
        // progress bar, the accessibility announcement and the preview sizing.
        super.onCameraStreamingStartedConditionally();

        startFaceDetection();
        EventUtils.sendCameraOpenedEvent(getRepo(), Event.CAMERA_SELFIE, getModule(), getScreenName(), cameraFacing);
        scheduleTimeout();
        scheduleDelayedUpdate();

        setMaxBrightness();
        // Guards against the binding having no progress bar.
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
        talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_camera_activated);

        // The preview size is derived from exitConfirmationView and mDegreesRotated, and the
        // resulting width is handed to presenter.setMinFaceWidth.
        CameraPreviewUtils.updateCameraPreviewSize(binding.exitConfirmationView, mDegreesRotated, presenter::setMinFaceWidth);
    }

    @Override
    public void onCameraAngleMeasured(float angle, boolean isFrontFace) {
        super.onCameraAngleMeasured(angle, isFrontFace);
        // Only front-facing measurements swap in the narrow silhouette and overlay drawables.
        // runOnUiThread keeps these image view changes on the UI thread.
        if (!isFrontFace) return;
        runOnUiThread(() ->{
            Drawable backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.onboard_sdk_selfie_silhouette_narrow);
            binding.exitConfirmationView.setImageDrawable(backgroundDrawable);
            Drawable dimmingDrawable = ContextCompat.getDrawable(this, R.drawable.onboard_sdk_selfie_silhouette_overlay_narrow);
        binding.silhouetteOverlay.setImageDrawable(dimmingDrawable);
        });
    }

    private void setMaxBrightness() {
        if (getWindow() != null) {
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            // A value of 1f is full brightness, applied only when a window exists.
            layout.screenBrightness = 1f;
            getWindow().setAttributes(layout);
        }
    }

    // Detection may start only while no scan result exists and the scan has not finished.
    private static Object canStartFaceDetection(Object[] args) {
        SelfieActivity activity = (SelfieActivity) args[0];
        return activity.scanResult == null && !activity.scanFinished;
    }

    public void startFaceDetection() {
        // The dispatch result is unboxed to a boolean, so a null return would throw. Detection
        // starts, with true passed, only when that result is true.
        if ((Boolean) dispatch(new Object[]{this}, -1884346438, 1884346443, System.identityHashCode(this))) {
            presenter.startFaceDetection(true);
        }
    }

    public void stopFaceDetection() {
        this.presenter.stopFaceDetection();
    }

    @Override
    public void onFaceScanFailed(Throwable e) {
        // Wraps the throwable in an ERROR result and publishes it through the presenter.
        presenter.publishResult(new SelfieScanResult(ResultCode.ERROR, e));
    }

    @Override
    public void onSelfieCaptureComplete(final String filePath, final String filePathError) {
        // Passes the activity, device stats built from the presenter's motion status, -1.0, both
        // file paths and 0, together with several nulls. The return value is ignored.
        dispatch(new Object[]{this, new DeviceStats(presenter.getMotionStatus()), null, null, Double.valueOf(-1.0),
                null, filePath, filePathError, Integer.valueOf(0), null}, -616756554, 616756568, 0);
    }

    @Override
    public void onEnrollError(int errorCode, int numberOfErrors, @Nullable ErrorUtils.ErrorFeedbackAnimation errorFeedback, int errorColor) {
        // The failed-attempt event is sent before the error is shown.
        EventUtils.sendEvent(getRepo(), Event.SELFIE_ATTEMPT_FAILED, Modules.SELFIE, getScreenName());
        showEnrollError(errorCode, numberOfErrors, errorFeedback, errorColor);
    }
}
