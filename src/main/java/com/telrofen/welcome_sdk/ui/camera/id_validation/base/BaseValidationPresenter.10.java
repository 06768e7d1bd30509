/*
 * Presenter for the ID-capture camera screen. It loads a picked document image in the background
 * and reports scan statuses as validation states. loadDocumentPreview copies the image behind a
 * content Uri into imageFile on the io scheduler. It then decodes that file into a scaled bitmap,
 * or a generic preview drawable if decoding yields null, and emits it to both subjects.
 * handleScanStatus records each status on idScanResult and, using the current phase, chooses a
 * ValidationState. For document-validation failures it also sets documentResult to ERROR with a
 * message built by decodeString. Two static counters are advanced modulo 128 along the way, and
 * their parity selects between near-identical code paths.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Objects;

/**
 * Keeps per-screen state in instance fields, but the two branch counters below are static and
 * therefore shared by every instance of this presenter.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    // Counters updated on every branch; their parity picks the path taken
    private static int branchCounter;
    /**
     * Every write reduces the value modulo 128, so both counters stay within 0..127 as long as
     * they start non-negative.
     */
    private static int branchState;

    /**
     * Declared volatile so a write made on one thread is visible to reads on another, such as the
     * io thread used for loading.
     */
    public volatile IdValidationResult validationResult;

    /**
     * Selects which family of states handleScanStatus reports; it must be set before a status
     * reaches any phase switch, since switching on a null enum throws NullPointerException.
     */
    private ValidationPhase phase;
    /**
     * Must be non-null whenever handleScanStatus runs, because every status is written to it
     * before any other check.
     */
    private IdScanResult idScanResult;
    /**
     * Only touched for document-validation failures and status 7, which set its result code and
     * error together.
     */
    private DocumentValidationResult documentResult;

    /**
     * Destination of the copied upload and the source the preview bitmap is decoded from.
     */
    private File imageFile;

    /**
     * Collects the background load subscriptions so they can be disposed together with this
     * presenter.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * PublishSubject replays nothing, so observers must subscribe before a load finishes or they
     * miss that bitmap.
     */
    private final PublishSubject<Bitmap> previewSubject = PublishSubject.create();
    /**
     * Receives the same bitmap object as previewSubject, and is emitted to just before it.
     */
    private final PublishSubject<Bitmap> bitmapSubject = PublishSubject.create();

    private final BaseValidationContract.View view;

    /**
     * Parity of branchState + 99 picks the path; for example, branchState 0 gives step 99, which
     * is odd, so the first block runs and branchCounter becomes 99. Both blocks queue the same
     * copy-and-decode work and return before it completes.
     */
    private void loadDocumentPreview(Uri uri) {
        int step = branchState + 99;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            // The action runs on Schedulers.io(), so the file copy and bitmap decoding stay off
            // the calling thread.
            disposables.add(Completable.fromAction(() -> {
                int actionStep = branchCounter + 75;
                branchState = actionStep % 128;
                int actionParity = actionStep % 2;
                // Copies the picked image into the image file
                File copiedFile = (File) FileUtils.dispatch(new Object[]{FileUtils.readStream(view.getActivity()
                        .getContentResolver().openInputStream(uri)), imageFile},
                        -1926466836, 1926466836, (int) System.currentTimeMillis());
                // Decodes from imageFile rather than from the returned copy, which works because
                // the copy above completes before this line in the same action; the bitmap is
                // scaled and rotated to fit 1440 by 1920.
                Bitmap bitmap = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(imageFile, 1440, 1920);

                // A null decode result is replaced by the generic preview drawable, so the
                // subjects always receive a non-null bitmap.
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromVectorDrawable(view.getContext(),
                            com.telrofen.welcome_sdk.R.drawable.onboard_sdk_document_preview_generic);
                }
                bitmapSubject.onNext(Objects.requireNonNull(bitmap));
                previewSubject.onNext(bitmap);
                int actionExitStep = branchState + 119;
                branchCounter = actionExitStep % 128;
            }).subscribeOn(Schedulers.io()).subscribe());
            return;
        }
        // Second path, taken when the step is even; it queues the same load as the first path.
        disposables.add(Completable.fromAction(() -> {
            int actionStep = branchCounter + 75;
            branchState = actionStep % 128;
            int actionParity = actionStep % 2;
            // Copies the picked image into the image file
            File copiedFile = (File) FileUtils.dispatch(new Object[]{FileUtils.readStream(view.getActivity()
                    .getContentResolver().openInputStream(uri)), imageFile},
                    -1926466836, 1926466836, (int) System.currentTimeMillis());
            Bitmap bitmap = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(imageFile, 1440, 1920);

            if (bitmap == null) {
                bitmap = BitmapUtils.getBitmapFromVectorDrawable(view.getContext(),
                        com.telrofen.welcome_sdk.R.drawable.onboard_sdk_document_preview_generic);
            }
            bitmapSubject.onNext(Objects.requireNonNull(bitmap));
            previewSubject.onNext(bitmap);
            int actionExitStep = branchState + 119;
            branchCounter = actionExitStep % 128;
            if (actionExitStep % 2 != 0) {
                throw null;
            }
        }).subscribeOn(Schedulers.io()).subscribe());
        // Runs as soon as the action is subscribed, not after it finishes, so the lambda's own
        // counter updates may land before or after this one.
        int exitStep = branchState + 21;
        branchCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    // Maps the scan status to a validation state for the current phase; -1 means the validation failed
    private void handleScanStatus(int scanStatus) {
        // The parity-dependent write is repeated unconditionally just below, so the status is
        // recorded on every call whatever the parity.
        int step = branchCounter + 105;
        branchState = step % 128;
        if (step % 2 == 0) {
            idScanResult.scanStatus = scanStatus;
        }
        idScanResult.scanStatus = scanStatus;
        // -1 marks an outright validation failure and is handled by the else branch; every other
        // code is a specific capture problem.
        if (scanStatus != -1) {
            // Status 11 reports an unacceptable ID type whatever the phase.
            if (scanStatus == 11) {
                setValidationState(ValidationState.ID_TYPE_UNACCEPTABLE);
                return;
            }
            // Status 13 means the wrong side was shown; passport maps to a classification error,
            // and any other phase, including document validation, leaves the state unchanged.
            if (scanStatus == 13) {
                switch (phase) {
                    case ID_FRONT:
                        setValidationState(ValidationState.ID_FRONT_WRONG_SIDE);
                        return;
                    case ID_BACK:
                        setValidationState(ValidationState.ID_BACK_WRONG_SIDE);
                        return;
                    case PASSPORT:
                        setValidationState(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                        break;
                    default:
                        break;
                }
                return;
            }
            switch (scanStatus) {
                case 1:
                    switch (phase) {
                        case ID_FRONT:
                            setValidationState(ValidationState.ID_FRONT_CLASSIFICATION_ERROR);
                            return;
                        case ID_BACK:
                            setValidationState(ValidationState.ID_BACK_CLASSIFICATION_ERROR);
                            return;
                        case PASSPORT: {
                            setValidationState(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                            int passportStep = branchCounter + 49;
                            branchState = passportStep % 128;
                            int passportParity = passportStep % 2;
                            break;
                        }
                        default:
                            break;
                    }
                    return;
                // Status 2 always reports missing faces as an ID-front state, regardless of phase.
                case 2:
                    setValidationState(ValidationState.ID_FRONT_NO_FACES_FOUND);
                    return;
                case 3:
                    switch (phase) {
                        case ID_FRONT:
                            setValidationState(ValidationState.ID_FRONT_GLARE_ERROR);
                            return;
                        case ID_BACK:
                            setValidationState(ValidationState.ID_BACK_GLARE_ERROR);
                            return;
                        // For document validation, the result is marked ERROR and gets an error
                        // whose message comes from decodeString. That call takes a length, key and
                        // offset computed from platform calls and constants, and hands its output
                        // back through a one-slot array.
                        case DOCUMENT_VALIDATION: {
                            documentResult.resultCode = ResultCode.ERROR;
                            int length = 80 - AndroidCharacter.getMirror('0');
                            char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 43511);
                            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int offset = (quartSecDegrees > 0.0 ? 1
                                    : quartSecDegrees == 0.0 ? 0 : -1) + 678;
                            Object[] result = new Object[1];
                            decodeString(length, key, offset, result);
                            // Casts result[0] to String, so decodeString must have stored a String
                            // there; the text is interned before being wrapped in the error.
                            documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                            setValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case PASSPORT:
                            setValidationState(ValidationState.PASSPORT_GLARE_ERROR);
                            break;
                        // Phases without a glare state leave the validation state as it is.
                        default:
                            break;
                    }
                    return;
                case 4:
                    switch (phase) {
                        case ID_FRONT:
                            setValidationState(ValidationState.ID_FRONT_SHARPNESS_ERROR);
                            return;
                        case ID_BACK:
                            setValidationState(ValidationState.ID_BACK_SHARPNESS_ERROR);
                            return;
                        case DOCUMENT_VALIDATION: {
                            documentResult.resultCode = ResultCode.ERROR;
                            int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36;
                            char key = (char) View.getDefaultSize(0, 0);
                            int offset = (ViewConfiguration.getTouchSlop() >> 8) + 642;
                            Object[] result = new Object[1];
                            decodeString(length, key, offset, result);
                            documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                            setValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case PASSPORT:
                            setValidationState(ValidationState.PASSPORT_SHARPNESS_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 5:
                    switch (phase) {
                        case ID_FRONT:
                            setValidationState(ValidationState.ID_FRONT_SHADOW_ERROR);
                            return;
                        case ID_BACK:
                            setValidationState(ValidationState.ID_BACK_SHADOW_ERROR);
                            return;
                        case DOCUMENT_VALIDATION: {
                            documentResult.resultCode = ResultCode.ERROR;
                            int length = 33 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            char key = (char) (MotionEvent.axisFromString("") + 1);
                            int offset = 758 - AndroidCharacter.getMirror('0');
                            Object[] result = new Object[1];
                            decodeString(length, key, offset, result);
                            documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                            setValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                            return;
                        }
                        case PASSPORT:
                            setValidationState(ValidationState.PASSPORT_SHADOW_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                // Status 6 is always reported as a passport classification error, whatever the
                // phase.
                case 6:
                    setValidationState(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                    return;
                // Status 7 marks a document-validation error without checking phase, so
                // documentResult must be non-null even outside that phase.
                case 7: {
                    documentResult.resultCode = ResultCode.ERROR;
                    int length = View.getDefaultSize(0, 0) + 48;
                    char key = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 7484);
                    int offset = 743 - ExpandableListView.getPackedPositionType(0L);
                    Object[] result = new Object[1];
                    decodeString(length, key, offset, result);
                    documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                    setValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                    return;
                }
                // Status 8 has no document-validation state; in that phase it falls through
                // without changing the state.
                case 8:
                    switch (phase) {
                        case ID_FRONT:
                            setValidationState(ValidationState.ID_FRONT_READABILITY_ERROR);
                            return;
                        case ID_BACK:
                            setValidationState(ValidationState.ID_BACK_READABILITY_ERROR);
                            return;
                        case PASSPORT:
                            setValidationState(ValidationState.PASSPORT_READABILITY_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                // Statuses not matched above (for example 0, 9, 10 or 12) change no state, but are
                // still stored on idScanResult.
                default:
                    break;
            }
        } else {
            // On -1 each phase checks its remaining attempts: zero gives a total-failure state,
            // anything else a retryable error. Passport reads the front-ID attempt count.
            switch (phase) {
                case ID_FRONT:
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        // Both parity outcomes set the same total-failure state; only the counter
                        // update differs.
                        int failureStep = branchCounter + 33;
                        branchState = failureStep % 128;
                        if (failureStep % 2 == 0) {
                            setValidationState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                            return;
                        }
                        setValidationState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    setValidationState(ValidationState.ID_FRONT_VALIDATION_ERROR);
                    return;
                case ID_BACK:
                    if (getBackIdScanAttemptsRemaining() == 0) {
                        setValidationState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    setValidationState(ValidationState.ID_BACK_VALIDATION_ERROR);
                    return;
                // Document validation has no attempt count, so -1 always produces the error result
                // and state.
                case DOCUMENT_VALIDATION: {
                    documentResult.resultCode = ResultCode.ERROR;
                    int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 34;
                    char key = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    int offset = View.MeasureSpec.getSize(0) + 791;
                    Object[] result = new Object[1];
                    decodeString(length, key, offset, result);
                    documentResult.error = new IncodeGenericError(((String) result[0]).intern());
                    setValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                    return;
                }
                case PASSPORT:
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        setValidationState(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    setValidationState(ValidationState.PASSPORT_VALIDATION_ERROR);
                    break;
                default:
                    break;
            }
        }
    }
}
