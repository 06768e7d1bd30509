package com.telrofen.welcome_sdk.data

/**
 * The server's feature switches the capture screens read from [com.telrofen.welcome_sdk.IncodeWelcome.featureConfig],
 * each under its name.
 */
enum class FeatureConfigType {
    /** The ID upload sends the glare limit the screen applied, for the server to use instead of its own. */
    ID_GLARE_THRESHOLD,
}
