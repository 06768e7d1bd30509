package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// The search icon of the country selector's search button.
internal object ComposableSingletonsFormsCountrySelectorScreenKt1 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null
        )
    }
}
