package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.IncodeWelcome
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

object NetworkUtils {

    /**
     * Pins the API host of [baseUrl] to the certificate authorities that the app's SSL config trusts,
     * so a connection to that host is refused unless its chain leads to one of them. Without an SSL
     * config, or for a plain-HTTP address, there is nothing to pin and the builder is left as it is.
     */
    @JvmStatic
    fun enableSSLPinning(builder: OkHttpClient.Builder, baseUrl: String?) {
        val url = baseUrl?.toHttpUrlOrNull() ?: return
        if (!url.isHttps) return
        val trustManager = IncodeWelcome.getInstance().sslConfig?.trustManager ?: return
        val issuers = trustManager.acceptedIssuers
        if (issuers.isEmpty()) return
        val pinner = CertificatePinner.Builder()
        issuers.forEach { pinner.add(url.host, CertificatePinner.pin(it)) }
        builder.certificatePinner(pinner.build())
    }
}
