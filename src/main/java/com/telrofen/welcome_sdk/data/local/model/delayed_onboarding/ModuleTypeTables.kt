package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

/** The module types a delayed onboarding keeps, each with the name of the table that holds its rows. */
enum class ModuleTypeTables(val tableName: String) {
    DELAYED_ONBOARDING_MODULES("delayed_onboarding_modules"),
    FACE_MATCH("face_match"),
    DOCUMENT_SCAN("document_scan"),
    PROCESS_ID("process_id"),
    COMBINED_CONSENT("combined_consent"),
    SELFIE_SCAN("selfie_scan"),
    ID_SCAN("id_scan")
}
