package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * Semantics block that marks the node as invisible to accessibility services.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object AnalyzingDocumentSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.invisibleToUser()
    }
}
