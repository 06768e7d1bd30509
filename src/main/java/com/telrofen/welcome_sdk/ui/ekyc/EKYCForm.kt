package com.telrofen.welcome_sdk.ui.ekyc

/**
 * Personal data entered on the eKYC screen, sent as the body of the eKYC check.
 */
data class EKYCForm(
    val firstName: String,
    val lastName: String,
    val street: String,
    val houseNum: String,
    val postalCode: String,
    val state: String,
    val city: String,
    val country: String,
    val phone: String,
    val email: String,
    val taxId: String,
    val birthDate: String,
    val nationality: String
)
