/*
 * Removes an ID scan's front and back image files, then clears both stored paths. File deletion
 * sits inside a Single, so it runs only on subscription, and the entity it returns feeds
 * IdScanUpdateAction, which writes the cleared copy.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import io.reactivex.CompletableSource
import io.reactivex.Single
import kotlin.jvm.functions.Function1

internal class IdScanDeleteAction(private val repository: DelayedOnboardingRepository) :
    Function1<IdScanEntity, CompletableSource> {

    override fun invoke(entity: IdScanEntity): CompletableSource = deleteImages(entity)

    // Deletes the image files first, then clears their paths in the database.
    private fun deleteImages(e: IdScanEntity): CompletableSource {
        val update = IdScanUpdateAction(repository)
        // If a file deletion throws, the Single fails and the database update never runs.
        return Single.fromCallable { clearPaths(e, repository) }.flatMapCompletable { update(it) }
    }

    private fun clearPaths(e: IdScanEntity, repository: DelayedOnboardingRepository): IdScanEntity {
        DelayedOnboardingRepository.deleteFile(e.frontIdImagePath)
        DelayedOnboardingRepository.deleteFile(e.backIdImagePath)
        return e
    }
}
