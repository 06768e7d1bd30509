package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

/** A module type, named by the table that holds its rows. */
data class ModuleTypeEntity(
    val name: String
)
