/*
 * Leaves the before and during callbacks empty and asks IdInfoActivity to check its fields once
 * each edit is applied.
 */
package com.telrofen.welcome_sdk.ui.id_info

import android.text.Editable
import android.text.TextWatcher

// Re-validates the form fields after every text change.
internal class ValidationTextWatcher(private val activity: IdInfoActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Android calls this after the edit, so the field already holds the new text when
        // validateFields runs.
        activity.validateFields()
    }
}
