/*
 * Adapts IncodeWelcome.setFeatureConfig to a function type, so a feature-flag map can be handed
 * over directly as a callback.
 */
package com.telrofen.welcome_sdk

internal class FeatureConfigSetter(
    private val welcome: IncodeWelcome,
) : Function1<Map<String, Boolean>, Unit> {
    override fun invoke(featureConfig: Map<String, Boolean>) {
        applyFeatures(featureConfig)
    }

    private fun applyFeatures(featureConfig: Map<String, Boolean>) {
        welcome.setFeatureConfig(featureConfig)
    }
}
