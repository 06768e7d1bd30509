package com.telrofen.welcome_sdk.commons

import androidx.lifecycle.Lifecycle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenRecordingManager
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Starts the screen recording of an ID capture that asks for one, with the screen capture permission
 * the app got; the recording stops and is uploaded when [lifecycle] stops.
 */
class ScreenRecordingInitializer(
    private val recordingManager: ScreenRecordingManager,
    private val lifecycle: Lifecycle,
) {

    enum class ScreenRecordingInitState {
        IN_PROGRESS,
        READY,
        FAILED,
    }

    /** Whether the module on screen is recorded. */
    fun isRecordingEnabled(): Boolean =
        (IncodeWelcome.getInstance().currentModule as? IdScan)?.isRecordingSupported == true

    /**
     * READY at once when there is nothing to record; else IN_PROGRESS, then READY once recording,
     * or FAILED when the app has no screen capture permission to record with.
     */
    fun initialize(audioEnabled: Boolean): Flow<ScreenRecordingInitState> = flow {
        if (!isRecordingEnabled()) {
            emit(ScreenRecordingInitState.READY)
            return@flow
        }
        emit(ScreenRecordingInitState.IN_PROGRESS)
        val permission = IncodeWelcome.recordingPermissionData
        if (permission == null) {
            emit(ScreenRecordingInitState.FAILED)
            return@flow
        }
        recordingManager.startRecording(
            ScreenRecordModule.ID_FRONT,
            permission,
            RxLifecycleObserver(lifecycle).observe(),
            audioEnabled,
        )
        emit(ScreenRecordingInitState.READY)
    }
}
