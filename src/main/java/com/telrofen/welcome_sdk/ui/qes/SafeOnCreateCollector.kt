/*
 * Flow collector that finishes the activity on a true value and ignores false ones.
 */
package com.telrofen.welcome_sdk.ui.qes

import kotlinx.coroutines.flow.FlowCollector

internal class SafeOnCreateCollector(
    private val activity: QESActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.finish()
        }
    }
}
