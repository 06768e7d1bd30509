package com.telrofen.welcome_sdk.data.local.db.dao

import com.telrofen.welcome_sdk.data.local.FaceInfo

import io.reactivex.Completable
import io.reactivex.Maybe

interface FaceInfoDao {
    fun addFaceInfo(faceInfo: FaceInfo): Completable

    /** Replaces every stored face with the given ones. */
    fun setFaceInfos(faceInfos: List<FaceInfo>): Completable

    fun removeFaceInfo(templateId: String): Completable

    fun deleteFaceInfos(): Completable

    fun getFaceInfos(): Maybe<List<FaceInfo>>

    fun getFaceInfosByCustomerUUID(customerUUID: String): Maybe<List<FaceInfo>>

    fun getCustomerUUID(templateId: String): Maybe<String>
}
