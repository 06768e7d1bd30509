package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/** One document captured in a delayed onboarding, kept until it is uploaded. */
data class DocumentScanEntity(
    val id: Long = 0,
    val name: String? = null,
    val documentType: DocumentType? = null,
    val documentPath: String? = null,
    val isCompleted: Boolean = false,
    val updated: Boolean = false
) {
    companion object {
        /**
         * Entry for callers that pass the entity packed in args: the two keys add up to the member
         * to read (0: whether the row was updated); hash selects nothing.
         */
        @JvmStatic
        fun dispatch(args: Array<Any>, first: Int, second: Int, hash: Int): Any {
            val entity = args[0] as DocumentScanEntity
            return when (first + second) {
                0 -> entity.updated
                else -> throw IllegalArgumentException("No DocumentScanEntity member " + (first + second))
            }
        }
    }
}
