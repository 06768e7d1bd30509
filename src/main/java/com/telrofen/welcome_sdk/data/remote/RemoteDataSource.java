package com.telrofen.welcome_sdk.data.remote;

import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;

import io.reactivex.Observable;
import io.reactivex.Single;

import android.util.Base64;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Calls of the verification server made by IncodeWelcomeRepository. The secured services go
 * through the pinned client; the unsecured ones are kept for the calls made before pinning applies.
 */
public class RemoteDataSource {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final SmileToOnboardService smileToOnboardService;
    private final VideoConferenceService videoConferenceService;
    private final SmileToOnboardService smileToOnboardServiceUnsecured;
    private final VideoConferenceService videoConferenceServiceUnsecured;
    private final boolean enableLogging;

    public RemoteDataSource(SmileToOnboardService smileToOnboardService, VideoConferenceService videoConferenceService,
                            SmileToOnboardService smileToOnboardServiceUnsecured, VideoConferenceService videoConferenceServiceUnsecured,
                            boolean enableLogging) {
        this.smileToOnboardService = smileToOnboardService;
        this.videoConferenceService = videoConferenceService;
        this.smileToOnboardServiceUnsecured = smileToOnboardServiceUnsecured;
        this.videoConferenceServiceUnsecured = videoConferenceServiceUnsecured;
        this.enableLogging = enableLogging;
    }

    /** Opens a session for the flow configurationId; its token signs the later calls. */
    public Observable<ResponseOnboardingStart> startOnboarding(String configurationId, String countryCode, Map<String, String> customFields,
                                                               String externalId, String externalCustomerId) {
        JSONObject body = new JSONObject();
        try {
            body.put("configurationId", configurationId);
            body.putOpt("countryCode", countryCode);
            body.putOpt("externalId", externalId);
            body.putOpt("externalCustomerId", externalCustomerId);
            if (customFields != null) {
                body.put("customFields", new JSONObject(customFields));
            }
        } catch (JSONException e) {
            return Observable.error(e);
        }
        return smileToOnboardService.startOnboarding(json(body)).map(ResponseOnboardingStart::fromResponse).doOnNext(this::log);
    }

    /** Opens again the session interviewId and hands out a fresh token for it. */
    public Single<ResponseOnboardingStart> resumeOnboarding(String interviewId, String externalId, String externalCustomerId) {
        JSONObject body = new JSONObject();
        try {
            body.putOpt("interviewId", interviewId);
            body.putOpt("externalId", externalId);
            body.putOpt("externalCustomerId", externalCustomerId);
        } catch (JSONException e) {
            return Single.error(e);
        }
        return smileToOnboardService.resumeOnboarding(json(body)).map(ResponseOnboardingStart::fromResponse).doOnSuccess(this::log);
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
        body.put("base64Image", Base64.encodeToString(Files.readAllBytes(request.getFile().toPath()), Base64.NO_WRAP));
        body.putOpt("idCategory", request.getIdCategory() == null ? null : request.getIdCategory().name());
        body.putOpt("captureType", request.getCaptureType() == null ? null : request.getCaptureType().name());
        body.putOpt("idType", request.getIdType());
        body.putOpt("glareLimit", request.getGlareLimit());
        RequestBody requestBody = json(body);
        if (request.getProgressListener() == null) {
            return requestBody;
        }
        return new UploadProgressRequestBody(requestBody, request.getProgressListener(), enableLogging);
    }

    /** Uploads a selfie frame (Base64) with the face detector's labels and how it was captured. */
    public Observable<ResponseAddFace> addFace(String token, String frame, Map<String, Float> faceLabels, CaptureType captureType) {
        JSONObject body = new JSONObject();
        try {
            body.put("base64Image", frame);
            body.putOpt("captureType", captureType == null ? null : captureType.name());
            if (faceLabels != null) {
                body.put("faceLabels", new JSONObject(faceLabels));
            }
        } catch (JSONException e) {
            return Observable.error(e);
        }
        return smileToOnboardService.addFace(token, json(body)).map(ResponseAddFace::fromResponse).doOnNext(this::log);
    }

    /** Matches the uploaded selfie against the face on the ID. */
    public Observable<ResponseProcessFace> processFace(String token) {
        return smileToOnboardService.processFace(token).map(ResponseProcessFace::fromResponse).doOnNext(this::log);
    }

    public Observable<ResponseFinishOnboarding> finishOnboarding(String token) {
        return smileToOnboardService.finishOnboarding(token).map(ResponseFinishOnboarding::fromResponse);
    }

    private static RequestBody json(JSONObject body) {
        return RequestBody.create(JSON, body.toString());
    }

    private void log(Object response) {
        if (enableLogging) {
            Timber.d("%s", response);
        }
    }
}
