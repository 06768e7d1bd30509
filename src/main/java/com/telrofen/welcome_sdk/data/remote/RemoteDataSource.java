package com.telrofen.welcome_sdk.data.remote;

import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;

import com.google.gson.Gson;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.data.DeviceFingerprint;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;
import com.telrofen.welcome_sdk.data.remote.beans.*;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.results.Status;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sends the repository's calls to the verification server through the Retrofit services and maps each
 * answer onto its response bean. Calls that carry a session token send it in the token header; the
 * call's other values go in a JSON body named after the parameters. Uploads to a URL the server handed
 * out go through the unsecured services.
 */
public class RemoteDataSource {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final SmileToOnboardService smileToOnboardService;
    private final VideoConferenceService videoConferenceService;
    private final SmileToOnboardService smileToOnboardServiceUnsecured;
    private final VideoConferenceService videoConferenceServiceUnsecured;
    private final boolean enableLogging;
    private final Gson gson = new Gson();

    public RemoteDataSource(SmileToOnboardService smileToOnboardService, VideoConferenceService videoConferenceService,
                            SmileToOnboardService smileToOnboardServiceUnsecured,
                            VideoConferenceService videoConferenceServiceUnsecured, boolean enableLogging) {
        this.smileToOnboardService = smileToOnboardService;
        this.videoConferenceService = videoConferenceService;
        this.smileToOnboardServiceUnsecured = smileToOnboardServiceUnsecured;
        this.videoConferenceServiceUnsecured = videoConferenceServiceUnsecured;
        this.enableLogging = enableLogging;
    }

    public Observable<ResponseOnboardingStart> startOnboarding(String configurationId, String countryCode, Map<String, String> customFields, String externalId, String interviewId) {
        return smileToOnboardService.startOnboarding(body("configurationId", configurationId, "countryCode", countryCode, "customFields", customFields, "externalId", externalId, "interviewId", interviewId)).map(body -> parse(body, ResponseOnboardingStart.class)).doOnNext(this::log);
    }

    public Observable<ResponseAttachFlow> attachFlow(String token, List<String> flowIds, boolean replace) {
        return smileToOnboardService.attachFlow(token, body("flowIds", flowIds, "replace", replace)).map(body -> parse(body, ResponseAttachFlow.class)).doOnNext(this::log);
    }

    public Single<ResponseOnboardingStart> resumeOnboarding(String interviewId, String externalId, String externalCustomerId) {
        return smileToOnboardService.resumeOnboarding(body("interviewId", interviewId, "externalId", externalId, "externalCustomerId", externalCustomerId)).map(body -> parse(body, ResponseOnboardingStart.class)).doOnSuccess(this::log);
    }

    public Single<ResponseCreateSession> createOpenTokSession(String token, String interviewId) {
        return videoConferenceService.createOpenTokSession(token, body("interviewId", interviewId)).map(body -> parse(body, ResponseCreateSession.class)).doOnSuccess(this::log);
    }

    public Single<ResponseSuccess> startOpenTokStreamRecording(String token, String sessionId, String streamId, String layout) {
        return videoConferenceService.startOpenTokStreamRecording(token, body("sessionId", sessionId, "streamId", streamId, "layout", layout)).map(body -> parse(body, ResponseSuccess.class)).doOnSuccess(this::log);
    }

    public Single<ResponseSuccess> stopOpenTokStreamRecording(String token, String sessionId) {
        return videoConferenceService.stopOpenTokStreamRecording(token, body("sessionId", sessionId)).map(body -> parse(body, ResponseSuccess.class)).doOnSuccess(this::log);
    }

