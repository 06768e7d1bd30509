package com.telrofen.welcome_sdk.commons.theme

/**
 * A theme's configuration the text styles are built from.
 */
data class IncodeThemeConfig(
    val typography: IncodeTypography = IncodeTypography(),
)
