package com.telrofen.welcome_sdk.analytics.data

import com.telrofen.welcome_sdk.results.InterviewEventResult

/** An event logged for the interview: its name, when it happened and the data that came with it. */
class InterviewEvent @JvmOverloads constructor(
    val eventName: String,
    val timestamp: Long = System.currentTimeMillis(),
    val eventData: Map<String, Any>? = null
)

/** The event as the app's listener receives it. */
fun InterviewEvent.toResult(): InterviewEventResult = InterviewEventResult(eventName, eventData)
