package com.telrofen.welcome_sdk.modules

/** The steps a flow can hold; a flow's modules run in the order they are given. */
enum class Modules {
    ACCEPT_VIDEO_SELFIE,
    ADDRESS,
    AE_SIGNATURE,
    ANTIFRAUD,
    /** The step that approves the onboarding; no data is added or processed after it. */
    APPROVE,
    BIOMETRIC_CONSENT,
    COMBINED_CONSENT,
    CONFERENCE,
    CURP_VALIDATION,
    DOCUMENT_CAPTURE,
    DYNAMIC_FORMS,
    EKYB,
    EMAIL,
    EXTERNAL_VERIFICATION,
    FACE_MATCH,
    FINISH_GPT,
    GEOLOCATION,
    GOVT_VALIDATION,
    GOVT_VALIDATION_PROVISIONING,
    ID,
    ID_CAPTURE,
    ID_OCR,
    INCODE_WATCHLIST,
    INE_VALIDATION,
    INTRO,
    ML_CONSENT,
    NAME_CAPTURE,
    NFC_SCAN,
    PHONE,
    QR_SCAN,
    SELFIE,
    SHOW_RESULTS,
    SIGNATURE,
    USER_CONSENT,
    VIDEO_ONBOARDING,
    WATCHLIST;

    companion object {
        /** Whether this SDK can run the module the server names. */
        @JvmStatic
        fun isSupported(name: String?): Boolean = values().any { it.name == name }
    }
}
