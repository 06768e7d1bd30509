package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The SDK's Compose theme: [Theme] builds the text styles from a theme configuration and a colour
 * scheme and hands them, with the scheme, to the screens it wraps.
 */
class IncodeTheme {

    companion object {

        /** The scheme the SDK's screens use when no other is given. */
        val defaultColorScheme: IncodeColorScheme = IncodeColorScheme(
            textBodyPrimary = LegacyColors.nearBlack,
            textBodySecondary = LegacyColors.darkGray,
            textBodyInvert = Color.White,
            linkTextDefault = LegacyColors.blue,
        )

        private val LocalColorScheme = staticCompositionLocalOf { defaultColorScheme }

        private val LocalTextStyles = staticCompositionLocalOf<IncodeTextStyles> {
            error("IncodeTheme.Theme provides the text styles")
        }

        @Composable
        fun Theme(
            config: IncodeThemeConfig = IncodeThemeConfig(),
            colorScheme: IncodeColorScheme = defaultColorScheme,
            content: @Composable () -> Unit,
        ) {
            val textStyles = remember(config, colorScheme) { IncodeTextStyles.BuildConfig(config, colorScheme) }
            CompositionLocalProvider(
                LocalColorScheme provides colorScheme,
                LocalTextStyles provides textStyles,
            ) {
                MaterialTheme(typography = textStyles.isShowExitConfirmation(), content = content)
            }
        }

        /** The colour scheme of the enclosing [Theme]. */
        val colors: IncodeColorScheme
            @Composable
            @ReadOnlyComposable
            get() = LocalColorScheme.current

        /** The same colour scheme, read as a call by the ID capture tutorial. */
        @Composable
        @ReadOnlyComposable
        fun colors(): IncodeColorScheme = LocalColorScheme.current

        /** The fixed colours the scheme's roles are picked from. */
        val palette: LegacyColors
            get() = LegacyColors

        /** The text styles of the enclosing [Theme]. */
        val textStyles: IncodeTextStyles
            @Composable
            @ReadOnlyComposable
            get() = LocalTextStyles.current

        /** The same text styles, under the name the ID capture and permission screens read them by. */
        val typography: IncodeTextStyles
            @Composable
            @ReadOnlyComposable
            get() = LocalTextStyles.current
    }
}
