/*
 * Singleton taking two Strings that leaves both unused and returns Unit, with Lambda arity 2.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

internal object FormTextInputPreviewInputText1 : Lambda<Unit>(2), (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {}
}
