/*
 * Routes a combined-consent module result to the onboarding listener: a cancellation or an error
 * is reported and handling stops there, while any other result code counts as completion and moves
 * onboarding on to the next module.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode

internal class CombinedConsentHandler(
  private val listener: IncodeWelcome.OnboardingListener,
  private val welcome: IncodeWelcome,
) : Function1<BaseResult, Unit> {
  override fun invoke(result: BaseResult) {
    handleResult(result)
  }

  private fun handleResult(result: BaseResult) {
    when (result.resultCode) {
      ResultCode.USER_CANCELLED -> {
        listener.onUserCancelled()
      }

      ResultCode.ERROR -> {
        // An ERROR result with no error attached gets a generic one, so onError always receives a
        // value.
        val error = result.error ?: IncodeGenericError()
        listener.onError(error)
      }
      else -> {
        listener.onCombinedConsentCompleted(result as CombinedConsentResult)
        welcome.advanceToNextModule()
      }
    }
  }
}
