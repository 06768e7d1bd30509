/*
 * Returns a Completable that updates a DocumentScanEntity through the repository database's
 * documentScanDao, after copying it with a chosen id, null for the side, type and path arguments,
 * two boolean flags and a mask. As a Function1 it can be handed straight to an Rx operator that
 * maps entities to CompletableSources.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import io.reactivex.CompletableSource

internal class SaveDocumentScanResultAction(
    private val repository: DocumentScanModuleRepository
) : Function1<DocumentScanEntity, CompletableSource> {

    private fun updateScan(entity: DocumentScanEntity): CompletableSource {
        val i = counterA + 1
        counterB = i % 128
        val documentScanDao: DocumentScanDao
        val id: Long
        val firstFlag: Boolean
        val secondFlag: Boolean
        val defaultsMask: Int
        // The branch follows counterA's parity. counterA starts at 0 and each call leaves it at
        // (counterA + 98) % 128, e.g. 0, 98, 68, 38, so it stays even, i is odd and the second
        // branch runs, passing 0L, false, true and mask 31.
        if (i % 2 == 0) {
            documentScanDao = repository.getDatabase().documentScanDao()
            id = 1L
            firstFlag = true
            secondFlag = false
            defaultsMask = 14
        } else {
            documentScanDao = repository.getDatabase().documentScanDao()
            id = 0L
            firstFlag = false
            secondFlag = true
            defaultsMask = 31
        }
        val source = documentScanDao.update(
            DocumentScanEntity.copyWithDefaults(
                entity, id, null, null, null, firstFlag, secondFlag, defaultsMask
            )
        ) as CompletableSource
        val i2 = counterB + 97
        counterA = i2 % 128
        i2 % 2
        return source
    }

    override fun invoke(p1: DocumentScanEntity): CompletableSource {
        val i = counterA + 17
        counterB = i % 128
        val i1 = i % 2
        if (i1 == 0) {
            updateScan(p1)
            throw NullPointerException()
        }
        return updateScan(p1)
    }

    companion object {
        private var counterA = 0
        private var counterB = 1
    }
}
