package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface FaceMatchResultDao {
    fun insertFaceMatchResult(result: FaceMatchResultEntity): Single<Long>

    fun deleteAll(): Completable
}
