/*
 * Uploads a captured ID image and turns the server's verdict into a pass or a typed error.
 * submitIdScan picks a path by validation phase and builds the request through
 * createRequestFactory. For passports and front IDs, sendIdScan posts the request, rejects
 * responses that fail the classification, glare, sharpness, shadow or readability checks, and
 * fills idScanResult with the image path, Base64 data, category and, optionally, a cropped face.
 * Upload progress reaches the view through a per-request listener and through progressSubject,
 * matched by a random progressId. Failures count toward maxRetries; reaching it flags a manual ID
 * check and emits ScanTotalFailure.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.FeatureConfigType;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.BiometricConsentInfo;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.data.remote.errors.WrongIdSideError;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Presenter for the ID validation camera screen. It keeps retry counts and the scan result between
 * attempts, and ties every Rx subscription it starts to the shared disposables.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    // Shared counters updated by the branch checks throughout the class.
    private static int controlFlowSeed;
    /**
     * The % 128 steps keep both counters in 0..127, and their parity picks between paired branches
     * in the methods below.
     */
    private static int controlFlowState;
    private final String className = BaseValidationPresenter.class.getName();
    private final IncodeWelcome.InternalConfig internalConfig;
    private final IncodeWelcome welcome;
    /**
     * Read in createRequestFactory for config.glare when manual capture is on; it may be null, and
     * then the glare limit falls back to 0.
     */
    public volatile IdValidationResult result;
    /**
     * A fraction that toPercent turns into the glare limit when auto capture is in use, so 0.75
     * becomes 25.
     */
    private float captureThreshold;
    /**
     * Raised after each front scan that passes all checks and after each failure while the device
     * is online; a failure that brings it to maxRetries or above ends with ScanTotalFailure.
     */
    private int retryCount;
    private int maxRetries;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final IncodeWelcomeRepository repository;
    private final BaseValidationContract.View view;
    private final DelayedOnboardingHandler onboardingHandler = DelayedOnboardingHandler.getInstance();

    private IdCategory idCategory;

    /**
     * sendIdScan and saveUnsafeEnvironmentResult write into this object, so it has to be non-null
     * before either runs.
     */
    private IdScanResult idScanResult;

    @Override
    public void onIdealCaptureEnvironmentFound() {
        int step = controlFlowState + 99;
        controlFlowSeed = step % 128;
        if (step % 2 != 0) {
            idealCaptureSubject.onNext(true);
            throw null;
        }
        idealCaptureSubject.onNext(true);
    }

    @Override
    public void saveUnsafeEnvironmentResult(int result) {
        int entryStep = controlFlowSeed + 97;
        controlFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        idScanResult.idealCaptureEnvironmentTestResult = result;
        int exitStep = controlFlowState + 51;
        controlFlowSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }

    private Uri idImageUri = null;
    private final PublishSubject<Boolean> idealCaptureSubject = PublishSubject.create();
    /**
     * Emits ProgressState updates; each subscription made in submitIdScan ignores states whose
     * progressId differs from its own.
     */
    private final PublishSubject<ProgressState> progressSubject;

    /**
     * Resets the view's progress to 0 before choosing an upload path. The returned Observable
     * emits true on success or errors with the scan or network failure.
     */
    private Observable<Boolean> submitIdScan(ValidationPhase id, DocumentType documentType, File file) {
        int entryStep = controlFlowState + 3;
        controlFlowSeed = entryStep % 128;
        int entryParity = entryStep % 2;
        view.setUploadProgress(0);
        view.onUploadStarted(id);

        // Forwards raw byte counts from the request body to dispatch together with this presenter.
        UploadProgressRequestBody.UploadProgressListener progressListener =
                (numBytes, totalBytes) -> dispatch(new Object[]{this,
                        Long.valueOf(numBytes), Long.valueOf(totalBytes)}, 272348395, -272348380, System.identityHashCode(this));
        // Math.random() is in [0,1), so the id falls in 1..1000; for example 0.4567 gives 456 + 1
        // = 457.
        final int progressId = (int) (Math.random() * 1000) + 1;
        // Added to disposables so the subscription ends when they are cleared; a stream error is
        // only logged through Timber.
        this.disposables.add(
                this.progressSubject.subscribe(state -> dispatch(new Object[]{this,
                        Integer.valueOf(progressId), state}, 600570403, -600570390, progressId), Timber::e)
        );

        // The factory defers building the request until invoke(), so the BACK_ID branch, which
        // passes the raw file instead, never builds one here.
        Function0<UploadIdScanRequest> uploadIdScanRequestProvider = createRequestFactory(file, progressId, progressListener);

        switch (id) {
            case PASSPORT:
                return sendIdScan(uploadIdScanRequestProvider.invoke(), TypeOfID.PASSPORT);
            // Goes through uploadIdScan rather than sendIdScan, so none of the front-side quality
            // checks below apply to this phase.
            case VERIFY_CHECK: {
                Observable<Boolean> observable = uploadIdScan(uploadIdScanRequestProvider.invoke());
                int verifyStep = controlFlowSeed + 121;
                controlFlowState = verifyStep % 128;
                int verifyParity = verifyStep % 2;
                return observable;
            }
            case BACK_ID:
                return uploadBackIdScan(documentType, file, progressListener, progressId);
            case FRONT_ID:
                return sendIdScan(uploadIdScanRequestProvider.invoke(), TypeOfID.ID);
            // An unknown phase returns an error Observable instead of throwing, so the subscriber
            // gets onError. The arguments reduce to fixed values: PointF.length(0,0) is 0, giving
            // length 25 and key 0, and Color.green(0) is 0, giving offset 922.
            default: {
                float zeroLength = PointF.length(0.0F, 0.0F);
                int messageLength = 25 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
                float zeroLengthAgain = PointF.length(0.0F, 0.0F);
                char messageKey = (char) (zeroLengthAgain > 0.0F ? 1 : zeroLengthAgain == 0.0F ? 0 : -1);
                int messageOffset = Color.green(0) + 922;
                Object[] decoded = new Object[1];
                decodeString(messageLength, messageKey, messageOffset, decoded);
                String propagate = ((String) decoded[0]).intern();
                return Observable.error(new Exception(propagate));
            }
        }
    }

    /**
     * Handles one ProgressState for a given presenter and progressId: args holds the presenter,
     * the id and the state. A null state or one with another progressId is ignored, and the result
     * is always null.
     */
    private static Object handleProgressState(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        int progressId = ((Number) args[1]).intValue();
        ProgressState state = (ProgressState) args[2];
        int step = controlFlowSeed + 15;
        int next = step % 128;
        controlFlowState = next;
        if (step % 2 == 0) {
            throw null;
        }
        if (state != null) {
            next += 59;
            controlFlowSeed = next % 128;
            if (next % 2 != 0) {
                int stateProgressId = state.progressId;
                int trap = 96 / 0;
                if (stateProgressId != progressId) {
                    return null;
                }
            } else if (state.progressId != progressId) {
                return null;
            }
            // Integer division halves the progress and shifts it up by 50, so 41 becomes 20 + 50 =
            // 70, and inputs of 0..100 map onto 50..100.
            presenter.view.setUploadProgress(state.progress / 2 + 50);
        }
        return null;
    }

    /**
     * Chooses the glare limit once, then returns a factory that builds the upload request. With
     * auto capture the limit comes from captureThreshold; with manual capture it comes from
     * result.config.glare, or 0 when either is null.
     */
    private Function0<UploadIdScanRequest> createRequestFactory(File file, int progressId,
                                                                UploadProgressRequestBody.UploadProgressListener progressListener) {
        int entryStep = controlFlowState + 5;
        controlFlowSeed = entryStep % 128;
        int entryParity = entryStep % 2;
        int manualGlareLimit = 0;
        int limit;
        computeLimit:
        {
            if (entryParity != 0) {
                boolean manualCaptureMode = isManualCaptureMode();
                int trap = 79 / 0;
                if (!manualCaptureMode) {
                    limit = toPercent(captureThreshold);
                    break computeLimit;
                }
            } else if (!isManualCaptureMode()) {
                limit = toPercent(captureThreshold);
                break computeLimit;
            }
            int manualStep = controlFlowState + 107;
            controlFlowSeed = manualStep % 128;
            if (manualStep % 2 != 0) {
                throw null;
            }
            // Without a result or config, manualGlareLimit keeps its initial 0.
            if (result != null && result.config != null) {
                manualGlareLimit = toPercent(result.config.glare);
            } else {
                int fallbackStep = controlFlowState + 13;
                controlFlowSeed = fallbackStep % 128;
                int fallbackParity = fallbackStep % 2;
            }
            limit = manualGlareLimit;
        }
        // Copied into a final local so the lambda below can capture it.
        final int glareLimit = limit;

        // The capture type and the feature check run each time the factory is invoked, not when it
        // is created; the glare limit is sent only when the ID_GLARE_THRESHOLD feature config is
        // on and is null otherwise.
        return () -> new UploadIdScanRequest(file, idCategory,
                isIdAutoCaptureEnabled() ? CaptureType.AUTO : CaptureType.MANUAL, progressId,
                progressListener, isCameraFacingFeatureEnabled() ? glareLimit : null);
    }

    /**
     * Computes (1 - v) * 100 and truncates it toward zero, so 0.75 gives 25, 0.0 gives 100, and
     * any v above 1 gives a negative limit.
     */
    private static int toPercent(float v) {
        int state = controlFlowState;
        int firstStep = state + 31;
        controlFlowSeed = firstStep % 128;
        int firstParity = firstStep % 2;
        int secondStep = state + 39;
        controlFlowSeed = secondStep % 128;
        int secondParity = secondStep % 2;
        return (int) ((1 - v) * 100f);
    }

    /**
     * Reports whether the ID_GLARE_THRESHOLD feature config is enabled, which decides whether a
     * glare limit goes into the request.
     */
    private boolean isCameraFacingFeatureEnabled() {
        int entryStep = controlFlowSeed + 69;
        controlFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        boolean enabled = welcome.getInternalConfig().isFeatureConfigEnabledForType(FeatureConfigType.ID_GLARE_THRESHOLD);
        int exitStep = controlFlowState + 5;
        controlFlowSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return enabled;
    }

    /**
     * Records the image locally, posts it, and validates the response, retrying up to maxRetries
     * before giving up. It then optionally downloads the cropped face and emits true.
     */
    private Observable<Boolean> sendIdScan(UploadIdScanRequest cnpRequestIdScan, TypeOfID id) {
        int entryStep = controlFlowSeed + 43;
        controlFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        // The path, Base64 image and category are stored before the network call, so they are
        // present even when the upload later fails.
        idScanResult.idImagePath = cnpRequestIdScan.getFile().getPath();
        idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(
                BitmapUtils.getBitmapFromFile(cnpRequestIdScan.getFile()));
        idScanResult.idCategory = (IdCategory) UploadIdScanRequest.dispatch(new Object[]{cnpRequestIdScan},
                -881048636, 881048636, System.identityHashCode(cnpRequestIdScan));

        // Checks run in a fixed order and the first failure wins: classification, then glare below
        // 20 unless skipped, then sharpness below 20, then shadow above 1.0, then readability. For
        // example, a glare of 15 fails, while 20 passes.
        Observable<Boolean> singleObservable = repository.sendFrontIdScan(cnpRequestIdScan).doOnNext(idScan -> {
            handleScanResponse(idScan);
            // Saves the server's skip-glare flag for the back side before any check can fail.
            getRepository().setSkipGlareBackId(idScan.isSkipGlareBackId());

            // For an unclassified scan, a null idType is a classification error. An idType equal,
            // ignoring case, to either decoded string gives IdTypeUnacceptableError or
            // WrongIdSideError; any other idType is a classification error.
            if (!idScan.isClassified()) {
                int checkStep = controlFlowState + 7;
                controlFlowSeed = checkStep % 128;
                int checkParity = checkStep % 2;
                String idType = idScan.getIdType();
                if (idType == null) {
                    // Exceptions.propagate wraps a checked error in a RuntimeException, which is
                    // why the error handler below looks at getCause().
                    throw Exceptions.propagate(new ScanClassificationError(id));
                }
                int firstLength = View.resolveSize(0, 0) + 20;
                char firstKey = (char) (15315 - TextUtils.indexOf("", '0', 0, 0));
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int firstOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1156;
                Object[] firstDecoded = new Object[1];
                decodeString(firstLength, firstKey, firstOffset, firstDecoded);
                if (idType.equalsIgnoreCase(((String) firstDecoded[0]).intern())) {
                    throw Exceptions.propagate(new IdTypeUnacceptableError());
                }
                int secondLength = 19 - TextUtils.getCapsMode("", 0, 0);
                char secondKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                float zeroLength = PointF.length(0.0F, 0.0F);
                int secondOffset = (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 1177;
                Object[] secondDecoded = new Object[1];
                decodeString(secondLength, secondKey, secondOffset, secondDecoded);
                if (idType.equalsIgnoreCase(((String) secondDecoded[0]).intern())) {
                    throw Exceptions.propagate(new WrongIdSideError());
                }
                throw Exceptions.propagate(new ScanClassificationError(id));
            } else if (!idScan.isSkipGlareCheck() && idScan.getGlare() < 20) {
                throw Exceptions.propagate(new ScanGlareError());
            } else if (idScan.getSharpness() < 20) {
                throw Exceptions.propagate(new ScanSharpnessError());
            } else if (idScan.shadow > 1.0) {
                throw Exceptions.propagate(new ScanShadowError());
            } else if (!idScan.isReadable()) {
                throw Exceptions.propagate(new ReadabilityError());
            }

            // A passing scan also raises retryCount, so successes and online failures share one
            // counter.
            retryCount++;

            BiometricConsentInfo biometricConsentInfo = idScan.getBiometricConsentInfo();

            // When the consent info reports that consent is needed, its content is fetched on the
            // io scheduler and handed to IncodeWelcome on the main thread.
            if ((Boolean) BiometricConsentInfo.dispatch(new Object[]{biometricConsentInfo}, 2002319100, -2002319100,
                    System.identityHashCode(biometricConsentInfo))) {
                int consentStep = controlFlowSeed + 105;
                controlFlowState = consentStep % 128;
                int consentParity = consentStep % 2;
                disposables.add(repository.fetchBiometricConsent(
                        biometricConsentInfo.getConsentType())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(IncodeWelcome.getInstance()::setBiometricConsentContent, Timber::e)
                );
            }
        }).onErrorResumeNext(throwable -> {
            // Offline failures do not raise retryCount, so only attempts made with a connection
            // use up retries.
            int errorStep = controlFlowState + 31;
            controlFlowSeed = errorStep % 128;
            if (errorStep % 2 != 0) {
                ConnectivityInterceptor.isConnected(view.getContext());
                ((Object) null).hashCode();
                throw null;
            }
            if (ConnectivityInterceptor.isConnected(view.getContext())) {
                retryCount++;
            }
            // For example, with maxRetries 3 and retryCount 2, one more online failure makes it 3
            // and ends the flow with ScanTotalFailure.
            if (retryCount >= maxRetries) {
                ScanTotalFailure totalError = new ScanTotalFailure();
                if (throwable.getCause() != null) {
                    int causeStep = controlFlowState + 17;
                    controlFlowSeed = causeStep % 128;
                    if (causeStep % 2 != 0) {
                        boolean isClassificationError = throwable.getCause() instanceof ScanClassificationError;
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // The error code maps the wrapped cause: 1 for classification and 3 for glare.
                    // Sharpness gets 4 on the even-parity path and 3 otherwise, and shadow or
                    // readability keep the default code.
                    if (throwable.getCause() instanceof ScanClassificationError) {
                        totalError.setErrorCode(1);
                    } else if (throwable.getCause() instanceof ScanGlareError) {
                        totalError.setErrorCode(3);
                    } else if (throwable.getCause() instanceof ScanSharpnessError) {
                        int sharpnessStep = controlFlowState + 15;
                        controlFlowSeed = sharpnessStep % 128;
                        if (sharpnessStep % 2 != 0) {
                            totalError.setErrorCode(3);
                        } else {
                            totalError.setErrorCode(4);
                        }
                    }
                } else if (throwable instanceof ScanFacesNotFoundServerError) {
                    totalError.setErrorCode(((ScanFacesNotFoundServerError) throwable).getErrorCode());
                    int facesStep = controlFlowSeed + 121;
                    controlFlowState = facesStep % 128;
                    int facesParity = facesStep % 2;
                }

                // The manual-check flag is set first; only its emission turns into the
                // ScanTotalFailure error.
                return repository.setManualIdCheckNeeded(true)
                        .flatMap(ignoredVal -> {
                            int failureStep = controlFlowState + 103;
                            controlFlowSeed = failureStep % 128;
                            if (failureStep % 2 != 0) {
                                Observable.error(totalError);
                                throw null;
                            }
                            return Observable.error(totalError);
                        });
            }

            // Unwrapping the cause lets subscribers see the original error class instead of the
            // RuntimeException wrapper.
            if (throwable.getCause() != null) {
                return Observable.error(throwable.getCause());
            }

            Observable errorObservable = Observable.error(throwable);
            int fallbackStep = controlFlowSeed + 15;
            controlFlowState = fallbackStep % 128;
            int fallbackParity = fallbackStep % 2;
            return errorObservable;
        }).map(idScanResponse -> {
            // A passing response reaches handleScanResponse here as well as in doOnNext above.
            int mapStep = controlFlowState + 103;
            controlFlowSeed = mapStep % 128;
            int mapParity = mapStep % 2;
            handleScanResponse(idScanResponse);
            Boolean mapped = Boolean.TRUE;
            int resultStep = controlFlowState + 119;
            controlFlowSeed = resultStep % 128;
            if (resultStep % 2 != 0) {
                int trap = 53 / 0;
            }
            return mapped;
        }).flatMap(success -> {
            // Every successful upload sends FRONT_ID_UPLOAD_SUCCEEDED before the optional image
            // download.
            int successStep = controlFlowSeed + 33;
            controlFlowState = successStep % 128;
            if (successStep % 2 == 0) {
                EventUtils.sendEvent(getRepository(), Event.FRONT_ID_UPLOAD_SUCCEEDED, Modules.ID, getScreenName());
                internalConfig.isDownloadImagesEnabled();
                ((Object) null).hashCode();
                throw null;
            }
            EventUtils.sendEvent(getRepository(), Event.FRONT_ID_UPLOAD_SUCCEEDED, Modules.ID, getScreenName());
            if (!internalConfig.isDownloadImagesEnabled()) {
                // With image download disabled, the flow ends here with true.
                return Observable.just(true);// we don't want to download the image, so we end
            } else {
                int downloadStep = controlFlowSeed + 79;
                controlFlowState = downloadStep % 128;
                int downloadParity = downloadStep % 2;
                ImageType[] desiredImageTypes = {ImageType.croppedIDFace};
                // Requests only the cropped ID face for the request's interview, saves it through
                // the repository, and records the saved path on idScanResult.
                return repository.getImages(desiredImageTypes, cnpRequestIdScan.interviewId)
                        .map(images -> {
                            int imagesStep = controlFlowSeed + 121;
                            controlFlowState = imagesStep % 128;
                            int imagesParity = imagesStep % 2;
                            idScanResult.croppedFacePath = repository.saveFaceCrop(images.getImage(ImageType.croppedIDFace), cnpRequestIdScan.interviewId);
                            Boolean saved = Boolean.TRUE;
                            int savedStep = controlFlowSeed + 43;
                            controlFlowState = savedStep % 128;
                            if (savedStep % 2 == 0) {
                                throw null;
                            }
                            return saved;
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        int exitStep = controlFlowSeed + 83;
        controlFlowState = exitStep % 128;
        if (exitStep % 2 == 0) {
            int trap = 86 / 0;
        }
        // The chain subscribes upstream on the io scheduler and delivers its results to the
        // subscriber on the Android main thread.
        return singleObservable;
    }
}
