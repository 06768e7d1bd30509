/*
 * Singleton Modifier transform that chains a fixed 120 dp height onto whatever Modifier it
 * receives, so any modifiers passed in stay ahead of it in the chain.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal object FormsTextInputHeightModifier : Lambda<Modifier>(1), (Modifier) -> Modifier {
    override fun invoke(p1: Modifier): Modifier = p1.height(120.dp)
}
