/*
 * Button label layout callback: marks the text visible once it fits its width, or else shrinks the
 * shared font size by ten percent.
 */
package com.telrofen.welcome_sdk.ui.theme

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

internal class ButtonTextLayoutListener(
    private val textStyle: MutableState<TextStyle>,
    private val visible: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // Each overflow scales the size by 0.9, so 20.sp that overflows twice becomes 18.sp and
        // then 16.2.sp.
        if (!result.didOverflowWidth) visible.value = true else textStyle.value = textStyle.value.copy(fontSize = textStyle.value.fontSize * 0.9)
    }
}
