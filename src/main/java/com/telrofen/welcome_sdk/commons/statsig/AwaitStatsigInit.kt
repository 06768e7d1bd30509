package com.telrofen.welcome_sdk.commons.statsig

import com.statsig.androidsdk.Statsig
import io.reactivex.CompletableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal class AwaitStatsigInit(private val emitter: CompletableEmitter) {
    suspend fun awaitInit(scope: CoroutineScope) {
        // Overwrites the shared initialized flag with Statsig.isInitialized(), ignoring its
        // previous value.
        StatsigManager._statsigInitialized.update {
            _
            -> Statsig.isInitialized()
        }

        // Runs statsigInitResult with the emitter in the caller's scope; awaiting it makes
        // awaitInit return only after that call finishes.
        val deferredResult = scope.async { statsigInitResult(emitter) }
        deferredResult.await()
    }
}
