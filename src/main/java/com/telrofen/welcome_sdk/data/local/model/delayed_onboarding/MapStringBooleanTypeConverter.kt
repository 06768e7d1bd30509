/*
 * Turns a String-to-Boolean map into JSON object text and back. A null input gives null in both
 * directions.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import org.json.JSONObject

object MapStringBooleanTypeConverter {

    @JvmStatic
    fun fromMap(map: Map<String, Boolean>?): String? {
        if (map == null) {
            return null
        }
        val jsonObject = JSONObject()
        map.forEach { (key, value) ->
            jsonObject.put(key, value)
        }
        return jsonObject.toString()
    }

    @JvmStatic
    fun toMap(s: String?): Map<String, Boolean>? {
        if (s == null) {
            return null
        }
        val map = mutableMapOf<String, Boolean>()

        JSONObject(s).also {
            it.keys().forEach { key ->
                map[key] = if (key.isNotEmpty()) {
                    // Each value is read as text and passed to toBoolean, so only "true", in any
                    // letter case, gives true. An empty key always maps to false.
                    it.getString(key).toBoolean()
                } else {
                    false
                }
            }
        }

        return map
    }
}
