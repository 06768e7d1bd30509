/*
 * Singleton one-String callback that discards its argument and returns Unit.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

internal object FormTextInputPreviewInputCpf2 : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(p1: String) {}
}
