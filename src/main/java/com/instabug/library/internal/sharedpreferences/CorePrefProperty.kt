/*
 * Builds delegated properties backed by the core shared preferences file, which is obtained once
 * through a lazy delegate. Each builder returns an anonymous subclass whose getPref reads
 * getCorePreferences; percentage-feature values get PercentageFeatureStrategy, others the default
 * read/write strategy.
 */
@file:JvmMultifileClass
@file:JvmName("CorePrefPropertyKt")

package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

import com.instabug.library.percentagefeatures.PercentageFeature
import com.instabug.library.percentagefeatures.PercentageFeatureStrategy
import com.instabug.library.util.nullRetryLazy

import kotlin.properties.ReadWriteProperty

internal const val IBG_CORE_PREF_FILE = "instabug"

/**
 * Yields null while appContext is null, so preferences are unavailable until a context exists.
 */
private val corePreferencesDelegate =
    nullRetryLazy { with(appContext ?: return@nullRetryLazy null) { corePreferencesInitializer(this) } }

internal fun getCorePreferences(): SharedPreferences? = corePreferencesDelegate.value

/**
 * Unpacks the pair into key and default value for the plain overload.
 */
internal inline fun <reified T> corePref(keyValue: Pair<String, T>) = corePref(keyValue.first, keyValue.second)

internal fun <T> corePref(key: String, value: T): ReadWriteProperty<Any?, T> {
    return object : PreferencesProperty<T>(key, value) {
        override fun getPref() = getCorePreferences()
    }
}

/**
 * Creates properties backed by the core preferences:
 *  - [PercentageFeature] (or null) values use [PercentageFeatureStrategy]
 *  - any other value uses the default read/write strategy
 */
internal fun corePrefFactory() = object : PreferencesPropertyFactory {
    // A null value of any T also matches the PercentageFeature? branch, so it gets
    // PercentageFeatureStrategy; the cast is unchecked.
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun <T> create(key: String, value: T) = when (value) {
        is PercentageFeature? -> coreReadWriteStrategyPreferencesProperty(
            key, value, PercentageFeatureStrategy()
        )
        else -> coreReadWriteStrategyPreferencesProperty(key, value)
    } as PreferencesProperty<T>
}

/**
 * Defaults to a PercentageFeature built with no arguments, yet the property type is nullable.
 */
internal fun corePercentagePref(
    key: String,
    defaultValue: PercentageFeature = PercentageFeature()
): ReadWriteProperty<Any?, PercentageFeature?> = coreReadWriteStrategyPreferencesProperty(
    key = key,
    value = defaultValue,
    propertyAccessStrategy = PercentageFeatureStrategy()
)

/**
 * Unless given a strategy, values are read and written with DefaultReadWriteStrategy.
 */
private fun <T> coreReadWriteStrategyPreferencesProperty(
    key: String,
    value: T,
    propertyAccessStrategy: ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T> = DefaultReadWriteStrategy()
): PreferencesProperty<T> {
    return object : ReadWriteStrategyPreferenceProperty<T>(
        key = key,
        value = value,
        propertyAccessStrategy = propertyAccessStrategy
    ) {
        override fun getPref() = getCorePreferences()
    }
}
