package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import kotlinx.coroutines.flow.Flow

/**
 * Asks for the microphone permission that recording or streaming with sound needs; the hosting
 * activity implements it, since only an activity can ask.
 */
interface AudioPermissionHandler {

    fun isGranted(): Boolean

    fun requestPermission()

    /** The answer to the request, [AudioPermissionState.NOT_DETERMINED] until the user gives it. */
    fun getState(): Flow<AudioPermissionState>
}
