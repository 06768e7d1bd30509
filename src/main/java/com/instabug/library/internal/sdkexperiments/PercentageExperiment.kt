/*
 * Stores an experiment's PercentageFeature in core preferences, updates it from JSON configs and
 * resolves its value through the factory.
 */
package com.instabug.library.internal.sdkexperiments

import com.instabug.library.internal.sharedpreferences.corePercentagePref
import com.instabug.library.percentagefeatures.resolvePercentages

import org.json.JSONObject

internal abstract class PercentageExperiment(
    prefKey: String,
    private val configKey: String,
    private val factory: ExperimentValueFactory
) : ExperimentConfigurable {

    private var expConfig by corePercentagePref(prefKey)

    override fun applyConfigs(configs: JSONObject) {
        // A missing key gives 0.0; a null stored config stays null.
        val sampling = configs.optDouble(configKey, 0.0)
        expConfig = expConfig?.apply { resolvePercentages(sampling) }
    }

    override fun resolveValue(): Any? {
        val config = expConfig
        // Null config or null enabled value falls back to the default.
        if (config?.isEnabled == true) {
            val enabled = factory.enabledValue()
            if (enabled != null) return enabled
        }
        return factory.defaultValue()
    }
}
