package com.telrofen.welcome_sdk.data.local.db.dao

import com.telrofen.welcome_sdk.data.local.FeatureConfig

import io.reactivex.Completable
import io.reactivex.Single

interface FeatureConfigDao {
    fun insert(config: FeatureConfig): Single<Long>

    fun deleteAll(): Completable

    fun getAll(): Single<List<FeatureConfig>>
}
