/*
 * Renders the country selector's hint text as a stateless singleton that implements the composable
 * function type, so it can be passed wherever a @Composable () -> Unit slot is expected.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme

internal object FormsCountrySelectorScreenLambda : @Composable () -> Unit {

    // Hint text of the country selector, drawn in the legacy theme's hint color.
    @Composable
    override fun invoke() {
        // copy keeps every body typography setting and replaces only the color.
        Text(
            text = stringResource(R.string.onboard_sdk_dynamic_forms_country_selector_hint),
            style = IncodeLegacyTheme.Typography.body.copy(
                color = IncodeLegacyTheme.Color.hint
            )
        )
    }
}
