package com.telrofen.welcome_sdk.commons.statsig

import com.statsig.androidsdk.Statsig
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The SDK's use of Statsig: waiting for its start-up, events and feature gates. */
internal object StatsigManager {

    internal val _statsigInitialized = MutableStateFlow(false)

    /** Whether Statsig was initialized when last checked. */
    val statsigInitialized: StateFlow<Boolean> = _statsigInitialized

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Completes once Statsig is initialized, or after the wait for it has timed out. */
    fun awaitStatsigInit(): Completable = Completable.create { emitter ->
        scope.launch {
            try {
                AwaitStatsigInit(emitter).awaitInit(this)
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }
    }

    /** Logs [event] to Statsig; events before its initialization are dropped. */
    fun logEvent(event: StatsigEvent) {
        if (!Statsig.isInitialized()) return
        Statsig.logEvent(event.eventName, null as Double?, null)
    }

    /** Whether Statsig is initialized and lets [gateName] pass. */
    fun checkGate(gateName: String): Boolean = Statsig.isInitialized() && Statsig.checkGate(gateName)
}

/** Waits for Statsig's initialization on behalf of [emitter]. */
internal suspend fun statsigInitResult(emitter: CompletableEmitter) {
    StatsigInitResult(emitter).awaitInit()
}
