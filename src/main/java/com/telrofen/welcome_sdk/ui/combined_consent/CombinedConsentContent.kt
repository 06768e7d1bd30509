/*
 * Composes the consent screen UI for a combined-consent activity.
 */
package com.telrofen.welcome_sdk.ui.combined_consent

import androidx.compose.runtime.Composable
import com.telrofen.welcome_sdk.ui.combined_consent.view.ConsentScreen

internal class CombinedConsentContent(private val activity: CombinedConsentActivity) {

    @Composable
    fun Content() {
        // The view model is read from the activity each time this composes.
        ConsentScreen(activity.viewModel)
    }
}
