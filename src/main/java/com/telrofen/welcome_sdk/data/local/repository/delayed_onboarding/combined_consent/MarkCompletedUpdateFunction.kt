package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity
import io.reactivex.CompletableSource

/**
 * Function для оновлення CombinedConsentEntity з позначкою завершення.
 *
 * Третій і фінальний крок ланцюжку [markCombinedConsentCompleted]:
 * - використовує результат завантаження запису CombinedConsentEntity
 * - підставляє в його копію дані згоди з переданого entity і встановлює прапорець у true
 * - оновлює запис у БД
 */
internal class MarkCompletedUpdateFunction(
    private val database: DelayedOnboardingDatabase,
    private val entity: CombinedConsentEntity,
) : Function1<CombinedConsentEntity, CompletableSource> {
    /**
     * entity contributes only the two values read through ApiManager and getCameraFacing. All
     * other fields come from the loaded consent, so the update targets the row found in step two.
     */
    override fun invoke(consent: CombinedConsentEntity): CompletableSource =
        database.combinedConsentDao().update(
            // копія завантаженого запису; інші поля беруться з consent
            consent.copy(languageConsentId = entity.languageConsentId, consents = entity.consents, isCompleted = true),
        )
}
