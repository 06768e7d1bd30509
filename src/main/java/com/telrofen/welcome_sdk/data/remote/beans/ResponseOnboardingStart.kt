package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/** The session the server opened (or resumed) for an onboarding. */
class ResponseOnboardingStart(
    val token: String?,
    val interviewId: String?,
    val interviewCode: String?,
    val sessionId: String?,
    val isOptInEnabled: Boolean,
    val optInCompanyName: String?,
) {
    companion object : ResponseMapper<ResponseOnboardingStart> {
        @JvmStatic
        fun fromResponse(body: ResponseBody): ResponseOnboardingStart = map(body)

        @JvmStatic
        fun parse(source: ResponseBody): ResponseOnboardingStart = map(source)

        override fun map(source: ResponseBody): ResponseOnboardingStart {
            val json = JSONObject(source.string())
            return ResponseOnboardingStart(
                json.optString("token").ifEmpty { null },
                json.optString("interviewId").ifEmpty { null },
                json.optString("interviewCode").ifEmpty { null },
                json.optString("sessionId").ifEmpty { null },
                json.optBoolean("optInEnabled"),
                json.optString("optInCompanyName").ifEmpty { null },
            )
        }
    }
}
