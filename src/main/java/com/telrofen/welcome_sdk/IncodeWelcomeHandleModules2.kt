/*
 * Logs the error passed to a Throwable handler. invoke hands the Throwable to logError2, which
 * passes it to Timber.e. stateA and stateB are modulo-128 counters shared by every call.
 */
package com.telrofen.welcome_sdk

import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal object IncodeWelcomeHandleModules2 : Lambda<Unit>(1), (Throwable) -> Unit {
    private var stateB = 0
    private var stateA = 0

    init {
        stateA = 1
        val step = stateB + 113
        stateA = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(error: Throwable) {
        val step = stateB + 99
        stateA = step % 128
        val parity = step % 2
        logError2(error)
        if (parity == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Both branches log the same Throwable. After logging, stateB is advanced from stateA.
     */
    private fun logError2(error: Throwable) {
        val step = stateB + 79
        stateA = step % 128
        if (step % 2 == 0) {
            Timber.e(error)
            86 / 0
        } else {
            Timber.e(error)
        }
        // stateB stays in 0..127 because it is reduced modulo 128.
        val next = stateA + 63
        stateB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }
}
