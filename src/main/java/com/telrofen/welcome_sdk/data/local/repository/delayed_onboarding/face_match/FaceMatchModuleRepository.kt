package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseProcessFace
import com.telrofen.welcome_sdk.modules.FaceMatch
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/** The face matches kept for a delayed onboarding: one row per face match module of the flow. */
class FaceMatchModuleRepository @Inject constructor(private val database: DelayedOnboardingDatabase) {

    fun getByFlowModuleId(moduleId: Long): Maybe<FaceMatchEntity> =
        database.faceMatchDao().getFaceMatchById(moduleId)

    /** Adds an empty face match row of the given type and the flow module that points at it. */
    fun createEmptyFaceMatchEntry(onboardingId: Long, matchType: FaceMatch.MatchType, position: Int): Completable =
        Single.zip(
            database.faceMatchDao().insertFaceMatch(FaceMatchEntity(0L, matchType, false, false)),
            database.moduleTypeDao().getModuleTypeName(ModuleTypeTables.FACE_MATCH.tableName).toSingle(),
            database.delayedOnboardingDao().getDelayedOnboardingById(onboardingId).map { it.flowConfigId }.toSingle(),
        ) { faceMatchId: Long, name: String, flowConfigId: Long ->
            FlowModulesEntity(0L, flowConfigId, name, faceMatchId, position)
        }.flatMapCompletable { database.flowModulesDao().setFlowModules(it) }

    /** Keeps the server's match (or its error) for the face match row and marks the row completed and synced. */
    fun saveFace(face: WrappedResponseProcessFace, faceMatchId: Long): Completable =
        database.faceMatchDao().getFaceMatchById(faceMatchId).flatMapCompletable { faceMatch ->
            database.faceMatchResultDao()
                .insertFaceMatchResult(
                    FaceMatchResultEntity(
                        faceMatchId = faceMatchId,
                        confidence = face.face?.confidence ?: 0.0,
                        isExistingUser = face.face?.isExistingUser ?: false,
                        error = face.error?.toString().orEmpty(),
                    )
                )
                .ignoreElement()
                .andThen(
                    database.faceMatchDao().updateFaceMatch(
                        FaceMatchEntity(faceMatch.getId(), faceMatch.getMatchType(), true, true)
                    )
                )
        }
}
