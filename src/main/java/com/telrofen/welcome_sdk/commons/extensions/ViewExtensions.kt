package com.telrofen.welcome_sdk.commons.extensions

import android.view.View

private const val DOUBLE_CLICK_GUARD_MS = 1000L

/** Disables the view for a moment after a click so that a second tap is not taken as another click. */
fun View.preventDoubleClick() {
    isEnabled = false
    postDelayed({ isEnabled = true }, DOUBLE_CLICK_GUARD_MS)
}
