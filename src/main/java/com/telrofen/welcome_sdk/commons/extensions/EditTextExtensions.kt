/*
 * Checks an EditText's current text for being non-empty, or non-empty and matching Android's
 * email-address pattern.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.util.Patterns
import android.widget.EditText

fun EditText.isNotEmpty(): Boolean {
    return text.isNotEmpty()
}

fun EditText.isValidEmail(): Boolean {
    return text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
