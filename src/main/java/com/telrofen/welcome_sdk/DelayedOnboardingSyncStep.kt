/*
 * Syncs one delayed onboarding record as an RxJava Completable. The handler yields flow ids for
 * the entity, and each id is mapped, in order, to a flow config. Every config is synced through
 * FlowConfigSyncStep, and the handler's final dispatch step runs only after all of them complete.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class DelayedOnboardingSyncStep(
    private val handler: SyncDelayedOnboardingHandler
) : Function1<DelayedOnboardingEntity, CompletableSource> {
    override fun invoke(entity: DelayedOnboardingEntity): CompletableSource {
        val flowIds = handler.getFlowConfigAndSessionConfig(entity)
        val lookupFlowConfig = SyncFlowConfigMapper(handler)
        val flowConfigs = flowIds.concatMap { lookupFlowConfig(it) }
        val syncFlowConfig = FlowConfigSyncStep(handler)
        return flowConfigs
            .flatMapCompletable { flowConfig -> syncFlowConfig(flowConfig) }
            .andThen(Completable.defer {
                // The dispatch is deferred so it is built only after every flow config sync has
                // completed, and its result is cast to Completable.
                SyncDelayedOnboardingHandler.dispatch(
                    arrayOf<Any>(handler, entity),
                    -1782236299,
                    1782236302,
                    System.currentTimeMillis().toInt()
                ) as Completable
            })
    }
}
