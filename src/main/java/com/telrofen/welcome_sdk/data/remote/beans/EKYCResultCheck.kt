package com.telrofen.welcome_sdk.data.remote.beans

import org.json.JSONObject

/** One check the server ran on the eKYC form's data: what was checked and its outcome. */
class EKYCResultCheck(
    val key: String,
    val status: String?
) {
    companion object {
        fun parse(json: JSONObject): EKYCResultCheck =
            EKYCResultCheck(json.optString("key"), json.optString("status").ifEmpty { null })
    }
}
