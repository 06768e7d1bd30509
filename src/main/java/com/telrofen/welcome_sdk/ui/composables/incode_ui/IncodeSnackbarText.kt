/*
 * Draws one underlined line of snackbar text inside a row, with the color, size, weight and font
 * family chosen by the caller.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

@Composable
internal fun RowScope.IncodeSnackbarText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
) {
    // Passing a new TextStyle replaces the ambient LocalTextStyle, so only the underline and the
    // explicit arguments apply; a null weight or family leaves that attribute unset.
    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        style = TextStyle(
            textDecoration = TextDecoration.Underline,
        ),
    )
}
