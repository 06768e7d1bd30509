package com.telrofen.welcome_sdk.ui.camera.id_validation.base

/** How the ID lies in the frame: upright or turned on its side. */
enum class IdOrientation {
    PORTRAIT,
    LANDSCAPE,
}
