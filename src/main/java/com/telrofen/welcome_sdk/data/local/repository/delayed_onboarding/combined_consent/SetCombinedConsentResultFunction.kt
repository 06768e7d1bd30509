package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity
import io.reactivex.Completable

/**
 * Function для оновлення запису CombinedConsentEntity після збереження результату.
 *
 * Останній крок ланцюжку [setCombinedConsentResult]: коли збережено ResultEntity,
 * дістаємо запис CombinedConsentEntity за його id та оновлюємо його копію,
 * в якій останній прапорець встановлено в true.
 */
internal class SetCombinedConsentResultFunction(
    private val repository: CombinedConsentModuleRepository,
    private val combinedConsentId: Long,
) : Function1<Long, Completable> {
    // id збереженого результату тут не використовується
    override fun invoke(combinedConsentResultId: Long): Completable {
        // The caller's flowConfigId is looked up directly as the consent id, with no module-id
        // step as in markCombinedConsentCompleted. An empty lookup completes without an update.
        return repository.database.combinedConsentDao()
            .getCombinedConsentById(combinedConsentId)
            .flatMapCompletable { entity ->
                repository.database.combinedConsentDao().update(
                    entity.copy(isSynced = true),
                )
            }
    }
}
