package com.telrofen.welcome_sdk.results

/** An event the SDK logged for the interview, handed to the app's onboarding listener. */
class InterviewEventResult @JvmOverloads constructor(
    val eventName: String,
    val eventData: Map<String, Any>? = null,
) {
    override fun toString(): String = "InterviewEventResult(eventName=$eventName, eventData=$eventData)"
}
