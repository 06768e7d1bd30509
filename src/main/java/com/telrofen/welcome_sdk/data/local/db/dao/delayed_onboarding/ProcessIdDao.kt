package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface ProcessIdDao {
    fun insertProcessId(entity: ProcessIdEntity): Single<Long>

    fun getProcessId(id: Long): Maybe<ProcessIdEntity>

    fun updateProcessId(entity: ProcessIdEntity): Completable

    fun deleteAll(): Completable
}
