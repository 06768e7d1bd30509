package com.telrofen.welcome_sdk.ui.dynamic_forms

import androidx.compose.runtime.Composable
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme

internal class DynamicFormsActivitySafeOnCreateContent(private val activity: DynamicFormsActivity) {

    // Wraps the dynamic forms content in the legacy SDK theme.
    @Composable
    operator fun invoke() {
        IncodeLegacyTheme.Theme {
            DynamicFormsActivitySafeOnCreateContentInner(activity)()
        }
    }
}
