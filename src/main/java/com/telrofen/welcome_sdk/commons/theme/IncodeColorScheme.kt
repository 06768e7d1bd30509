package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * The colour roles the text styles read, and the surface, button, icon and status roles the screens paint with.
 * The latter default to the palette's nearest colours; a pressed primary button is its surface a step darker.
 */
data class IncodeColorScheme(
    val textBodyPrimary: Color,
    val textBodySecondary: Color,
    val textBodyInvert: Color,
    val linkTextDefault: Color,
    val textBrandAccent: Color = LegacyColors.blue,
    val buttonPrimarySurfaceDefault: Color = LegacyColors.blue,
    val buttonPrimarySurfacePressed: Color = lerp(buttonPrimarySurfaceDefault, Color.Black, 0.2f),
    val buttonPrimarySurfaceDisabled: Color = LegacyColors.grayC9,
    val surfaceNeutralLight: Color = LegacyColors.grayE9,
    val surfaceNeutralDark: Color = LegacyColors.nearBlack,
    val surfaceSecondary900: Color = LegacyColors.darkAlpha60,
    val neutral: Color = surfaceNeutralLight,
    val positive600: Color = LegacyColors.success,
    val iconWarning: Color = LegacyColors.warning,
)
