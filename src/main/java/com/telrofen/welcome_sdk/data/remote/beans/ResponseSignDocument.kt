package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/** The server's answer to signing the session's documents: whether the signature was placed. */
class ResponseSignDocument(private val success: Boolean) {

    fun isSuccess(): Boolean = success

    companion object : ResponseMapper<ResponseSignDocument> {
        override fun map(source: ResponseBody): ResponseSignDocument =
            ResponseSignDocument(JSONObject(source.string()).optBoolean("success"))
    }
}
