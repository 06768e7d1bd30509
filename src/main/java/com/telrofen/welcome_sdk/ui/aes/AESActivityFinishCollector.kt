package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.flow.FlowCollector

/**
 * A dedicated [FlowCollector] that listens for a "finish activity" signal.
 *
 * When [emit] receives `true`, the associated [AESActivity] is closed.
 */
internal class AESActivityFinishCollector(
    private val activity: AESActivity
) : FlowCollector<Boolean> {

    /**
     * Called whenever a boolean indicating whether the activity should finish is emitted.
     *
     * @param value `true` to finish the activity, `false` otherwise.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.finish()
        }
    }
}
