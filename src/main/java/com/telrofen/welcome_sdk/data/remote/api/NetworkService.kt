package com.telrofen.welcome_sdk.data.remote.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Coroutine Retrofit service of the verification server for the document-signing screens and the
 * onboarding resume they may need first. Each call answers with the raw body, which the caller maps
 * onto its bean. The session token travels in [SmileToOnboardService.TOKEN_HEADER]; the paths are
 * plain REST paths named after the calls.
 */
interface NetworkService {

    @POST("onboarding/start")
    suspend fun startOnboarding(@Body body: RequestBody): ResponseBody

    @POST("onboarding/resume")
    suspend fun resumeOnboardingWorkflow(@Body body: RequestBody): ResponseBody

    @POST("get-unsigned-documents")
    suspend fun getUnsignedDocuments(@Header(SmileToOnboardService.TOKEN_HEADER) token: String?): ResponseBody

    @POST("get-signed-documents")
    suspend fun getSignedDocuments(@Header(SmileToOnboardService.TOKEN_HEADER) token: String?): ResponseBody

    @POST("sign-document")
    suspend fun signDocument(@Header(SmileToOnboardService.TOKEN_HEADER) token: String?, @Body body: RequestBody): ResponseBody

    @POST("sign-document-with-qes")
    suspend fun signDocumentWithQES(@Header(SmileToOnboardService.TOKEN_HEADER) token: String?, @Body body: RequestBody): ResponseBody

    @POST("get-upload-url")
    suspend fun getUploadUrl(@Header(SmileToOnboardService.TOKEN_HEADER) token: String?): ResponseBody

    @POST("generate-document-upload-url")
    suspend fun generateDocumentUploadUrl(@Header(SmileToOnboardService.TOKEN_HEADER) uploadId: String?): ResponseBody
}
