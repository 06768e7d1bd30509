package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

/** What the server answered for one uploaded side of an ID in a delayed onboarding. */
data class IdScanResultEntity(
    val idScanId: Long,
    val scanStep: String,
    val classification: Boolean,
    val readability: Boolean,
    val type: String,
    val issueType: String,
    val countryCode: Int,
    val mrz: String,
    val errorName: String,
    val error: String?,
    val issueName: String
) {
    var id: Long = 0
}
