/*
 * One-String callback held as a singleton that does nothing with its argument.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

internal object FormsCountrySelectorPreviewSelected5 : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(p1: String) {}
}
