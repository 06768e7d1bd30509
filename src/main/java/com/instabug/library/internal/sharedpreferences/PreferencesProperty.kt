package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * [ReadWriteProperty] that reads and writes its value in the SharedPreferences given by [getPref].
 *
 * @property key key that will be used for putting in sharedPreferences.
 * @property defaultValue value returned while nothing is stored under [key].
 */
abstract class PreferencesProperty<T>(
    protected val key: String,
    protected val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    abstract fun getPref(): SharedPreferences?

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val pref = getPref() ?: return defaultValue
        return get(pref)
    }

    protected open fun get(pref: SharedPreferences): T = readTyped(pref, key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        persistValue(value)
    }

    protected fun persistValue(value: T) {
        getPref()?.edit()?.let { put(it, value).apply() }
    }

    open fun clear() {
        clearPersistedValue()
    }

    protected fun clearPersistedValue() {
        getPref()?.edit()?.remove(key)?.apply()
    }

    protected open fun put(editor: SharedPreferences.Editor, value: T): SharedPreferences.Editor =
        writeTyped(editor, key, value)
}

/**
 * Reads [key] as the type of [default]; with a null default the stored value is returned as is.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> readTyped(pref: SharedPreferences, key: String, default: T): T = when (default) {
    is String -> pref.getString(key, default) as T
    is Int -> pref.getInt(key, default) as T
    is Long -> pref.getLong(key, default) as T
    is Float -> pref.getFloat(key, default) as T
    is Boolean -> pref.getBoolean(key, default) as T
    is Set<*> -> pref.getStringSet(key, default as Set<String>) as T
    else -> if (pref.contains(key)) pref.all[key] as T else default
}

/**
 * Writes [value] under [key] by its type; a null value removes the key.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> writeTyped(editor: SharedPreferences.Editor, key: String, value: T): SharedPreferences.Editor =
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Set<*> -> editor.putStringSet(key, value as Set<String>)
        else -> throw IllegalArgumentException("Unsupported preference type for $key: ${value!!::class.java}")
    }
