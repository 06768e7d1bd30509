package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import io.reactivex.MaybeSource

/**
 * Function для отримання moduleId за flowConfigId.
 *
 * Перший крок ланцюжку [markCombinedConsentCompleted]: за flowConfigId
 * отримуємо id модуля, щоб використати його на другому кроці.
 */
internal class MarkCompletedMaybeFunction(
    private val database: DelayedOnboardingDatabase,
) : Function1<Long, MaybeSource<Long>> {
    /**
     * Receives the id emitted by getFlowConfigId, not the caller's raw argument. It uses the same
     * module type as createEmptyCombinedConsentEntry.
     */
    override fun invoke(flowConfigId: Long): MaybeSource<Long> =
        database.flowModulesDao().getModuleIdByConfigId(
            flowConfigId,
            ModuleTypeTables.COMBINED_CONSENT.tableName,
        )
}
