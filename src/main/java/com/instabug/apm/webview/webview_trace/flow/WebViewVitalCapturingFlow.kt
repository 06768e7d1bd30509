package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent

/**
 * This flow finishes for the event order:
 * PageStartedEvent -> Seq<PageFinishedEvent>
 *
 * Events with ids 0 to 3 reset it; any other event resets it unless a page has started.
 */
internal class WebViewVitalCapturingFlow : WebViewEventFlow {

    private var state: Byte = IDLE //0 : Idle, ( event : Page Started) -> 1 : Page Started,( event : Page finished ) -> 2 : Page Finished
    override fun process(event: WebViewEvent): Boolean {
        when (event.id) {
            6 -> processPageStartedEvent()
            // A page finished with no prior page started is ignored. Repeated page finished events
            // keep the FINISHED state.
            7 -> processPageFinishedEvent()
            0, 1, 2, 3 ->
                resetState()

            else -> processOtherEvent()
        }
        // This flow never rejects events. It only reports finished() and never has a pending
        // event.
        return true
    }

    private fun processOtherEvent() {
        // Any other event in FINISHED also resets to IDLE, so finished() holds only until the next
        // unrelated event.
        if (state != STARTED) {
            resetState()
        }
    }

    private fun processPageFinishedEvent() {
        if (state != IDLE) {
            state = FINISHED
        }
    }

    private fun processPageStartedEvent() { // PageStartedEvent
        state = STARTED
    }

    private fun resetState() {
        state = IDLE
    }

    override fun finished(): Boolean = state == FINISHED

    override fun getPendingEvent(): WebViewEvent? = null


    private companion object {
        private const val IDLE: Byte = 0 // initial state
        private const val STARTED: Byte = 1 // state after receiving the PageStartedEvent event.
        private const val FINISHED: Byte = 2 // state after receiving the PageFinishedEvent event.
    }

}
