package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

import java.lang.ref.WeakReference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * [ReadWriteProperty] that uses SharedPreferences and keeps cached value using [WeakReference]
 *
 * @property key key that will be used for putting in sharedPreferences.
 * @property propertyAccessStrategy strategy used to read and write the value in sharedPreferences.
 */
internal abstract class WeakPreferencesProperty<T>(
        protected val key: String,
        private val propertyAccessStrategy: ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T>
) : ReadWriteProperty<Any?, T?> {

    @Volatile
    var value: WeakReference<T?>? = null

    @Volatile
    var valueAbsentState: Boolean = false

    abstract fun getPreference(): SharedPreferences?

    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // Once a read finds nothing, later reads skip the preferences until setValue or clear
        // resets this flag.
        if (valueAbsentState) return null

        // A cached null is not returned. It falls through to reload from preferences.
        value?.get()?.let { return it } // return non-null value only, if value exists but gc was performed try retrieve value again.

        val pref = getPreference()
        val prefValue = pref?.let { propertyAccessStrategy.get(pref, key, null) }

        if (prefValue == null) {
            valueAbsentState = true
        }

        // A weak cache lets the value be collected, and the next read reloads it from preferences.
        value = WeakReference(prefValue)
        return prefValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        synchronized(this) {
            this.value = WeakReference(value)
            this.valueAbsentState = value == null
        }

        // Persisting runs outside the lock. A null value is passed to the strategy rather than
        // removing the key.
        persistValue(value)
    }

    /**
     * The absent flag is reset last, so the next read queries preferences again.
     */
    open fun clear() {
        value = null
        clearPersistedValue()
        valueAbsentState = false
    }

    protected fun persistValue(value: T?) {
        getPreference()?.edit()?.let { propertyAccessStrategy.put(it, key, value)?.apply() }
    }

    protected fun clearPersistedValue() {
        getPreference()?.edit()?.remove(key)?.apply()
    }
}
