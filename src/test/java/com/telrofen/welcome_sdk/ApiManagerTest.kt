package com.telrofen.welcome_sdk

import java.lang.reflect.Proxy
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import standin.server.VerificationServerStandIn

/**
 * The queue client (ApiManager) the API key check goes through, opened on the address init was given, with the app's
 * SSL config. Its calls' paths are hidden strings, so the clients are looked at and called through its services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ApiManagerTest {

    private val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.first { it is X509TrustManager } as X509TrustManager

    private val sslConfig = IncodeWelcome.SSLConfig(
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory,
        trustManager,
        listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT),
    )

    @Before
    fun setUp() = resetInstance()

    @After
    fun tearDown() = resetInstance()

    @Test
    fun bothClientsArePinnedToTheSslConfigsAuthoritiesForTheApiHost() {
        val apiUrl = "https://api.example.test/"
        IncodeWelcome.getInstance().init(RuntimeEnvironment.getApplication(), apiUrl, "key", sslConfig)

        val manager = ApiManager.getInstance(apiUrl)

        for (field in listOf("service", "serviceAlt")) {
            val pins = clientOf(manager, field).certificatePinner.pins
            val expected = trustManager.acceptedIssuers.map { CertificatePinner.pin(it) }.toSet()
            val actual = pins.map { "sha256/" + it.hash.base64() }.toSet()
            assertTrue(field + ": " + actual.size + " of " + expected.size + " pins", actual == expected)
            assertEquals(field, setOf("api.example.test"), pins.map { it.pattern }.toSet())
        }
    }

    @Test
    fun loopbackServerIsStillReachedWithAnSslConfig() {
        val server = VerificationServerStandIn().start()
        try {
            IncodeWelcome.getInstance().init(RuntimeEnvironment.getApplication(), server.baseUrl(), "key", sslConfig)
            val manager = ApiManager.getInstance(server.baseUrl())

            for (field in listOf("service", "serviceAlt")) {
                val service = ApiManager::class.java.getDeclaredField(field).apply { isAccessible = true }.get(manager) as QueueService
                // The stand-in answers a call it has no session for with an HTTP error: the call got through to it.
                val error = runCatching { service.validateClientId("client", "client-id/validate").blockingFirst() }.exceptionOrNull()
                assertTrue(field + ": " + error, error is HttpException)
            }
        } finally {
            server.shutdown()
        }
    }

    private fun clientOf(manager: ApiManager, field: String): OkHttpClient {
        val service = ApiManager::class.java.getDeclaredField(field).apply { isAccessible = true }.get(manager)
        val handler = Proxy.getInvocationHandler(service)
        val retrofit = handler.javaClass.declaredFields.first { it.type == Retrofit::class.java }
            .apply { isAccessible = true }.get(handler) as Retrofit
        return retrofit.callFactory() as OkHttpClient
    }

    private fun resetInstance() {
        ApiManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
