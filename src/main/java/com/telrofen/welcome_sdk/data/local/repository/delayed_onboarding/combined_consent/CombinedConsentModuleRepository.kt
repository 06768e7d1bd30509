/*
 * Stores a delayed onboarding flow's combined-consent module through RxJava chains over
 * DelayedOnboardingDatabase DAOs. Creation inserts a blank consent row, then links it to the flow
 * in a flow-modules row at the given position. Completion finds the module id from the flow
 * config, loads that row and writes back a completed copy. A result is inserted before the consent
 * row is marked synced. Step functions in this package run each stage, reaching back through
 * database and saveFlowModules.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentResultEntity
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

class CombinedConsentModuleRepository @Inject constructor(
    val database: DelayedOnboardingDatabase
) {

    fun getCombinedConsent(flowConfigId: Long): Maybe<CombinedConsentEntity> =
        database.combinedConsentDao().getCombinedConsentById(flowConfigId)

    fun createEmptyCombinedConsentEntry(flowConfigId: Long, position: Int): Completable {
        // Zip subscribes to all three sources and emits once each succeeds, packing (new consent
        // row id, type name, flow config id) in that order for CreateEmptyCompletableFunction; any
        // failure, including an unknown module type, fails the whole Completable.
        return Single.zip(
            database.combinedConsentDao()
                .insertCombinedConsent(CombinedConsentEntity()),
            getModuleTypeName(ModuleTypeTables.COMBINED_CONSENT.tableName),
            database.flowConfigDao().getFlowConfigId(flowConfigId),
            CreateEmptyTripleFunction::invoke
        )
            .flatMapCompletable(
                CreateEmptyCompletableFunction(
                    position = position,
                    repository = this
                )::invoke
            )
    }

    fun markCombinedConsentCompleted(
        flowConfigId: Long,
        resultEntity: CombinedConsentEntity
    ): Completable {
        // If no combined-consent module row matches the flow config, the Maybe is empty and the
        // chain completes without updating anything.
        return database.flowConfigDao().getFlowConfigId(flowConfigId)
            .flatMapMaybe(MarkCompletedMaybeFunction(database)::invoke)
            .flatMap(MarkCompletedLoadFunction(database)::invoke)
            .flatMapCompletable(MarkCompletedUpdateFunction(database, resultEntity)::invoke)
    }

    fun setCombinedConsentResult(
        result: CombinedConsentResult,
        flowConfigId: Long
    ): Completable {
        val resultEntity =
            CombinedConsentResultEntity(
                result.resultCode.name,
                result.error.toString()
            )
        // The new result id is ignored downstream, and flowConfigId is passed on as the key for
        // the consent row lookup.
        return database.combinedConsentResultDao().insertCombinedConsentResult(resultEntity)
            .flatMapCompletable(
                SetCombinedConsentResultFunction(
                    repository = this,
                    combinedConsentId = flowConfigId
                )::invoke
            )
    }

    private fun getModuleTypeName(moduleType: String) =
        database.moduleTypeDao().getModuleTypeName(moduleType).toSingle()

    private fun persistFlowModules(entity: FlowModulesEntity) = database.flowModulesDao()
        .setFlowModules(entity)

    internal companion object {

        // Lets the package's step functions reach the private persistFlowModules.
        fun saveFlowModules(
            repository: CombinedConsentModuleRepository,
            entity: FlowModulesEntity,
        ): Completable = repository.persistFlowModules(entity)
    }
}
