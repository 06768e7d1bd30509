/*
 * Maps an SDK token to an Observable: it transforms the token through SecurityUtils, validates the
 * result against the API for the stored client ID, then stores that value in SecurityUtils and
 * emits it once validation succeeds.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.utils.SecurityUtils
import io.reactivex.ObservableSource
import okhttp3.ResponseBody

internal class ClientIdMapper(private val clientId: String) : (String) -> ObservableSource<out String> {
    override fun invoke(sdkToken: String): ObservableSource<out String> {
        return buildConfig(sdkToken)
    }

    private fun buildConfig(sdkToken: String): ObservableSource<out String> {
        // The current time in milliseconds is a Long, so toInt keeps only its low 32 bits and the
        // value wraps rather than failing.
        val encrypt = SecurityUtils.decryptPayloadCipher(arrayOf<Any?>(sdkToken), 1246541145, -1246541143, System.currentTimeMillis().toInt()) as String
        return ApiManager.getInstance(clientId).validateClientId(encrypt)
                .map { _: ResponseBody ->
                    // The response body is ignored; the verified token is handed on
                    SecurityUtils.setConstantsValues(encrypt)
                    encrypt
                }
    }
}
