package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/** A base class for the errors of a permission the capture needs and the user did not grant. */
open class PermissionsDeniedException(message: String? = null) : Exception(message)
