/*
 * Callable object that forwards each invocation to the view model's retryLastNetworkCall.
 */
package com.telrofen.welcome_sdk.ui.qes

internal class RetryLastCall(
    private val activity: QESActivity,
) : (() -> Unit) {

    override operator fun invoke() {
        retry()
    }

    private fun retry() {
        activity.viewModel.retryLastNetworkCall()
    }
}
