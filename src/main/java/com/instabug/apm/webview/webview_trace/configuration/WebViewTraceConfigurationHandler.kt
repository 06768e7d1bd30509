/*
 * Reads the "webviews" object nested under "ui" in a configuration JSON and writes its values into
 * a WebViewTraceConfigurationProvider. When the object is present, handleConfigurations writes the
 * enabled flag first, then either stores the limits and partial-view settings or resets the
 * provider. A missing object also resets the provider. An exception thrown while parsing is
 * reported and logged, not rethrown.
 */
package com.instabug.apm.webview.webview_trace.configuration

import com.instabug.apm.configuration.ConfigurationHandler
import com.instabug.apm.logger.APMLogger
import com.instabug.library.core.InstabugCore
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.constructErrorMessage
import org.json.JSONObject

internal class WebViewTraceConfigurationHandler(
    private val configurationProvider: WebViewTraceConfigurationProvider
) : ConfigurationHandler {

    override fun handleConfigurations(configsJson: JSONObject?) {
        // A null configsJson, or a missing "ui" or "webviews" object, falls through to
        // resetAndLogNotParsed; the let block yields a non-null Result, so the elvis branch runs
        // only when the object is absent.
        configsJson?.optJSONObject("ui")?.optJSONObject("webviews")?.let { json ->
            runCatching {
                parseWebViewConfigs(json)
            }.onFailure {
                val message = constructErrorMessage(null, it)
                InstabugCore.reportError(it, message)
                InstabugSDKLogger.e("IBG-Core", message, it)
            }
        } ?: resetAndLogNotParsed()
    }

    private fun parseWebViewConfigs(json: JSONObject) {
        val enabled = json.optBoolean("enabled", false)
        // The flag is stored before branching, so a disabled config writes false and then calls
        // the provider's reset.
        configurationProvider.featureEnabled = enabled
        if (enabled) cacheWebViewConfigs(json) else reset()
    }

    private fun cacheWebViewConfigs(json: JSONObject) {
        configurationProvider.apply {
            // Each missing key falls back to the same default the provider uses for its
            // preference: 200, 1000, 2000 ms, false and 0.75.
            requestLimit = json.optInt("limit_per_request", 200)
            storeLimit = json.optInt("store_limit", 1000)
            maxCallbackThresholdMs = json.optInt("max_callback_threshold_ms", 2000)
            partialViewEnabled = json.optBoolean("partial_enabled", false)
            partialViewPercentage = json.optDouble("partial_percentage", 0.75).toFloat()
        }
    }

    private fun resetAndLogNotParsed() {
        APMLogger.logSDKProtected("Can't parse WebViews configurations, object is null.")
        reset()
    }

    override fun reset() {
        configurationProvider.reset()
    }
}
