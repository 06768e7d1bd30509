package com.telrofen.welcome_sdk.analytics.data

/**
 * An event the app reports itself, to be sent with the interview's events: its name, when it
 * happened and the data that came with it.
 */
class ExternalEvent @JvmOverloads constructor(
    val eventName: String,
    val timestamp: Long = System.currentTimeMillis(),
    val eventData: Map<String, Any>? = null
)

/** Turns the app's events into the interview events the server takes. */
object ExternalEventKt {

    @JvmStatic
    fun toInterviewEvent(event: ExternalEvent): InterviewEvent =
        InterviewEvent(event.eventName, event.timestamp, event.eventData)
}
