/*
 * Wraps a click callback as a plain function object, so invoking it runs the stored callback.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

internal class IncodeSnackbarAction(
    private val onClick: () -> Unit
) : () -> Unit
{
    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        onClick()
    }
}
