/*
 * Fills four private key characters and sets two private counters once, when this file's top-level
 * properties are initialised through staticInit.
 */
package com.telrofen.welcome_sdk.commons

import android.text.TextUtils

private var keyCharA: Char = 0.toChar()

private var keyCharB: Char = 0.toChar()

private var keyCharC: Char = 0.toChar()

private var keyCharD: Char = 0.toChar()

@Suppress("INLINE_FROM_HIGHER_PLATFORM")
private var mark: Int = 0

@Suppress("INLINE_FROM_HIGHER_PLATFORM")
private var seed: Int = 0

// Sets the static key characters.
private fun initKeyChars() {
    keyCharB = 33852.toChar()
    keyCharC = 61805.toChar()
    keyCharA = 1978.toChar()
    keyCharD = 4327.toChar()
}

private val staticInit = run {
    mark = 1
    initKeyChars()
    TextUtils.indexOf("", "")
    val next = seed + 87
    // seed is still 0 at this point, so mark ends as (0 + 87) % 128 = 87.
    mark = next % 128
    next % 2
}
