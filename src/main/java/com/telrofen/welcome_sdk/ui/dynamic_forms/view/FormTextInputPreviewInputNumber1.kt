/*
 * Two-String callback held as a single object; both values are dropped and nothing is returned.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

internal object FormTextInputPreviewInputNumber1 : Lambda<Unit>(2), (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {}
}
