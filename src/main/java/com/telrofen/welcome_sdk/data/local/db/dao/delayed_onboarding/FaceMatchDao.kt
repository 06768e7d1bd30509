package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface FaceMatchDao {
    fun insertFaceMatch(entity: FaceMatchEntity): Single<Long>

    fun getFaceMatchById(id: Long): Maybe<FaceMatchEntity>

    fun updateFaceMatch(entity: FaceMatchEntity): Completable

    fun deleteAll(): Completable
}
