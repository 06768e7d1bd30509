/*
 * Adapts one untyped argument into a call on SyncDelayedOnboardingHandler. The handler, component
 * and face match entity are fixed at construction. Each invoke pairs them with the incoming selfie
 * scan.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity

import io.reactivex.MaybeSource

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ModuleSynchronizerFaceMatchLambda(
    private val handler: SyncDelayedOnboardingHandler,
    private val component: DelayedOnboardingRepositoryComponent,
    private val faceMatchEntity: FaceMatchEntity
) : Lambda<Any>(1), Function1<Any, Any> {

    /**
     * The cast throws ClassCastException unless the argument is a SelfieScanEntity, such as an
     * item emitted by the selfie scan repository lookup in ModuleSynchronizerSelfieLambda.
     */
    override fun invoke(p1: Any): Any = synchronize(p1 as SelfieScanEntity)

    // Builds the face match synchronizer for the given selfie scan
    @Suppress("UNCHECKED_CAST")
    private fun synchronize(selfieScan: SelfieScanEntity): MaybeSource<out FaceMatchSynchronizer> {
        // Only the MaybeSource type is checked at runtime here. The element type is unchecked, so
        // a wrong element type surfaces later at the consumer.
        return handler.getFaceMatchSynchronizerConditionally(component, selfieScan, faceMatchEntity)
                as MaybeSource<out FaceMatchSynchronizer>
    }
}
