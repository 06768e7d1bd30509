/*
 * Reacts to the presenter's verdicts on a selfie capture (enrolment, face login and mask check) by
 * switching the camera screen to a success or error state and then passing the outcome on through
 * dispatch. The result paths first call prepareResultUi and finishCaptureUi to leave capture mode.
 * The delayed paths (enrolment success, login and both mask-check outcomes) update the UI on the
 * main thread, wait one or two seconds, then dispatch, so the user sees the outcome first. Error
 * screens reuse errorLayout, with an optional animation and an action button whose click either
 * resumes capture or dispatches a result. Most methods also step the shared static counters
 * flowCounter and flowToggle modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;
import android.content.res.Resources;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintSet;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.HapticFeedbackUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DeviceStats;
import com.telrofen.welcome_sdk.results.FaceLoginResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Camera screen for the circular selfie capture, implementing the view side of SelfieContract so
 * the injected SelfiePresenter can report scan outcomes back to it.
 */
public class SelfieActivity extends CameraActivity  implements SelfieContract.View{

    private static char charSeed;
    // Counters that drive the opaque branch predicates throughout the class.
    private static int flowCounter;
    /**
     * Partner of flowCounter: each step adds a fixed constant to one counter and stores the sum
     * modulo 128 in the other, so both stay within 0..127.
     */
    private static int flowToggle;
    private int stateValue;
    /**
     * Collects the subscriptions of the delayed result chains so they can be disposed of together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    OnboardSdkActivitySelfieCircleCameraBinding binding;

    private Vibrator vibrator;

    /**
     * Queried for its motion status whenever a DeviceStats is built, just before a result is
     * dispatched.
     */
    @Inject SelfiePresenter presenter;

    @NonNull
    private FaceProcessingUtils.FaceProcessingState faceState = FaceProcessingUtils.FaceProcessingState.NO_FACE;

    /**
     * Stays null until createScanResult stores a result.
     */
    @Nullable
    private SelfieScanResult scanResult;

