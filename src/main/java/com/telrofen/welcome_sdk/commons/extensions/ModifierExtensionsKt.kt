/*
 * Applies extra Compose modifiers only when condition is true; block builds them on a fresh
 * Modifier, and they are appended after this chain.
 */
package com.telrofen.welcome_sdk.commons.extensions

import androidx.compose.ui.Modifier

fun Modifier.thenIf(
    condition: Boolean,
    block: Modifier.() -> Modifier
): Modifier =
    if (condition) {
        then(block(Modifier))
    } else {
        this
    }
