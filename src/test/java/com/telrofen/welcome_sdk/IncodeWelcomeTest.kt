package com.telrofen.welcome_sdk

import android.app.Application
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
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
    fun initThenOcrBusDeliversToSubscriber() {
        val app: Application = RuntimeEnvironment.getApplication()
        val welcome = IncodeWelcome.getInstance()
        welcome.init(app, "http://127.0.0.1:8080/", "key")

        assertSame(welcome, IncodeWelcome.getInstance())
        assertTrue(welcome.isInitialized)
        assertEquals("key", welcome.apiKey)

        val received = mutableListOf<IncodeWelcome.OCRData>()
        val disposable = welcome.ocrDataBus.subscribe { received.add(it) }
        welcome.ocrDataBus.onNext(IncodeWelcome.OCRData.createDummy())
        disposable.dispose()

        assertEquals(1, received.size)
        assertTrue(received[0].isDummy)
    }

    @Test
    fun initStartsTheScreensDependencyGraph() {
        val app: Application = RuntimeEnvironment.getApplication()
        val welcome = IncodeWelcome.getInstance()
        welcome.init(app, "http://127.0.0.1:8080/", "key")

        val koin = GlobalContext.get()
        assertSame(welcome, koin.get<IncodeWelcome>())
        assertSame(koin.get<ScreenNameHolder>(), koin.get<ScreenNameHolder>())
    }
}
