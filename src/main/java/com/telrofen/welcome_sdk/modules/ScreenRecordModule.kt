package com.telrofen.welcome_sdk.modules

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
    }
}
