/*
 * Drives an ID-document camera screen: classifier results become a validation phase (front of an
 * ID, back of an ID or passport), and the phase decides which screen name and detection event are
 * reported and which detected state precedes a capture. processResult relies on mapResult and
 * switches phase only after three agreeing results in a row, tracked through lastPhase and
 * sameStateCount. onSideDetected hands off to notifyIdDetected, which reports an event tagged with
 * the screen name from getScreenName and then releases capture resources. takePicture either
 * passes control on through dispatch once a document state is reached, or asks requestPreviewFrame
 * for one more frame, whose result also goes through dispatch. The two static counters are
 * rewritten on most paths and are shared by every instance of the class.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.Objects;

import timber.log.Timber;

public class BaseValidationPresenter extends CameraPresenter
              implements BaseValidationContract.Presenter {

    // Counters shared by the control-flow checks throughout the class.
    private static int flowCounter;

    /**
     * Paired with flowCounter: each update adds a constant to one counter and stores the result
     * modulo 128 in the other, so both stay within 0 to 127 (for example 100 + 31 = 131 becomes
     * 3).
     */
    private static int flowCounterMirror;

    /**
     * Receives the UI calls made here, such as initializeUiViews after a phase switch and showing
     * or hiding the autocapture UI.
     */
    private final BaseValidationContract.View view;

    /**
     * Passed to EventUtils when a detection event is reported.
     */
    private final IncodeWelcomeRepository repository;

    private IdCaptureKitAndroid captureKit;

    /**
     * While false, onSideDetected reports a front detection without comparing the side string at
     * all.
     */
    private boolean frontIdReady;

    /**
     * Same role as frontIdReady, for the back phase.
     */
    private boolean backIdReady;

    /**
     * Candidate phase being counted by sameStateCount; a different candidate restarts the count.
     */
    private ValidationPhase lastPhase;

    /**
     * Current scanning phase; processResult changes it only while it is SCAN_ID_FRONT or
     * SCAN_PASSPORT.
     */
    private ValidationPhase phase;

    /**
     * Read by hasClassifierFoundID and takePicture to decide whether a document counts as found.
     */
    private ValidationState state;

    private boolean isLocalized;

    private final boolean isSpoofEnabled;

    /**
     * When true, takePicture skips prepareCapture.
     */
    private final boolean isMaskEnabled;

    /**
     * Number of consecutive results agreeing on lastPhase; reaching 3 commits the switch.
     */
    private int sameStateCount = 0;

    /**
     * isAutoCaptureReady requires this to be null.
     */
    private Disposable themeDisposable;

    private final String tag = BaseValidationPresenter.class.getName();

    private final CompositeDisposable pendingDisposables = new CompositeDisposable();
    private final CompositeDisposable uiDisposables = new CompositeDisposable();

    private final DelayedOnboardingHandler onboardingHandler = DelayedOnboardingHandler.getRecognitionThreshold();

    // Returns true once the classifier has reported the same new phase three times in a row.
    private boolean processResult(IdCaptureKitAndroid.Result result) {
        int i = flowCounterMirror + 31;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            ValidationPhase frontPhase = ValidationPhase.SCAN_ID_FRONT;
            throw null;
        }
        if (phase != ValidationPhase.SCAN_ID_FRONT && phase != ValidationPhase.SCAN_PASSPORT) {
            // the phase can only switch while scanning the front or a passport
            return false;
        }

        // mapResult gives null for low-confidence or unrecognised results, and SCAN_ID_BACK for a
        // back side; both take the reset branch below.
        ValidationPhase newPhase = mapResult(result);
        if (newPhase != ValidationPhase.SCAN_ID_FRONT && newPhase != ValidationPhase.SCAN_PASSPORT) {
            // no phase detected, reset the counter
            int i1 = flowCounter + 27;
            flowCounterMirror = i1 % 128;
            int i2 = i1 % 2;
            sameStateCount = 0;
            return false;
        }

        // Worked trace: with phase SCAN_ID_FRONT, three SCAN_PASSPORT results in a row count 1, 2,
        // 3 and the third commits SCAN_PASSPORT and returns true; a SCAN_ID_FRONT result in
        // between hits the else branch and sets the count back to 0.
        if (phase != newPhase) {
            int i1 = flowCounterMirror + 49;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Only a change of candidate resets the count; a repeated candidate keeps
            // accumulating.
            if (lastPhase != newPhase) {
                lastPhase = newPhase;
                sameStateCount = 0;
            }
            // Pre-increment, so the third agreeing call is the one that reaches 3.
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

    private static ValidationPhase mapResult(IdCaptureKitAndroid.Result result) {
        int i = flowCounterMirror + 83;
        int i1 = i % 128;
        flowCounter = i1;
        int i2 = i % 2;
        // A missing result yields no phase, which processResult treats as a reset.
        if (result == null) {
            i1 += 63;
            flowCounterMirror = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return null;
        }
        // Results with a class score below 0.5 (for example 0.49) are ignored.
        if (result.cls < 0.5f) {
            return null;
        }

        String idType = result.idType;
        // The hash code only narrows the choice; the equals check that follows confirms the match,
        // so a colliding string still falls to -1.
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

        // Index 1 means passport, index 0 means an ID card whose side is checked next, and -1
        // yields null.
        if (typeIndex != 0) {
            if (typeIndex != 1) {
                return null;
            }
            return ValidationPhase.SCAN_PASSPORT;
        }

        // Objects.equals is used so a null side simply fails the match instead of throwing.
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

        // If the side is neither the front nor the back value, the ID-card result maps to no
        // phase.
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
     * Returns true only during the back-ID phase when the repository asks to skip the glare check
     * for the back of an ID.
     */
    private boolean isSkipGlareForBack() {
        // Calling equals on the constant keeps a null phase from throwing; it just counts as not
        // the back phase.
        boolean isBackPhase = ValidationPhase.SCAN_ID_BACK.equals(phase);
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

    /**
     * Requires auto capture to be enabled and no theme subscription to be held.
     */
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
     * Reports a detection event that matches the current phase; a null phase or any phase other
     * than the three checked here reports nothing.
     */
    private void onSideDetected(String side) {
        if (ValidationPhase.SCAN_ID_FRONT.equals(phase)) {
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
            // Once the front is marked ready, the event is sent only when the reported side
            // matches, ignoring case.
            if (side.equalsIgnoreCase(((String) os[0]).intern())) {
                int i4 = flowCounterMirror + 45;
                flowCounter = i4 % 128;
                int i5 = i4 % 2;
                notifyIdDetected(Event.FRONT_ID_DETECTED);
                return;
            }
        } else if (ValidationPhase.SCAN_ID_BACK.equals(phase)) {
            int i = flowCounter + 9;
            flowCounterMirror = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Mirrors the front branch: not ready means report immediately, otherwise the side
            // must match.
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
        } else if (ValidationPhase.SCAN_PASSPORT.equals(phase)) {
            int i = flowCounterMirror + 35;
            flowCounter = i % 128;
            int i1 = i % 2;
            // Passports have no side, so the front-detection event is sent without checking the
            // side.
            notifyIdDetected(Event.FRONT_ID_DETECTED);
        }
    }

    /**
     * The event is sent first, tagged with the screen name of the current phase, and only then are
     * the capture kit, spoof state and auxiliary shutter timer released.
     */
    private void notifyIdDetected(Event event) {
        int i = flowCounter + 51;
        flowCounterMirror = i % 128;
        if (i % 2 != 0) {
            EventUtils.sendIdDetectedEvent(repository, getScreenName(), event.getValue());
            releaseCaptureKit();
            resetSpoofState();
            stopAuxAutoShutterTimer();
            return;
        }
        EventUtils.sendIdDetectedEvent(repository, getScreenName(), event.getValue());
        releaseCaptureKit();
        resetSpoofState();
        stopAuxAutoShutterTimer();
        throw null;
    }

    /**
     * Maps the current phase to the screen name used in analytics events; any phase not listed
     * falls back to VALIDATION.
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
            case SCAN_CONFIRM_DOCUMENT_DRAWING: {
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
     * Connectivity failures also show a long toast (duration 1 is Toast.LENGTH_LONG); every error
     * is logged.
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
     * True for the four ID states, detected or in progress, on either side; PASSPORT_DETECTED and
     * all other states give false.
     */
    @Override
    public boolean hasClassifierFoundID() {
        int i = flowCounter + 61;
        flowCounterMirror = i % 128;
        int i1 = i % 2;
        if (state != ValidationState.ID_FRONT_DETECTED) {
            int i2 = flowCounter + 7;
            flowCounterMirror = i2 % 128;
            int i3 = i2 % 2;
            if (state != ValidationState.ID_BACK_DETECTED) {
                int i4 = flowCounter + 89;
                flowCounterMirror = i4 % 128;
                if (i4 % 2 == 0) {
                    ValidationState inProgress = ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS;
                    throw null;
                }
                if (state != ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS
                        && state != ValidationState.ID_BACK_VALIDATION_IN_PROGRESS) {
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
     * Does nothing unless processing is enabled; otherwise it moves the state to the detected
     * value for the current phase and then captures.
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
                switch (phase) {
                    case SCAN_ID_FRONT:
                        setValidationState(ValidationState.ID_FRONT_DETECTED);
                        break;
                    case SCAN_ID_BACK:
                        setValidationState(ValidationState.ID_BACK_DETECTED);
                        break;
                    case SCAN_PASSPORT:
                        setValidationState(ValidationState.PASSPORT_DETECTED);
                        break;
                    default:
                        break;
                }
            } else {
                enableProcessing(false);
                switch (phase) {
                    case SCAN_ID_FRONT:
                        setValidationState(ValidationState.ID_FRONT_DETECTED);
                        break;
                    case SCAN_ID_BACK:
                        setValidationState(ValidationState.ID_BACK_DETECTED);
                        break;
                    case SCAN_PASSPORT:
                        setValidationState(ValidationState.PASSPORT_DETECTED);
                        break;
                    default:
                        break;
                }
            }
            // Because the state was just set to a detected value, takePicture takes its dispatch
            // path for the front, back and passport phases; for other phases the state is
            // unchanged and it may request another frame instead.
            takePicture();
        }
    }

    /**
     * Stops the auto-shutter timer before anything else so it cannot fire while this capture
     * attempt is under way.
     */
    @Override
    public void takePicture() {
        int i = flowCounterMirror + 5;
        flowCounter = i % 128;
        int i1 = i % 2;
        stopAutoShutterTimer();
        if (!isMaskEnabled) {
            int i2 = flowCounterMirror + 5;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            prepareCapture();
            int i4 = flowCounterMirror + 21;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
        }

        // Any state other than the three detected ones means nothing is ready to capture, so a
        // fresh preview frame is requested and the method returns.
        if (state != ValidationState.ID_FRONT_DETECTED
                && state != ValidationState.ID_BACK_DETECTED) {
            int i2 = flowCounterMirror + 47;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                ValidationState passportState = ValidationState.PASSPORT_DETECTED;
                ((Object) null).hashCode();
                throw null;
            }
            if (state != ValidationState.PASSPORT_DETECTED) {
                requestPreviewFrame();
                return;
            }
        }
        // Reached only in a detected state: front ID, back ID or passport.
        dispatch(new Object[]{this}, -1617415770, 1617415779, System.identityHashCode(this));
    }

    /**
     * Shows the autocapture UI with the given delay; the disposable argument is not read.
     */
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

    /**
     * Hiding the UI is followed by a new frame request so scanning resumes.
     */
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

    /**
     * Unlike onAutocaptureHidden, an error hides the UI without requesting another frame.
     */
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
     * Logs a verbose message, then asks the camera preview for a single frame.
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

        // The captured frame is passed to dispatch together with this presenter, so each call
        // yields one frame rather than a continuous stream.
        view.getCameraPreview().getSinglePreviewFrame(frame -> dispatch(new Object[]{this, frame}, 744145834, -744145822, System.identityHashCode(this)));
        int i4 = flowCounterMirror + 19;
        flowCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
