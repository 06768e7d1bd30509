package com.instabug.library.internal.crossplatform

import com.instabug.library.networkinterception.NetworkInterceptionServiceLocator
import com.instabug.library.networkinterception.config.IBGNetworkInterceptionConfigurationProvider
import com.instabug.library.sessionreplay.di.SessionReplayServiceLocator
import com.instabug.library.util.threading.PoolProvider

/**
 * Default implementation of [FeaturesStateNotifier] that queries the SDK's
 * [IBGNetworkInterceptionConfigurationProvider] for current feature flag values.
 *
 * [requestFeatureState] dispatches evaluation to an IO thread
 * via [PoolProvider.postIOTask], so callers should not assume synchronous delivery.
 * The listener set through [setFeaturesStateListener] is stored in a [Volatile] field
 * and receives updates via [notifyListener].
 */
internal object CoreFeaturesStateProvider : FeaturesStateNotifier {

    /**
     * Volatile so that a listener set on one thread is seen by notifyListener on another. There is
     * no lock, so the last write wins.
     */
    @Volatile
    private var featuresStateListener: FeaturesStateListener? = null

    /**
     * Asynchronously evaluates the requested feature flag on an IO thread and delivers
     * the result to [callback].
     */
    override fun requestFeatureState(feature: Int, callback: FeatureStateCallback) {
        // The flag is read when the IO task runs, not when it is requested, so a config change in
        // between is reflected.
        PoolProvider.postIOTask {
            invokeFeatureCallback(callback = callback, feature = feature)
        }
    }

    /**
     * Synchronously checks whether the specified feature is enabled.
     */
    override fun isFeatureEnabled(feature: Int): Boolean {
        return checkFeatureEnabled(feature = feature)
    }

    /**
     * Returns the maximum number of characters per network log entry.
     */
    override fun getNetworkLogCharLimit(): Int {
        // The limit comes from the session replay network logs policy, not from the network
        // interception configuration.
        return SessionReplayServiceLocator.getNetworkLogsPolicy().getNetworkLogCharLimit()
    }

    /**
     * Calls [callback] with the current state of the feature.
     */
    private fun invokeFeatureCallback(callback: FeatureStateCallback, feature: Int) {
        callback.invoke(checkFeatureEnabled(feature))
    }

    /**
     * Builds a [CoreFeaturesState] snapshot from the current network interception configuration.
     */
    private fun buildFeaturesState(): CoreFeaturesState {
        // Each flag is a separate call, so a snapshot taken during a config change can mix old and
        // new values.
        val configProvider = NetworkInterceptionServiceLocator.configurationProvider
        return CoreFeaturesState(
            isW3CExternalTraceIdEnabled = configProvider.isW3CNetworkExternalTraceIdEnabled(),
            isAttachingGeneratedHeaderEnabled = configProvider.isAttachingGeneratedW3CExternalTraceIdEnabled,
            isAttachingCapturedHeaderEnabled = configProvider.isAttachingCapturedW3CExternalTraceIdEnabled,
            networkLogCharLimit = getNetworkLogCharLimit()
        )
    }

    /**
     * Notifies the currently registered listener, if any, with a fresh feature state snapshot.
     */
    override fun notifyListener() {
        // The field is read once. A snapshot is built only when a listener is registered.
        featuresStateListener?.invoke(buildFeaturesState())
    }

    /**
     * Checks the current value of a single feature flag:
     * 1 is W3C external trace id, 2 is attaching generated headers, 3 is attaching captured headers.
     */
    private fun checkFeatureEnabled(feature: Int): Boolean {
        val configProvider = NetworkInterceptionServiceLocator.configurationProvider
        // Unknown ids, including 0 or negative values, return false instead of throwing.
        return when (feature) {
            1 -> configProvider.isW3CNetworkExternalTraceIdEnabled()
            2 -> configProvider.isAttachingGeneratedW3CExternalTraceIdEnabled
            3 -> configProvider.isAttachingCapturedW3CExternalTraceIdEnabled
            else -> false
        }
    }

    /**
     * Registers [listener] to receive feature state snapshots from [notifyListener].
     */
    fun setFeaturesStateListener(listener: FeaturesStateListener?) {
        featuresStateListener = listener
    }
}
