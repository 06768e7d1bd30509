package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

data class FlowConfigEntity(
    val id: Long = 0,
    val flowTag: String? = null
)
