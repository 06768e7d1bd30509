/*
 * Treats an ordered list of WebViewEventFlow objects as a single flow. process hands the event to
 * each flow in list order and stops at the first one that rejects it, so later flows never see
 * that event. finished is true as soon as any flow reports finished.
 */
package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent

internal class WebViewCompositeFlow(private val flows: List<WebViewEventFlow>) : WebViewEventFlow {

    override fun process(event: WebViewEvent): Boolean {
        // With an empty list, the loop does not run and every event is accepted.
        var isValidEvent = true
        for (i in flows.indices) {
            isValidEvent = flows[i].process(event)
            if (!isValidEvent) break
        }
        return isValidEvent
    }

    override fun finished(): Boolean = flows.any { it.finished() }

    // Returns the pending event of the first flow that has one.
    override fun getPendingEvent(): WebViewEvent? = flows.firstOrNull {
        it.getPendingEvent() != null
    }?.getPendingEvent()
}
