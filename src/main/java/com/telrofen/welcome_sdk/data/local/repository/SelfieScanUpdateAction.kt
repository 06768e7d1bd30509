/*
 * Turns a selfie scan into a deferred database write of a copy with imagePath set to null,
 * returned as a CompletableSource when the instance is called like a function.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import io.reactivex.CompletableSource
import kotlin.jvm.functions.Function1

internal class SelfieScanUpdateAction(
    private val repository: DelayedOnboardingRepository
) : Function1<SelfieScanEntity, CompletableSource> {

    /**
     * The entity passed in stays unchanged, because only the copy is stored.
     */
    override fun invoke(entity: SelfieScanEntity): CompletableSource = update(entity)

    // Stores the scan again with its image path cleared.
    private fun update(entity: SelfieScanEntity): CompletableSource =
        repository.database.selfieScanDao().update(
                entity.copy(
                    imagePath = null
                )
            )
}
