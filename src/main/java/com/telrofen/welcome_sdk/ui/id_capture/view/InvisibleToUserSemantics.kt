/*
 * Semantics block that marks a node as invisible to accessibility services, so screen readers skip
 * it.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object InvisibleToUserSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * invisibleToUser is an experimental Compose UI API, so this opt-in is required for it to
     * compile.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
