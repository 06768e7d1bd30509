package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The answer to one delayed document upload: the upload's response with the data the document's
 * type brings (OCR data or medical document), or the error the upload ended with.
 */
data class WrappedResponseDocumentScan(
    val customData: Pair<ResponseSuccess, Any?>? = null,
    val error: Throwable? = null
)
