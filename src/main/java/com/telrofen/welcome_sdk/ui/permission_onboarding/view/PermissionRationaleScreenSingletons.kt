/*
 * Exposes the decline-button label composable as a member of a singleton object, for button rows.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PermissionRationaleScreenSingletons {
    /**
     * Holds the same lambda reference as PermissionRationaleDeclineText, so both render
     * identically.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = PermissionRationaleDeclineText
}
