package com.telrofen.welcome_sdk.data.remote.beans

/** How a picture was taken: by the automatic capture or by the user's button. */
enum class CaptureType {
    AUTO,
    MANUAL
}
