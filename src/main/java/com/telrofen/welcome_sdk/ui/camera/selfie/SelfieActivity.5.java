/*
 * Drives the circular selfie camera screen: it shows and hides the circular preview with a radius
 * animation, swaps the status text with short fades, and, in ENROLL mode, runs a
 * capture-environment test before reporting back to the presenter. checkCaptureEnvironment is the
 * entry point to that test, and the presenter is told once the outcome is known.
 * revealCameraCircle builds its animator with createFadeAnimator, and only the animator's end
 * callback makes the circle and guide visible and starts face detection. Nearly every method also
 * steps the shared static counters flowCounter and flowState.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class SelfieActivity extends CameraActivity implements SelfieContract.View {

    // Counters driving the opaque control-flow checks.
    private static int flowCounter;
    private static int flowState;

    /**
     * Set to true when the scan-result layout is configured and back to false when hideCloseButton
     * runs.
     */
    private boolean showCloseButton = false;
    private SelfieScanResult scanResult = null;
    /**
     * disposables holds the environment-test subscription made in checkCaptureEnvironment;
     * pendingSubscriptions starts out null.
     */
    private CompositeDisposable disposables = new CompositeDisposable(), pendingSubscriptions;

    @Inject SelfiePresenter presenter;
    OnboardSdkActivitySelfieCircleCameraBinding binding;

    /**
     * Diameter of the camera circle in pixels; createFadeAnimator halves it to get the animation
     * radius and reloads it from a dimension resource on tablets.
     */
    int circleDiameter;

    /**
     * Logs a message, calls dispatch with false (the same ids revealCameraCircle's end callback
     * uses with true), and hides the guide overlay; INVISIBLE keeps the overlay's layout space, so
     * nothing around it shifts.
     */
    private void configureScanResultLayoutVersion() {
        int i = flowState + 41;
        flowCounter = i % 128;
        showCloseButton = true;
        long threadTime = SystemClock.currentThreadTimeMillis();
        int i2 = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
        char c = (char) (-1 - MotionEvent.axisFromString(""));
        Object[] os = new Object[1];
        unpackString(i2, "", c, "", "", os);
        Timber.i(((String) os[0]).intern());
        dispatch(new Object[]{ this, false }, -1989362281, 1989362292, System.identityHashCode(this));
        binding.guideOverlay.setVisibility(View.INVISIBLE);
        dispatch(new Object[]{ this }, -626124651, 626124664, System.identityHashCode(this));
        int i3 = flowState + 67;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the string resource id the presenter currently supplies; updateProcessingText and
     * checkCaptureEnvironment both show this id in the status text.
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
     * Static and takes the activity as the first array element: it clears showCloseButton, starts
     * the circle fade-in, empties the status text and always returns null.
     */
    private static Object hideCloseButton(Object[] objArr) {
        Object obj = objArr[0];
        int i = flowState + 21;
        flowCounter = i % 128;
        int i2 = ViewConfiguration.getJumpTapTimeout() >> 16;
        char c = (char) Color.argb(0, 0, 0, 0);
        Object[] os = new Object[1];
        unpackString(i2, "", c, "", "", os);
        Timber.i(((String) os[0]).intern());
        SelfieActivity selfieActivity = (SelfieActivity) obj;
        selfieActivity.showCloseButton = false;
        selfieActivity.revealCameraCircle();
        selfieActivity.binding.statusText.setText("");
        int i3 = flowState + 79;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Hides the circle but keeps its space, and shows the processing text through setTextInstant,
     * which skips the tag check in setTextAnimated.
     */
    private void updateProcessingText() {
        int i = flowCounter + 109;
        flowState = i % 128;
        binding.cameraCircle.setVisibility(View.INVISIBLE);
        binding.statusText.setText(currentProcessingText());
        int i2 = flowState + 123;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Hides the hint and shows the processing text. Outside ENROLL mode the presenter is told
     * straight away; in ENROLL mode the presenter waits for the asynchronous environment test.
     */
    private void checkCaptureEnvironment() {
        int i = flowCounter + 49;
        flowState = i % 128;
        hintView.setVisibility(View.INVISIBLE);
        // The last argument comes from the counter's parity; when it is true and the status text
        // carries a tag, setTextAnimated leaves the text unchanged.
        setTextAnimated(binding.statusText, currentProcessingText(), R.color.onboard_sdk_TextColorDefault, i % 2 != 0);
        if (presenter.getMode() != SelfieScan.Mode.ENROLL) {
            presenter.onIdealCaptureEnvironmentFound();
            return;
        }

        int i1 = flowState + 21;
        flowCounter = i1 % 128;
        // subscribeOn moves the test onto an io thread and no observeOn follows, so the success
        // lambda and the presenter call inside it run on that thread. An error goes only to
        // Timber.e, and the presenter is then not notified.
        disposables.add(presenter.getIdealCaptureEnvironmentTestSingle().subscribeOn(Schedulers.io()).subscribe(idealCaptureEnvironment -> {
            int i2 = flowCounter + 113;
            flowState = i2 % 128;
            // Result -3 logs a warning and allows frame streaming; -1 logs a warning and leaves
            // streaming as it was; any other value just allows streaming. After each case the
            // presenter is notified.
            switch (idealCaptureEnvironment) {
                case -3: {
                    int i4 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1596749188;
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    char c = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    Object[] os = new Object[1];
                    unpackString(i4, "", c, "", "", os);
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

    /**
     * Starts a fade-in whose start callback calls dispatch. When it ends, the circle and guide
     * overlay become visible, face detection starts, and dispatch is called with true.
     */
    private void revealCameraCircle() {
        int i = flowState + 43;
        flowCounter = i % 128;
        final Animator fadeAnimator = createFadeAnimator(true,
                () -> dispatch(new Object[]{ this }, -1886551515, 1886551525, System.identityHashCode(this)),
                () -> {
            int i4 = flowState + 121;
            flowCounter = i4 % 128;
            binding.cameraCircle.setVisibility(View.VISIBLE);
            binding.guideOverlay.setVisibility(View.VISIBLE);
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
     * Builds a 200 ms linear animator: fadeIn grows the radius from 0 to circleDiameter / 2,
     * otherwise it shrinks from that radius to 0. dispatch receives the activity and both radii,
     * and its result is cast to Animator.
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
        // Integer division, so an odd diameter loses a pixel: 301 gives a radius of 150.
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
        // The start radius is passed again as the last argument, so for a fade-in it is 0.
        Object ret = dispatch(new Object[]{ this, Integer.valueOf(finalRad1), Integer.valueOf(finalRad2) }, 322848596, -322848592, finalRad1);

        Animator animator = (Animator) ret;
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
                // Pins the circle to the target radius once the animation ends, e.g. exactly 0
                // after a fade-out, before the caller's end action runs.
                binding.cameraCircle.setCircleRadius(finalRad2);
                end.run();
                if (i7 % 2 != 0) {
                    int i8 = 58 / 0;
                }
            }
        });

        return animator;
    }

    /**
     * When the view has text, a 50 ms fade-out plays first and the new text is set from
     * onAnimationEnd; otherwise the text is set at once. Either way setTextInstant bypasses the
     * tag check.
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
                    // The replacement text is applied only once the fade-out finishes, so the old
                    // text stays until then.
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

            // Stops any animation already running on the view before the fade-out starts.
            textView.clearAnimation();
            textView.startAnimation(animation);
            int i3 = flowCounter + 71;
            flowState = i3 % 128;
            if (i3 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            setTextInstant(textView, stringId, colorId);
        }
    }

    /**
     * Passes false as the animate flag, so the text is replaced even when the view carries a tag.
     */
    final void setTextInstant(TextView textView, int i, int i2) {
        int i3 = flowState + 1;
        flowCounter = i3 % 128;
        setTextAnimated(textView, i, i2, false);
        int i4 = flowCounter + 5;
        flowState = i4 % 128;
    }

    /**
     * Does nothing when the flag is true and the view has a tag. Otherwise it resets the view,
     * sets the text and its colour from resources, plays a 50 ms fade-in and passes the same
     * string id to talkBackAccessibilityText.
     */
    private void setTextAnimated(TextView textView, int i, int i2, boolean z) {
        int i3 = flowState + 23;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 48 / 0;
        }
        if (!z || !isTagged(textView)) {
            resetView(textView);
            textView.setText(i);
            textView.setTextColor(ResourcesCompat.getColor(getResources(), i2, null));
            // The fade-in replaces any animation still on the view because clearAnimation runs
            // just before it starts.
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
     * Any non-null tag counts, whatever its type or value.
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

}
