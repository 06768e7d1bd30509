package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.data.Event

/** An SDK event handed to the app, with the data that came with it. */
class EventResult(
    @JvmField val event: Event,
    @JvmField val data: HashMap<String, Any>?
) {
    override fun toString(): String = "EventResult(event=$event, data=$data)"
}
