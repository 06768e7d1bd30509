/*
 * Replaces the top logo in inflated layouts. As a ViewPump interceptor, it lets inflation proceed
 * and then, if a theme configuration has been set, swaps the image of an ImageView whose id is
 * ivLogoTop. setThemeConfiguration stores the configuration in this singleton, so it applies to
 * every later inflation in the process. It must be set before the layout inflates, because views
 * already inflated keep their image.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.widget.ImageView

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ThemeConfiguration

import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

object CustomLogoInterceptor : Interceptor {

    /**
     * While this is null, intercept returns every view untouched, including ivLogoTop.
     */
    private var themeConfig: ThemeConfiguration? = null

    /**
     * Sets the theme configuration whose logo replaces the top logo. Pass `null` to keep the default logo.
     */
    fun setThemeConfiguration(themeConfiguration: ThemeConfiguration?) {
        val i = stateA + 121
        stateB = i % 128
        themeConfig = themeConfiguration
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        var result: InflateResult
        val i = stateB + 59
        stateA = i % 128
        // Inflation always runs first, so the view checked below is the one the chain produced.
        result = chain.proceed(chain.request())
        if(themeConfig != null) {
            val i2 = stateB + 27
            stateA = i2 % 128
            val requestView = result.view
            if (requestView is ImageView) {
                when (requestView.id) {
                    R.id.ivLogoTop -> {
                        val customId = themeConfig?.logo ?: -1
                        // A negative logo falls back to the SDK default. For example, logo = -1
                        // selects onboard_sdk_logo_top, while 0 passes the check and is used as
                        // is.
                        val drawableId = if (customId >= 0) customId else R.drawable.onboard_sdk_logo_top
                        requestView.setImageResource(drawableId)
                    }
                }
            }
        }
        return result
    }

    // Rolling state counters updated on each call
    private var stateA: Int = 1
    private var stateB: Int = 0

    init {
        val i = stateB + 39
        stateA = i % 128
    }
}
