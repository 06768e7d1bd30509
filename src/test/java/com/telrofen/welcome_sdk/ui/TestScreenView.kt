package com.telrofen.welcome_sdk.ui

import android.content.Context
import org.robolectric.RuntimeEnvironment

/** The screen side every presenter's view has, as a presenter test gives it: a phone's screen on [screenContext]. */
open class TestScreenView(private val screenContext: Context = RuntimeEnvironment.getApplication()) : BaseView {
    override fun getContext(): Context = screenContext
    override fun getScreenWidth() = 1080
    override fun getScreenHeight() = 1920
    override fun getScreenDensity() = 1f
    override fun showNoNetworkMessage() {}
    override fun showNoNetworkMessage(retryAction: (() -> Unit)?) {}
    override fun closeScreen() {}
}
