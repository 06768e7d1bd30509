package com.telrofen.welcome_sdk.commons.extensions

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

private const val DOUBLE_CLICK_GUARD_MS = 1000L

/** Disables the view for a moment after a click so that a second tap is not taken as another click. */
@JvmOverloads
fun View.preventDoubleClick(guardMs: Long = DOUBLE_CLICK_GUARD_MS) {
    isEnabled = false
    postDelayed({ isEnabled = true }, guardMs)
}

/** Whether the two views' visible areas on screen meet. */
fun View.isOverlapping(other: View): Boolean {
    val rect = Rect()
    val otherRect = Rect()
    return getGlobalVisibleRect(rect) && other.getGlobalVisibleRect(otherRect) && Rect.intersects(rect, otherRect)
}

/** Closes the soft keyboard opened for this view's window. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
