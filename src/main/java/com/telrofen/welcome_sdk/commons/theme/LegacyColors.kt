package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is packed as 0xAARRGGBB with alpha in the top byte: 0x80 is 128/255 ≈ 50%, 0x59 is
 * 89/255 ≈ 35%, 0x0D is 13/255 ≈ 5%. Leaving the alpha byte out, as in 0xD9D9D9, gives alpha 0,
 * which is fully transparent.
 */
object LegacyColors {
    // ── Main palette ──────────────────────────────────────────────────────────

    /** White at 50% alpha */
    val whiteAlpha50: Color = Color(0x80FFFFFF)

    /** White at 35% alpha */
    val whiteAlpha35: Color = Color(0x59FFFFFF)

    /** Fully transparent white */
    val transparentWhite: Color = Color(0x00FFFFFF)

    /** Opaque blue */
    val blue: Color = Color(0xFF007AFF)

    /** Opaque pale blue */
    val lightBlue: Color = Color(0xFFE5F0FF)

    /** Opaque light gray (#D9D9D9) */
    val grayD9: Color = Color(0xFFD9D9D9)

    /** Mid gray at 20% alpha */
    val grayAlpha20: Color = Color(0x33969696)

    /** Near-black at 60% alpha */
    val darkAlpha60: Color = Color(0x991B1C17)

    /** Opaque dark gray */
    val darkGray: Color = Color(0xFF464444)

    /** Opaque light gray (#C9C9C9) */
    val grayC9: Color = Color(0xFFC9C9C9)

    /** Opaque gray (#BCBCBC) */
    val grayBC: Color = Color(0xFFBCBCBC)

    /** Dark navy at 5% alpha */
    val navyAlpha5: Color = Color(0x0D21273B)

    /** Opaque very light gray (#E9E9EB) */
    val grayE9: Color = Color(0xFFE9E9EB)

    /** Opaque near-black (#171717) */
    val nearBlack: Color = Color(0xFF171717)

    /** Black at 60% alpha */
    val blackAlpha60: Color = Color(0x99000000)

    /** Black at 50% alpha */
    val blackAlpha50 = Color(0x80000000)

    /** Opaque black */
    val black: Color = Color(0xFF000000)

    /** Opaque green (#2E7D32), the success colour of res/values/colors.xml */
    val success: Color = Color(0xFF2E7D32)

    /** Opaque amber (#F9A825), the warning colour of res/values/colors.xml */
    val warning: Color = Color(0xFFF9A825)

    // ── The palette's colours under the names the screens read them by ────────

    /** The checked consent box: [blue] */
    fun primary(): Color = blue

    /** The unchecked consent box's border: [grayC9] */
    fun outline(): Color = grayC9

    /** Cards on a light screen: [navyAlpha5] */
    fun cardBackground(): Color = navyAlpha5

    /** The ID capture help card's border runs from [lightBlue] to [blue]. */
    fun borderGradientStart(): Color = lightBlue

    fun borderGradientEnd(): Color = blue

    /** The layer outside the ID capture frame: [blackAlpha60] */
    fun getIdBlurThreshold(): Color = blackAlpha60

    /** The mocked permission dialog's text: [nearBlack] */
    val textColor: Color get() = nearBlack

    /** The mocked permission dialog's buttons: [lightBlue] */
    val buttonContainerColor: Color get() = lightBlue

    /** The open-settings screen's background: opaque white */
    val backgroundColor: Color get() = Color.White

    /** Grey text and icons: [darkGray] */
    val iconTint: Color get() = darkGray

    /** A progress bar's track: [grayD9] */
    val neutral200: Color get() = grayD9

    /** A progress indicator's track: [grayAlpha20] */
    val progressTrackColor: Color get() = grayAlpha20

    /** Near-black at 90% alpha: the tint of the module header's close button */
    val closeButtonColor: Color = Color(0xE51A1A1A)
}