    public Observable<ResponseSuccess> addPhone(String token, String phone, boolean signUpSMS, boolean verifyPhone) {
        return smileToOnboardService.addPhone(token, body("phone", phone, "signUpSMS", signUpSMS, "verifyPhone", verifyPhone)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> sendOtp(String token, OtpCommunicationChannel communicationChannel) {
        return smileToOnboardService.sendOtp(token, body("communicationChannel", communicationChannel)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> compareOtp(String token, String otp, OtpCommunicationChannel communicationChannel) {
        return smileToOnboardService.compareOtp(token, body("otp", otp, "communicationChannel", communicationChannel)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> addEmail(String token, String email, boolean consent) {
        return smileToOnboardService.addEmail(token, body("email", email, "consent", consent)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> addName(String token, String fullName) {
        return smileToOnboardService.addName(token, body("fullName", fullName)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseDeviceFingerprint> sendDeviceInfo(String token, DeviceFingerprint deviceFingerprint) {
        return smileToOnboardService.sendDeviceInfo(token, body("deviceFingerprint", deviceFingerprint)).map(body -> parse(body, ResponseDeviceFingerprint.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> deleteUser(String token, String userId) {
        return smileToOnboardService.deleteUser(token, body("userId", userId)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> deleteCustomer(String token, String customerId) {
        return smileToOnboardService.deleteCustomer(token, body("customerId", customerId)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> bankAccountLogin(String token, String username, String password, String accountType) {
        return smileToOnboardService.bankAccountLogin(token, body("username", username, "password", password, "accountType", accountType)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> addDocumentId(String token, String documentId) {
        return smileToOnboardService.addDocumentId(token, body("documentId", documentId)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> addQrCodeText(String token, String qrText) {
        return smileToOnboardService.addQrCodeText(token, body("qrText", qrText)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseIdScan> sendFrontIdScan(String token, UploadIdScanRequest request) {
        return Observable.fromCallable(() -> idScanBody(request))
                .flatMap(body -> smileToOnboardService.sendFrontIdScan(token, body))
                .map(ResponseIdScan::parse).doOnNext(this::log);
    }

    public Observable<ResponseIdScan> sendBackIdScan(String token, UploadIdScanRequest request) {
        return Observable.fromCallable(() -> idScanBody(request))
                .flatMap(body -> smileToOnboardService.sendBackIdScan(token, body))
                .map(ResponseIdScan::parse).doOnNext(this::log);
    }

    // The image file goes as Base64 with what the request tells of the capture; the upload reports
    // its progress to the request's listener. With logging on, the logger reads the body first, so
    // only the later write is counted.
    private RequestBody idScanBody(UploadIdScanRequest request) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("base64Image", android.util.Base64.encodeToString(Files.readAllBytes(request.getFile().toPath()), android.util.Base64.NO_WRAP));
        body.putOpt("idCategory", request.getIdCategory() == null ? null : request.getIdCategory().name());
        body.putOpt("captureType", request.getCaptureType() == null ? null : request.getCaptureType().name());
        body.putOpt("idType", request.getIdType());
        body.putOpt("glareLimit", request.getGlareLimit());
        RequestBody requestBody = RequestBody.create(JSON, body.toString());
        if (request.getProgressListener() == null) {
            return requestBody;
        }
        return new UploadProgressRequestBody(requestBody, request.getProgressListener(), enableLogging);
    }

    public Observable<ResponseSuccess> processId(String token, String queueName, boolean isTrainingServerInvolved) {
        return smileToOnboardService.processId(token, body("queueName", queueName, "isTrainingServerInvolved", isTrainingServerInvolved)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> processLaborHistory(String token, String laborHistoryOcrId) {
        return smileToOnboardService.processLaborHistory(token, body("laborHistoryOcrId", laborHistoryOcrId)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> processPaymentProof(String token) {
        return smileToOnboardService.processPaymentProof(token, body()).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponsePaymentProofInfo> getPaymentProofInfo(String token) {
        return smileToOnboardService.getPaymentProofInfo(token, body()).map(body -> parse(body, ResponsePaymentProofInfo.class)).doOnNext(this::log);
    }

    public Observable<ResponseAddNOM151Archive> addNOM151Archive(String token) {
        return smileToOnboardService.addNOM151Archive(token, body()).map(body -> parse(body, ResponseAddNOM151Archive.class)).doOnNext(this::log);
    }

    public Single<ResponseValidateRfc> validateRfc(String token, String rfc) {
        return smileToOnboardService.validateRfc(token, body("rfc", rfc)).map(body -> parse(body, ResponseValidateRfc.class)).doOnSuccess(this::log);
    }

    public Observable<ResponseSuccess> addOcrData(String token, IdInfoModel infoModel, boolean isTrainingServerInvolved) {
        return smileToOnboardService.addOcrData(token, body("infoModel", infoModel, "isTrainingServerInvolved", isTrainingServerInvolved)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Single<ResponseBody> addGlobalWatchlistData(String token, GlobalWatchlistModel globalWatchlistModel) {
        return smileToOnboardService.addGlobalWatchlistData(token, body("globalWatchlistModel", globalWatchlistModel));
    }

    public Observable<ResponseSuccess> processCustomWatchlist(String token) {
        return smileToOnboardService.processCustomWatchlist(token, body()).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> setManualIdCheckNeeded(String token, boolean isNeeded) {
        return smileToOnboardService.setManualIdCheckNeeded(token, body("isNeeded", isNeeded)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> sendDocumentScan(String token, DocumentType scanType, File documentImage, String frameWidthHeight, UploadProgressRequestBody.UploadProgressListener listener, int doublePagePosition) {
        return smileToOnboardService.sendDocumentScan(token, new UploadProgressRequestBody(body("scanType", scanType, "documentImage", documentImage, "frameWidthHeight", frameWidthHeight, "doublePagePosition", doublePagePosition), listener, enableLogging)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> processAddressStatement(String token) {
        return smileToOnboardService.processAddressStatement(token, body()).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseMedicalDoc> processMedicalDoc(String token) {
        return smileToOnboardService.processMedicalDoc(token, body()).map(body -> parse(body, ResponseMedicalDoc.class)).doOnNext(this::log);
    }

    public Observable<ResponseGeolocation> sendGeolocation(String token, double latitude, double longitude, String horizontalAccuracy, String verticalAccuracy, String altitude, String bearing, String bearingAccuracyDegrees, String speed, String speedAccuracy, String timestamp, String provider) {
        return smileToOnboardService.sendGeolocation(token, body("latitude", latitude, "longitude", longitude, "horizontalAccuracy", horizontalAccuracy, "verticalAccuracy", verticalAccuracy, "altitude", altitude, "bearing", bearing, "bearingAccuracyDegrees", bearingAccuracyDegrees, "speed", speed, "speedAccuracy", speedAccuracy, "timestamp", timestamp, "provider", provider)).map(body -> parse(body, ResponseGeolocation.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> setManualSelfieCheckNeeded(String token, boolean isNeeded) {
        return smileToOnboardService.setManualSelfieCheckNeeded(token, body("isNeeded", isNeeded)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseAddFace> addFace(String token, String base64Image, Map<String, Float> faceLabels, CaptureType captureType) {
        return smileToOnboardService.addFace(token, body("base64Image", base64Image, "faceLabels", faceLabels, "captureType", captureType)).map(body -> parse(body, ResponseAddFace.class)).doOnNext(this::log);
    }

    public Observable<ResponseAddFace> addFaceVideoSelfie(String token, String base64Image, Map<String, Float> faceLabels, boolean isProfile) {
        return smileToOnboardService.addFaceVideoSelfie(token, body("base64Image", base64Image, "faceLabels", faceLabels, "isProfile", isProfile)).map(body -> parse(body, ResponseAddFace.class)).doOnNext(this::log);
    }

    public Observable<ResponseCompareId> videoSelfieCompareFrontId(String token, String faceBase64) {
        return smileToOnboardService.videoSelfieCompareFrontId(token, body("faceBase64", faceBase64)).map(body -> parse(body, ResponseCompareId.class)).doOnNext(this::log);
    }

    public Observable<ResponseCompareId> videoSelfieCompareBackId(String token, String faceBase64) {
        return smileToOnboardService.videoSelfieCompareBackId(token, body("faceBase64", faceBase64)).map(body -> parse(body, ResponseCompareId.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> sendZoomedFrame(String token, String deviceId, String imageBase64) {
        return smileToOnboardService.sendZoomedFrame(token, body("deviceId", deviceId, "imageBase64", imageBase64)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> sendMotionStatus(String token, Status status) {
        return smileToOnboardService.sendMotionStatus(token, body("status", status)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> sendUnsafeEnvironment(String token) {
        return smileToOnboardService.sendUnsafeEnvironment(token, body()).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> sendDeviceStats(String token, Status status, boolean isSecure) {
        return smileToOnboardService.sendDeviceStats(token, body("status", status, "isSecure", isSecure)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseGovernmentValidation> processGovernmentValidation(String token) {
        return smileToOnboardService.processGovernmentValidation(token, body()).map(body -> parse(body, ResponseGovernmentValidation.class)).doOnNext(this::log);
    }

    public Single<ResponseProcessFace> processFace(String token, FaceMatch.MatchType matchType, boolean imageMatch) {
        return smileToOnboardService.processFace(token, body("matchType", matchType, "imageMatch", imageMatch)).map(body -> parse(body, ResponseProcessFace.class)).doOnSuccess(this::log);
    }

    /** The face match of the session's selfie against its ID, without a match type. */
    public Observable<ResponseProcessFace> processFace(String token) {
        return processFace(token, null, false).toObservable();
    }

    public Observable<ResponseProcessFace> getVideoSpoofThreshold(String token, boolean imageMatch) {
        return smileToOnboardService.getVideoSpoofThreshold(token, body("imageMatch", imageMatch)).map(body -> parse(body, ResponseProcessFace.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr(String token, String ocrText) {
        return smileToOnboardService.videoSelfieCompareFrontIdOcr(token, body("ocrText", ocrText)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> videoSelfieCompareBackIdOcr(String token, String ocrText) {
        return smileToOnboardService.videoSelfieCompareBackIdOcr(token, body("ocrText", ocrText)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseDecryptedData> decrypt(String token, String encryptedData) {
        return smileToOnboardService.decrypt(token, body("encryptedData", encryptedData)).map(body -> parse(body, ResponseDecryptedData.class)).doOnNext(this::log);
    }

    // The token is the customer's (face login, approval), not the session's: the caller hands it over.
    public Observable<ResponseFaceTemplate> getFaceTemplate(String token, String templateType, String templateOrigin, String templateId) {
        return smileToOnboardService.getFaceTemplate(token, body("templateType", templateType, "templateOrigin", templateOrigin, "templateId", templateId)).map(ResponseFaceTemplate.Parser::fromResponse).doOnNext(this::log);
    }

    public Observable<ResponseGetImages> getImages(String token, ImageType[] imageTypes, boolean raw) {
        return smileToOnboardService.getImages(token, body("imageTypes", imageTypes, "raw", raw)).map(body -> parse(body, ResponseGetImages.class)).doOnNext(this::log);
    }

    public Observable<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(String token, String fileName) {
        return smileToOnboardService.getExternalScreenshotUploadUrl(token, body("fileName", fileName)).map(body -> parse(body, ResponseExternalScreenGenerateUploadUrl.class)).doOnNext(this::log);
    }

    public Observable<ResponseBody> uploadExternalScreenshot(String url, File file) {
        return smileToOnboardServiceUnsecured.uploadExternalScreenshot(url, fileBody(file));
    }

    // The report comes back as the file itself; ResponseEventReport writes it under the given directory.
    public Observable<ResponseEventReport> getEventReport(String token, String eventId, File directory) {
        return smileToOnboardService.getEventReport(token, body("eventId", eventId)).map(body -> ResponseEventReport.create(body, eventId, directory)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> verifyInterviewCode(String token, String interviewCode) {
        return smileToOnboardService.verifyInterviewCode(token, body("interviewCode", interviewCode)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseGenerateInterviewCode> generateInterviewCode(String token) {
        return smileToOnboardService.generateInterviewCode(token, body()).map(body -> parse(body, ResponseGenerateInterviewCode.class)).doOnNext(this::log);
    }

    public Observable<ResponseVerifyFace> verifyFace(String token, String verificationData, String interviewId) {
        return smileToOnboardService.verifyFace(token, body("verificationData", verificationData, "interviewId", interviewId)).map(body -> parse(body, ResponseVerifyFace.class)).doOnNext(this::log);
    }

    public Observable<ResponseFlowIndexes> fetchFlowIndexes(String token) {
        return smileToOnboardService.fetchFlowIndexes(token, body()).map(body -> parse(body, ResponseFlowIndexes.class)).doOnNext(this::log);
    }

    public Observable<ResponseFetchAllFlows> fetchAllFlows(String subscriptionKey) {
        return smileToOnboardService.fetchAllFlows(body("subscriptionKey", subscriptionKey)).map(body -> parse(body, ResponseFetchAllFlows.class)).doOnNext(this::log);
    }

    public Observable<Flow> fetchFlow(String subscriptionKey, String configurationId) {
        return smileToOnboardService.fetchFlow(body("subscriptionKey", subscriptionKey, "configurationId", configurationId)).map(body -> Flow.parseFlowOrNull(new JSONObject(body.string()))).doOnNext(this::log);
    }

    public Observable<ResponseWorkflowInfo> getWorkflowInfo(String token) {
        return smileToOnboardService.getWorkflowInfo(token, body()).map(body -> parse(body, ResponseWorkflowInfo.class)).doOnNext(this::log);
    }

    public Observable<ResponseIdSummary> fetchIdSummary(String token) {
        return smileToOnboardService.fetchIdSummary(token, body()).map(body -> parse(body, ResponseIdSummary.class)).doOnNext(this::log);
    }

    public Observable<ResponseVideoSelfieQuestions> getQuestionAndAnswer(String token, int range, boolean retry) {
        return smileToOnboardService.getQuestionAndAnswer(token, body("range", range, "retry", retry)).map(body -> parse(body, ResponseVideoSelfieQuestions.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> addSpeech(String token, File spoken) {
        return smileToOnboardService.addSpeech(token, body("spoken", spoken)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseBody> getEventsSignature(String token) {
        return smileToOnboardService.getEventsSignature(token, body());
    }

    public Observable<ResponseSuccess> sendSignature(String token, File signature, UploadProgressRequestBody.UploadProgressListener progressListener) {
        return smileToOnboardService.sendSignature(token, new UploadProgressRequestBody(body("signature", signature), progressListener, enableLogging)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseAddToQueue> addCustomerToInterviewQueue(String token, String interviewId) {
        return videoConferenceService.addCustomerToInterviewQueue(token, body("interviewId", interviewId)).map(body -> parse(body, ResponseAddToQueue.class)).doOnNext(this::log);
    }

    public Observable<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String token, String customerId) {
        return videoConferenceService.getCustomerInterviewPosition(token, body("customerId", customerId)).map(body -> parse(body, ResponseGetCustomerQueuePosition.class)).doOnNext(this::log);
    }

    public Observable<ResponseGetInterviewerInfo> getInterviewerInfo(String token) {
        return videoConferenceService.getInterviewerInfo(token, body()).map(body -> parse(body, ResponseGetInterviewerInfo.class)).doOnNext(this::log);
    }

    public Observable<ResponseFinished> fetchFinishStatus(String token) {
        return smileToOnboardService.fetchFinishStatus(token, body()).map(body -> parse(body, ResponseFinished.class)).doOnNext(this::log);
    }

    public Observable<ResponseApproveCustomer> approveCustomer(String token, String customerId) {
        return smileToOnboardService.approveCustomer(token, body("customerId", customerId)).map(body -> parse(body, ResponseApproveCustomer.class)).doOnNext(this::log);
    }

    public Observable<ResponseFinished> isShowDelayedOnboardingIntroScreen(String token) {
        return smileToOnboardService.isShowDelayedOnboardingIntroScreen(token, body()).map(body -> parse(body, ResponseFinished.class)).doOnNext(this::log);
    }

    // The video goes to the upload address the server generated for it (video selfie or session recording).
    public Single<ResponseBody> uploadVideo(String url, File video) {
        return smileToOnboardServiceUnsecured.uploadVideo(url, fileBody(video));
    }

    public Observable<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl(String token) {
        return smileToOnboardService.generateVideoSelfieUrl(token, body()).map(body -> parse(body, ResponseGenerateVideoSelfieUrl.class)).doOnNext(this::log);
    }

    public Single<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(String sessionId, String fileName) {
        return smileToOnboardService.generateSessionRecordingUploadUrl(body("sessionId", sessionId, "fileName", fileName)).map(body -> parse(body, ResponseGenerateSessionRecordingUrl.class)).doOnSuccess(this::log);
    }

    public Observable<ResponseFinishOnboarding> finishOnboarding(String token) {
        return smileToOnboardService.finishOnboarding(token, body()).map(body -> parse(body, ResponseFinishOnboarding.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> addUserConsent(String token, String consentType, String consentVersion, boolean status) {
        return smileToOnboardService.addUserConsent(token, body("consentType", consentType, "consentVersion", consentVersion, "status", status)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseConsent> fetchConsent(String token, String displayType, String displayVersion, String languageCode) {
        return smileToOnboardService.fetchConsent(token, body("displayType", displayType, "displayVersion", displayVersion, "languageCode", languageCode)).map(body -> parse(body, ResponseConsent.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> addConsent(String token, boolean status, String version) {
        return smileToOnboardService.addConsent(token, body("status", status, "version", version)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Single<ResponseSuccess> signCombinedConsent(String token, SendCombinedConsentRequest request) {
        return smileToOnboardService.signCombinedConsent(token, body("request", request)).map(body -> parse(body, ResponseSuccess.class)).doOnSuccess(this::log);
    }

    public Observable<ResponseBody> getBlocklistTemplates(String token) {
        return smileToOnboardService.getBlocklistTemplates(token, body());
    }

    public Observable<ResponseInitFaceAuth> initFaceAuth(String customerId) {
        return smileToOnboardService.initFaceAuth(body("customerId", customerId)).map(body -> parse(body, ResponseInitFaceAuth.class)).doOnNext(this::log);
    }

    public Observable<ResponseAntifraud> processAntifraud(String token) {
        return smileToOnboardService.processAntifraud(token, body()).map(body -> parse(body, ResponseAntifraud.class)).doOnNext(this::log);
    }

    public Single<Map<String, Object>> getCustomConfig(String token) {
        return smileToOnboardService.getCustomConfig(token, body()).map(RemoteDataSource::toMap);
    }

    public Single<ResponseBody> getPublicKeyE2EE(String token) {
        return smileToOnboardService.getPublicKeyE2EE(token, body());
    }

    public Single<ResponseSuccess> submitDynamicForm(String token, String key, String value, String interviewId) {
        return smileToOnboardService.submitDynamicForm(token, body("key", key, "value", value, "interviewId", interviewId)).map(body -> parse(body, ResponseSuccess.class)).doOnSuccess(this::log);
    }

    public Single<ResponseSuccess> addVoiceConsentFace(String token, String voiceConsentFolderId, float faceX, float faceY) {
        return smileToOnboardService.addVoiceConsentFace(token, body("voiceConsentFolderId", voiceConsentFolderId, "faceX", faceX, "faceY", faceY)).map(body -> parse(body, ResponseSuccess.class)).doOnSuccess(this::log);
    }

    public Observable<ResponseAddCurp> addCurp(String token, String curp) {
        return smileToOnboardService.addCurp(token, body("curp", curp)).map(body -> parse(body, ResponseAddCurp.class)).doOnNext(this::log);
    }

    public Observable<ResponseAddCurpV2> addCurpV2(String token, String curp, String day, String month, String year, String nationalItemIdentifier, String gender) {
        return smileToOnboardService.addCurpV2(token, body("curp", curp, "day", day, "month", month, "year", year, "nationalItemIdentifier", nationalItemIdentifier, "gender", gender)).map(body -> parse(body, ResponseAddCurpV2.class)).doOnNext(this::log);
    }

    public Observable<ResponseEKYB> processEKYBChecks(String token, EKYBForm form) {
        return smileToOnboardService.processEKYBChecks(token, body("form", form)).map(body -> parse(body, ResponseEKYB.class)).doOnNext(this::log);
    }

    public Observable<ResponseEKYC> processEKYCChecks(String token, EKYCForm form) {
        return smileToOnboardService.processEKYCChecks(token, body("form", form)).map(body -> parse(body, ResponseEKYC.class)).doOnNext(this::log);
    }

    public Observable<ResponseInterviewEventsSingle> sendEvent(String token, InterviewEvent interviewEvent) {
        return smileToOnboardService.sendEvent(token, body("interviewEvent", interviewEvent)).map(body -> parse(body, ResponseInterviewEventsSingle.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> sendEvents(String token, List<InterviewEvent> events) {
        return smileToOnboardService.sendEvents(token, body("events", events)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseRegions> fetchRegions() {
        return smileToOnboardService.fetchRegions(body()).map(body -> parse(body, ResponseRegions.class)).doOnNext(this::log);
    }

    public Observable<ResponseResults> getResults(String token) {
        return smileToOnboardService.getResults(token, body()).map(body -> parse(body, ResponseResults.class)).doOnNext(this::log);
    }

    public Observable<ResponseWorkflowNode> getWorkflowRootNode(String token) {
        return smileToOnboardService.getWorkflowRootNode(token, body()).map(body -> parse(body, ResponseWorkflowNode.class)).doOnNext(this::log);
    }

    public Observable<ResponseWorkflowNode> processWorkflowNode(String token) {
        return smileToOnboardService.processWorkflowNode(token, body()).map(body -> parse(body, ResponseWorkflowNode.class)).doOnNext(this::log);
    }

    public Observable<ResponseFlowConfiguration> fetchFlowConfiguration(String token) {
        return smileToOnboardService.fetchFlowConfiguration(token, body()).map(body -> parse(body, ResponseFlowConfiguration.class)).doOnNext(this::log);
    }

    public static Object dispatch(Object[] args, int selector, int check, int salt) {
        RemoteDataSource source = (RemoteDataSource) args[0];
        switch (selector + check) {
            case 1:
                return source.getImages((String) args[1], (ImageType[]) args[2], (Boolean) args[3]);
            case 2:
                return source.addPhone((String) args[1], (String) args[2], (Boolean) args[3], (Boolean) args[4]);
            case 3:
                return source.fetchConsent((String) args[1], (String) args[2], (String) args[3], (String) args[4]);
            case 6:
                return source.uploadVideo((String) args[1], (File) args[2]);
            case 7:
                return source.addUserConsent((String) args[1], (String) args[2], (String) args[3], (Boolean) args[4]);
            case 8:
                return source.getEventsSignature((String) args[1]);
            case 9:
                return source.stopOpenTokStreamRecording((String) args[1], (String) args[2]);
            case 11:
                return source.fetchFlowConfiguration((String) args[1]);
            case 12:
                return source.getCustomConfig((String) args[1]);
            case 14:
                return source.fetchFlowIndexes((String) args[1]);
            case 15:
                return source.startOpenTokStreamRecording((String) args[1], (String) args[2], (String) args[3], (String) args[4]);
            case 16:
                return source.getInterviewerInfo((String) args[1]);
            case 17:
                return source.verifyFace((String) args[1], (String) args[2], (String) args[3]);
            case 18:
                return source.getEventReport((String) args[1], (String) args[2], (File) args[3]);
            case 19:
                return source.processFace((String) args[1], (FaceMatch.MatchType) args[2], (Boolean) args[3]);
            case 21:
                return source.sendDeviceStats((String) args[1], (Status) args[2], (Boolean) args[3]);
            case 22:
                return source.sendUnsafeEnvironment((String) args[1]);
            case 0:
                return source.getCombinedConsent((String) args[1], (String) args[2], (String) args[3]);
            default:
                throw new IllegalArgumentException("No remote call for selector " + (selector + check));
        }
    }

    public static Object callRemote(Object[] args, int selector, int check, int salt) {
        RemoteDataSource source = (RemoteDataSource) args[0];
        switch (selector + check) {
            case 5:
                return source.addNOM151Archive((String) args[1]);
            case 10:
                return source.addNfcData((String) args[1], (Boolean) args[2], (NfcScanResult) args[3]);
            default:
                throw new IllegalArgumentException("No remote call for selector " + (selector + check));
        }
    }
    public Observable<List<Workflow>> fetchWorkflows(String subscriptionKey, int skip, int limit, String exportDate) {
        return smileToOnboardService.fetchWorkflows(body("subscriptionKey", subscriptionKey, "skip", skip, "limit", limit,
                "exportDate", exportDate)).map(body -> parseList(body, Workflow.class)).doOnNext(this::log);
    }

    public Observable<List<ResponseFeatureConfig>> fetchFeatureConfig(String token) {
        return smileToOnboardService.fetchFeatureConfig(token, body())
                .map(body -> parseList(body, ResponseFeatureConfig.class)).doOnNext(this::log);
    }

    // Maps an answer holding a JSON array onto a list of beans, each by its fields.
    <T> List<T> parseList(ResponseBody responseBody, Class<T> type) {
        return gson.fromJson(responseBody.charStream(), com.google.gson.reflect.TypeToken.getParameterized(List.class, type).getType());
    }

    // Builds the JSON request body from name/value pairs; null values are left out.
    RequestBody body(Object... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                Object value = namesAndValues[i + 1];
                if (value != null) {
                    json.put((String) namesAndValues[i], jsonValue(value));
                }
            }
        } catch (JSONException | IOException e) {
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(JSON, json.toString());
    }

    private Object jsonValue(Object value) throws JSONException, IOException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof File) {
            return android.util.Base64.encodeToString(Files.readAllBytes(((File) value).toPath()), android.util.Base64.NO_WRAP);
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(entry.getKey()), jsonValue(entry.getValue()));
            }
            return json;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    array.put(jsonValue(item));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    array.put(jsonValue(Array.get(value, i)));
                }
            }
            return array;
        }
        String json = gson.toJson(value);
        return json.startsWith("{") ? new JSONObject(json) : json.startsWith("[") ? new JSONArray(json) : json;
    }

    private static RequestBody fileBody(File file) {
        return RequestBody.create(OCTET_STREAM, file);
    }

    public Observable<ResponseOCRData> fetchOcrData(String token, boolean isTrainingServerInvolved) {
        return smileToOnboardService.fetchOcrData(token, body("isTrainingServerInvolved", isTrainingServerInvolved)).map(body -> parse(body, ResponseOCRData.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> addNfcData(String token, boolean isNacionality, NfcScanResult nfcScanResult) {
        return smileToOnboardService.addNfcData(token, body("isNacionality", isNacionality, "nfcScanResult", nfcScanResult)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Single<ResponseFaceLogin> loginFaceOneToN(String faceImage, String serverLivenessImage, Map<String, Float> landmarks, boolean shouldLookForDocumentPresence, String languageCode, long timeoutThreshold) {
        return smileToOnboardService.loginFaceOneToN(body("faceImage", faceImage, "serverLivenessImage", serverLivenessImage, "landmarks", landmarks, "shouldLookForDocumentPresence", shouldLookForDocumentPresence, "languageCode", languageCode, "timeoutThreshold", timeoutThreshold)).map(body -> parse(body, ResponseFaceLogin.class)).doOnSuccess(this::log);
    }

    public Single<ResponseCombinedConsent> getCombinedConsent(String token, String policies, String locale) {
        return smileToOnboardService.getCombinedConsent(token, body("policies", policies, "locale", locale)).map(body -> parse(body, ResponseCombinedConsent.class)).doOnSuccess(this::log);
    }

    public Single<ResponseFaceLogin> loginFaceOneToOne(String customerId, String faceId, Map<String, Float> landmarks,
                                                       String idType, boolean shouldLookForDocumentPresence,
                                                       String languageCode, long timeoutThreshold) {
        return smileToOnboardService.loginFaceOneToOne(body("customerId", customerId, "faceId", faceId, "landmarks", landmarks,
                "idType", idType, "shouldLookForDocumentPresence", shouldLookForDocumentPresence,
                "languageCode", languageCode, "timeoutThreshold", timeoutThreshold))
                .map(body -> parse(body, ResponseFaceLogin.class)).doOnSuccess(this::log);
    }

    // Maps an answer onto its bean: through the bean's own parse(ResponseBody) where it has one, else by its fields.
    <T> T parse(ResponseBody responseBody, Class<T> type) throws Exception {
        java.lang.reflect.Method parse = null;
        for (String name : new String[]{"parse", "fromResponse", "fromBody"}) {
            try {
                parse = type.getMethod(name, ResponseBody.class);
                break;
            } catch (NoSuchMethodException e) {
                parse = null;
            }
        }
        if (parse != null && java.lang.reflect.Modifier.isStatic(parse.getModifiers())) {
            try {
                return type.cast(parse.invoke(null, responseBody));
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
            }
        }
        return gson.fromJson(responseBody.charStream(), type);
    }

    static Map<String, Object> toMap(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject json = new JSONObject(responseBody.string());
        Map<String, Object> map = new HashMap<>();
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }

    private void log(Object response) {
        if (enableLogging) {
            Timber.d("%s", response);
        }
    }


    public Single<ResponseSuccess> updateLivenessStat(String token, String id, float score, float x, float y, float size, FaceProcessingUtils.DetectionData detectionData, String status, boolean passed, float confidence, SelfieScan.FaceAuthMode mode) {
        return smileToOnboardService.updateLivenessStat(token, body("id", id, "score", score, "x", x, "y", y, "size", size, "detectionData", detectionData, "status", status, "passed", passed, "confidence", confidence, "mode", mode)).map(body -> parse(body, ResponseSuccess.class)).doOnSuccess(this::log);
    }

    public Observable<ResponseSuccess> insertLivenessStat(String token, float score, float confidence, float left, float top, float right, float bottom, FaceProcessingUtils.DetectionData detectionData, String id, String status, SelfieScan.FaceAuthMode mode) {
        return smileToOnboardService.insertLivenessStat(token, body("score", score, "confidence", confidence, "left", left, "top", top, "right", right, "bottom", bottom, "detectionData", detectionData, "id", id, "status", status, "mode", mode)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }
}
