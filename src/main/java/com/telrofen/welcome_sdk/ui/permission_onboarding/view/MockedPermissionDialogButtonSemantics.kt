package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

// Semantics of a mocked permission dialog button: hidden from accessibility services when the receiver is true.
@OptIn(ExperimentalComposeUiApi::class)
internal val Boolean.invisible: SemanticsPropertyReceiver.() -> Unit
    get() {
        val hidden = this
        return {
            if (hidden) {
                invisibleToUser()
            }
        }
    }
