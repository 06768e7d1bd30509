/*
 * Turns the face-processing states reported to onDetectionResult into on-screen guidance for the
 * circular selfie camera. Each state picks which border, frame and face-outline images are shown,
 * which guidance text is shown and announced through talkBackAccessibilityText, and whether haptic
 * feedback fires. Rotating borders mark the detecting and get-ready phases, and dispatchView stops
 * them and hides the border. Some states start a five-second timer in disposables that fades in
 * the overlay view bound as timerDisposable. The last state is kept in faceState so that repeated
 * FACE_DETECTED or NO_FACE reports do not replay their effects.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Vibrator;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.extensions.ViewExtensionsKt;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.HapticFeedbackUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SelfieActivity extends CameraActivity implements SelfieContract.View {

    // Counters that drive the opaque branch conditions spread over the class
    private static int sequenceCounter;
    /**
     * Both counters are static, so all instances share them. Each update sets one counter to the
     * other plus a positive constant mod 128, so values stay in 0..127; for example
     * sequenceCounter 120 plus 17 gives 137, and sequenceMirror becomes 9.
     */
    private static int sequenceMirror;

    /**
     * Filled in by the injector that processes the javax.inject annotation; this class never
     * assigns it.
     */
    @Inject
    SelfiePresenter presenter;

    /**
     * Its views faceSubject and timerDisposable are not this class's fields of the same names:
     * binding.faceSubject is the face-outline view and binding.timerDisposable is the fade-in
     * overlay.
     */
    OnboardSdkActivitySelfieCircleCameraBinding binding;

    /**
     * A PublishSubject only delivers to observers already subscribed when onNext is called, so a
     * capture emitted before anyone subscribes is dropped.
     */
    private final PublishSubject<Object> faceSubject = PublishSubject.create();
    /**
     * Starting at NO_FACE means the first NO_FACE report does nothing, while the first
     * FACE_DETECTED report counts as a change and triggers the haptic and animation restart.
     */
    private FaceProcessingUtils.FaceProcessingState faceState = FaceProcessingUtils.FaceProcessingState.NO_FACE;
    /**
     * startTimeout reads an empty composite as "no timer armed". The field must be assigned before
     * any state that calls startTimeout arrives.
     */
    private CompositeDisposable disposables;
    private Disposable timerDisposable;
    private Vibrator vibrator;
    private ImageView feedbackImage;
    private boolean animationRunning = false;
    /**
     * When false, FACE_IMAGE_BLURRED and FACE_POORLY_LIT leave the screen unchanged and only
     * update faceState.
     */
    private boolean localizationEnabled;
    private int glareThresholdIndex;

    int exitConfirmation;

    /**
     * Handles a capture tap. It blocks a second tap, hides the overlay, restarts the detecting
     * border and then emits a placeholder object on faceSubject.
     */
    private void onCaptureClicked() {
        ViewExtensionsKt.preventDoubleClick(binding.captureButton);
        hideProgressOverlay();
        showDetectingAnimation();
        faceSubject.onNext(new Object());
        // With sequenceCounter at 0, i is 17 and sequenceMirror becomes 17; 17 is odd, so the
        // method returns normally.
        int i = sequenceCounter + 17;
        sequenceMirror = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onDetectionResult(FaceProcessingUtils.FaceProcessingState state) {
        // The String that decodeString places in objArr[0] is used as the Timber format, with
        // state as its argument.
        int i = 21 - KeyEvent.normalizeMetaState(0);
        Object[] objArr = new Object[1];
        decodeString("", i, objArr);
        Timber.i(((String) objArr[0]).intern(), state);
        switch (state) {
            case FACE_DETECTED: {
                dispatch(new Object[]{this}, 953239636, -953239635, System.identityHashCode(this));
                updateFaceViews();
                clearFeedbackState();
                // The effects run only on a change into FACE_DETECTED from another state. Both
                // branches do the same view work and differ only in the flag passed to
                // performHapticFeedback. With sequenceMirror 0, i1 is 31, which is odd, so false
                // is passed.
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
            // Tilt to either side shares one message.
            case FACE_TILTED_LEFT:
            case FACE_TILTED_RIGHT:
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_face_tilted, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_tilted);
                break;
            case FACE_ROTATED_LEFT:
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_face_rotated_left, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_rotated_left);
                break;
            case FACE_ROTATED_RIGHT:
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_face_rotated_right, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_rotated_right);
                break;
            // Only FACE_TOO_FAR, FACE_TOO_CLOSE and FACE_NOT_ALIGNED_IN_BROAD_AREA arm the overlay
            // timeout; the other guidance states do not.
            case FACE_TOO_FAR:
                startTimeout();
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_face_too_far, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_too_far);
                break;
            case FACE_TOO_CLOSE:
                startTimeout();
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_face_too_close, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_too_close);
                break;
            case FACE_IMAGE_BLURRED:
                if (localizationEnabled) {
                    updateFaceViews();
                    clearFeedbackState();
                    showFeedback(R.string.onboard_sdk_feedback_blurred_crop, false);
                    talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_blurred_crop);
                }
                break;
            case FACE_NOT_ALIGNED_IN_BROAD_AREA:
                startTimeout();
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_align_face, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_align_face);
                break;
            case GLASSES_NOT_ALLOWED:
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_remove_lenses, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_remove_lenses);
                break;
            case FACE_MASK_FOUND:
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_face_mask_detected, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_mask_detected);
                break;
            case EYES_NOT_OPEN:
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_open_eyes, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_open_eyes);
                break;
            case HEAD_COVER_FOUND:
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_remove_head_cover, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_remove_head_cover);
                break;
            case MULTIPLE_FACES_DETECTED:
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_multiple_faces_detected, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_multiple_faces_detected);
                break;
            case NO_FACE:
                // Acts only when the face has just been lost. It shows the face outline, hides the
                // frame and resets the animation flag. Later NO_FACE reports are ignored because
                // faceState already holds NO_FACE.
                if (faceState != FaceProcessingUtils.FaceProcessingState.NO_FACE) {
                    updateFaceViews();
                    logSelfieError();
                    binding.faceSubject.setVisibility(View.VISIBLE);
                    binding.frameImage.setVisibility(View.INVISIBLE);
                    clearFeedbackState();
                    resetAnimationFlag();
                }
                break;
            // Shows the same text as the broad-area case but arms no timeout.
            case FACE_NOT_ALIGNED_IN_SMALL_AREA: {
                updateFaceViews();
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_feedback_align_face, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_align_face);
                int i1 = sequenceCounter + 95;
                sequenceMirror = i1 % 128;
                int i2 = i1 % 2;
                break;
            }
            // Sends the upload-progress event and then runs onUploadFinished on the UI thread.
            // runOnUiThread runs it at once if already on that thread and posts it otherwise. The
            // feedback views are left as they are.
            case UPLOADING:
                EventUtils.sendEvent(getRepo(), Event.SELFIE_UPLOAD_PROGRESS, Modules.SELFIE, getScreenName());
                runOnUiThread(this::onUploadFinished);
                break;
            // Shows only text, without refreshing the face views, so the current border and frame
            // stay as they are.
            case OS_NOT_OPERATIONAL:
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_face_scan_not_operational, false);
                talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_face_scan_not_operational);
                break;
            // Marks the get-ready phase. It gives haptic feedback with true and spins the border
            // using the get-ready drawable rather than the capture one.
            case PROCESS_INITIATED:
                clearFeedbackState();
                showFeedback(R.string.onboard_sdk_face_scan_get_ready, false);
                talkBackAccessibilityText(R.string.onboard_sdk_face_scan_get_ready);
                HapticFeedbackUtils.performHapticFeedback(vibrator, true);
                showRotatingAnimation(binding.borderImage, R.drawable.onboard_sdk_get_ready_borders);
                break;
            case FACE_POORLY_LIT:
                if (localizationEnabled) {
                    int i1 = sequenceMirror + 17;
                    sequenceCounter = i1 % 128;
                    int i2 = i1 % 2;
                    updateFaceViews();
                    clearFeedbackState();
                    showFeedback(R.string.onboard_sdk_face_scan_warn_selfie_too_dark, false);
                    talkBackAccessibilityText(R.string.onboard_sdk_voice_over_feedback_too_dark);
                }
                break;
            // Any other state changes nothing on screen, but it is still recorded below.
            default:
                break;
        }
        // Runs after every report, ignored ones included, so the FACE_DETECTED and NO_FACE change
        // checks compare against the state that came just before.
        faceState = state;
    }

    /**
     * Arms at most one timer. After firing, the timer's Disposable stays in the composite, so no
     * new timer starts until disposables is cleared, for example through clearDisposables.
     */
    private void startTimeout() {
        int i = sequenceMirror + 35;
        sequenceCounter = i % 128;
        int i1 = i % 2;
        if (disposables.size() == 0) {
            int i2 = sequenceMirror + 37;
            sequenceCounter = i2 % 128;
            int i3 = i2 % 2;
            // Single.timer emits on RxJava's computation scheduler by default. observeOn moves the
            // callback to the main thread, which showProgressOverlay needs because it changes
            // views.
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
     * Static and given its activity as args[0]. clear() disposes the pending timer and empties the
     * composite, which lets startTimeout arm a new one.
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
     * Fades in the overlay over 500 ms.
     */
    private void showProgressOverlay() {
        int i = sequenceMirror + 119;
        sequenceCounter = i % 128;
        int i1 = i % 2;
        // Setting alpha to 0 before making the view visible stops it from flashing at full opacity
        // before the animator starts.
        binding.timerDisposable.setAlpha(0.0F);
        binding.timerDisposable.setVisibility(View.VISIBLE);
        ImageView overlay = binding.timerDisposable;
        int i2 = (android.os.Process.myTid() >> 22) + 5;
        Object[] objArr = new Object[1];
        decodeString("", i2, objArr);
        // Animates the property named by the decoded String in objArr[0], from 0 to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlay, ((String) objArr[0]).intern(), 0.0F, 1.0F);
        animator.setDuration(500L);
        animator.start();
        int i3 = sequenceMirror + 41;
        sequenceCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Uses INVISIBLE, so the overlay keeps its layout space. The timer is not cancelled, so a
     * pending timer can still show the overlay again.
     */
    private void hideProgressOverlay() {
        int i = sequenceCounter + 13;
        sequenceMirror = i % 128;
        int i1 = i % 2;
        binding.timerDisposable.setVisibility(View.INVISIBLE);
        int i2 = sequenceMirror + 83;
        sequenceCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stops and hides the spinning border, shows the face outline, sets the frame visibility and
     * resets the feedback view. Every guidance state calls this before showing its text.
     */
    private void updateFaceViews() {
        int i = sequenceMirror + 67;
        sequenceCounter = i % 128;
        ImageView view;
        int visibility;
        // With sequenceMirror 1, i is 68, which is even, so the frame is set INVISIBLE.
        if (i % 2 != 0) {
            dispatchView(binding.borderImage);
            binding.faceSubject.setVisibility(View.VISIBLE);
            view = binding.frameImage;
            visibility = 3;
        } else {
            dispatchView(binding.borderImage);
            binding.faceSubject.setVisibility(View.VISIBLE);
            view = binding.frameImage;
            visibility = View.INVISIBLE;
        }
        view.setVisibility(visibility);
        resetFeedbackView();
    }

    /**
     * Protected, so subclasses may override it. It logs the String decryptString places in
     * objArr[0], then spins the border with the capture drawable.
     */
    protected void showDetectingAnimation() {
        int i = sequenceCounter + 101;
        sequenceMirror = i % 128;
        int i1 = i % 2;
        int indexOf = TextUtils.indexOf("", "");
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char c = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 3057);
        Object[] objArr = new Object[1];
        decryptString(indexOf, "", c, "", "", objArr);
        Timber.i(((String) objArr[0]).intern());
        showRotatingAnimation(binding.borderImage, R.drawable.onboard_sdk_capture_borders);
        int i2 = sequenceCounter + 107;
        sequenceMirror = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Runs when the face is lost. It logs a decrypted String and stops the spinning border.
     */
    private void logSelfieError() {
        int i = sequenceMirror + 31;
        sequenceCounter = i % 128;
        int i1 = i % 2;
        int blue = Color.blue(0);
        char c = (char) (21141 - Gravity.getAbsoluteGravity(0, 0));
        Object[] objArr = new Object[1];
        decryptString(blue, "", c, "", "", objArr);
        Timber.i(((String) objArr[0]).intern());
        dispatchView(binding.borderImage);
        int i2 = sequenceCounter + 111;
        sequenceMirror = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The view must be an ImageView, or the cast throws ClassCastException. The face outline is
     * removed from layout while the border and frame are shown.
     */
    protected void showRotatingAnimation(View view, int res) {
        int i = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 28;
        Object[] objArr = new Object[1];
        decodeString("", i, objArr);
        Timber.i(((String) objArr[0]).intern());
        binding.faceSubject.setVisibility(View.GONE);
        ((ImageView) view).setImageResource(res);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.onboard_sdk_rotate);
        // fillAfter keeps the last rotation applied when the animation ends, and the linear
        // interpolator keeps the spin speed constant.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
        view.setVisibility(View.VISIBLE);
        binding.frameImage.setVisibility(View.VISIBLE);
        int i2 = sequenceCounter + 81;
        sequenceMirror = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Static and shared by updateFaceViews and logSelfieError. It works on whatever view it is
     * given.
     */
    private static void dispatchView(View view) {
        int i = sequenceMirror + 17;
        sequenceCounter = i % 128;
        int visibility;
        if (i % 2 != 0) {
            int key = android.os.Process.myPid() - 103;
            char c = (char) (36392 / View.MeasureSpec.getSize(0));
            Object[] objArr = new Object[1];
            decryptString(key, "", c, "", "", objArr);
            Timber.i(((String) objArr[0]).intern());
            // The rotation was started with fillAfter, so without clearAnimation its transform
            // would stay applied to the view.
            view.clearAnimation();
            visibility = 114;
        } else {
            int key = android.os.Process.myPid() >> 22;
            char c = (char) (View.MeasureSpec.getSize(0) + 36392);
            Object[] objArr = new Object[1];
            decryptString(key, "", c, "", "", objArr);
            Timber.i(((String) objArr[0]).intern());
            view.clearAnimation();
            // GONE removes the border from layout until showRotatingAnimation makes it VISIBLE
            // again.
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }
}
