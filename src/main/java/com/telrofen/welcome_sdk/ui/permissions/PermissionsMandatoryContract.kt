package com.telrofen.welcome_sdk.ui.permissions

/**
 * A screen that needs a permission the user denied for good: it opens the app settings when the
 * user asks to.
 */
interface PermissionsMandatoryContract {

    interface View {
        fun onBtnOpenSettingsClicked()
    }
}
