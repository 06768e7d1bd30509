package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/**
 * A permission the video selfie needs was denied; the subclasses say which one.
 */
open class PermissionsDeniedException(message: String = "Permissions needed for the video selfie were denied") :
    VideoSelfieException(message)
