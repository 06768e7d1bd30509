package com.telrofen.welcome_sdk.commons.statsig

import com.statsig.androidsdk.Statsig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureChecksGate
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ID capture's text-and-barcode gate as the ID validation presenter reads it (IdCaptureChecksGate), before Statsig
 * has started: Statsig refuses gate checks and events until it is initialized, so its gate reads off and events are
 * dropped, and only the server's feature switch turns the gate on.
 */
@RunWith(RobolectricTestRunner::class)
class StatsigManagerTest {

    @After
    fun clearSwitches() = IncodeWelcome.getInstance().setFeatureConfig(emptyMap())

    @Test
    fun beforeStatsigStartsItsGateIsOffAndEventsAreDropped() {
        assertFalse(Statsig.isInitialized())

        assertFalse(IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm())
        StatsigManager.logEvent(StatsigEvent.ID_SCAN_COMPLETED)

        IncodeWelcome.getInstance().setFeatureConfig(mapOf("ID_CAPTURE_TEXT_AND_BARCODE_READABILITY" to true))
        assertTrue(IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm())
    }
}
