package com.telrofen.welcome_sdk.ui

import android.content.Context
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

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

/** The screen's actions as a view model test gives them: closes are counted, the rest does nothing. */
class TestScreenActions : ActivityActionsHandler {
    var closed = 0
    override val closeScreenAction: () -> Unit = { closed++ }
    override val moduleQuitAttempt: () -> Unit = {}
    override fun closeButtonHandlerOrNull(): (() -> Unit)? = null
}

/**
 * A view of the interface [type] that notes each call, by method name with its arguments, in [calls]; it answers
 * false, the application for a context, and null to the rest.
 */
fun <T> recordingView(type: Class<T>, calls: MutableList<Pair<String, List<Any?>>>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Context::class.java -> RuntimeEnvironment.getApplication()
            else -> null
        }
    })
