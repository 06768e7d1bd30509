package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

/** What the server answered for one uploaded document in a delayed onboarding. */
data class DocumentScanResultEntity(
    val id: Long = 0,
    val documentScanId: Long,
    val isSuccess: Boolean,
    val documentType: String?,
    val documentData: Map<String, String> = emptyMap(),
    val extendedData: Map<String, String> = emptyMap(),
    val error: String? = ""
) {
    constructor(documentScanId: Long, documentType: String?, error: String?) :
        this(0L, documentScanId, false, documentType, emptyMap(), emptyMap(), error)
}
