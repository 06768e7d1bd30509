package com.telrofen.welcome_sdk.data.remote.api

import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Picks the coroutine service the document-signing screens call: the server the SDK was pointed at
 * ([Constants.API_URL_PROPERTY] when set, else the URL given to init, else the default one).
 */
object NetworkServiceSelector {

    fun getService(): NetworkService {
        val baseUrl = System.getProperty(Constants.API_URL_PROPERTY).takeUnless { it.isNullOrEmpty() }
            ?: Constants.BASE_URL.ifBlank { Constants.defaultApiUrl }
        return Retrofit.Builder()
            .baseUrl(StringUtils.addTrailingSlash(baseUrl))
            .client(OkHttpClient())
            .build()
            .create(NetworkService::class.java)
    }
}
