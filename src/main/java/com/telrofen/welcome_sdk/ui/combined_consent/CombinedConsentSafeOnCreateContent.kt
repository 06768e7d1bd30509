/*
 * Wraps the activity's combined-consent content in IncodeTheme.Theme, so that content is composed
 * inside that theme.
 */
package com.telrofen.welcome_sdk.ui.combined_consent

import androidx.compose.runtime.Composable

import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

internal class CombinedConsentSafeOnCreateContent(
    private val activity: CombinedConsentActivity,
) {

    @Composable
    fun Content() {
        IncodeTheme.Theme {
            CombinedConsentSafeOnCreateThemedContent(activity).Content()
        }
    }
}
