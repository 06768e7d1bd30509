package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.loopbackRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import standin.server.VerificationServerStandIn

/** Failed uploads against the server stand-in, coded as the selfie screens and the delayed-onboarding syncs read them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ErrorUtilsTest {

    private lateinit var server: VerificationServerStandIn
    private lateinit var remote: RemoteDataSource

    @Before
    fun setUp() {
        server = VerificationServerStandIn().start()
        remote = loopbackRemoteDataSource(server.baseUrl())
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun refusedUploadIsRetryableButRejectedSessionAndLostNetworkAreNot() {
        val start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
        val refused = remote.processFace(start.token).materialize().blockingFirst().error as HttpException
        val rejected = remote.addFace("not-a-token", "AQID", null, CaptureType.MANUAL).materialize().blockingFirst().error!!
        server.shutdown()
        val offline = remote.addFace(start.token, "AQID", null, CaptureType.MANUAL).materialize().blockingFirst().error!!

        assertEquals(400, ErrorUtils.getErrorCode(refused))
        assertTrue(ErrorUtils.isRetryable(ErrorUtils.getErrorCode(refused)))
        assertTrue(refused.response()!!.errorBody()!!.string().isNotEmpty())
        assertEquals(401, ErrorUtils.getErrorCode(rejected))
        assertFalse(ErrorUtils.isRetryable(ErrorUtils.getErrorCode(rejected)))
        assertEquals(ErrorUtils.NETWORK_ERROR, ErrorUtils.getErrorCode(offline))
        assertFalse(ErrorUtils.dispatchCall(arrayOf(ErrorUtils.getErrorCode(offline)), 1874743973, -1874743973, 0) as Boolean)
    }
}
