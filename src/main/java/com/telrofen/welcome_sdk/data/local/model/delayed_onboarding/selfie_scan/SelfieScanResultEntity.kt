package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

data class SelfieScanResultEntity private constructor(
    val id: Long,

    val createdAt: Long,
    val isSuccess: Boolean,
    val selfie: String,
    val statusText: String?
) {
    // The id always starts at 0 for new entries.
    constructor(
        createdAt: Long,
        isSuccess: Boolean,
        selfie: String,
        statusText: String?
    ) : this(0L, createdAt, isSuccess, selfie, statusText)
}
