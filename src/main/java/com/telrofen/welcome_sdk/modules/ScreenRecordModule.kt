package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import java.io.File

/**
 * The capture steps whose screen is recorded. Each recording is kept under the module's name in the
 * repository's screen recordings folder until it is uploaded under its [recordingType].
 */
enum class ScreenRecordModule(val recordingType: String) {
    ID_FRONT("idFront"),
    ID_BACK("idBack");

    /** The recorded file of this module (the recorder writes `<name>.mp4` into the output path). */
    fun getRecording(repository: IncodeWelcomeRepository): File =
        File(getOutputPath(repository), "$name$EXTENSION")

    /** Deletes this module's recording. */
    fun cleanup(repository: IncodeWelcomeRepository) {
        getRecording(repository).delete()
    }

    companion object {
        private const val EXTENSION = ".mp4"

        @JvmStatic
        fun getOutputPath(repository: IncodeWelcomeRepository): String =
            repository.screenRecordingsDirectory.absolutePath

        /** Deletes the recordings of every module. */
        @JvmStatic
        fun cleanupAll(repository: IncodeWelcomeRepository) {
            values().forEach { it.cleanup(repository) }
        }

        /** The event sent when [module]'s recording starts. */
        @JvmStatic
        fun getEvent(module: ScreenRecordModule): Event = when (module) {
            ID_FRONT -> Event.ID_FRONT_SCREEN_RECORDING_STARTED
            ID_BACK -> Event.ID_BACK_SCREEN_RECORDING_STARTED
        }

        /** The event sent when the server gave [module]'s recording an upload address. */
        @JvmStatic
        fun uploadUrlGeneratedEvent(module: ScreenRecordModule): Event = when (module) {
            ID_FRONT -> Event.ID_FRONT_SCREEN_RECORDING_UPLOAD_URL_GENERATED
            ID_BACK -> Event.ID_BACK_SCREEN_RECORDING_UPLOAD_URL_GENERATED
        }

        /** The event sent when [module]'s recording is uploaded. */
        @JvmStatic
        fun uploadCompletedEvent(module: ScreenRecordModule): Event = when (module) {
            ID_FRONT -> Event.ID_FRONT_SCREEN_RECORDING_UPLOAD_COMPLETED
            ID_BACK -> Event.ID_BACK_SCREEN_RECORDING_UPLOAD_COMPLETED
        }
    }
}
