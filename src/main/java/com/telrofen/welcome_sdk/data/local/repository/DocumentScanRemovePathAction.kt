/*
 * Turns a document scan into a deferred database write of a copy whose documentPath is null, and
 * returns that write as a CompletableSource when the instance is called like a function.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import io.reactivex.CompletableSource
import kotlin.jvm.functions.Function1

internal class DocumentScanRemovePathAction(
    private val repository: DelayedOnboardingRepository
) : Function1<DocumentScanEntity, CompletableSource> {

    override fun invoke(entity: DocumentScanEntity): CompletableSource = toCompletable(entity)

    // Stores the scan again with its image path cleared.
    private fun toCompletable(e: DocumentScanEntity): CompletableSource =
        repository.database.documentScanDao().update(
            e.copy(documentPath = null))
}
