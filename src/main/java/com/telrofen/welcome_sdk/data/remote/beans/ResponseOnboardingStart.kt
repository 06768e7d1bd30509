package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The session the server opens (or resumes) for an onboarding: its token, the interview's id and
 * code, and whether the user is asked to opt in, with the company named in that question.
 */
class ResponseOnboardingStart(
    val token: String?,
    val interviewId: String?,
    val interviewCode: String?,
    val isOptInEnabled: Boolean,
    val optInCompanyName: String?
) {

    companion object : ResponseMapper<ResponseOnboardingStart> {
        override fun map(source: ResponseBody): ResponseOnboardingStart {
            val json = JSONObject(source.string())
            return ResponseOnboardingStart(
                token = json.optString("token", null),
                interviewId = json.optString("interviewId", null),
                interviewCode = json.optString("interviewCode", null),
                isOptInEnabled = json.optBoolean("optInEnabled"),
                optInCompanyName = json.optString("optInCompanyName", null)
            )
        }

        @JvmStatic
        fun parse(source: ResponseBody): ResponseOnboardingStart = map(source)
    }
}
