/*
 * Stateless shared object accepting two String arguments, doing nothing with them, and declaring
 * arity 2 to Lambda.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

internal object FormTextInputPreviewInputEmail1 : Lambda<Unit>(2), (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {}
}
