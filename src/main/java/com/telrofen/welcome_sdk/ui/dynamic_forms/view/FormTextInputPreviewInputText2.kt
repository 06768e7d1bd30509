/*
 * Shared one-String callback whose body is empty, so calling it has no effect.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

internal object FormTextInputPreviewInputText2 : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(p1: String) {}
}
