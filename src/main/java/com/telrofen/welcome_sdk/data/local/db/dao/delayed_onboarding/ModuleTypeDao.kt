package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity

import io.reactivex.Maybe

interface ModuleTypeDao {
    fun insertAll(vararg module: ModuleTypeEntity)

    fun getModuleTypeName(name: String): Maybe<String>
}
