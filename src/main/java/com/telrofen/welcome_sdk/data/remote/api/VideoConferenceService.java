package com.telrofen.welcome_sdk.data.remote.api;

/**
 * The video-conference endpoints of the verification server. RemoteDataSource receives it from
 * RetrofitRestApiModule; the interview-queue calls that use it are not written yet.
 */
public interface VideoConferenceService {
}
