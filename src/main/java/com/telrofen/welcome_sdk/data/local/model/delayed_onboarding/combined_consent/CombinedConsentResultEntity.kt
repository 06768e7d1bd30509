package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent

data class CombinedConsentResultEntity(
    val id: Long = 0,
    val resultCode: String,
    val error: String
) {
    constructor(resultCode: String, error: String) : this(0, resultCode, error)
}
