/*
 * Boolean callback for delayed onboarding: true starts the delayed handler with both configs, then
 * runs the flow's modules in a Completable tracked by the welcome; false reports user
 * cancellation.
 */
package com.telrofen.welcome_sdk

import android.content.Context
import com.telrofen.welcome_sdk.commons.utils.RxHelpers
import io.reactivex.Completable

internal class DelayedOnboardingCallback(
  private val sessionConfig: SessionConfig,
  private val flowConfig: FlowConfig,
  private val welcome: IncodeWelcome,
  private val context: Context,
  private val listener: IncodeWelcome.OnboardingListener
) : (Boolean) -> Unit {

  override fun invoke(result: Boolean) {
    handleResult(result)
  }

  private fun handleResult(result: Boolean) {
    if (result) {
      DelayedOnboardingHandler.handler().start(sessionConfig, flowConfig)
      // Tracked so a later clear of moduleCompositeDisposable disposes it; errors go to
      // welcome.onboardingListener rather than the constructor listener.
      welcome.moduleCompositeDisposable.add(
        Completable.fromAction {
          startModules(
            welcome,
            context,
            flowConfig,
            listener
          )
        }.subscribe(
          RxHelpers.onCompleteAction,
          RxHelpers.errorConsumer(welcome.onboardingListener)
        )
      )
    } else {
      // Safe call: without an onboarding listener a false result is ignored.
      welcome.onboardingListener?.onUserCancelled()
    }
  }

  companion object {
    private fun startModules(
      welcome: IncodeWelcome,
      context: Context,
      config: FlowConfig,
      listener: IncodeWelcome.OnboardingListener
    ) {
      welcome.handleModules(context, config, listener)
    }
  }
}
