package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import io.reactivex.Completable

/**
 * Зберігає порожній запис CombinedConsent у FlowModulesEntity.
 * @param position Позиція модуля
 * @param repository Репозиторій для доступу до бази даних
 */
internal class CreateEmptyCompletableFunction(
    private val position: Int,
    private val repository: CombinedConsentModuleRepository,
) : Function1<Triple<Long, String, Long>, Completable> {
    override fun invoke(params: Triple<Long, String, Long>): Completable {
        val (configId, moduleTypeName, flowConfigId) = params
        // The inserted consent id goes into the configId slot and the zipped flowConfigId into the
        // flowConfigId slot. The first field is always 0L.
        return CombinedConsentModuleRepository.saveFlowModules(
            repository,
            FlowModulesEntity(0L, flowConfigId, moduleTypeName, configId, position),
        )
    }
}
