package com.telrofen.welcome_sdk.ui.id_capture.event

/** Whether the user has answered the microphone permission request, and how. */
enum class AudioPermissionState { NOT_DETERMINED, GRANTED, DENIED }
