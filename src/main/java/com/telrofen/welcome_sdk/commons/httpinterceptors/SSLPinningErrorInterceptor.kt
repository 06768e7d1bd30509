package com.telrofen.welcome_sdk.commons.httpinterceptors

import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Logs a call refused because the server's certificate did not match the pinned keys, then lets the failure
 * reach the caller.
 */
class SSLPinningErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: SSLPeerUnverifiedException) {
            Timber.e(e, "Certificate pinning failed for %s", request.url.host)
            throw e
        }
    }
}
