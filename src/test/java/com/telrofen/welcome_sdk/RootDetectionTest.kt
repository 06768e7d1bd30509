package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.ui.awaitMainLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The root check IncodeWelcome runs for the app's RootDetectionListener. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RootDetectionTest : WelcomeFlowTestBase() {

    private fun check(): Pair<Int, Int>? {
        var received: Pair<Int, Int>? = null
        welcome.checkRootDetection(app) { result, flags -> received = result to flags }
        awaitMainLooper { received != null }
        return received
    }

    @Test
    fun buildSignedWithTestKeysIsReportedRooted() {
        ShadowBuild.setTags("test-keys")
        assertEquals(1 to 0, check())

        ShadowBuild.setTags("release-keys")
        assertEquals(0 to 0, check())
    }

    @Test
    fun rootDetectionTurnedOffIsReportedWithoutACheck() {
        ShadowBuild.setTags("test-keys")
        welcome.internalConfig = IncodeWelcome.InternalConfig(isRootDetectionDisabled = true)

        assertEquals(0 to 1, check())
        welcome.internalConfig = IncodeWelcome.InternalConfig()
    }
}
