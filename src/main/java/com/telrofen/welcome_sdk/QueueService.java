package com.telrofen.welcome_sdk;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/** The calls ApiManager makes to the verification server outside a session: checking the client's key. */
interface QueueService {

    /** The client's (encrypted) key, checked by the server at the path given; a success answer means the key holds. */
    @GET
    Observable<ResponseBody> validateClientId(@Header("X-Client-Id") String clientId, @Url String path);
}
