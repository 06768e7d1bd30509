package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity
import io.reactivex.MaybeSource

/**
 * Function для отримання CombinedConsentEntity за moduleId.
 *
 * Другий крок ланцюжку [markCombinedConsentCompleted]: за id модуля
 * дістаємо поточний запис згоди, щоб оновити його на третьому кроці.
 */
internal class MarkCompletedLoadFunction(
    private val database: DelayedOnboardingDatabase,
) : Function1<Long, MaybeSource<CombinedConsentEntity>> {
    /**
     * The id from step one is looked up as a consent id. If that lookup is empty, step three never
     * runs.
     */
    override fun invoke(moduleId: Long): MaybeSource<CombinedConsentEntity> =
        database.combinedConsentDao().getCombinedConsentById(moduleId)
}
