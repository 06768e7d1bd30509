package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface SessionConfigDao {
    fun insert(sessionConfigEntity: SessionConfigEntity): Single<Long>

    fun updateSessionConfig(sessionConfigEntity: SessionConfigEntity): Completable

    fun getSessionConfigById(id: Long): Maybe<SessionConfigAndDelayedOnboarding>

    fun deleteAll(): Completable
}
