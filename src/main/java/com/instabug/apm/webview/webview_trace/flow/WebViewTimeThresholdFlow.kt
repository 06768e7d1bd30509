package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationProvider
import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent

/**
 * This flow filters out incoming [WebViewEvent] objects based on the elapsed time between two consecutive events.
 */
internal class WebViewTimeThresholdFlow(
    private val configurations: WebViewTraceConfigurationProvider
) : WebViewEventFlow {

    private var lastEvent: WebViewEvent? = null
    private var maxEventThresholdReached: Boolean = false

    /**
     * Validates an incoming [WebViewEvent].
     * Returns:
     *  - True if the event should be allowed to pass through.
     *  - False if the event should be rejected and the trace should end due to a timeout.
     *
     * Only time based events are checked. The threshold is reached when the time elapsed between
     * two consecutive time based [WebViewEvent]s exceeds the configured maxCallbackThresholdMs.
     */
    override fun process(event: WebViewEvent): Boolean {
        var isValidEvent = true
        // Events that are not time based always pass and never replace lastEvent.
        if (event.isTimeBased) {
            if (lastEvent != null) {
                // Example: previous event at 1000 ms, this one at 3500 ms, threshold 2000. The
                // diff is 2500, so the event is rejected. A diff exactly equal to the threshold
                // passes.
                val diff = event.timeCapture.getDurationMillisStartingFrom(lastEvent!!.timeCapture)
                // lastEvent is updated even when the event is rejected, so the pending event is
                // the late one.
                lastEvent = event
                // The flag is recomputed on every time based event, so a later event within the
                // threshold clears finished().
                maxEventThresholdReached = diff > configurations.maxCallbackThresholdMs
                isValidEvent = !maxEventThresholdReached
            } else lastEvent = event
        }
        return isValidEvent
    }


    /**
     * Indicates whether the time elapsed between the most recent time based [WebViewEvent] and the one
     * before it exceeded the configured maxCallbackThresholdMs.
     */
    override fun finished(): Boolean = maxEventThresholdReached

    /**
     * Provides a copy of the most recent time based [WebViewEvent].
     *
     * An event is returned only when [finished] returns true; otherwise null is returned.
     */
    override fun getPendingEvent(): WebViewEvent? {
        return if (finished()) {
            lastEvent?.copy(true)
        } else null
    }
}
