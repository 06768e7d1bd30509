package com.telrofen.welcome_sdk.commons.statsig

import com.statsig.androidsdk.Statsig
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsigManagerTest {

    @Test
    fun beforeStatsigStartsGatedFeaturesAreOffAndEventsAreDropped() {
        assertFalse(Statsig.isInitialized())

        assertFalse(StatsigFeature.IdCaptureTextAndBarcodeReadabilityFeature.isAvailable())
        StatsigManager.logEvent(StatsigEvent.ID_SCAN_COMPLETED)

        assertFalse(StatsigManager.statsigInitialized.value)
    }
}
