package com.telrofen.welcome_sdk.commons

import android.view.ViewConfiguration
import android.widget.ExpandableListView

private var keyCharA: Char = 0.toChar()

private var keyCharC: Char = 0.toChar()

private var keyCharD: Char = 0.toChar()

private var keyCharB: Char = 0.toChar()

// Sets the static key characters.
private fun initKeyChars() {
keyCharA = 23564.toChar()
keyCharB = 30379.toChar()
keyCharC = 59351.toChar()
keyCharD = 20070.toChar()
}

@Suppress("INLINE_FROM_HIGHER_PLATFORM")
private var seed: Int = 0

@Suppress("INLINE_FROM_HIGHER_PLATFORM")
private var mark: Int = 1

private val staticInit = run {
initKeyChars()
ViewConfiguration.getScrollBarSize()
ViewConfiguration.getMaximumFlingVelocity()
ViewConfiguration.getTapTimeout()
(ExpandableListView.getPackedPositionForGroup(0));
(ViewConfiguration.getTapTimeout())
val next = mark + 5
seed = next % 128
if (next % 2 != 0) {
throw NullPointerException()
}
}
