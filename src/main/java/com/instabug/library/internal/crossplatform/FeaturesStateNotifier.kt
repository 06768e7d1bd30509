package com.instabug.library.internal.crossplatform

/**
 * Answers feature state queries from the cross-platform layer and notifies its listener.
 */
internal interface FeaturesStateNotifier {
    fun requestFeatureState(feature: Int, callback: FeatureStateCallback)

    fun isFeatureEnabled(feature: Int): Boolean

    fun getNetworkLogCharLimit(): Int

    fun notifyListener()
}
