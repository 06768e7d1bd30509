/*
 * Turns a String-to-String map into JSON object text. Unlike the other converters, it returns an
 * empty string instead of null when the map is null.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import org.json.JSONObject

object MapStringStringTypeConverter {

    @JvmStatic
    fun fromMap(map: Map<String, String>?): String {
        if (map == null) {
            return ""
        }
        val jsonObject = JSONObject()
        map.forEach { (key, value) ->
            if (value != null) {
                jsonObject.put(key, value)
            } else {
                jsonObject.put(key, "")
            }
        }
        return jsonObject.toString()
    }
}
