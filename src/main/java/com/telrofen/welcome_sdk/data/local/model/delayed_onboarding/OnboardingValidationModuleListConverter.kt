package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import com.telrofen.welcome_sdk.OnboardingValidationModule

import org.json.JSONArray

/** Stores a list of validation modules in one column as a JSON array of their names. */
class OnboardingValidationModuleListConverter {
    fun fromModuleList(modules: List<OnboardingValidationModule>?): String? {
        if (modules == null) {
            return null
        }
        val array = JSONArray()
        modules.forEach { array.put(it.name) }
        return array.toString()
    }

    fun toModuleList(text: String?): List<OnboardingValidationModule>? {
        if (text == null) {
            return null
        }
        val array = JSONArray(text)
        return (0 until array.length()).map { OnboardingValidationModule.valueOf(array.getString(it)) }
    }
}
