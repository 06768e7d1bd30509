package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.IncodeWelcome

/** The SDK's features that the server's feature switches ([IncodeWelcome.featureConfig]) turn on. */
object FeatureFlags {

    enum class Feature {
        ID_CAPTURE_TEXT_AND_BARCODE_READABILITY,
    }

    /** Whether the server's feature switches turn [feature] on; off when they don't name it. */
    @JvmStatic
    fun isEnabled(feature: Feature): Boolean =
        IncodeWelcome.getInstance().featureConfig[feature.name] == true
}
