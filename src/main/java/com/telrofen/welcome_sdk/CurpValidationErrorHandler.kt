/*
 * Error callback that cancels module work, logs the throwable and forwards it to the listener.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.BaseListener
import timber.log.Timber

internal class CurpValidationErrorHandler(
    private val welcome: IncodeWelcome,
    private val listener: BaseListener
) : (Throwable) -> Unit {

  override fun invoke(fraudError: Throwable) {
    handleError(fraudError)
  }

  private fun handleError(fraudError: Throwable) {
    // Clear disposes current subscriptions but leaves the composite reusable.
    welcome.moduleCompositeDisposable.clear()
    Timber.e(fraudError, "")
    listener.onError(fraudError)
  }
}
