package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

/** One selfie captured in a delayed onboarding, kept until it is uploaded. */
data class SelfieScanEntity(
    val id: Long = 0,
    val imagePath: String? = null,
    val faceLabels: Map<String, Float>? = null,
    val captureType: CaptureType = CaptureType.AUTO,
    val isProcessed: Boolean = false,
    val isUploaded: Boolean = false
)
