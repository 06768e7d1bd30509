package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface SelfieScanDao {
    fun insertSelfieScan(selfieScanEntity: SelfieScanEntity): Single<Long>

    fun getSelfieScanById(id: Long): Maybe<SelfieScanEntity>

    fun update(selfieScanEntity: SelfieScanEntity): Completable

    /** Selfies whose images were uploaded and can be deleted from the device. */
    fun getFilesForDeletion(): Single<List<SelfieScanEntity>>

    fun deleteAll(): Completable
}
