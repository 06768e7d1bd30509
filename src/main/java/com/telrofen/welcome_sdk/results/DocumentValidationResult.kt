package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/** A scanned document: where it was saved, its type, and what the server read from it. */
class DocumentValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error) {
    @JvmField var documentPath: String? = null
    @JvmField var mimeType: String? = null
    @JvmField var documentType: DocumentType? = null
    @JvmField var data: Any? = null

    /** Keeps the data read from a document of the given type. */
    fun setResult(type: DocumentType, data: Any?) {
        documentType = type
        this.data = data
    }
}
