package com.telrofen.welcome_sdk.commons.extensions

import com.hbisoft.hbrecorder.HBRecorderListener
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import timber.log.Timber

/**
 * Follows the screen recording of [module]: a recording that fails is deleted, as there is nothing
 * whole to upload.
 */
class IncodeHBRecorderListener(
    private val repository: IncodeWelcomeRepository,
    private val module: ScreenRecordModule,
) : HBRecorderListener {

    override fun onRecordingStarted() {
        Timber.d("Screen recording of %s started", module)
    }

    override fun onRecordingCompleted() {
        Timber.d("Screen recording of %s completed", module)
    }

    override fun onRecordingError(errorCode: Int, reason: String?) {
        Timber.e("Screen recording of %s failed (%d): %s", module, errorCode, reason)
        module.cleanup(repository)
    }
}
