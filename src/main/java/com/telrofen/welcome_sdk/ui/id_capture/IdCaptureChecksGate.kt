/*
 * ID capture uses the barcode and text readability checks when the local flag is on or, failing
 * that, when the Statsig feature is available.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.commons.FeatureFlags
import com.telrofen.welcome_sdk.commons.statsig.StatsigFeature

internal object IdCaptureChecksGate {
    @JvmStatic
    fun useBarcodeAndTextReadabilityAlgorithm(): Boolean =
        FeatureFlags.isEnabled(FeatureFlags.Feature.ID_CAPTURE_TEXT_AND_BARCODE_READABILITY) || StatsigFeature.IdCaptureTextAndBarcodeReadabilityFeature.isAvailable()
}
