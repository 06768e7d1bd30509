/*
 * Defines the SDK's legacy Compose look: a fixed palette and a set of Circular Std text styles,
 * held in nested singleton objects, feed a Material 3 colour scheme and typography that Theme
 * applies around its content. Typography reads Color.darkNavy, so using any text style first
 * initializes the Color object. In each object the named entries are assigned in an init block,
 * and the role aliases declared after it copy those values. Theme also recolours the host
 * Activity's status bar whenever it composes.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.app.Activity
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.telrofen.welcome_sdk.R

object IncodeLegacyTheme {

    /**
     * Fully qualified because the nested Typography object below shadows the Material 3 class name
     * inside this object. Several slots share one style, for example headlineMedium and titleLarge
     * both get bold25, so changing bold25 changes both.
     */
    private val typography: androidx.compose.material3.Typography = androidx.compose.material3.Typography(
        headlineLarge = Typography.bold36,
        headlineMedium = Typography.bold25,
        headlineSmall = Typography.regular18,
        titleLarge = Typography.bold25,
        titleMedium = Typography.regular18,
        titleSmall = Typography.regular14,
        bodyLarge = Typography.regular16,
        bodyMedium = Typography.regular13,
        bodySmall = Typography.regular11,
        labelLarge = Typography.regular16,
        labelMedium = Typography.regular13,
        labelSmall = Typography.regular11
    )

    /**
     * Only five roles are set; every other scheme role keeps the lightColorScheme default. primary
     * here is Color.black, not the darkNavy that Color.primary names, and Theme paints the status
     * bar with it.
     */
    private val colorScheme: ColorScheme = lightColorScheme(
        primary = Color.black,
        secondary = Color.black,
        tertiary = Color.black,
        onSurface = Color.black,
        surfaceVariant = Color.white
    )

    @Composable
    fun Theme(content: @Composable () -> Unit) {
        val view = LocalView.current
        // isInEditMode is true in layout previews, where there is no Activity window to change, so
        // the status bar work is skipped there.
        if (!view.isInEditMode) {
            // Tint the status bar with the primary color and keep its icons light.
            SideEffect {
                // SideEffect runs after each successful composition, so the bar colour is
                // reapplied on every recomposition. The cast requires the view's context to be the
                // Activity itself; any other context makes it throw ClassCastException.
                val window = (view.context as Activity).window
                window.statusBarColor = colorScheme.primary.toArgb()
                // false asks for light status bar icons, which stay readable on the black bar set
                // just above.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
            }
        }
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content
        )
    }

    /**
     * Each colour is built from a packed ARGB Long. ComposeColor is used because this object's own
     * name shadows Compose's Color.
     */
    object Color {
        val white: ComposeColor
        val blue: ComposeColor
        val darkNavy: ComposeColor
        val black: ComposeColor
        val darkGray: ComposeColor
        val gray: ComposeColor
        val lightGray: ComposeColor
        val paleGray: ComposeColor
        val red: ComposeColor
        val green: ComposeColor

        init {
            // Unused palette entries are still constructed alongside the exposed ones.
            white = ComposeColor(4294967295L)
            ComposeColor(2164260863L)
            blue = ComposeColor(4278235901L)
            ComposeColor(4280444632L)
            ComposeColor(4284963059L)
            ComposeColor(4281281873L)
            darkNavy = ComposeColor(4280297021L)
            black = ComposeColor(4278190080L)
            ComposeColor(2147483648L)
            ComposeColor(2147483648L)
            ComposeColor(2147483648L)
            ComposeColor(4292862970L)
            darkGray = ComposeColor(4284704368L)
            gray = ComposeColor(4288124823L)
            lightGray = ComposeColor(4290559164L)
            paleGray = ComposeColor(4293519851L)
            ComposeColor(4294572799L)
            red = ComposeColor(4294925423L)
            ComposeColor(4294159164L)
            green = ComposeColor(4279031202L)
            ComposeColor(2148324770L)
        }

        // Roles the legacy screens (dynamic forms, primary button) colour their parts by.
        val primary: ComposeColor = darkNavy
        /**
         * These role values must stay declared after the init block: Kotlin runs initializers in
         * source order, and reading darkNavy or the others before the init block assigns them is
         * rejected by the compiler.
         */
        val text: ComposeColor = darkNavy
        val hint: ComposeColor = gray
        val border: ComposeColor = lightGray
        val surface: ComposeColor = white
        val background: ComposeColor = white
        val error: ComposeColor = red
        val primaryTintedText: ComposeColor = darkNavy
        val clearIconTint: ComposeColor = gray
        val dividerColor: ComposeColor = paleGray
        val searchFieldBackground: ComposeColor = white
        val searchIconTint: ComposeColor = gray
        val buttonColor: ComposeColor = blue
        val buttonPressedColor: ComposeColor = darkNavy
        val buttonDisabledColor: ComposeColor = lightGray
        val buttonTextColor: ComposeColor = white
        val buttonDisabledTextColor: ComposeColor = darkGray
    }

    /**
     * Typography settings for the SDK
     */
    object Typography {
        // Font families
        private val regularFamily: FontFamily
        private val boldFamily: FontFamily

        // Base styles
        private val regular: TextStyle
        private val bold: TextStyle

        // TextStyles
        val bold36: TextStyle
        val bold25: TextStyle
        val regular18: TextStyle
        val regular14: TextStyle
        val regular20: TextStyle
        val regular16: TextStyle
        val regular13: TextStyle
        val regular11: TextStyle
        val bold16: TextStyle
        val bold20: TextStyle
        val boldSecondary16: TextStyle

        init {
            // Each family holds one font file, registered at the weight its base style asks for,
            // so W400 resolves to the book file and W700 to the bold file.
            regularFamily = FontFamily(Font(R.font.circular_std_book, FontWeight.Normal))
            boldFamily = FontFamily(Font(R.font.circular_std_bold, FontWeight.Bold))
            // Each base style sets colour, weight and family once. Every sized style below copies
            // one and changes only fontSize, so all of them render in darkNavy. For example,
            // bold36 is W700 in boldFamily at 36.sp.
            regular = TextStyle.Default.copy(
                color = Color.darkNavy,
                fontWeight = FontWeight.W400,
                fontFamily = regularFamily
            )
            bold = TextStyle.Default.copy(
                color = Color.darkNavy,
                fontWeight = FontWeight.W700,
                fontFamily = boldFamily
            )
            // Unused styles are still constructed alongside the exposed ones.
            TextStyle.Default.copy(
                color = Color.darkNavy,
                fontWeight = FontWeight.W700,
                fontFamily = boldFamily
            )
            TextStyle.Default.copy(
                color = Color.darkNavy,
                fontWeight = FontWeight.W700,
                fontFamily = boldFamily
            )
            bold36 = bold.copy(fontSize = 36.sp)
            bold25 = bold.copy(fontSize = 25.sp)
            regular18 = regular.copy(fontSize = 18.sp)
            regular14 = regular.copy(fontSize = 14.sp)
            bold.copy(fontSize = 40.sp)
            regular20 = regular.copy(fontSize = 20.sp)
            regular.copy(fontSize = 15.sp)
            regular.copy(fontSize = 20.sp)
            regular16 = regular.copy(fontSize = 16.sp)
            regular13 = regular.copy(fontSize = 13.sp)
            regular11 = regular.copy(fontSize = 11.sp)
            bold16 = bold.copy(fontSize = 16.sp)
            regular.copy(fontSize = 12.sp)
            bold20 = bold.copy(fontSize = 20.sp)
            bold.copy(fontSize = 18.sp)
            // Built exactly like bold16, so the two styles are equal.
            boldSecondary16 = bold.copy(fontSize = 16.sp)
            bold.copy(fontSize = 12.sp)
        }

        // Roles the legacy screens (dynamic forms, primary button) set their text in.
        val body: TextStyle = regular16
        val caption: TextStyle = regular14
        val labelStyle: TextStyle = regular13
        val searchFieldStyle: TextStyle = regular16
        /**
         * copy keeps regular13's 13.sp size, weight and family and changes only the colour, from
         * darkNavy to Color.red.
         */
        val errorText: TextStyle = regular13.copy(color = Color.red)
        val emoji: TextStyle = regular20
        val buttonTextStyle: TextStyle = bold16
    }
}
