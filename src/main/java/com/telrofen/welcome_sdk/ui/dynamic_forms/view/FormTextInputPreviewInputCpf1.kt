/*
 * Singleton callback taking two Strings that ignores both and returns Unit; the arity 2 passed to
 * Lambda matches its parameters.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

internal object FormTextInputPreviewInputCpf1 : Lambda<Unit>(2), (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {}
}
