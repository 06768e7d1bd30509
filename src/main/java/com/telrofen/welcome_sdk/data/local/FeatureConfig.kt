package com.telrofen.welcome_sdk.data.local

/**
 * One feature flag as the server sent it, stored so the flags can be read back offline.
 */
data class FeatureConfig(
    val id: Long = 0,
    val name: String? = null,
    val isEnabled: Boolean = false
)
