/*
 * Wraps the remote data source calls of an onboarding session as RxJava Observable and Single
 * streams, and adds the session token to each request. processId chains the ID processing call
 * into an OCR fetch. When no front scan is stored and delayed mode is off, it also fetches an ID
 * summary, then rebuilds and persists front and back scan results from it. Several calls first
 * resume onboarding when shouldResumeOnboarding() is true and then call themselves again inside
 * flatMap. Offline mode short-circuits the OCR paths with empty data or an error.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.PointF;
import android.view.ViewConfiguration;

import androidx.core.util.Pair;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.AddResult;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.id_validation.helper.IdScanResultHelperKt;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import timber.log.Timber;

@ApplicationScope
public class IncodeWelcomeRepository {

    // control-flow counters, updated throughout the class
    private static int branchSeed;
    /**
     * Both counters are static, so every instance and every Rx callback reads and writes the same
     * pair. Each write is a non-negative sum taken modulo 128, so the values stay between 0 and
     * 127.
     */
    private static int branchState;

    private int lastCode = 0;

    private boolean delayedProcessing;

    private int retryCount = 0;

    private boolean offlineMode;

    private boolean sessionResumed;

    private final boolean debugEnabled;

    private int attemptCount;

    private final LocalDataSource localDataSource;
    /**
     * Holds the remote API. The request methods below pass it the session token, taken from
     * getToken(), from withToken(), or, in fetchOCRData, from the caller.
     */
    private final RemoteDataSource remoteDataSource;

    /**
     * Returns one Pair per processing result: first the IdProcessResult, second the ID summary,
     * which is null offline or when no summary was fetched. isOffline() and the stored front
     * result are read inside the operators, so they are checked at emission time, not when this
     * method is called.
     */
    public Observable<Pair<IdProcessResult, ResponseIdSummary>> processId(boolean isTrainingServerInvolved) {
        int i = branchState + 65;
        branchSeed = i % 128;
        int i1 = i % 2;
        // The queue name comes from the SDK's internal config and the token from getToken(); both
        // are read when processId is called, before any subscription.
        Observable<Pair<IdProcessResult, ResponseIdSummary>> observable = remoteDataSource.processId(getToken(),
                IncodeWelcome.getInstance().getInternalConfig().queueName, isTrainingServerInvolved)
                .<Pair<IdProcessResult, ResponseIdSummary>>flatMap(processIdResult -> {
                    int i4 = branchSeed + 39;
                    branchState = i4 % 128;
                    int i5 = i4 % 2;
                    // Offline, the OCR and summary steps are skipped. The pair carries a SUCCESS
                    // result with empty OCRData and a null summary, so the map below finds no
                    // summary and persists nothing.
                    if (isOffline()) {
                        Observable<Pair<IdProcessResult, ResponseIdSummary>> offlineResult = Observable.just(new Pair<>(
                                new IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createEmpty()), null));
                        int i6 = branchSeed + 41;
                        branchState = i6 % 128;
                        int i7 = i6 % 2;
                        return offlineResult;
                    }
                    // dispatches to fetchAndResolve
                    return (Observable<Pair<IdProcessResult, ResponseIdSummary>>) dispatch(
                            new Object[]{this, Boolean.valueOf(isTrainingServerInvolved)}, -235103881, 235103896,
                            System.identityHashCode(this));
                })
                .map(p -> {

                    // A front result that is already stored wins. The summary is used to rebuild
                    // scan results only when none is stored, so an earlier capture is not
                    // overwritten.
                    IdScanResult frontResult = getIdFrontResult();

                    ResponseIdSummary idSummary = p.second;

                    if (frontResult == null) {
                        int i4 = branchState + 101;
                        int i5 = i4 % 128;
                        branchSeed = i5;
                        int i6 = i4 % 2;
                        // With a null summary, as on the offline path, the pair is passed on
                        // unchanged and nothing is stored.
                        if (idSummary != null) {
                            i5 += 125;
                            branchState = i5 % 128;
                            int i7 = i5 % 2;
                            AddResult front = idSummary.getFront();
                            // The second AddResult, used as the back side, is read through the
                            // static readSummaryField accessor with the summary as its only
                            // argument.
                            AddResult back = (AddResult) ResponseIdSummary.readSummaryField(new Object[]{idSummary},
                                    -1128345408, 1128345408, System.identityHashCode(idSummary));
                            IdScanResult backResult = null;
                            if (front != null) {
                                int i8 = branchState + 85;
                                branchSeed = i8 % 128;
                                if (i8 % 2 != 0) {
                                    IdScanResultHelperKt.createIdScanResultFromIdSummary(front, idSummary.isOneSided());
                                    throw null;
                                }
                                // The front result is built from the summary's front entry and its
                                // one-sided flag. A null front entry leaves frontResult null, and
                                // nothing is stored for the front.
                                frontResult = IdScanResultHelperKt.createIdScanResultFromIdSummary(front, idSummary.isOneSided());
                            }
                            // A back result is built only for a two-sided ID with a back entry
                            // present. For a one-sided ID only the front is stored, even if a back
                            // entry exists.
                            if (!idSummary.isOneSided() && back != null) {
                                backResult = IdScanResultHelperKt.createIdScanResultFromIdSummary(back, idSummary.isOneSided());
                            }

                            // Front and back are stored independently, so a summary with only a
                            // back entry still stores the back.
                            if (frontResult != null) {
                                int i8 = branchSeed + 119;
                                branchState = i8 % 128;
                                if (i8 % 2 == 0) {
                                    persistIdFrontResult(frontResult);
                                    int i9 = 69 / 0;
                                } else {
                                    persistIdFrontResult(frontResult);
                                }
                            }
                            if (backResult != null) {
                                persistIdBackResult(backResult);
                            }
                        }
                    }

                    // A new pair carries the original process result, and the summary is passed on
                    // as received, possibly null.
                    return new Pair<>(p.first, idSummary);
                });
        int i2 = branchState + 79;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        return observable;
    }

    /**
     * Runs the online half of processId. It fetches OCR data with the session token, hands the
     * response to resolveOcrData, then passes its IdProcessResult to resolveSummary. Each step
     * runs through flatMap, so a failed fetch ends the chain with that error.
     */
    private static Object fetchAndResolve(Object[] args) {
        // Arguments arrive untyped: slot 0 holds the repository and slot 1 the boxed
        // training-server flag, matching the array built in processId.
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        boolean isTrainingServerInvolved = (Boolean) args[1];
        int i = branchSeed + 37;
        branchState = i % 128;
        Observable observable;
        if (i % 2 == 0) {
            observable = repository.remoteDataSource.fetchOcrData(repository.getToken(), isTrainingServerInvolved)
                    .flatMap(ocrDataResponse -> repository.resolveOcrData(isTrainingServerInvolved, ocrDataResponse))
                    .flatMap(result -> repository.resolveSummary((IdProcessResult) result));
            int i1 = 29 / 0;
        } else {
            observable = repository.remoteDataSource.fetchOcrData(repository.getToken(), isTrainingServerInvolved)
                    .flatMap(ocrDataResponse -> repository.resolveOcrData(isTrainingServerInvolved, ocrDataResponse))
                    .flatMap(result -> repository.resolveSummary((IdProcessResult) result));
        }
        int i1 = branchSeed + 43;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        return observable;
    }

    /**
     * Decides whether the chain needs an ID summary. Only when no front result is stored and the
     * SDK is not in delayed mode does it return fetchIdSummary(result); otherwise it emits the
     * result paired with a null summary.
     */
    private ObservableSource resolveSummary(IdProcessResult result) throws Exception {
        int i = branchState + 57;
        branchSeed = i % 128;
        int i1 = i % 2;
        if (getIdFrontResult() == null) {
            int i2 = branchSeed + 29;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            if (!IncodeWelcome.getInstance().isDelayedMode()) {
                int i4 = branchState + 91;
                branchSeed = i4 % 128;
                if (i4 % 2 != 0) {
                    fetchIdSummary(result);
                    throw null;
                }
                return fetchIdSummary(result);
            }
        }
        // Example: with a stored front result, or in delayed mode, the output is (result, null),
        // and the map in processId leaves stored results alone.
        return Observable.just(new Pair<>(result, null));
    }

    /**
     * Publishes OCR data on the SDK's OCR data bus rather than returning it. The offline, success
     * and failure paths each push a value, and the offline and failure paths push an empty
     * OCRData.
     */
    private void subscribeOcrData() {
        int i = branchSeed + 11;
        branchState = i % 128;
        if (i % 2 == 0) {
            isOffline();
            ((Object) null).hashCode();
            throw null;
        }
        // Offline, no request is made and an empty OCRData is pushed at once, on the calling
        // thread.
        if (isOffline()) {
            int i1 = branchState + 89;
            branchSeed = i1 % 128;
            int i2 = i1 % 2;
            IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
            int i3 = branchState + 17;
            branchSeed = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        // The token is read when the request is built, and the training-server flag is always
        // false on this path.
        remoteDataSource.fetchOcrData(getToken(), false).subscribe(ocrDataResponse -> {
            int i5 = branchSeed + 121;
            branchState = i5 % 128;
            int i6 = i5 % 2;

            // Proof-of-address fields are copied only when the statement address block is present.
            // Its state, city, postal code and street go through the setPoa setters before the OCR
            // data is published.
            if (ocrDataResponse.getAddressFieldsFromStatement() != null) {
                int i7 = branchState + 61;
                branchSeed = i7 % 128;
                if (i7 % 2 != 0) {
                    setPoaState(ocrDataResponse.getAddressFieldsFromStatement().getState());
                    setPoaCity(ocrDataResponse.getAddressFieldsFromStatement().getCity());
                    ResponseOCRData.ResponseAddressFields addressFields = ocrDataResponse.getAddressFieldsFromStatement();
                    setPoaPostalCode((String) ResponseOCRData.ResponseAddressFields.readAddressField(new Object[]{addressFields},
                            1851309359, -1851309359, System.identityHashCode(addressFields)));
                    setPoaStreet(ocrDataResponse.getAddressFieldsFromStatement().getStreet());
                    ((Object) null).hashCode();
                    throw null;
                }
                setPoaState(ocrDataResponse.getAddressFieldsFromStatement().getState());
                setPoaCity(ocrDataResponse.getAddressFieldsFromStatement().getCity());
                ResponseOCRData.ResponseAddressFields addressFields = ocrDataResponse.getAddressFieldsFromStatement();
                // The postal code is the one address field read through the static
                // readAddressField accessor, and it is cast to String.
                setPoaPostalCode((String) ResponseOCRData.ResponseAddressFields.readAddressField(new Object[]{addressFields},
                        1851309359, -1851309359, System.identityHashCode(addressFields)));
                setPoaStreet(ocrDataResponse.getAddressFieldsFromStatement().getStreet());
            }

            // The whole response, with or without an address block, is wrapped in OCRData and
            // published.
            IncodeWelcome.OCRData ocrData = new IncodeWelcome.OCRData(ocrDataResponse);

            IncodeWelcome.getInstance().getOcrDataBus().onNext(ocrData);
        }, throwable -> {
            int i5 = branchState + 17;
            branchSeed = i5 % 128;
            int i6 = i5 % 2;
            // A failed fetch still publishes an empty OCRData, so bus listeners get a value
            // instead of waiting. The error is then only logged and not rethrown.
            IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());

            Timber.e(throwable);
            int i7 = branchState + 85;
            branchSeed = i7 % 128;
            int i8 = i7 % 2;
        });
    }

    /**
     * Uses the token given by the caller and returns the raw ResponseOCRData without publishing
     * it. Offline, it returns a failing Observable rather than an empty result.
     */
    public Observable<ResponseOCRData> fetchOCRData(String token) {
        int i = branchState + 67;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            isOffline();
            ((Object) null).hashCode();
            throw null;
        }
        if (isOffline()) {
            // decodes the error message
            char key = (char) (22142 - (android.os.Process.myPid() >> 22));
            int count = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            // PointF.length(0, 0) is 0, so the sign comparison below yields 0 and offset is 45.
            float distance = PointF.length(0.0F, 0.0F);
            int offset = 45 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            // decodeString writes its result into decoded[0], and the interned string becomes the
            // IllegalStateException message.
            decodeString(key, count, offset, decoded);
            String message = ((String) decoded[0]).intern();
            // Observable.error defers the failure, so the caller sees it in onError on
            // subscription, not as an exception thrown here.
            return Observable.error(new IllegalStateException(message));
        }
        // Online, the training-server flag is always false.
        Observable<ResponseOCRData> ocrData = remoteDataSource.fetchOcrData(token, false);
        int i1 = branchState + 27;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        return ocrData;
    }

    /**
     * When onboarding must be resumed, the request waits for resumeOnboarding() to emit its start
     * result and is then issued by the dispatched helper. Otherwise it goes straight to the remote
     * source with getToken().
     */
    public Observable<ResponseSuccess> processLaborHistory(String laborHistoryOcrId) {
        if (shouldResumeOnboarding()) {
            int i = branchSeed + 89;
            branchState = i % 128;
            int i1 = i % 2;
            // dispatches to resumeLaborHistory
            Observable observable = resumeOnboarding()
                    .flatMap(startResult -> (ObservableSource) dispatch(new Object[]{this, laborHistoryOcrId, startResult},
                            -2012261107, 2012261123, System.identityHashCode(this)));
            int i2 = branchState + 113;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            return observable;
        }
        return remoteDataSource.processLaborHistory(getToken(), laborHistoryOcrId);
    }

    /**
     * Called per start result from processLaborHistory: slot 0 holds the repository, slot 1 the
     * OCR id, slot 2 the start result. It calls processLaborHistory again, so
     * shouldResumeOnboarding() is checked a second time and the request is built afresh.
     */
    private static Object resumeLaborHistory(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String laborHistoryOcrId = (String) args[1];
        ResponseOnboardingStart startResult = (ResponseOnboardingStart) args[2];
        int i = branchSeed + 49;
        branchState = i % 128;
        if (i % 2 == 0) {
            repository.processLaborHistory(laborHistoryOcrId);
            throw null;
        }
        Observable<ResponseSuccess> observable = repository.processLaborHistory(laborHistoryOcrId);
        int i1 = branchSeed + 69;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        return observable;
    }

    /**
     * Resumes onboarding first when needed, then calls itself inside flatMap so the resume check
     * runs again. When no resume is needed, it posts the payment proof with getToken().
     */
    public Observable<ResponseSuccess> processPaymentProof() {
        if (shouldResumeOnboarding()) {
            int i = branchSeed + 67;
            branchState = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(startResult -> {
                    int i2 = branchState + 69;
                    branchSeed = i2 % 128;
                    Observable<ResponseSuccess> paymentProof;
                    if (i2 % 2 != 0) {
                        paymentProof = processPaymentProof();
                        int i3 = 80 / 0;
                    } else {
                        paymentProof = processPaymentProof();
                    }
                    return paymentProof;
                });
                throw null;
            }
            return resumeOnboarding().flatMap(startResult -> {
                int i2 = branchState + 69;
                branchSeed = i2 % 128;
                Observable<ResponseSuccess> paymentProof;
                if (i2 % 2 != 0) {
                    paymentProof = processPaymentProof();
                    int i3 = 80 / 0;
                } else {
                    paymentProof = processPaymentProof();
                }
                return paymentProof;
            });
        }
        Observable<ResponseSuccess> observable = remoteDataSource.processPaymentProof(getToken());
        int i = branchSeed + 85;
        branchState = i % 128;
        int i1 = i % 2;
        return observable;
    }

    /**
     * Follows the same resume-then-call-again shape as processPaymentProof, but reads payment
     * proof info. Each start result emitted by resumeOnboarding() triggers a new
     * getPaymentProofInfo() call.
     */
    public Observable<ResponsePaymentProofInfo> getPaymentProofInfo() {
        int i = branchState + 25;
        branchSeed = i % 128;
        int i1 = i % 2;
        if (shouldResumeOnboarding()) {
            int i2 = branchState + 69;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            Observable<ResponsePaymentProofInfo> observable = resumeOnboarding().flatMap(startResult -> {
                int i6 = branchSeed + 45;
                branchState = i6 % 128;
                if (i6 % 2 == 0) {
                    getPaymentProofInfo();
                    ((Object) null).hashCode();
                    throw null;
                }
                Observable<ResponsePaymentProofInfo> paymentProofInfo = getPaymentProofInfo();
                int i7 = branchSeed + 91;
                branchState = i7 % 128;
                int i8 = i7 % 2;
                return paymentProofInfo;
            });
            int i4 = branchState + 1;
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
            return observable;
        }
        return remoteDataSource.getPaymentProofInfo(getToken());
    }

    /**
     * Resumes onboarding first when needed and calls itself again per start result. Otherwise the
     * request goes through the static RemoteDataSource.callRemote, with the remote source and
     * token packed in an Object array.
     */
    public Observable<ResponseAddNOM151Archive> addNOM151Archive() {
        int i = branchSeed + 71;
        branchState = i % 128;
        int i1 = i % 2;
        if (shouldResumeOnboarding()) {
            return resumeOnboarding().flatMap(startResult -> {
                int i4 = branchState + 81;
                branchSeed = i4 % 128;
                int i5 = i4 % 2;
                Observable<ResponseAddNOM151Archive> archive = addNOM151Archive();
                int i6 = branchState + 99;
                branchSeed = i6 % 128;
                if (i6 % 2 != 0) {
                    int i7 = 14 / 0;
                }
                return archive;
            });
        }
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        // callRemote takes its target and arguments untyped and returns Object, so the result is
        // cast back to Observable.
        Observable observable = (Observable) RemoteDataSource.callRemote(new Object[]{remoteDataSource, getToken()},
                1117849373, -1117849368, System.identityHashCode(remoteDataSource));
        int i2 = branchSeed + 123;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return observable;
    }

    /**
     * Sends the CURP with the session token and returns the remote Observable unchanged. No
     * onboarding resume is attempted here.
     */
    public Observable<ResponseAddCurp> addCurp(String curp) {
        int i = branchSeed + 61;
        branchState = i % 128;
        int i1 = i % 2;
        Observable<ResponseAddCurp> addCurpResult = remoteDataSource.addCurp(getToken(), curp);
        int i2 = branchSeed + 21;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return addCurpResult;
    }

    /**
     * The birth date parts and the other fields are forwarded as strings exactly as given; no
     * parsing or checking happens in this method.
     */
    public Observable<ResponseAddCurpV2> addCurpV2(String curp, String day, String month, String year, String nationalItemIdentifier, String gender) {
        int i = branchSeed + 119;
        branchState = i % 128;
        int i1 = i % 2;
        Observable<ResponseAddCurpV2> observable = remoteDataSource.addCurpV2(getToken(), curp, day, month, year, nationalItemIdentifier, gender);
        int i2 = branchSeed + 39;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }

    /**
     * Returns a Single, so the caller gets one validation result or one error.
     */
    public Single<ResponseValidateRfc> validateRfc(String rfc) {
        int i = branchState + 117;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.validateRfc(getToken(), rfc);
            ((Object) null).hashCode();
            throw null;
        }
        return remoteDataSource.validateRfc(getToken(), rfc);
    }

    public Observable<ResponseSuccess> addNfcData(boolean isNacionality, NfcScanResult nfcScanResult) {
        int i = branchState + 79;
        branchSeed = i % 128;
        int i1 = i % 2;
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        // The remote source, token, boxed nationality flag and NFC result are packed in this order
        // for callRemote, and its Object result is cast back to Observable.
        Observable observable = (Observable) RemoteDataSource.callRemote(new Object[]{remoteDataSource, getToken(),
                Boolean.valueOf(isNacionality), nfcScanResult}, 1340077983, -1340077973, System.identityHashCode(remoteDataSource));
        int i2 = branchState + 71;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }

    /**
     * Target of the dispatch in addOcrData: slot 0 holds the repository, slot 1 the ID info, slot
     * 2 the boxed training flag, slot 3 the token. It uses that token rather than calling
     * getToken().
     */
    private static Object sendOcrData(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        IdInfoModel infoModel = (IdInfoModel) args[1];
        boolean isTrainingServerInvolved = (Boolean) args[2];
        String token = (String) args[3];
        int i = branchSeed + 37;
        branchState = i % 128;
        int i1 = i % 2;
        Observable<ResponseSuccess> observable = repository.remoteDataSource.addOcrData(token, infoModel, isTrainingServerInvolved);
        int i2 = branchState + 31;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }

    /**
     * withToken hands a token to the lambda, and the upload then uses that token rather than one
     * read from getToken().
     */
    public Observable<ResponseSuccess> addOcrData(IdInfoModel infoModel, boolean isTrainingServerInvolved) {
        int i = branchState + 91;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            withToken(token -> (Observable) dispatch(new Object[]{this, infoModel, Boolean.valueOf(isTrainingServerInvolved), token},
                    1931364960, -1931364943, System.identityHashCode(this)));
            throw null;
        }
        // dispatches to sendOcrData
        Observable observable = withToken(token -> (Observable) dispatch(new Object[]{this, infoModel,
                Boolean.valueOf(isTrainingServerInvolved), token}, 1931364960, -1931364943, System.identityHashCode(this)));
        int i1 = branchSeed + 91;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 97 / 0;
        }
        return observable;
    }

    /**
     * Returns the raw ResponseBody as a Single, leaving any parsing to the caller.
     */
    public Single<ResponseBody> addGlobalWatchlistData(GlobalWatchlistModel globalWatchlistModel) {
        int i = branchState + 41;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.addGlobalWatchlistData(getToken(), globalWatchlistModel);
            throw null;
        }
        return remoteDataSource.addGlobalWatchlistData(getToken(), globalWatchlistModel);
    }

    /**
     * Starts custom watchlist processing with only the session token as input.
     */
    public Observable<ResponseSuccess> processCustomWatchlist() {
        int i = branchSeed + 41;
        branchState = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.processCustomWatchlist(getToken());
            throw null;
        }
        return remoteDataSource.processCustomWatchlist(getToken());
    }

    /**
     * Runs the EKYB checks with the form and a token supplied by withToken, as addOcrData does,
     * but the lambda calls the remote source directly instead of going through dispatch.
     */
    public Observable<ResponseEKYB> processEKYBChecks(EKYBForm form) {
        int i = branchSeed + 43;
        branchState = i % 128;
        int i1 = i % 2;
        Observable observable = withToken(token -> {
            int i3 = branchSeed + 105;
            branchState = i3 % 128;
            int i4 = i3 % 2;
            Observable<ResponseEKYB> ekybResult = remoteDataSource.processEKYBChecks(token, form);
            int i5 = branchSeed + 113;
            branchState = i5 % 128;
            int i6 = i5 % 2;
            return ekybResult;
        });
        int i2 = branchState + 5;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }
}
