/*
 * Singleton error callback that logs each Throwable it receives through Timber at error level.
 */
package com.telrofen.welcome_sdk

import timber.log.Timber

internal object DeleteAllDelayedOnboardingsErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
