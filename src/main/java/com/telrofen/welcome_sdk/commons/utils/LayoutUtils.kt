package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View

/** Measures in dp and px, and the widths of the buttons the screens line up. */
object LayoutUtils {

    @JvmStatic
    fun convertDpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun convertPxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    /** Large and extra large screens count as tablets. */
    @JvmStatic
    fun isRunningOnTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Gives every view the width of the widest; views not laid out yet are left as they are. */
    @JvmStatic
    fun equalizeWidths(vararg views: View) {
        val widest = views.maxOfOrNull { it.width } ?: return
        if (widest <= 0) return
        for (view in views) {
            val params = view.layoutParams ?: continue
            params.width = widest
            view.layoutParams = params
        }
    }

    /** Keeps the view at its current width, so a longer or shorter label doesn't resize it. */
    @JvmStatic
    fun setFixedWidth(view: View) {
        val params = view.layoutParams ?: return
        if (view.width <= 0) return
        params.width = view.width
        view.layoutParams = params
    }
}
