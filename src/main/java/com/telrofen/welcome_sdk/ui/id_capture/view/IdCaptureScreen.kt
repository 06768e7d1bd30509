package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.IncodeTypefaceTokens

private val hintSpacing = 2.dp

/**
 * Without a provider, readers get TOP_MARGIN_RATIO.
 */
val LocalTopMarginRatio: ProvidableCompositionLocal<Float> = compositionLocalOf { TOP_MARGIN_RATIO }

// Height of the hosting view divided by the provided top margin ratio.
@Composable
private fun topMargin(): Float {
    val view = LocalView.current
    // Example: a 1000 px tall view with ratio 4 gives 250. A zero ratio yields Infinity, and
    // height reads 0 before layout.
    return view.height.toFloat() / LocalTopMarginRatio.current
}

// Body text style in the inverted body color at the 20 size token.
@Composable
private fun invertedBodyTextStyle(): TextStyle =
    IncodeTheme.typography.body.copy(
        color = IncodeTheme.colors.textBodyInvert,
        fontSize = IncodeTypefaceTokens.size20
    )
