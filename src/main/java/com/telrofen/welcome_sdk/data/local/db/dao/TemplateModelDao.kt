package com.telrofen.welcome_sdk.data.local.db.dao

import com.telrofen.welcome_sdk.data.TemplateModel

import io.reactivex.Completable

interface TemplateModelDao {
    fun insert(template: TemplateModel): Completable

    fun deleteAll(): Completable

    fun getAll(): List<TemplateModel>

    fun getTemplate(): TemplateModel?
}
