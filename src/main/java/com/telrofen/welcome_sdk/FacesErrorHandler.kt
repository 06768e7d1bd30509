/*
 * Acts as a Throwable handler function: logs the error through Timber with an empty message, then
 * passes it to the listener's onError.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.FaceInfoListener
import timber.log.Timber

class FacesErrorHandler(private val listener: FaceInfoListener) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        handleError(error)
    }

    private fun handleError(error: Throwable) {
        Timber.e(error, "")
        listener.onError(error)
    }

}
