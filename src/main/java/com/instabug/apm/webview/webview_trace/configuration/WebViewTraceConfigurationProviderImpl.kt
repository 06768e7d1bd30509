/*
 * Keeps WebView trace settings in preference-backed delegated properties, each built by the
 * factory from a key and a default value. enabled combines two APM UI flags with the stored
 * feature flag and the in-memory sdkEnabled. Request and store limits are stored raw and pass
 * through LimitConstraintApplier on every read. reset clears each preference but leaves sdkEnabled
 * as it is.
 */
package com.instabug.apm.webview.webview_trace.configuration

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.configuration.APMPreferencePropertyFactory
import com.instabug.library.util.LimitConstraintApplier

internal class WebViewTraceConfigurationProviderImpl(
    private val apmConfig: APMConfigurationProvider,
    private val limitApplier: LimitConstraintApplier,
    preferencePropertyFactory: APMPreferencePropertyFactory
) : WebViewTraceConfigurationProvider {

    /**
     * All four must be true; for example, featureEnabled true with isUiTraceEnabled false gives
     * false.
     */
    override val enabled: Boolean
        get() = apmConfig.isUiTraceEnabled &&
                apmConfig.isAutoUiLoadingMetricsEnabled &&
                featureEnabled &&
                sdkEnabled

    /**
     * The preference object is kept as its own field, not only as a delegate, so that reset can
     * call clear on it.
     */
    private val featureEnabledPref = preferencePropertyFactory.create(
        KEY_FEATURE_ENABLED,
        false
    )

    override var featureEnabled by featureEnabledPref

    private val requestLimitPref = preferencePropertyFactory.create(
        KEY_REQUEST_LIMIT_ENABLED,
        200
    )

    private var _requestLimit by requestLimitPref

    /**
     * The value read can differ from the value last set, because reads apply
     * limitApplier.applyConstraints while the setter stores the raw number.
     */
    override var requestLimit: Int
        get() = limitApplier.applyConstraints(_requestLimit)
        set(value) {
            _requestLimit = value
        }

    private val storeLimitPref = preferencePropertyFactory.create(
        KEY_STORE_LIMIT_ENABLED,
        1000
    )

    private var _storeLimit by storeLimitPref

    override var storeLimit: Int
        get() = limitApplier.applyConstraints(_storeLimit)
        set(value) {
            _storeLimit = value
        }

    private val maxCallbackThresholdMsPref = preferencePropertyFactory.create(
        KEY_MAX_CALLBACK_THRESHOLD_MS,
        2000
    )

    override var maxCallbackThresholdMs by maxCallbackThresholdMsPref

    private val partialViewEnabledPref = preferencePropertyFactory.create(
        KEY_ENABLED_PARTIAL_VIEW,
        false
    )

    override var partialViewEnabled by partialViewEnabledPref

    /**
     * The 0.75f default matches the handler's fallback for "partial_percentage".
     */
    private val partialViewPercentagePref = preferencePropertyFactory.create(
        KEY_PARTIAL_VIEW_PERCENTAGE,
        0.75f
    )

    override var partialViewPercentage by partialViewPercentagePref


    private companion object {
        private const val KEY_FEATURE_ENABLED = "key_web_view_trace_feature_enabled"
        private const val KEY_REQUEST_LIMIT_ENABLED = "key_web_view_trace_request_limit"
        private const val KEY_STORE_LIMIT_ENABLED = "key_web_view_trace_store_limit"
        private const val KEY_MAX_CALLBACK_THRESHOLD_MS =
            "key_web_view_trace_max_callback_threshold"
        private const val KEY_ENABLED_PARTIAL_VIEW =
            "key_web_view_trace_partial_feature_enabled"
        private const val KEY_PARTIAL_VIEW_PERCENTAGE =
            "key_web_view_trace_partial_view_percentage"
    }

    /**
     * Held only in memory, so it starts as true for every new instance, and reset does not change
     * it.
     */
    override var sdkEnabled = true

    override fun reset() {
        featureEnabledPref.clear()
        requestLimitPref.clear()
        storeLimitPref.clear()
        maxCallbackThresholdMsPref.clear()
        partialViewEnabledPref.clear()
        partialViewPercentagePref.clear()
    }
}
