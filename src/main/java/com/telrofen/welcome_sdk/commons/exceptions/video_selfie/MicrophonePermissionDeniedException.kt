package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/** The user did not grant the microphone permission that the recording needs. */
class MicrophonePermissionDeniedException : PermissionsDeniedException()
