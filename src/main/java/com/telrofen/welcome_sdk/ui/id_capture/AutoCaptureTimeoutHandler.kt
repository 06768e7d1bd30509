package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.modules.IdScan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Gives up auto capture after the times [idScan] sets: [IdScan.getAutoCaptureNoIdTimeout] seconds
 * while no document is seen in the frame, and [IdScan.getAutoCaptureTimeout] seconds once an ID is
 * classified without a capture following. A time of 0 or less leaves that timer off.
 */
class AutoCaptureTimeoutHandler(
    private val idScan: IdScan,
    private val idCaptureAnalytics: IdCaptureAnalytics,
    private val idCaptureRepository: IdCaptureRepository,
) {

    internal val autoCaptureClassifiedIdPrefix = "AutoCapture timer (classified ID): "
    internal val autoCaptureUnclassifiedIdPrefix = "AutoCapture timer (no ID): "

    /** Runs until a document shows in the frame. */
    internal var autoCaptureUnclassifiedTimerJob: Job? = null
    private var autoCaptureClassifiedTimerJob: Job? = null
    private var documentSeenJob: Job? = null
    private var idClassifiedJob: Job? = null

    fun startAutoCaptureExpirationTimer(
        events: Flow<DocumentAnalysisEvent>,
        scope: CoroutineScope,
        onTimeout: () -> Unit,
    ) {
        cancelAutoCaptureTimers()
        val noIdTimeoutMs = idScan.autoCaptureNoIdTimeout * 1000L
        if (noIdTimeoutMs > 0) {
            autoCaptureUnclassifiedTimerJob = scope.launch {
                delay(noIdTimeoutMs)
                expire(onTimeout)
            }
            // The first document seen in the frame stops the no-ID timer.
            documentSeenJob = scope.launch {
                flow<DocumentAnalysisEvent> { events.collect(DocumentEventFilterCollector(this)) }
                    .take(1)
                    .collect(AutoCaptureExpirationCollector(this@AutoCaptureTimeoutHandler))
            }
        }
        if (idScan.autoCaptureTimeout > 0) {
            idClassifiedJob = scope.launch {
                ExpirationTimerCollector.collect(this@AutoCaptureTimeoutHandler, scope, events, onTimeout)
            }
        }
    }

    /** The first classified ID among [events]. */
    internal fun idDetectedEvent(events: Flow<DocumentAnalysisEvent>): Flow<DocumentAnalysisEvent> =
        events.filter { it.isClassified() }.take(1)

    /** Starts the classified-ID timer; it ends auto capture unless a capture cancels it first. */
    internal fun autoCaptureExpirationAction(onTimeout: () -> Unit): suspend () -> Unit = {
        autoCaptureUnclassifiedTimerJob?.cancel()
        autoCaptureClassifiedTimerJob?.cancel()
        autoCaptureClassifiedTimerJob = kotlin.coroutines.coroutineContext[Job]
        delay(idScan.autoCaptureTimeout * 1000L)
        expire(onTimeout)
    }

    fun cancelAutoCaptureTimers() {
        autoCaptureUnclassifiedTimerJob?.cancel()
        autoCaptureClassifiedTimerJob?.cancel()
        documentSeenJob?.cancel()
        idClassifiedJob?.cancel()
        autoCaptureUnclassifiedTimerJob = null
        autoCaptureClassifiedTimerJob = null
        documentSeenJob = null
        idClassifiedJob = null
    }

    /** The timers are done with once one expires; the caller switches to manual capture. */
    private fun expire(onTimeout: () -> Unit) {
        cancelAutoCaptureTimers()
        onTimeout()
    }
}
