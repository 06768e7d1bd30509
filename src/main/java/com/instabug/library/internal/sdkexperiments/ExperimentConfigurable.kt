package com.instabug.library.internal.sdkexperiments

import org.json.JSONObject

/**
 * An SDK experiment that takes its settings from the features configuration and resolves the
 * value the SDK should use.
 */
internal interface ExperimentConfigurable {
    fun applyConfigs(configs: JSONObject)

    fun resolveValue(): Any?
}

/**
 * The values an experiment resolves to: [enabledValue] while it is enabled (null falls back),
 * [defaultValue] otherwise.
 */
internal interface ExperimentValueFactory {
    fun enabledValue(): Any?

    fun defaultValue(): Any?
}
