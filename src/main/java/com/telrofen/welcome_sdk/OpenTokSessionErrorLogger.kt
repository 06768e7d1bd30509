/*
 * Singleton error callback that logs each received Throwable through Timber.
 */
package com.telrofen.welcome_sdk

import timber.log.Timber

internal object OpenTokSessionErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
