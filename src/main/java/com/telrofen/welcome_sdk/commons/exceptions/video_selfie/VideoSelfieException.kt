package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/**
 * A base class for video selfie exceptions.
 *
 */
open class VideoSelfieException(message: String): Exception(message)
