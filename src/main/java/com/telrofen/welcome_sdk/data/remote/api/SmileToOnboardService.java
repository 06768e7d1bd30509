package com.telrofen.welcome_sdk.data.remote.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Retrofit service of the verification server. Each call answers with the raw body, which
 * RemoteDataSource maps onto its response bean. The session token travels in {@link #TOKEN_HEADER}.
 * The paths are plain REST paths named after the calls (the stand-in server in stubs/standin/server lists them).
 */
public interface SmileToOnboardService {

    String TOKEN_HEADER = "X-Session-Token";

    @POST("onboarding/start")
    Observable<ResponseBody> startOnboarding(@Body RequestBody body);

    @POST("attach-flow")
    Observable<ResponseBody> attachFlow(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("onboarding/resume")
    Single<ResponseBody> resumeOnboarding(@Body RequestBody body);

    @POST("add-phone")
    Observable<ResponseBody> addPhone(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-otp")
    Observable<ResponseBody> sendOtp(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("compare-otp")
    Observable<ResponseBody> compareOtp(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-email")
    Observable<ResponseBody> addEmail(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-name")
    Observable<ResponseBody> addName(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-device-info")
    Observable<ResponseBody> sendDeviceInfo(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("delete-user")
    Observable<ResponseBody> deleteUser(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("delete-customer")
    Observable<ResponseBody> deleteCustomer(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("bank-account-login")
    Observable<ResponseBody> bankAccountLogin(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-document-id")
    Observable<ResponseBody> addDocumentId(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-qr-code-text")
    Observable<ResponseBody> addQrCodeText(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("id/front")
    Observable<ResponseBody> sendFrontIdScan(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("id/back")
    Observable<ResponseBody> sendBackIdScan(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process/id")
    Observable<ResponseBody> processId(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("fetch-ocr-data")
    Observable<ResponseBody> fetchOcrData(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-labor-history")
    Observable<ResponseBody> processLaborHistory(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-payment-proof")
    Observable<ResponseBody> processPaymentProof(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-payment-proof-info")
    Observable<ResponseBody> getPaymentProofInfo(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-n-o-m151-archive")
    Observable<ResponseBody> addNOM151Archive(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-curp")
    Observable<ResponseBody> addCurp(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-curp-v2")
    Observable<ResponseBody> addCurpV2(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("validate-rfc")
    Single<ResponseBody> validateRfc(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-nfc-data")
    Observable<ResponseBody> addNfcData(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-ocr-data")
    Observable<ResponseBody> addOcrData(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-global-watchlist-data")
    Single<ResponseBody> addGlobalWatchlistData(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-custom-watchlist")
    Observable<ResponseBody> processCustomWatchlist(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-e-k-y-b-checks")
    Observable<ResponseBody> processEKYBChecks(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-e-k-y-c-checks")
    Observable<ResponseBody> processEKYCChecks(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("set-manual-id-check-needed")
    Observable<ResponseBody> setManualIdCheckNeeded(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-document-scan")
    Observable<ResponseBody> sendDocumentScan(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-address-statement")
    Observable<ResponseBody> processAddressStatement(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-medical-doc")
    Observable<ResponseBody> processMedicalDoc(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-geolocation")
    Observable<ResponseBody> sendGeolocation(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("set-manual-selfie-check-needed")
    Observable<ResponseBody> setManualSelfieCheckNeeded(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("selfie/face")
    Observable<ResponseBody> addFace(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-face-video-selfie")
    Observable<ResponseBody> addFaceVideoSelfie(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("video-selfie-compare-front-id")
    Observable<ResponseBody> videoSelfieCompareFrontId(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("video-selfie-compare-back-id")
    Observable<ResponseBody> videoSelfieCompareBackId(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-zoomed-frame")
    Observable<ResponseBody> sendZoomedFrame(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-motion-status")
    Observable<ResponseBody> sendMotionStatus(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-unsafe-environment")
    Observable<ResponseBody> sendUnsafeEnvironment(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-device-stats")
    Observable<ResponseBody> sendDeviceStats(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-government-validation")
    Observable<ResponseBody> processGovernmentValidation(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process/face")
    Single<ResponseBody> processFace(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-video-spoof-threshold")
    Observable<ResponseBody> getVideoSpoofThreshold(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("video-selfie-compare-front-id-ocr")
    Observable<ResponseBody> videoSelfieCompareFrontIdOcr(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("video-selfie-compare-back-id-ocr")
    Observable<ResponseBody> videoSelfieCompareBackIdOcr(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("decrypt")
    Observable<ResponseBody> decrypt(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-face-template")
    Observable<ResponseBody> getFaceTemplate(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-images")
    Observable<ResponseBody> getImages(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-event")
    Observable<ResponseBody> sendEvent(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-events")
    Observable<ResponseBody> sendEvents(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-external-screenshot-upload-url")
    Observable<ResponseBody> getExternalScreenshotUploadUrl(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @PUT
    Observable<ResponseBody> uploadExternalScreenshot(@Url String url, @Body RequestBody body);

    @POST("get-event-report")
    Observable<ResponseBody> getEventReport(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("verify-interview-code")
    Observable<ResponseBody> verifyInterviewCode(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("generate-interview-code")
    Observable<ResponseBody> generateInterviewCode(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("verify-face")
    Observable<ResponseBody> verifyFace(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("fetch-flow-configuration")
    Observable<ResponseBody> fetchFlowConfiguration(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("fetch-flow-indexes")
    Observable<ResponseBody> fetchFlowIndexes(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("fetch-all-flows")
    Observable<ResponseBody> fetchAllFlows(@Body RequestBody body);

    @POST("fetch-flow")
    Observable<ResponseBody> fetchFlow(@Body RequestBody body);

    @POST("get-workflow-info")
    Observable<ResponseBody> getWorkflowInfo(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-workflow-root-node")
    Observable<ResponseBody> getWorkflowRootNode(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process-workflow-node")
    Observable<ResponseBody> processWorkflowNode(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("fetch-regions")
    Observable<ResponseBody> fetchRegions(@Body RequestBody body);

    @POST("fetch-id-summary")
    Observable<ResponseBody> fetchIdSummary(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-question-and-answer")
    Observable<ResponseBody> getQuestionAndAnswer(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-speech")
    Observable<ResponseBody> addSpeech(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-events-signature")
    Observable<ResponseBody> getEventsSignature(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("send-signature")
    Observable<ResponseBody> sendSignature(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("results/score")
    Observable<ResponseBody> getResults(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("fetch-finish-status")
    Observable<ResponseBody> fetchFinishStatus(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("approve-customer")
    Observable<ResponseBody> approveCustomer(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("is-show-delayed-onboarding-intro-screen")
    Observable<ResponseBody> isShowDelayedOnboardingIntroScreen(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @PUT
    Single<ResponseBody> uploadVideo(@Url String url, @Body RequestBody body);

    @POST("generate-video-selfie-url")
    Observable<ResponseBody> generateVideoSelfieUrl(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("generate-session-recording-upload-url")
    Single<ResponseBody> generateSessionRecordingUploadUrl(@Body RequestBody body);

    @POST("onboarding/finish")
    Observable<ResponseBody> finishOnboarding(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("login-face-one-to-n")
    Single<ResponseBody> loginFaceOneToN(@Body RequestBody body);

    @POST("add-user-consent")
    Observable<ResponseBody> addUserConsent(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("fetch-consent")
    Observable<ResponseBody> fetchConsent(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-consent")
    Observable<ResponseBody> addConsent(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-combined-consent")
    Single<ResponseBody> getCombinedConsent(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("sign-combined-consent")
    Single<ResponseBody> signCombinedConsent(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("update-liveness-stat")
    Single<ResponseBody> updateLivenessStat(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("insert-liveness-stat")
    Observable<ResponseBody> insertLivenessStat(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-blocklist-templates")
    Observable<ResponseBody> getBlocklistTemplates(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("init-face-auth")
    Observable<ResponseBody> initFaceAuth(@Body RequestBody body);

    @POST("process-antifraud")
    Observable<ResponseBody> processAntifraud(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-custom-config")
    Single<ResponseBody> getCustomConfig(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-public-key-e2-e-e")
    Single<ResponseBody> getPublicKeyE2EE(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("submit-dynamic-form")
    Single<ResponseBody> submitDynamicForm(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-voice-consent-face")
    Single<ResponseBody> addVoiceConsentFace(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("fetch-workflows")
    Observable<ResponseBody> fetchWorkflows(@Body RequestBody body);

    @POST("login-face-one-to-one")
    Single<ResponseBody> loginFaceOneToOne(@Body RequestBody body);

    @POST("fetch-feature-config")
    Observable<ResponseBody> fetchFeatureConfig(@Header(TOKEN_HEADER) String token, @Body RequestBody body);
}
