/*
 * Declares reading by id, inserting, updating and clearing of combined consent entities, each
 * exposed as an RxJava Maybe, Single or Completable.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface CombinedConsentDao {
    fun getCombinedConsentById(id: Long): Maybe<CombinedConsentEntity>

    fun insertCombinedConsent(combinedConsentEntity: CombinedConsentEntity): Single<Long>

    fun update(combinedConsentEntity: CombinedConsentEntity?): Completable

    fun deleteAll(): Completable
}
