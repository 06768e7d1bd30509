package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface FlowModulesDao {
    fun setFlowModules(moduleEntity: FlowModulesEntity): Completable

    fun getFlowModulesByConfigId(baseModuleId: Long): Maybe<List<FlowModulesEntity>>

    fun getModuleIdByConfigId(configId: Long, baseIdKey: String): Maybe<Long>

    fun deleteAll(): Completable
}
