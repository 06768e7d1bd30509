package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import kotlin.math.roundToInt

internal object Utils {

    /** [dp] density-independent pixels in pixels on [context]'s display. */
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
