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
)
