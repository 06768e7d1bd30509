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
         * A copy of entity with the given values; each set bit of defaults keeps the entity's own
         * value instead (1: id, 2: name, 4: documentType, 8: documentPath, 16: isCompleted, 32: updated).
         */
        @JvmStatic
        fun copyWithDefaults(
            entity: DocumentScanEntity,
            id: Long,
            name: String?,
            documentType: DocumentType?,
            documentPath: String?,
            isCompleted: Boolean,
            updated: Boolean,
            defaults: Int
        ): DocumentScanEntity = entity.copy(
            id = if (defaults and 1 != 0) entity.id else id,
            name = if (defaults and 2 != 0) entity.name else name,
            documentType = if (defaults and 4 != 0) entity.documentType else documentType,
            documentPath = if (defaults and 8 != 0) entity.documentPath else documentPath,
            isCompleted = if (defaults and 16 != 0) entity.isCompleted else isCompleted,
            updated = if (defaults and 32 != 0) entity.updated else updated
        )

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
