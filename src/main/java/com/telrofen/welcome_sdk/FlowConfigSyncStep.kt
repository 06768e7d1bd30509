/*
 * Syncs one flow config by fetching its module lists from the handler by the config id and passing
 * each list to ModulesSyncStep, completing once all of those finish.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import io.reactivex.CompletableSource

internal class FlowConfigSyncStep(
    private val handler: SyncDelayedOnboardingHandler
) : Function1<FlowConfigEntity, CompletableSource> {
    override fun invoke(flowConfig: FlowConfigEntity): CompletableSource {
        val delayedOnboarding = handler.getFlowModules(flowConfig.id)
        val syncModules = ModulesSyncStep(handler)
        return delayedOnboarding
            .flatMapCompletable { modules -> syncModules(modules) }
    }
}
