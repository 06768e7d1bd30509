/*
 * Turns a String-to-Float map into JSON object text and back. A null input gives null in both
 * directions.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import org.json.JSONObject

object MapStringFloatTypeConverter {

    @JvmStatic
    fun fromMap(map: Map<String, Float>?): String? {
        if (map == null) {
            return null
        }
        val jsonObject = JSONObject()
        for ((key, value) in map) {
            if (value != null) {
                jsonObject.put(key, value)
            } else {
                jsonObject.put(key, "")
            }
        }
        return jsonObject.toString()
    }

    @JvmStatic
    fun toMap(s: String?): Map<String, Float>? {
        if (s == null) {
            return null
        }
        val map: MutableMap<String, Float> = mutableMapOf()
        val jsonObject = JSONObject(s)
        for (key in jsonObject.keys()) {
            val value = if (key.isNotEmpty()) {
                // Each value is read as text and parsed with toFloat, which throws
                // NumberFormatException if the text is not a number. An empty key always maps to
                // 0f.
                jsonObject.getString(key).toFloat()
            } else {
                0f
            }
            map[key] = value
        }
        return map
    }
}
