package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent.CombinedConsentModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.data.remote.beans.SendCombinedConsentRequest
import io.reactivex.Completable
import io.reactivex.Single

/** Sends the answers of a combined consent kept for a delayed onboarding and marks the row synced. */
class CombinedConsentSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: CombinedConsentModuleRepository,
    private val entity: CombinedConsentEntity
) : EntitySynchronizer<ResponseSuccess> {

    // Read once at construction, like the other synchronizers.
    override val isSynced: Boolean = entity.isSynced

    // Deferred so the request is sent only on subscription.
    override fun syncFunction(): Single<out ResponseSuccess> = Single.defer {
        welcomeRepo.signCombinedConsent(SendCombinedConsentRequest(entity.languageConsentId, entity.consents))
    }

    override fun saveFunction(t: ResponseSuccess): Completable = Completable.defer {
        entityRepo.database.combinedConsentDao().update(entity.copy(isSynced = true))
    }
}
