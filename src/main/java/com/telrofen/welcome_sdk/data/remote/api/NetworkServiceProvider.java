package com.telrofen.welcome_sdk.data.remote.api;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

/** Builds the interceptor that logs the SDK's HTTP calls (added only when logging is enabled). */
public final class NetworkServiceProvider {

    private NetworkServiceProvider() {
    }

    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Timber.d(message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /** The logging interceptor, as the queue client (ApiManager) asks for it. */
    public static HttpLoggingInterceptor createInterceptor() {
        return createLoggingInterceptor();
    }
}
