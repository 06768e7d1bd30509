package com.telrofen.welcome_sdk.ui.ekyb

/**
 * Business data entered on the eKYB screen, sent as the body of the eKYB check.
 */
data class EKYBForm(
    val businessName: String,
    val houseNumber: String,
    val street: String,
    val addressLine2: String,
    val country: String,
    val city: String,
    val state: String,
    val zipCode: String,
    val taxId: String
)
