package com.telrofen.welcome_sdk.commons.extensions

import android.content.Context
import android.content.Intent
import com.telrofen.welcome_sdk.ui.BaseActivity

/**
 * Starts [intent] through [BaseActivity.startActivityChained] when this context is a [BaseActivity],
 * otherwise through [Context.startActivity].
 */
fun Context.startActivityChained(intent: Intent) {
    if (this is BaseActivity) {
        startActivityChained(intent)
    } else {
        startActivity(intent)
    }
}
