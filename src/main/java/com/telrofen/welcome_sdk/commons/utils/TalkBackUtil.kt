package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes

/**
 * Speaks short messages through TalkBack while it is on (screen reader with touch exploration).
 */
class TalkBackUtil(
    private val context: Context,
    private val accessibilityManager: AccessibilityManager,
) {
    val isEnabled: Boolean
        get() = accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled

    fun announce(@StringRes message: Int) {
        if (!isEnabled) {
            return
        }
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            text.add(context.getString(message))
        }
        accessibilityManager.sendAccessibilityEvent(event)
    }
}
