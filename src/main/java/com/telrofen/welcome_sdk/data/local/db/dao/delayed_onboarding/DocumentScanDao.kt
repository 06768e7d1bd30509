package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface DocumentScanDao {
    fun insertDocumentScan(entity: DocumentScanEntity): Single<Long>

    fun getDocumentScanById(id: Long): Maybe<DocumentScanEntity>

    fun update(entity: DocumentScanEntity): Completable

    /** Documents whose files were uploaded and can be deleted from the device. */
    fun getFilesForDeletion(): Single<List<DocumentScanEntity>>
}
