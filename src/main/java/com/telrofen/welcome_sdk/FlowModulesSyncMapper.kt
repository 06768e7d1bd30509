/*
 * Turns each flow module entity into an RxJava CompletableSource that synchronizes it.
 * FlowModulesSyncMapper asks the shared handler for the module's EntitySynchronizer source.
 * flatMapCompletable then hands each emitted synchronizer to SynchronizerCompletableMapper, which
 * delegates to the static SyncDelayedOnboardingHandler.syncModule. Both mappers are built around
 * the same handler instance and keep their own counters in companion objects.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import io.reactivex.CompletableSource

internal class FlowModulesSyncMapper internal constructor(private val handler: SyncDelayedOnboardingHandler) : Function1<FlowModulesEntity, CompletableSource> {
    companion object {
        private var state: Int = 0
        private var state2: Int = 1

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        private fun invokeMapper(function: Function1<*, *>, value: Any?): CompletableSource {
            val round = state2 + 95
            state = round % 128
            val parity = round % 2
            val source = (function as Function1<Any?, Any?>).invoke(value) as CompletableSource
            val round2 = state + 33
            state2 = round2 % 128
            if (round2 % 2 == 0) {
                throw NullPointerException()
            }
            return source
        }
    }

    /**
     * The returned source is lazy: the synchronizer mapper only runs when the handler's source
     * emits after subscription, so nothing is synchronized until then.
     */
    private fun toCompletable(flowModuleConfig: FlowModulesEntity): CompletableSource {
        val maybe = handler.getModuleSynchronizer(flowModuleConfig)
        // A new SynchronizerCompletableMapper is created for every module, reusing this mapper's
        // handler.
        val function: Function1<*, *> = SynchronizerCompletableMapper(handler)
        val source: CompletableSource = maybe.flatMapCompletable { module -> invokeMapper(function, module) }
        val round = state + 93
        state2 = round % 128
        val parity = round % 2
        return source
    }

    override fun invoke(flowModuleConfig: FlowModulesEntity): CompletableSource {
        val round = state2 + 19
        state = round % 128
        val parity = round % 2
        val source = toCompletable(flowModuleConfig)
        val round2 = state2 + 75
        state = round2 % 128
        if (round2 % 2 != 0) {
            val unused = 97 / 0
        }
        return source
    }
}

internal class SynchronizerCompletableMapper internal constructor(
    private val handler: SyncDelayedOnboardingHandler
) : Function1<EntitySynchronizer<*>, CompletableSource> {
    companion object {
        private var state: Int = 0
        private var state2: Int = 1
    }

    /**
     * Gets its result from the static SyncDelayedOnboardingHandler.syncModule and casts it to
     * CompletableSource. The handler stored on this instance is not consulted for this step.
     */
    private fun synchronize(synchronizer: EntitySynchronizer<*>): CompletableSource {
        val round = state + 121
        state2 = round % 128
        if (round % 2 == 0) {
            val source = SyncDelayedOnboardingHandler.syncModule(synchronizer) as CompletableSource
            throw NullPointerException()
        }
        val source = SyncDelayedOnboardingHandler.syncModule(synchronizer) as CompletableSource
        val round2 = state + 71
        state2 = round2 % 128
        val parity = round2 % 2
        return source
    }

    override fun invoke(synchronizer: EntitySynchronizer<*>): CompletableSource {
        val round = state + 121
        state2 = round % 128
        val parity = round % 2
        val source = synchronize(synchronizer)
        if (parity == 0) {
            val unused = 70 / 0
        }
        return source
    }
}
