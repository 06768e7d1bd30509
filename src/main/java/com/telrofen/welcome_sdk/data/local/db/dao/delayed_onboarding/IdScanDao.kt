package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface IdScanDao {
    fun insertIdScan(idScanEntity: IdScanEntity): Single<Long>

    fun getIdScanById(id: Long): Maybe<IdScanEntity>

    fun update(idScanEntity: IdScanEntity): Completable

    /** Scans whose images were uploaded and can be deleted from the device. */
    fun getFilesForDeletion(): Single<List<IdScanEntity>>

    fun deleteAll(): Completable
}
