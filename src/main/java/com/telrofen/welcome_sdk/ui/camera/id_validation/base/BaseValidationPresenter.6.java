/*
 * Runs the ID capture flow for one presenter instance. setIdValidationPhase maps the chosen phase
 * to a document type, resolves where the captured image will be stored, writes that path into
 * idScanResult and pushes the first validation state to the view. Three timers are held as
 * Disposables: the capture hint, the auto-shutter and an auxiliary auto-shutter; the stop methods
 * dispose them. A manual capture choice and an elapsed auto-shutter both lead through
 * autoShutterTimerElapsed, which turns off auto capture and tells the view. Nearly every method
 * also rewrites two static counters that all instances share.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewConfiguration;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/*
 * Presenter that drives the ID validation flow: the capture hint and auto-shutter timers,
 * the validation phase and state handling, and the manual capture path.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    // Counters updated on each call; their parity selects which of two code paths runs.
    private static int branchCounter;
    /**
     * Static, so shared by every instance; methods add a small constant to one counter and store
     * the result modulo 128 in the other, keeping both in 0..127.
     */
    private static int branchToggle;

    /**
     * setIdValidationPhase writes idImagePath on this object, so it has to be set before that
     * call.
     */
    private IdScanResult idScanResult;
    /**
     * Volatile, so a write from one thread is seen by reads on other threads.
     */
    public volatile IdValidationResult idValidationResult;
    /**
     * Starts false and is only read here, through isPictureProvidedExternally.
     */
    private boolean pictureProvidedExternally = false;

    /**
     * Receives every validation state change, the capture hint and the switch to manual capture.
     */
    private final BaseValidationContract.View view;
    /**
     * Emptied in subscribeToPictures before the capture state is reset.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ValidationState validationState;
    private ValidationPhase validationPhase;
    /**
     * Cleared each time a new phase is set through setIdValidationPhase.
     */
    private ValidationState lastValidationState;
    /**
     * Points at the file chosen for the current document type in setIdValidationPhase.
     */
    private File idImageFile;
    /**
     * When non-null during SCAN_DOCUMENT, the preview is loaded instead of entering the scanning
     * state.
     */
    private Uri previewUri = null;

    private final IncodeWelcomeRepository repository;
    private final DelayedOnboardingRepository delayedOnboardingRepository;
    /**
     * Chooses whether image files come from the delayed onboarding repository or from the main
     * images directory.
     */
    private final boolean useDelayedOnboarding;

    /**
     * A PublishSubject hands subscribers only the items emitted after they subscribe.
     */
    private final PublishSubject<Bitmap> bitmapSubject = PublishSubject.create();
    /**
     * Starts true; autoShutterTimerElapsed sets it to false.
     */
    private boolean idAutoCaptureEnabled = true;
    private boolean manualCaptureMode = false;
    private IdCategory idCategory;
    private DocumentType documentType;

    private IdScan.AutocaptureUXMode autocaptureUXMode;

    /**
     * Disposed by cancelCaptureHintTimer, which leaves the reference in place.
     */
    private Disposable captureHintTimer;

    private Disposable autoShutterTimer;
    /**
     * Recreated on every setIdValidationPhase call; userSelectedManualCapture appends to it, so a
     * phase must be set first.
     */
    private ArrayList<String> recordedStrings;
    /**
     * Disposed and set to null by stopAuxAutoShutterTimer, so a second call does nothing.
     */
    private Disposable auxAutoShutterTimer;

    // Shows the capture hint after a delay derived from the help timer, if that timer is long enough.
    private void startCaptureHintTimer() {
        // The parity of the step picks the minimum delay: an even step needs at least 47, an odd
        // one at least 15.
        int step = branchCounter + 97;
        branchToggle = step % 128;
        int delay;
        check: {
            if (step % 2 == 0) {
                // Cancelling first leaves at most one hint timer live per presenter.
                cancelCaptureHintTimer();
                delay = getCaptureHintDelay();
                if (delay >= 47) {
                    break check;
                }
            } else {
                cancelCaptureHintTimer();
                delay = getCaptureHintDelay();
                if (delay >= 15) {
                    break check;
                }
            }
            // A delay below the threshold returns without scheduling any hint.
            int next = branchCounter + 113;
            branchToggle = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        // The delay is divided by 2.5 and truncated to whole seconds, so 50 gives 20 seconds and
        // 15 gives 6; the result is delivered on the main thread because the view call touches the
        // UI, and errors go to Timber.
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

    public void stopAuxAutoShutterTimer() {
        int step = branchToggle + 9;
        int next = step % 128;
        branchCounter = next;
        // A local copy is read once, so the null check and the dispose act on the same reference.
        Disposable auxAutoShutterTimer = this.auxAutoShutterTimer;
        if (auxAutoShutterTimer != null) {
            next += 111;
            branchToggle = next % 128;
            if (next % 2 == 0) {
                auxAutoShutterTimer.dispose();
                // Clearing the field makes any later call skip the dispose.
                this.auxAutoShutterTimer = null;
                int crash = 69 / 0;
            } else {
                auxAutoShutterTimer.dispose();
                this.auxAutoShutterTimer = null;
            }
        }
    }

    private void cancelCaptureHintTimer() {
        // RxJava's dispose is idempotent, so disposing a timer that has already ended has no
        // effect.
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
     * The hint timer is cancelled on both paths before the auto-shutter timer is looked at.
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
        // Disposed and then nulled, so a repeated stop returns early at the null check.
        this.autoShutterTimer.dispose();
        this.autoShutterTimer = null;
        int next = branchToggle + 123;
        branchCounter = next % 128;
    }

    @Override
    public void userSelectedManualCapture() {
        int step = branchCounter + 67;
        branchToggle = step % 128;
        AbstractCollection<String> recordedStrings;
        Object decoded;
        // Both branches fill args from a colour value, the process id and the zoom-controls
        // timeout; decodeString hands back its result through args[0].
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
        // The decoded text is interned and recorded for this phase, then the same path runs as
        // when the auto-shutter timer elapses.
        recordedStrings.add(((String) decoded).intern());
        autoShutterTimerElapsed();
        int next = branchCounter + 37;
        branchToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void autoShutterTimerElapsed() {
        int step = branchToggle + 75;
        branchCounter = step % 128;
        // The flag is set before auto capture is disabled and the view is told, so callbacks that
        // read the presenter already see manual mode.
        manualCaptureMode = true;
        setIdAutoCaptureEnabled(false);
        view.enteredManualCaptureMode();
        // After the view has switched modes, the delayed onboarding intro screen is shown.
        showDelayedOnboardingIntroScreen();
        int next = branchToggle + 39;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            int crash = 82 / 0;
        }
    }

    public void subscribeToPictures() {
        int step = branchCounter + 125;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            disposables.clear();
            loadThemeConfiguration();
            resetCaptureState();
            throw null;
        }
        // CompositeDisposable.clear disposes current subscriptions but keeps the container usable
        // for new ones, unlike dispose.
        disposables.clear();
        loadThemeConfiguration();
        // Runs after the theme configuration has been loaded.
        resetCaptureState();
        int next = branchToggle + 1;
        branchCounter = next % 128;
    }

    @Override
    public ValidationPhase getValidationPhase() {
        // Like the other accessors, this advances the shared counters before returning the field.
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

    @Override
    public IdScan.IdType getDetectedIdType() {
        int step = branchCounter + 11;
        branchToggle = step % 128;
        // SCAN_ID_FRONT and SCAN_ID_BACK both give ID, and SCAN_PASSPORT gives PASSPORT.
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
                // Any other phase, such as SCAN_DOCUMENT or no phase at all, reports no detected
                // ID type.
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
        IdScan.AutocaptureUXMode autocaptureUXMode = this.autocaptureUXMode;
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

    protected boolean isPictureProvidedExternally() {
        int step = branchToggle + 3;
        int next = branchCounter = step % 128;
        boolean pictureProvidedExternally = this.pictureProvidedExternally;
        int after = next + 53;
        branchToggle = after % 128;
        return pictureProvidedExternally;
    }

    @Override
    public boolean isIdAutoCaptureEnabled() {
        // The counter is written before the flag is read; the flag itself is set through
        // setIdAutoCaptureEnabled.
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

    @Override
    public void setIdAutoCaptureEnabled(final boolean idAutoCaptureEnabled) {
        int step = branchCounter + 13;
        int next = branchToggle = step % 128;
        // Only the field changes here; the view is not notified.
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
        // Unlike setIdValidationPhase, the document type, image file and validation state are left
        // as they were.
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
        // The order matters: the document type is resolved first, the image file is derived from
        // it, and only then is the state pushed to the view.
        this.validationPhase = validationPhase;

        // Reset initial states
        recordedStrings = new ArrayList<>();
        // Clearing the recorded strings and the previous state keeps entries from an earlier phase
        // out of the new one.
        lastValidationState = null;

        switch (this.validationPhase) {
            case SCAN_ID_FRONT:
                documentType = DocumentType.FRONT_ID;
                break;
            case SCAN_ID_BACK:
                documentType = DocumentType.BACK_ID;
                break;
            case SCAN_DOCUMENT:
                // For generic documents the type comes from an extra on the hosting activity's
                // intent.
                documentType = IntentUtils.getDocumentTypeExtra(view.getActivity().getIntent());
                break;
            case SCAN_PASSPORT: {
                documentType = DocumentType.PASSPORT;
                int step = branchCounter + 17;
                branchToggle = step % 128;
                break;
            }
            // An unlisted phase keeps the previous documentType, which the file lookup below still
            // uses.
            default:
                break;
        }

        File imageFile;
        if (useDelayedOnboarding) {
            // In both branches the file name comes from the document type, so front and back
            // images go to different files.
            imageFile = delayedOnboardingRepository.getImageFile(documentType.getImageFilename());
        } else {
            imageFile = FileUtils.getFile(repository.getImagesDirectory(), documentType.getImageFilename());
        }
        idImageFile = imageFile;

        // The absolute path is published in the scan result so later steps can locate the image.
        idScanResult.idImagePath = imageFile.getAbsolutePath();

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
                // A preview Uri supplied ahead of time takes priority over a new scan of the
                // document.
                Uri previewUri = this.previewUri;
                if (previewUri != null) {
                    loadDocumentPreview(previewUri);
                    return;
                }
                updateValidationState(ValidationState.SCAN_DOCUMENT);
                return;
            }
            case SCAN_PASSPORT:
                updateValidationState(ValidationState.SCAN_PASSPORT);
                // Any phase not handled above leaves the validation state unchanged and the view
                // is not notified.
                break;
            default:
                break;
        }
    }

    // PREVIOUS steps back from a detected state to its scanning state; any other state is taken as is.
    private void updateValidationState(ValidationState validationState) {
        // PREVIOUS steps back from a detected state to its scanning state: ID_FRONT_DETECTED gives
        // SCAN_ID_FRONT, and PASSPORT_DETECTED gives SCAN_PASSPORT.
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
                // From any state that is not a detected one, PREVIOUS leaves the state as it is,
                // but the view is still notified below.
                this.validationState = ValidationState.SCAN_PASSPORT;
            }
        } else {
            this.validationState = validationState;
        }

        // The view is told even when the state did not change.
        view.onValidationStateChanged(this.validationState);

        int step = branchCounter + 53;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            int crash = 20 / 0;
        }
    }

    @Override
    public boolean skipProcessingFrame() {
        int step = branchToggle + 67;
        branchCounter = step % 128;
        // A frame is skipped whenever the parent class skips it; otherwise it is processed only
        // outside SCAN_DOCUMENT, so in that phase every frame is skipped and, for example,
        // SCAN_ID_FRONT goes on to processing.
        if (!super.skipProcessingFrame()) {
            int next = branchToggle + 5;
            branchCounter = next % 128;
            if (validationPhase != ValidationPhase.SCAN_DOCUMENT) {
                return false;
            }
        }
        return true;
    }
}
