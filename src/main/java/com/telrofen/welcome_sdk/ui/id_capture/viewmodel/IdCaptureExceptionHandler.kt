/*
 * Logs uncaught coroutine failures in ID capture. Retry-limit and device-environment failures
 * close the screen, and every other failure goes to the view model's error display.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class IdCaptureExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: IdCaptureViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
       when (exception) {
            is IdCaptureUploadError.RetryCountLimit,
            is DeviceEnvironmentException -> {
                // Only device-environment failures are reported as terminal through the
                // repository. A retry-count limit closes the screen without a report.
                if (exception is DeviceEnvironmentException) {
                    model.repository.reportTerminalError(exception)
                }
                model.activityActionsHandler.closeScreenAction.invoke()
            }
            else -> model.showError(exception)
        }
    }
}
