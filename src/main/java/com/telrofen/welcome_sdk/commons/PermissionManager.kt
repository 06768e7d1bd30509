package com.telrofen.welcome_sdk.commons

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Remembers whether the user has already answered the system's camera permission dialog, so that the
 * permission onboarding can send the user to the system settings once the dialog will no longer show.
 */
class PermissionManager(
    private val context: Context,
    private val screenNameHolder: ScreenNameHolder,
) {

    private val preferences by lazy {
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun onPermissionResultReceived() {
        preferences.edit().putBoolean(KEY_PERMISSION_RESULT_RECEIVED, true).apply()
    }

    fun shouldShowSettingsFallback(): Boolean {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        return !granted && preferences.getBoolean(KEY_PERMISSION_RESULT_RECEIVED, false)
    }

    private companion object {
        const val PREFERENCES_NAME = "onboard_sdk_permissions"
        const val KEY_PERMISSION_RESULT_RECEIVED = "camera_permission_result_received"
    }
}
