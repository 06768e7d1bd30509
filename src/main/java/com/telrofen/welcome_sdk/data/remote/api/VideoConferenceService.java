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
public interface VideoConferenceService {

    String TOKEN_HEADER = "X-Session-Token";

    @POST("create-open-tok-session")
    Single<ResponseBody> createOpenTokSession(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("start-open-tok-stream-recording")
    Single<ResponseBody> startOpenTokStreamRecording(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("stop-open-tok-stream-recording")
    Single<ResponseBody> stopOpenTokStreamRecording(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("add-customer-to-interview-queue")
    Observable<ResponseBody> addCustomerToInterviewQueue(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-customer-interview-position")
    Observable<ResponseBody> getCustomerInterviewPosition(@Header(TOKEN_HEADER) String token, @Body RequestBody body);

    @POST("get-interviewer-info")
    Observable<ResponseBody> getInterviewerInfo(@Header(TOKEN_HEADER) String token, @Body RequestBody body);
}
