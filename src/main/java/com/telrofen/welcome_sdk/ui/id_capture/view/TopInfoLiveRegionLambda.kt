/*
 * Reusable semantics block that marks the receiving node as an assertive live region, so
 * accessibility services announce its changes and interrupt current speech.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

internal object TopInfoLiveRegionLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.liveRegion = LiveRegionMode.Assertive
    }
}
