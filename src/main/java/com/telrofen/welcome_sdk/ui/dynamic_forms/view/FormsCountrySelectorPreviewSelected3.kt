/*
 * Two-String callback object that ignores both arguments; its Lambda arity of 2 matches them.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

internal object FormsCountrySelectorPreviewSelected3 : Lambda<Unit>(2), (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {}
}
