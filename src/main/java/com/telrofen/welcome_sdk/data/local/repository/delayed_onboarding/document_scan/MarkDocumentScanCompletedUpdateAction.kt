/*
 * Turns a loaded DocumentScanEntity into a Completable that writes back an updated copy through
 * documentScanDao().update. The copy carries the side, document type and captured file path held
 * by this instance, all fixed at construction. Fed the entity from
 * MarkDocumentScanCompletedDocumentAction, it finishes the chain that marks a document scan as
 * completed.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.CompletableSource
import java.io.File

internal class MarkDocumentScanCompletedUpdateAction(
    private val database: DelayedOnboardingDatabase,
    private val file: File,
    private val documentType: DocumentType,
    private val side: String
) : Function1<DocumentScanEntity, CompletableSource> {

    private fun updateEntity(entity: DocumentScanEntity): CompletableSource {
        val i = counterB + 115
        counterA = i % 128
        i % 2
        // copyWithDefaults receives the original entity, 0L, the side, the type, the file's
        // absolute path rather than the File itself, the flags true and false, and mask 33.
        val source = database.documentScanDao().update(
            DocumentScanEntity.copyWithDefaults(
                entity, 0L, side, documentType, file.absolutePath, true, false, 33
            )
        ) as CompletableSource
        val i2 = counterB + 93
        counterA = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
        return source
    }

    override fun invoke(p1: DocumentScanEntity): CompletableSource {
        val i = counterA + 25
        counterB = i % 128
        val i1 = i % 2
        if (i1 == 0) {
            updateEntity(p1)
            throw NullPointerException()
        }
        val source = updateEntity(p1)
        val i2 = counterA + 37
        counterB = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return source
    }

    companion object {
        private var counterA = 0
        private var counterB = 1
    }
}
