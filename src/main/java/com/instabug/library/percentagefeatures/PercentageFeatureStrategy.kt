package com.instabug.library.percentagefeatures

import android.content.SharedPreferences

import com.instabug.library.internal.sharedpreferences.ReadWriteStrategyPreferenceProperty

/**
 * Keeps a [PercentageFeature] in preferences as its JSON text; a null value removes the key.
 */
class PercentageFeatureStrategy : ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<PercentageFeature?> {

    override fun get(pref: SharedPreferences, key: String, defaultValue: PercentageFeature?): PercentageFeature? {
        val json = pref.getString(key, null) ?: return defaultValue
        return PercentageFeature().apply { fromJson(json) }
    }

    override fun put(
        editor: SharedPreferences.Editor,
        key: String,
        value: PercentageFeature?
    ): SharedPreferences.Editor =
        if (value == null) editor.remove(key) else editor.putString(key, value.toJson())
}
