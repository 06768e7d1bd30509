/*
 * Styles a TextView from resources: it sets the text color from a color resource and shows a
 * string resource fully underlined.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorFromRes(@ColorRes colorRes: Int) =
    setTextColor(ContextCompat.getColor(context, colorRes))

fun TextView.setUnderlinedText(@StringRes textRes: Int) {
    val spannable = SpannableString(context.getString(textRes))
    // The span runs from index 0 to the string's length, so every character is underlined.
    spannable.setSpan(
        UnderlineSpan(),
        0,
        spannable.length,
        0
    )
    text = spannable
}
