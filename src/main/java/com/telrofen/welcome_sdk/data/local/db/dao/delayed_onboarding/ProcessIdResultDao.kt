package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface ProcessIdResultDao {
    fun insertProcessIdResult(processIdResultEntity: ProcessIdResultEntity): Single<Long>

    fun deleteAll(): Completable
}
