package com.telrofen.welcome_sdk

import android.app.Application
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IncodeWelcomeTest {

    @Test
    fun initSetsTheSdkUpAndStartsTheScreensDependencyGraph() {
        val app: Application = RuntimeEnvironment.getApplication()
        val welcome = IncodeWelcome.getInstance()
        welcome.init(app, "http://127.0.0.1:8080/", "key")

        assertTrue(welcome.isInitialized)
        val koin = GlobalContext.get()
        assertSame(welcome, koin.get<IncodeWelcome>())
        assertSame(koin.get<ScreenNameHolder>(), koin.get<ScreenNameHolder>())
    }
}
