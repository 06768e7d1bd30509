/*
 * Contract a screen implements so shared code can read display metrics, report lost connectivity
 * with optional retry, and close.
 */
package com.telrofen.welcome_sdk.ui

import android.content.Context

interface BaseView {
        fun getContext(): Context
        fun getScreenWidth(): Int
        fun getScreenHeight(): Int
        fun getScreenDensity(): Float

        fun showNoNetworkMessage()

        fun showNoNetworkMessage(retryAction: (() -> Unit)? = null)

        fun closeScreen()
}
