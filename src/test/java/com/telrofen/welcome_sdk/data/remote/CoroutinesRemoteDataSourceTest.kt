package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.data.remote.api.NetworkService
import java.io.IOException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The document-signing calls with a token in hand go straight to the service; a failing call ends
 * the flow with an error state (the success path logs through a hidden string, so it is not run).
 */
class CoroutinesRemoteDataSourceTest {

    /** A service whose every call fails as an unreachable server would, keeping the tokens it got. */
    private class OfflineService(private val failure: IOException) : NetworkService {
        val tokens = mutableListOf<String?>()

        private fun fail(token: String?): Nothing {
            tokens.add(token)
            throw failure
        }

        override suspend fun startOnboarding(body: RequestBody): ResponseBody = fail(null)
        override suspend fun resumeOnboardingWorkflow(body: RequestBody): ResponseBody = fail(null)
        override suspend fun getUnsignedDocuments(token: String?): ResponseBody = fail(token)
        override suspend fun getSignedDocuments(token: String?): ResponseBody = fail(token)
        override suspend fun signDocument(token: String?, body: RequestBody): ResponseBody = fail(token)
        override suspend fun signDocumentWithQES(token: String?, body: RequestBody): ResponseBody = fail(token)
        override suspend fun getUploadUrl(token: String?): ResponseBody = fail(token)
        override suspend fun generateDocumentUploadUrl(uploadId: String?): ResponseBody = fail(uploadId)
    }

    @Test
    fun failedCallWithGivenTokenEndsInError() = runBlocking {
        val failure = IOException("offline")
        val service = OfflineService(failure)
        CoroutinesRemoteDataSource.networkService = service

        val unsigned = CoroutinesRemoteDataSource.getUnsignedDocuments("token-1").toList()
        val signed = CoroutinesRemoteDataSource.signDocument("token-2", "{}".toRequestBody()).toList()
        val uploadUrl = CoroutinesRemoteDataSource.getDocumentUploadUrl("token-3").toList()

        for (states in listOf(unsigned, signed, uploadUrl)) {
            assertEquals(2, states.size)
            assertSame(NetworkCallState.Loading, states[0])
            assertTrue(states[1] is NetworkCallState.Error)
            assertSame(failure, (states[1] as NetworkCallState.Error).exception)
        }
        assertEquals(listOf<String?>("token-1", "token-2", "token-3"), service.tokens)
    }
}
