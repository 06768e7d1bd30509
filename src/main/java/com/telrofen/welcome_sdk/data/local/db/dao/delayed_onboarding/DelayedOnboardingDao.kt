package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface DelayedOnboardingDao {
    fun insert(delayedOnboardingEntity: DelayedOnboardingEntity): Single<Long>

    fun getDelayedOnboardingById(id: Long): Maybe<DelayedOnboardingEntity>

    fun updateDelayedOnboarding(delayedOnboardingEntity: DelayedOnboardingEntity): Completable

    /** Onboardings that were finished on the device but not yet sent to the server. */
    fun getCompletedUnsyncedOnboardings(): Single<List<DelayedOnboardingEntity>>

    fun deleteAll(): Completable
}
