package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/**
 * The microphone permission the video selfie records its audio with was denied.
 */
class MicrophonePermissionDeniedException : PermissionsDeniedException("Microphone permission was denied")
