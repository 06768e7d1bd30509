package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/** A pre-signed URL the server hands out for uploading a document to sign; blank when it gave none. */
class ResponseDocumentUploadUrl(val url: String) {

    companion object : ResponseMapper<ResponseDocumentUploadUrl> {
        override fun map(source: ResponseBody): ResponseDocumentUploadUrl =
            ResponseDocumentUploadUrl(JSONObject(source.string()).optString("url"))
    }
}
