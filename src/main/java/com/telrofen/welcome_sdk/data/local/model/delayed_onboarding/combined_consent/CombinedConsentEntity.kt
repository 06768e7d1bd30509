/*
 * Data record for one combined consent: a language consent id, per-key consent flags, and
 * completion and sync flags.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent

data class CombinedConsentEntity(
    val id:Long = 0,
    val languageConsentId: String = "",
    val consents: Map<String,Boolean> = emptyMap(),
    val isCompleted: Boolean = false,
    val isSynced: Boolean = false
)
