package com.telrofen.welcome_sdk.commons.statsig

/** Features switched by a Statsig gate. */
sealed class StatsigFeature(private val gateName: String) {

    /** Whether the feature's gate lets it through. */
    fun isAvailable(): Boolean = StatsigManager.checkGate(gateName)

    object IdCaptureTextAndBarcodeReadabilityFeature :
        StatsigFeature("id_capture_text_and_barcode_readability")
}
