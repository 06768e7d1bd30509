/*
 * Chains two lookups into one Maybe for a given face match entity. It fetches the selfie scan
 * stored under the captured flow module's id, then passes each found scan through
 * ModuleSynchronizerFaceMatchLambda to reach the handler.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchSynchronizer

import io.reactivex.MaybeSource

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ModuleSynchronizerSelfieLambda(
        private val component: DelayedOnboardingRepositoryComponent,
        private val entity: FlowModulesEntity,
    private val handler: SyncDelayedOnboardingHandler
) : Lambda<Any>(1), Function1<Any, Any> {

    /**
     * Throws ClassCastException unless the argument is a FaceMatchEntity.
     */
    override fun invoke(p1: Any): Any = synchronizeEntity(p1 as FaceMatchEntity)

    // Loads the selfie scan of the flow module and maps it to a face match synchronizer
    @Suppress("UNCHECKED_CAST")
    private fun synchronizeEntity(value: FaceMatchEntity): MaybeSource<out FaceMatchSynchronizer> {
        val repository = component.selfieScanModuleRepository
        val moduleId = entity.getModuleId()
        // A new inner lambda is built on every invoke, so it captures this call's face match
        // entity rather than sharing one across calls.
        val synchronizeSelfie: Function1<Any, Any> = ModuleSynchronizerFaceMatchLambda(handler, component, value)

        // If the lookup completes empty, flatMap never runs and the result is empty too. Lookup
        // errors pass through unchanged.
        return repository.getByFlowModuleId(moduleId)
        .flatMap { selfieScan -> synchronizeSelfie.invoke(selfieScan) as MaybeSource<out FaceMatchSynchronizer> }
    }
}
