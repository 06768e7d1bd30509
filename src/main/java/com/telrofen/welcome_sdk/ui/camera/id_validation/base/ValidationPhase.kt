package com.telrofen.welcome_sdk.ui.camera.id_validation.base

/**
 * What the ID validation screen is capturing.
 */
enum class ValidationPhase {
    SCAN_ID_FRONT,
    SCAN_ID_BACK,
    SCAN_PASSPORT,
    SCAN_DOCUMENT,
}
