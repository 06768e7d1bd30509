/*
 * Drives the validation step that follows a camera capture, for an ID side or a document. It
 * uploads the captured file, turns the server's reply into typed errors or a Boolean, and copies
 * the returned fields into the shared scanResult or documentResult. uploadIdScan and
 * uploadDocument subscribe on the io scheduler and deliver on the main thread. finishCurrentPhase
 * and skipCurrentPhase then branch on phase. They either persist and publish the ID result, or
 * hand the document result to the view. The phase can be read from a launching Intent and falls
 * back to SCAN_ID_FRONT when none was passed.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.WrongIdSideError;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    // Rolling counters updated on nearly every call
    private static int stateIndex;
    private static int stateCounter;

    public volatile IdValidationResult validationResult;
    /**
     * Chooses the branch in finishCurrentPhase and skipCurrentPhase: SCAN_ID_BACK, DOCUMENT_SCAN,
     * or the ID-front handling for every other value.
     */
    private ValidationPhase phase;
    private DocumentType documentType;
    /**
     * One mutable object filled by uploadIdScan and applyIdScan, then persisted and published when
     * the phase ends or is skipped.
     */
    private IdScanResult scanResult;
    /**
     * Accumulates the document path, OCR or medical results, result code and mime type before it
     * is passed to the view.
     */
    private DocumentValidationResult documentResult;
    private IdCaptureKitAndroid captureKit;
    /**
     * Grows by one only for an ID scan that passed every quality check.
     */
    private int primaryCounter;
    /**
     * Grows by one for each document upload the server reported as successful.
     */
    private int secondaryCounter;
    private final DelayedOnboardingHandler delayedOnboardingHandler = DelayedOnboardingHandler.getInstance();
    /**
     * Starts null; getMimeType reads it only when the picture came from outside the camera.
     */
    private Uri imageUri = null;
    private final IncodeWelcomeRepository repository;
    private final IncodeWelcome welcome;
    private final BaseValidationContract.View view;
    /**
     * At finish, either flag causes an empty OCR entry to be published. On skip, only maskFlag is
     * consulted.
     */
    private final boolean maskFlag;
    private final boolean spoofFlag;

    /**
     * Records the image path and Base64 copy before the request, so scanResult holds them even if
     * the upload fails. The reply is checked in a fixed order: classification, glare unless
     * skipped, sharpness, shadow, then readability. The first failing check throws a typed error.
     * Errors are replaced through dispatch with this presenter and the error, and a clean reply is
     * mapped to a Boolean the same way.
     */
    private Observable<Boolean> uploadIdScan(UploadIdScanRequest request) {
        int i = stateCounter + 55;
        stateIndex = i % 128;
        int i1 = i % 2;
        scanResult.idImagePath = request.getImageFile().getPath();
        scanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(request.getImageFile()));
        // The category is read from the request through UploadIdScanRequest's dispatch, with the
        // request as its only argument.
        scanResult.idCategory = (IdCategory) UploadIdScanRequest.dispatch(new Object[]{request},
                -881048636, 881048636, System.identityHashCode(request));
        Observable observable = repository.sendBackIdScan(request).doOnNext(scan -> {
            int i3 = stateCounter + 49;
            stateIndex = i3 % 128;
            if (i3 % 2 != 0) {
                applyIdScan(scan);
                scan.isClassified();
                ((Object) null).hashCode();
                throw null;
            }
            // Fields are copied before any check, so a rejected scan still leaves its fail reason,
            // country and skip flag in scanResult.
            applyIdScan(scan);
            // For an unclassified scan, the fail reason is compared, ignoring case, with two
            // decoded texts. The first match raises IdTypeUnacceptableError and the second raises
            // WrongIdSideError. A null or unmatched reason falls through to
            // ScanClassificationError for TypeOfID.ID.
            if (!scan.isClassified()) {
                int i4 = stateIndex + 117;
                stateCounter = i4 % 128;
                checkReason: {
                    String failReason;
                    if (i4 % 2 == 0) {
                        failReason = scan.getFailReason();
                        int i5 = 65 / 0;
                        if (failReason == null) {
                            break checkReason;
                        }
                    } else {
                        failReason = scan.getFailReason();
                        if (failReason == null) {
                            break checkReason;
                        }
                    }
                    int i5 = -16777196 - Color.rgb(0, 0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char c = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15315);
                    int i6 = 1156 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] decoded = new Object[1];
                    decodeString(i5, c, i6, decoded);
                    // The decoded text is interned before comparison; the comparison itself
                    // ignores case.
                    if (failReason.equalsIgnoreCase(((String) decoded[0]).intern())) {
                        throw Exceptions.propagate(new IdTypeUnacceptableError());
                    }
                    int i7 = android.os.Process.getGidForName("") + 20;
                    char c1 = (char) KeyEvent.keyCodeFromString("");
                    int i8 = 1176 - ImageFormat.getBitsPerPixel(0);
                    Object[] decoded2 = new Object[1];
                    decodeString(i7, c1, i8, decoded2);
                    if (failReason.equalsIgnoreCase(((String) decoded2[0]).intern())) {
                        throw Exceptions.propagate(new WrongIdSideError());
                    }
                    throw Exceptions.propagate(new ScanClassificationError(TypeOfID.ID));
                }
                // Reached only when the server gave no fail reason at all.
                throw Exceptions.propagate(new ScanClassificationError(TypeOfID.ID));
            }
            if (!scan.isGlareCheckSkipped()) {
                int i4 = stateCounter + 101;
                stateIndex = i4 % 128;
                // The glare limit depends on the counter's parity: 47 when odd, 20 when even. With
                // stateCounter 0, the sum 101 is odd, so a glare of 30 is rejected.
                if (i4 % 2 != 0 ? scan.getGlare() < 47 : scan.getGlare() < 20) {
                    throw Exceptions.propagate(new ScanGlareError());
                }
            }
            // Strictly below 20 fails, so a sharpness of exactly 20 passes.
            if (scan.getSharpness() < 20) {
                throw Exceptions.propagate(new ScanSharpnessError());
            }
            // Only a shadow above 1.0 fails; a value of exactly 1.0 is accepted.
            if (scan.shadow > 1.0) {
                throw Exceptions.propagate(new ScanShadowError());
            }
            if (!scan.isReadable()) {
                throw Exceptions.propagate(new ReadabilityError());
            }
            // Reached only after every check above passed without throwing.
            primaryCounter++;
        }).onErrorResumeNext(error -> {
            // error handling goes through the class's static dispatcher
            return (ObservableSource) dispatch(new Object[]{this, error}, 909178530, -909178516,
                    System.identityHashCode(this));
        }).map(scan -> (Boolean) dispatch(new Object[]{this, scan}, 1777518131, -1777518125,
                System.identityHashCode(this))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        int i2 = stateCounter + 53;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Arguments arrive packed in an array: index 0 is the presenter and index 1 the
     * ResponseIdScan. The method returns Boolean.TRUE after logging the event and copying the scan
     * fields.
     */
    private static Object onBackIdUploadSucceeded(Object[] os) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) os[0];
        ResponseIdScan scan = (ResponseIdScan) os[1];
        int i = stateCounter + 105;
        stateIndex = i % 128;
        Boolean b;
        if (i % 2 != 0) {
            // The analytics event is sent before the fields are applied, so it is logged even if
            // copying fails afterwards.
            EventUtils.sendEvent(presenter.getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID,
                    presenter.getScreenName());
            presenter.applyIdScan(scan);
            b = Boolean.TRUE;
            int i1 = 51 / 0;
        } else {
            EventUtils.sendEvent(presenter.getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID,
                    presenter.getScreenName());
            presenter.applyIdScan(scan);
            b = Boolean.TRUE;
        }
        int i1 = stateIndex + 23;
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return b;
    }

    /**
     * Copies the server's classification, issue data, country, fail reason and back-capture flag
     * into scanResult, overwriting values from any earlier scan.
     */
    private void applyIdScan(ResponseIdScan scan) {
        int i = stateCounter + 83;
        stateIndex = i % 128;
        int i1 = i % 2;
        scanResult.classifiedIdType = scan.classifiedIdType;
        // Issue name and issue year are read through ResponseIdScan's dispatch. The year comes
        // back boxed and is unboxed with intValue.
        scanResult.issueName = (String) ResponseIdScan.dispatch(new Object[]{scan}, -2022146246,
                2022146248, System.identityHashCode(scan));
        scanResult.issueYear = ((Integer) ResponseIdScan.dispatch(new Object[]{scan}, -1053180636,
                1053180637, System.identityHashCode(scan))).intValue();
        scanResult.countryCode = scan.getCountryCode();
        scanResult.failReason = scan.getFailReason();
        scanResult.skipBackIdCapture = scan.shouldSkipBackIdCapture();
        int i2 = stateIndex + 87;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the same instance that later uploads and applyIdScan keep changing, not a snapshot.
     */
    public IdScanResult getIdScanResult() {
        int i = stateIndex + 121;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return scanResult;
    }

    /**
     * Sends the file with the current mime type and the progress listener. A reply without success
     * becomes a ScanClassificationError for DOCUMENT. A successful reply logs an event and then
     * runs per-type follow-up work. Any error is replaced through dispatch with this presenter and
     * the error.
     */
    private Observable<Boolean> uploadDocument(DocumentType type, File file,
            UploadProgressRequestBody.UploadProgressListener listener, int progress) {
        int i1 = stateCounter + 43;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        // The path is stored before the request, so the result names the file even when the upload
        // fails.
        documentResult.documentPath = file.getPath();
        // observeOn(io) sits before flatMap, so the follow-up processing and OCR requests run on
        // the io scheduler.
        Observable observable = repository.sendDocumentScan(type, file, getMimeType(), listener, progress)
                .observeOn(Schedulers.io()).flatMap(success -> {
            int i5 = stateCounter + 3;
            stateIndex = i5 % 128;
            uploadCheck: {
                if (i5 % 2 != 0) {
                    boolean succeeded = success.isSuccess();
                    int i6 = 43 / 0;
                    if (succeeded) {
                        break uploadCheck;
                    }
                } else if (success.isSuccess()) {
                    break uploadCheck;
                }
                // Returned as an error stream rather than thrown, so it reaches onErrorResumeNext
                // like any other failure.
                Observable failed = Observable.error(new ScanClassificationError(TypeOfID.DOCUMENT));
                int i6 = stateCounter + 75;
                stateIndex = i6 % 128;
                if (i6 % 2 != 0) {
                    throw null;
                }
                return failed;
            }
            // The event and counter run only after the server confirmed the upload.
            EventUtils.sendEvent(getRepository(), Event.DOCUMENT_UPLOAD_SUCCEEDED, Modules.DOCUMENT_CAPTURE,
                    getScreenName());
            secondaryCounter++;
            switch (type) {
                case ADDRESS_STATEMENT:
                    // A processing reply that is not successful is dropped by filter. The stream
                    // then completes empty, and defaultIfEmpty turns that into FALSE instead of
                    // TRUE.
                    return repository.processAddressStatement().filter(ResponseSuccess::isSuccess)
                            .flatMap(processed -> {
                        int i7 = stateCounter + 71;
                        stateIndex = i7 % 128;
                        int i8 = i7 % 2;
                        IncodeWelcomeRepository welcomeRepository = repository;
                        // The token is read from the repository when processing succeeds, not when
                        // the upload began.
                        Observable ocrObservable = welcomeRepository.fetchOCRData(welcomeRepository.getToken()).map(data -> {
                            int i10 = stateCounter + 69;
                            stateIndex = i10 % 128;
                            int i11 = i10 % 2;
                            // The fetched OCR data is stored under ADDRESS_STATEMENT before TRUE
                            // is emitted.
                            documentResult.setResult(DocumentType.ADDRESS_STATEMENT, data);
                            Boolean b = Boolean.TRUE;
                            int i12 = stateIndex + 117;
                            stateCounter = i12 % 128;
                            int i13 = i12 % 2;
                            return b;
                        });
                        int i9 = stateCounter + 1;
                        stateIndex = i9 % 128;
                        if (i9 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return ocrObservable;
                    }).defaultIfEmpty(Boolean.FALSE);
                case MEDICAL_DOC:
                    {
                        // doOnNext stores each processed medical result, then map replaces it with
                        // TRUE for the caller.
                        Observable medicalObservable = repository.processMedicalDoc().doOnNext(doc -> {
                            int i7 = stateCounter + 69;
                            stateIndex = i7 % 128;
                            int i8 = i7 % 2;
                            documentResult.setResult(DocumentType.MEDICAL_DOC, doc);
                            int i9 = stateIndex + 51;
                            stateCounter = i9 % 128;
                            int i10 = i9 % 2;
                        }).map(doc -> {
                            int i7 = stateIndex + 109;
                            stateCounter = i7 % 128;
                            int i8 = i7 % 2;
                            Boolean b = Boolean.TRUE;
                            int i9 = stateIndex + 117;
                            stateCounter = i9 % 128;
                            if (i9 % 2 == 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            return b;
                        });
                        int i6 = stateIndex + 43;
                        stateCounter = i6 % 128;
                        if (i6 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return medicalObservable;
                    }
                default:
                    // other document types need no further processing
                    return Observable.just(Boolean.TRUE);
            }
        }).onErrorResumeNext(error -> {
            // Document errors go to dispatch with a different pair of selector values than the
            // ID-scan path uses.
            return (ObservableSource) dispatch(new Object[]{this, error}, -107974058, 107974069,
                    System.identityHashCode(this));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        int i3 = stateCounter + 15;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return observable;
    }

    /**
     * Arguments arrive packed in an array whose index 0 is the presenter. The ID-back phase
     * persists the back result, and the document phase marks success and hands the result to the
     * view. Every other phase persists the front result. The scan status is reset to 0 first,
     * whatever the phase.
     */
    private static Object finishCurrentPhase(Object[] os) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) os[0];
        presenter.scanResult.scanStatus = 0;
        switch (presenter.phase) {
            case SCAN_ID_BACK:
                presenter.repository.persistIdBackResult(presenter.scanResult);
                // Persisting comes before publishing, so listeners of the published result find it
                // already stored.
                presenter.publishResult(presenter.scanResult);
                return null;
            case DOCUMENT_SCAN:
                presenter.documentResult.resultCode = ResultCode.SUCCESS;
                // Either flag alone triggers the empty OCR entry, unlike skipCurrentPhase, which
                // checks only maskFlag.
                if (presenter.maskFlag || presenter.spoofFlag) {
                    IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                    int i = stateIndex + 23;
                    stateCounter = i % 128;
                    int i1 = i % 2;
                }
                // The mime type is filled in before the view callback, so the view receives it
                // with the result.
                presenter.documentResult.mimeType = presenter.getMimeType();
                presenter.view.onDocumentValidationCompleted(presenter.documentResult);
                break;
            default:
                {
                    presenter.repository.persistIdFrontResult(presenter.scanResult);
                    presenter.publishResult(presenter.scanResult);
                    int i = stateIndex + 23;
                    stateCounter = i % 128;
                    if (i % 2 == 0) {
                        int i1 = 42 / 0;
                    }
                    return null;
                }
        }
        int i = stateIndex + 9;
        stateCounter = i % 128;
        int i1 = i % 2;
        return null;
    }

    /**
     * For an externally supplied picture, the type comes from the content resolver for imageUri,
     * which may be null if the resolver does not know it. Otherwise a fixed type, decoded from
     * stored text, is returned.
     */
    private String getMimeType() {
        if (isPictureProvidedExternally()) {
            int i = stateIndex + 17;
            stateCounter = i % 128;
            int i1 = i % 2;
            String type = view.getActivity().getContentResolver().getType(imageUri);
            int i2 = stateIndex + 97;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return type;
        }
        // The fixed-type branch ignores imageUri entirely.
        int i = MotionEvent.axisFromString("") + 11;
        char c = (char) TextUtils.indexOf("", "", 0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i1 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 946;
        Object[] decoded = new Object[1];
        decodeString(i, c, i1, decoded);
        return ((String) decoded[0]).intern();
    }

    /**
     * Follows the same phase branching as finishCurrentPhase. However, it marks a document as
     * USER_CANCELLED, does not reset the scan status and does not set the mime type. For ID
     * phases, whatever scanResult already holds is still persisted and published.
     */
    @Override
    public void skipCurrentPhase() {
        switch (phase) {
            case SCAN_ID_BACK:
                repository.persistIdBackResult(scanResult);
                publishResult(scanResult);
                return;
            case DOCUMENT_SCAN:
                {
                    documentResult.resultCode = ResultCode.USER_CANCELLED;
                    // The double negation leaves the value unchanged, so this tests maskFlag
                    // alone; spoofFlag plays no part when skipping.
                    if (!!maskFlag) {
                        welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                    }
                    view.onDocumentValidationCompleted(documentResult);
                    int i = stateCounter + 35;
                    stateIndex = i % 128;
                    int i1 = i % 2;
                    break;
                }
            default:
                {
                    repository.persistIdFrontResult(scanResult);
                    publishResult(scanResult);
                    int i = stateCounter + 103;
                    stateIndex = i % 128;
                    int i1 = i % 2;
                    return;
                }
        }
    }

    /**
     * Reads the phase stored as a serializable extra under a key decoded from stored text. It
     * falls back to SCAN_ID_FRONT when the Intent carries no such extra.
     */
    public static ValidationPhase getIdValidationPhaseFromIntent(Intent intent) {
        int i = stateIndex + 89;
        stateCounter = i % 128;
        int i1 = i % 2;
        int i2 = Color.blue(0) + 22;
        float length = PointF.length(0.0F, 0.0F);
        char c = (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 48267);
        int i3 = 957 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] decoded = new Object[1];
        decodeString(i2, c, i3, decoded);
        ValidationPhase serializableExtra = (ValidationPhase) intent.getSerializableExtra(((String) decoded[0]).intern());
        if (serializableExtra != null) {
            int i4 = stateCounter + 105;
            stateIndex = i4 % 128;
            if (i4 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return serializableExtra;
        }
        // A missing extra means the flow starts with the front of the ID.
        return ValidationPhase.SCAN_ID_FRONT;
    }
}
