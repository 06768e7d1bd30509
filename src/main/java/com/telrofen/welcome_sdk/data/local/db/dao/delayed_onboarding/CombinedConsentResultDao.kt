/*
 * Declares inserting and clearing of combined consent result entities, returned as an RxJava
 * Single and Completable.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentResultEntity

import io.reactivex.Completable
import io.reactivex.Single

interface CombinedConsentResultDao {
    fun insertCombinedConsentResult(combinedConsentResultEntity: CombinedConsentResultEntity): Single<Long>

    fun deleteAll(): Completable
}
