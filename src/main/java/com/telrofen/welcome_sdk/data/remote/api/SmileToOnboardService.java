package com.telrofen.welcome_sdk.data.remote.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The onboarding endpoints of the verification server. The code hides its real paths and header
 * names, so these are plain REST paths named after the calls (the server stand-in answers them).
 * The bodies are read into the beans by their fromResponse methods.
 */
public interface SmileToOnboardService {

    String TOKEN_HEADER = "X-Session-Token";

    @POST("onboarding/start")
    Observable<ResponseBody> startOnboarding(@Body RequestBody body);

    @POST("onboarding/resume")
    Single<ResponseBody> resumeOnboarding(@Body RequestBody body);

    @POST("id/front")
    Observable<ResponseBody> sendFrontIdScan(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("id/back")
    Observable<ResponseBody> sendBackIdScan(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("selfie/face")
    Observable<ResponseBody> addFace(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("process/face")
    Observable<ResponseBody> processFace(@Header(TOKEN_HEADER) String token);

    @POST("onboarding/finish")
    Observable<ResponseBody> finishOnboarding(@Header(TOKEN_HEADER) String token);
}
