package com.telrofen.welcome_sdk.ui.dynamic_forms

import androidx.compose.runtime.Composable
import org.koin.compose.KoinContext

/** The themed content of the dynamic forms: the form, with the SDK's Koin for its view model. */
internal class DynamicFormsActivitySafeOnCreateContentInner(private val activity: DynamicFormsActivity) {

    @Composable
    operator fun invoke() {
        KoinContext(activity.getKoin()) {
            DynamicFormsContent(activity)()
        }
    }
}
