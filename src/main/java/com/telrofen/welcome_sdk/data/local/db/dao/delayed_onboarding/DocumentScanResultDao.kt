package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface DocumentScanResultDao {
    fun insertDocumentScanResult(document: DocumentScanResultEntity): Single<Long>

    fun deleteAll(): Completable
}
