package com.instabug.library.internal.crossplatform

import com.instabug.library.internal.servicelocator.CoreServiceLocator

/**
 * Entry point for cross-platform feature management, providing access to
 * feature flag queries, listeners, and configuration from the Instabug core SDK.
 *
 * This object delegates to [CoreFeaturesStateProvider] for feature management
 * and [CoreServiceLocator] for handler registration.
 */
object InternalCore {
    /**
     * Checks if a specific feature is enabled or disabled.
     *
     * @param feature 1 for W3C external trace id, 2 for attaching generated headers,
     *   3 for attaching captured headers.
     * @return `true` if the feature is enabled, `false` otherwise.
     */
    fun _isFeatureEnabled(feature: Int): Boolean = CoreFeaturesStateProvider.isFeatureEnabled(feature)

    /**
     * Retrieves the configured network log character limit.
     *
     * @return The maximum character count for network log entries.
     */
    fun get_networkLogCharLimit(): Int = CoreFeaturesStateProvider.getNetworkLogCharLimit()

    /**
     * Asynchronously checks whether a feature is enabled or disabled and invokes
     * the [callback] with the result.
     *
     * @param feature 1 for W3C external trace id, 2 for attaching generated headers,
     *   3 for attaching captured headers.
     * @param callback Callback to receive the feature state.
     */
    fun _isFeatureEnabled(feature: Int, callback: FeatureStateCallback) {
        // The callback runs later on an IO thread, not on the caller's thread. Feature ids other
        // than 1, 2 and 3 deliver false.
        CoreFeaturesStateProvider.requestFeatureState(feature, callback)
    }

    /**
     * Sets the listener that receives the current feature states.
     *
     * The listener is invoked with a [CoreFeaturesState] snapshot whenever
     * the core SDK notifies about feature state.
     *
     * @param listener The listener receiving [CoreFeaturesState] snapshots, or `null` to remove it.
     */
    fun _setFeaturesStateListener(listener: FeaturesStateListener?) {
        // Only one listener is held, and each call replaces the previous one. It fires only when
        // the provider's notifyListener is called, not when it is set.
        CoreFeaturesStateProvider.setFeaturesStateListener(listener)
    }

    /**
     * Sets the listener that is invoked whenever feature flags are updated.
     *
     * The provided function is called to notify the cross-platform layer
     * that feature state has changed.
     *
     * @param listener A function invoked when feature flags are updated, or `null`.
     */
    fun _setOnFeaturesUpdatedListener(listener: OnFeaturesUpdatedListener?) {
        // This listener lives in the handler from CoreServiceLocator. It is separate from the
        // features-state listener, so setting one does not clear the other.
        CoreServiceLocator.onFeaturesUpdatedHandler.a(listener)
    }
}
