package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewOverrideUrlEndEvent

/**
 * Detects a new page load. Once the flow has been armed, a load URL finishes it, unless a URL
 * override is in progress.
 */
internal class WebViewNewTraceFlow : WebViewEventFlow {

    private var state: Byte = NONE // 0 : Not called yet, 1: reset, 2: override start, 3: override end, 4: page started (final state)
    private var cachedEvent: WebViewEvent? = null

    override fun process(event: WebViewEvent): Boolean {
        return when (event.id) {
            0 -> processLoadUrlEvent(event)
            4 -> processUrlOverrideStarted()
            5 -> processOverrideEnded(event)
            else -> processOtherEvent()
        }
    }

    private fun processOverrideEnded(event: WebViewEvent): Boolean {
        // An override that loaded a URL ends the trace, unless it was forced: the held load URL
        // becomes the pending event. Any other end resets the flow and lets the event through.
        return if (state == OVERRIDE_END && event.isNotForceOverride()) {
            state = PAGE_STARTED
            false
        } else {
            resetState()
            true
        }
    }

    // Other events keep the state only while a URL override is in progress.
    private fun processOtherEvent(): Boolean {
        if (state != OVERRIDE_START && state != OVERRIDE_END) {
            resetState()
        }
        return true
    }

    private fun processLoadUrlEvent(event: WebViewEvent): Boolean {
        return if (state == OVERRIDE_START) {
            state = OVERRIDE_END
            // The copy is rejected and held; it becomes the pending event when the override ends.
            cachedEvent = event.copy(true)
            false
        } else if (state == NONE) {
            // The very first load URL only arms the flow. Only load URLs after this one can finish
            // it.
            resetState() // we need to reset the state to start any further tracing, the current event is valid.
            true
        } else {
            // This is reached from RESET, OVERRIDE_END or PAGE_STARTED. The event is rejected and
            // returned as the pending event.
            state = PAGE_STARTED // final state
            cachedEvent = event.copy(true)
            false
        }
    }

    private fun processUrlOverrideStarted(): Boolean {
        state = OVERRIDE_START
        cachedEvent = null
        return true
    }

    private fun resetState() {
        state = RESET
        cachedEvent = null
    }

    override fun finished(): Boolean = state == PAGE_STARTED

    override fun getPendingEvent(): WebViewEvent? = cachedEvent.takeIf { finished() }


    private fun WebViewEvent.isNotForceOverride(): Boolean =
        this is WebViewOverrideUrlEndEvent && !isForceOverride

    private companion object {
        const val NONE: Byte = 0
        const val RESET: Byte = 1
        const val OVERRIDE_START: Byte = 2
        const val OVERRIDE_END: Byte = 3
        const val PAGE_STARTED: Byte = 4
    }

}
