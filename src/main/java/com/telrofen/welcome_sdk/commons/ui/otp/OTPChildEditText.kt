package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.graphics.Color
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText

/**
 * The edit field behind an [OtpTextView]'s boxes: it takes the typed characters while staying
 * invisible, and keeps the cursor at the end so input always appends.
 */
class OTPChildEditText(context: Context) : AppCompatEditText(context) {

    init {
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
        background = null
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) {
            setSelection(end)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}
