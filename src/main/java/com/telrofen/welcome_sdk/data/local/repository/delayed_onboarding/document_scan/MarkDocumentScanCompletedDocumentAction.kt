/*
 * Maps a module id to a Maybe that loads the matching DocumentScanEntity through the database's
 * documentScanDao. Its input and output types fit between MarkDocumentScanCompletedModuleIdAction,
 * which yields a module id, and MarkDocumentScanCompletedUpdateAction, which takes the entity.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import io.reactivex.MaybeSource

internal class MarkDocumentScanCompletedDocumentAction(
    private val database: DelayedOnboardingDatabase
) : Function1<Long, MaybeSource<out DocumentScanEntity>> {

    override fun invoke(moduleId: Long): MaybeSource<out DocumentScanEntity> {
        val i = counterB + 53
        counterA = i % 128
        val i1 = i % 2
        if (i1 == 0) {
            documentFor(moduleId)
            throw NullPointerException()
        }
        return documentFor(moduleId)
    }

    /**
     * The id goes to getDocumentScanById unchanged; what the Maybe emits, including when no row
     * matches, is decided by the DAO query.
     */
    private fun documentFor(moduleId: Long): MaybeSource<out DocumentScanEntity> {
        val i = counterB + 29
        counterA = i % 128
        if (i % 2 == 0) {
            val documentScan: MaybeSource<DocumentScanEntity> =
                database.documentScanDao().getDocumentScanById(moduleId)
            throw NullPointerException()
        }
        return database.documentScanDao().getDocumentScanById(moduleId)
    }

    companion object {
        private var counterA = 1
        private var counterB = 0
    }
}
