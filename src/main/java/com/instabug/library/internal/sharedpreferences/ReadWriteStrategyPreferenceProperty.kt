package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

/**
 * [PreferencesProperty] whose reading and writing is done by [propertyAccessStrategy].
 */
abstract class ReadWriteStrategyPreferenceProperty<T>(
    key: String,
    value: T,
    private val propertyAccessStrategy: ReadWriteStrategy<T>
) : PreferencesProperty<T>(key, value) {

    @Suppress("UNCHECKED_CAST")
    override fun get(pref: SharedPreferences): T = propertyAccessStrategy.get(pref, key, defaultValue) as T

    override fun put(editor: SharedPreferences.Editor, value: T): SharedPreferences.Editor =
        propertyAccessStrategy.put(editor, key, value)

    interface ReadWriteStrategy<T> {
        fun get(pref: SharedPreferences, key: String, defaultValue: T?): T?

        fun put(editor: SharedPreferences.Editor, key: String, value: T?): SharedPreferences.Editor
    }
}

/**
 * Reads and writes a value by its own type (String, Int, Long, Float, Boolean or a set of Strings).
 */
class DefaultReadWriteStrategy<T> : ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T> {
    override fun get(pref: SharedPreferences, key: String, defaultValue: T?): T? =
        readTyped(pref, key, defaultValue)

    override fun put(editor: SharedPreferences.Editor, key: String, value: T?): SharedPreferences.Editor =
        writeTyped(editor, key, value)
}

/**
 * Creates the [PreferencesProperty] that backs a value of the given default.
 */
interface PreferencesPropertyFactory {
    fun <T> create(key: String, value: T): PreferencesProperty<T>
}
