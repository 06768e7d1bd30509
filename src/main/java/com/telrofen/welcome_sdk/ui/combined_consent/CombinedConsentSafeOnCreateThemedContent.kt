package com.telrofen.welcome_sdk.ui.combined_consent

import androidx.compose.runtime.Composable
import org.koin.compose.KoinContext

/** The themed content of the combined consent screen: the consent screen, with the SDK's Koin at hand. */
internal class CombinedConsentSafeOnCreateThemedContent(
    private val activity: CombinedConsentActivity,
) {

    @Composable
    fun Content() {
        KoinContext(activity.getKoin()) {
            CombinedConsentContent(activity).Content()
        }
    }
}
