/*
 * Packs the three values zipped in createEmptyCombinedConsentEntry into one Triple, keeping their
 * order: new consent row id, module type name, flow config id.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent

/**
 * Створює Triple параметрів для заповнення FlowModulesEntity.
 */
internal object CreateEmptyTripleFunction : Function3<Long, String, Long, Triple<Long, String, Long>> {
    override fun invoke(
        configId: Long,
        moduleTypeName: String,
        flowConfigId: Long,
    ) = Triple(configId, moduleTypeName, flowConfigId)
}
