/*
 * Turns an ID scan into a deferred database write of a copy whose front and back image paths are
 * both null; IdScanDeleteAction calls it once the files are deleted.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import io.reactivex.CompletableSource
import kotlin.jvm.functions.Function1

internal class IdScanUpdateAction(
    private val repository: DelayedOnboardingRepository
) : Function1<IdScanEntity, CompletableSource> {

    override fun invoke(entity: IdScanEntity): CompletableSource = update(entity)

    // Stores the scan again with both image paths cleared.
    private fun update(e: IdScanEntity): CompletableSource =
        repository.database.idScanDao()
            .update(e.copy(frontIdImagePath = null, backIdImagePath = null))
}
