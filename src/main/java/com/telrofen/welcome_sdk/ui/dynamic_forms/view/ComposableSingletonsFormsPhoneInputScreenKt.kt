/*
 * Holds one composable lambda, meant to run inside an AnimatedVisibilityScope, that renders the
 * phone-format error text in the legacy theme's error typography recolored to its error color,
 * indented 6 dp on each side and 6 dp from the top.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme

/**
 * Because the lambda is a val on an object, it is created once and every caller shares that one
 * instance.
 */
internal object ComposableSingletonsFormsPhoneInputScreenKt {
  // Error text shown when the entered phone number has an invalid format
  val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(stringResource(R.string.onboard_sdk_dynamic_forms_phone_format_not_valid_message),
            Modifier.padding(horizontal=6.dp).padding(top=6.dp),
            style = IncodeLegacyTheme.Typography.errorText.copy(color = IncodeLegacyTheme.Color.error))
      }
}
