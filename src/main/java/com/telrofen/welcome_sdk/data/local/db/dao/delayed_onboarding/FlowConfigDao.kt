package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface FlowConfigDao {
    fun insert(flowConfigEntity: FlowConfigEntity): Single<Long>

    fun getFlowConfigById(id: Long): Maybe<FlowConfigAndDelayedOnboarding>

    /** The flow config of the delayed onboarding with this id. */
    fun getFlowConfigId(onboardingId: Long): Single<Long>

    fun deleteAll(): Completable
}