    /**
     * Turns a failed attempt into a retryable error: face detection stops, the device vibrates,
     * the scan frame is hidden, and errorLayout shows the two messages with a plural attempts-left
     * count.
     */
    private void showRetryError(@StringRes int errorMsg, @StringRes int instructionMsg,
                                @Nullable ErrorUtils.ErrorFeedbackAnimation errorAnim, int remainingAttempts) {
        int j = flowCounter + 67;
        flowToggle = j % 128;
        int n = j % 2;
        stopFaceDetection();
        HapticFeedbackUtils.vibrate(vibrator, false);
        binding.scanFrame.setVisibility(View.INVISIBLE);
        prepareResultUi();
        finishCaptureUi();
        showErrorAnimation(errorAnim);
        binding.errorMessage.setText(errorMsg);
        binding.errorInstructions.setText(instructionMsg);
        // remainingAttempts is passed both as the plural quantity and as the format argument, so a
        // value of 2 selects the plural form and prints 2.
        binding.attemptsRemaining.setText(getResources().getQuantityString(
                R.plurals.onboard_sdk_face_scan_attempts_remaining, remainingAttempts, remainingAttempts));
        binding.attemptsRemaining.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        // Both branches of the click handler dispatch with the activity and the same int pair and
        // reset the status text, then resumeCapture restarts scanning.
        binding.actionButton.setOnClickListener(v -> {
            int i = flowToggle + 53;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                binding.errorLayout.setVisibility(85);
                dispatch(new Object[]{this}, 1344428214, -1344428205, System.identityHashCode(this));
                resetView(binding.statusText);
                binding.captureLayout.setVisibility(1);
            } else {
                binding.errorLayout.setVisibility(View.GONE);
                dispatch(new Object[]{this}, 1344428214, -1344428205, System.identityHashCode(this));
                resetView(binding.statusText);
                binding.captureLayout.setVisibility(View.VISIBLE);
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
     * An attempt counts as a success only when isLowQuality returns false and agossEvaluation is
     * 0. Any other case goes to showEnrollFailure with the caller's messages and animation. For
     * example, blurScore 0.3 with evaluation 0 succeeds, while blurScore 0.7 or -1 is treated as
     * low quality and fails.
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
     * Shows the success icon and message, logs SELFIE_UPLOAD_SUCCEEDED, and after one second
     * dispatches the result with a DeviceStats built from the presenter's current motion status.
     */
    private void showEnrollSuccess(final double blurScore, @Nullable final Boolean isMask, @Nullable final String selfieUrl,
                                   @Nullable final String agossPayload, final int agossEvaluation) {
        // The chain carries a single placeholder item. observeOn moves the UI work in map onto the
        // main thread. Because RxJava's delay emits on its computation scheduler, the second
        // observeOn is needed to bring the dispatch back to the main thread.
        disposables.add(
                Observable.just(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(o -> {
                            int j = flowToggle + 97;
                            flowCounter = j % 128;
                            int n = j % 2;
                            prepareResultUi();
                            binding.successIcon.setVisibility(View.VISIBLE);
                            fadeOutThenSetText(binding.statusText, R.string.onboard_sdk_enroll_success, R.color.onboard_sdk_TextColorDefault);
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
                                    // DeviceStats is built when the delay ends, so it reflects the
                                    // motion status at dispatch time rather than when the result
                                    // arrived.
                                    final DeviceStats deviceStats = new DeviceStats(presenter.getMotionStatus());
                                    boolean isLive;
                                    // isLive is true only for a blurScore strictly above 0.5;
                                    // exactly 0.5 gives false.
                                    if (blurScore > 0.5) {
                                        isLive = true;
                                    } else {
                                        int i = flowCounter + 9;
                                        flowToggle = i % 128;
                                        int n = i % 2;
                                        isLive = false;
                                    }
                                    // After the activity, the nine entries match
                                    // createScanResult's parameters in order and type:
                                    // DeviceStats, a null hologram flag, isLive, -1.0, the mask
                                    // flag, the URL, the payload, the evaluation and a null login
                                    // result. The evaluation is also passed as the final int.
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
     * Unlike the success path, this runs synchronously and waits for the user. errorLayout shows
     * the messages with the attempts counter hidden, and the result is dispatched only when the
     * Continue button is clicked.
     */
    private void showEnrollFailure(@Nullable final Boolean isMask, final boolean lowQuality, @Nullable final String selfieUrl,
                                   @Nullable final String agossPayload, final int agossEvaluation, @StringRes final int errorMsg, @StringRes final int title,
                                   @Nullable final ErrorUtils.ErrorFeedbackAnimation errorAnim) {
        int j = flowToggle + 3;
        flowCounter = j % 128;
        int n = j % 2;
        prepareResultUi();
        finishCaptureUi();
        // SELFIE_ATTEMPT_FAILED is sent as soon as the error appears, independent of whether the
        // user ever presses Continue.
        EventUtils.sendEvent(getRepo(), Event.SELFIE_ATTEMPT_FAILED, Modules.SELFIE, getScreenName());
        showErrorAnimation(errorAnim);
        binding.errorMessage.setText(errorMsg); binding.errorInstructions.setText(title);
        binding.attemptsRemaining.setVisibility(View.INVISIBLE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.actionButton.setText(R.string.onboard_sdk_btn_continue);
        binding.actionButton.setOnClickListener(v -> {
            // By createScanResult's parameter order, false fills the hologram slot and lowQuality
            // fills the isLive slot. DeviceStats is read at click time, not when the error was
            // shown.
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
     * Chooses the animation source: a bundled resource when the animation name resolves to an id,
     * otherwise the URL held in the string resource. A null errorAnim does nothing.
     */
    private void loadErrorAnimation(@Nullable ErrorUtils.ErrorFeedbackAnimation errorAnim) {
        int j = flowToggle + 69;
        flowCounter = j % 128;
        int n = j % 2;
        if (errorAnim != null) {
            // When the URL resource id is 0 and the name is null, there is no source to load, so
            // the method returns before touching the view.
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
            // The resource type handed to getIdentifier is the string that decryptString writes
            // into the one-element array. The seed depends on the key-repeat delay, and the key
            // char depends on the sign of the elapsed CPU time.
            Resources resources = getResources();
            final String animationName = errorAnim.getAnimationName();
            int seed = 313325934 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15945);
            Object[] dispatchKeyEvent = new Object[1];
            decryptString(seed, "\u6edb\uacf9\u4a12\u553e", key, "\u8346\ue932\u04cc", "\ud114\u2c11\u6ccb\ue523", dispatchKeyEvent);
            String name = (String) dispatchKeyEvent[0];
            // A null animation name skips the lookup and yields id 0.
            final int id = animationName == null ? 0 : resources.getIdentifier(animationName, name.intern(), getPackageName());
            // getIdentifier returns 0 when nothing matches, so an unknown or null name falls back
            // to the URL resource. For example, a null name with a nonzero URL resource reaches
            // this branch.
            if (id == 0) {
                int j14 = flowToggle + 69;
                flowCounter = j14 % 128;
                if (j14 % 2 != 0) {
                    String errorAnimationUrl = getResources().getString(errorAnim.getAnimationUrlRes());
                    binding.errorAnimation.setAnimationFromUrl(errorAnimationUrl);
                    throw null;
                }
                String errorAnimationUrl = getResources().getString(errorAnim.getAnimationUrlRes());
                binding.errorAnimation.setAnimationFromUrl(errorAnimationUrl);
                return;
            }
            // A resolved bundled resource takes precedence over the URL.
            binding.errorAnimation.setAnimation(id);
        }
    }

    /**
     * Loads and restarts the animation when one is given, or hides it otherwise. It then rewires
     * errorTextContainer so the text sits correctly whether or not an animation is present.
     */
    private void showErrorAnimation(@Nullable ErrorUtils.ErrorFeedbackAnimation errorAnim) {
        if (errorAnim != null) {
            int j = flowToggle + 119;
            flowCounter = j % 128;
            int n = j % 2;
            loadErrorAnimation(errorAnim);
            binding.errorAnimation.resetAnimation();
            binding.errorAnimation.setVisibility(View.VISIBLE);
        } else {
            binding.errorAnimation.setVisibility(View.GONE);
            int j = flowToggle + 101;
            flowCounter = j % 128;
            int n = j % 2;
        }

        // The set is cloned from the live layout so only the top constraint and bias change. The
        // visibility check must follow the branch above, since it reads the value just set.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.errorLayout);
        // With no animation, the text is tied to the parent top with bias 0.5, centring it
        // vertically. Otherwise it is pinned below animationContainer with bias 0.1, keeping it
        // near the animation.
        if (binding.errorAnimation.getVisibility() == View.GONE) {
            constraintSet.connect(binding.errorTextContainer.getId(), ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.setVerticalBias(binding.errorTextContainer.getId(), 0.5f);
        } else {
            constraintSet.connect(binding.errorTextContainer.getId(), ConstraintSet.TOP,
                    binding.animationContainer.getId(), ConstraintSet.BOTTOM);
            constraintSet.setVerticalBias(binding.errorTextContainer.getId(), 0.1f);
            int j1 = flowToggle + 77;
            flowCounter = j1 % 128;
            int n1 = j1 % 2;
        }
        constraintSet.applyTo(binding.errorLayout);
    }

    /**
     * Returns false only when blurScore is not -1 and is below 0.5. The value -1, and any value of
     * 0.5 or above, returns true. For example, 0.49 gives false and 0.5 gives true. The literal
     * 0.5f is exactly representable, so the float-to-double comparison is exact.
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
     * Shows the success icon only when isMask is true and qualityOk is false, passing the
     * presenter's FaceLoginResult through unchanged. Every other combination shows the failure
     * icon and substitutes a new FaceLoginResult built from isMask. After one second, the chosen
     * result is dispatched together with all the inputs.
     */
    @Override
    public void onLoginComplete(boolean isMask, boolean qualityOk, Boolean agossPayload, String selfiePayload,
                                String selfieUrl, FaceLoginResult faceLoginResp) {
        disposables.add(
                Observable.just(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(o -> {
                            // Capture mode is left before branching, so both outcomes start from
                            // the same result layout.
                            prepareResultUi();
                            finishCaptureUi();
                            if (isMask) {
                                int j = flowCounter + 37;
                                flowToggle = j % 128;
                                int n = j % 2;
                                if (!qualityOk) {
                                    binding.successIcon.setVisibility(View.VISIBLE);
                                    fadeOutThenSetText(binding.statusText, R.string.onboard_sdk_login_success, R.color.onboard_sdk_TextColorDefault);
                                    int j2 = flowToggle + 35;
                                    flowCounter = j2 % 128;
                                    int n2 = j2 % 2;
                                    return faceLoginResp;
                                }
                            }
                            binding.failureIcon.setVisibility(View.VISIBLE);
                            fadeOutThenSetText(binding.statusText, R.string.onboard_sdk_login_failed, R.color.onboard_sdk_state_destructive);
                            // faceLoginResp must be non-null on this path, because its
                            // transactionId is copied into the replacement result.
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
     * Routes on isFaceMasked alone; both payloads are forwarded untouched to the chosen path.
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
     * Follows the enrolment success flow but dispatches fixed values after one second: 1.0 in the
     * double slot, true as the mask flag, and 9 as both the evaluation entry and the final int.
     * The hologram and liveness slots are null.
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
                            prepareResultUi();
                            binding.successIcon.setVisibility(View.VISIBLE);
                            fadeOutThenSetText(binding.statusText, R.string.onboard_sdk_mask_check_success,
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
                                    // As in the enrolment path, motion status is sampled only
                                    // after the delay.
                                    final DeviceStats deviceStats = new DeviceStats(presenter.getMotionStatus());
                                    // The second parameter, named selfieUrl here, is the
                                    // selfiePayload that onMaskCheckComplete received.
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
     * Shows the mask-check failure message and icon, then waits two seconds (twice the success
     * delay) before dispatching. The dispatch sends both payloads along with the placeholder item
     * that flowed through the chain.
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
                            // Both branches prepare the result UI and set the same
                            // destructive-coloured message; they differ only in the visibility
                            // value applied to failureIcon afterwards.
                            if (i2 == 0) {
                                prepareResultUi();
                                updateStatusMessage(R.string.onboard_sdk_mask_check_failed,
                                        false, R.color.onboard_sdk_state_destructive);
                                failureIcon = binding.failureIcon;
                                visibility = 1;
                            } else {
                                prepareResultUi();
                                updateStatusMessage(R.string.onboard_sdk_mask_check_failed,
                                        false, R.color.onboard_sdk_state_destructive);
                                failureIcon = binding.failureIcon;
                            }
                            failureIcon.setVisibility(visibility);
                            // The status text is faded and set again after updateStatusMessage,
                            // using the same string and colour.
                            fadeOutThenSetText(binding.statusText, R.string.onboard_sdk_mask_check_failed,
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
     * Builds a SUCCESS SelfieScanResult and stores it in scanResult, replacing any earlier one.
     * Fixed -1.0 values and nulls fill the constructor slots that these parameters do not supply.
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
}
