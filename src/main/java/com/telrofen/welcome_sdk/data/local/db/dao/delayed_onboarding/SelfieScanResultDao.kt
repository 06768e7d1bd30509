package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface SelfieScanResultDao {
    fun insertSelfieScanResult(result: SelfieScanResultEntity): Single<Long>

    fun deleteAll(): Completable
}
