package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/** The selfies kept for a delayed onboarding: one row per selfie module of the flow. */
class SelfieScanModuleRepository @Inject constructor(private val database: DelayedOnboardingDatabase) {

    fun getByFlowModuleId(moduleId: Long): Maybe<SelfieScanEntity> =
        database.selfieScanDao().getSelfieScanById(moduleId)

    /** Adds an empty selfie row and the flow module that points at it, at the module's position. */
    fun createEmptySelfieScanEntry(onboardingId: Long, position: Int): Completable =
        Single.zip(
            database.selfieScanDao().insertSelfieScan(SelfieScanEntity()),
            database.moduleTypeDao().getModuleTypeName(ModuleTypeTables.SELFIE_SCAN.tableName).toSingle(),
            flowConfigId(onboardingId),
        ) { selfieId: Long, name: String, flowConfigId: Long ->
            FlowModulesEntity(0L, flowConfigId, name, selfieId, position)
        }.flatMapCompletable { database.flowModulesDao().setFlowModules(it) }

    /** Stores the selfie's file and face data on the onboarding's selfie row. */
    fun completeSelfieScan(onboardingId: Long, imagePath: String, faceData: Map<*, *>): Completable =
        flowConfigId(onboardingId)
            .flatMapMaybe {
                database.flowModulesDao().getModuleIdByConfigId(it, ModuleTypeTables.SELFIE_SCAN.tableName)
            }
            .flatMap { database.selfieScanDao().getSelfieScanById(it) }
            .flatMapCompletable {
                val labels = faceData.entries.associate { (key, value) -> key.toString() to (value as Number).toFloat() }
                database.selfieScanDao().update(it.copy(imagePath = imagePath, faceLabels = labels))
            }

    /** Keeps the server's answer (a failed upload's error code makes it unsuccessful) and marks the selfie processed and uploaded. */
    fun save(face: ResponseAddFace, selfieScanId: Long): Completable =
        database.selfieScanDao().getSelfieScanById(selfieScanId).flatMapCompletable { selfie ->
            database.selfieScanResultDao()
                .insertSelfieScanResult(
                    SelfieScanResultEntity(System.currentTimeMillis(), face.errorCode == 0, selfie.imagePath.orEmpty(), null)
                )
                .ignoreElement()
                .andThen(database.selfieScanDao().update(selfie.copy(isProcessed = true, isUploaded = true)))
        }

    private fun flowConfigId(onboardingId: Long): Single<Long> =
        database.delayedOnboardingDao().getDelayedOnboardingById(onboardingId).map { it.flowConfigId }.toSingle()
}
