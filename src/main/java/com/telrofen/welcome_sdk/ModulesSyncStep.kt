/*
 * Syncs a list of flow modules one after another: the list is sorted with FlowModulesComparator,
 * each module goes through FlowModulesSyncMapper, and concatMapCompletable starts the next only
 * after the previous completes.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import io.reactivex.CompletableSource
import io.reactivex.Observable

internal class ModulesSyncStep(
    private val handler: SyncDelayedOnboardingHandler
) : Function1<List<FlowModulesEntity>, CompletableSource> {
    override fun invoke(modules: List<FlowModulesEntity>): CompletableSource {
        val sortedModules = Observable.fromIterable(modules.sortedWith(FlowModulesComparator()))
        val syncModule = FlowModulesSyncMapper(handler)
        return sortedModules
            .concatMapCompletable { module -> syncModule(module) }
    }
}
