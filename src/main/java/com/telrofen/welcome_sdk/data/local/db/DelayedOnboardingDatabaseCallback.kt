/*
 * Seeds the module type table right after the delayed onboarding database is created. It does this
 * by handing six module type entities to the delayed onboarding repository on a background thread.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class DelayedOnboardingDatabaseCallback : RoomDatabase.Callback() {
    /**
     * Room calls onCreate only when the database is first created, not on later opens, so the seed
     * rows are written once.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)

        insertModuleTypes()
    }

    companion object {
        // Seeds the module type table once the database has been created
        private fun insertModuleTypes() {
            // Six entities, each named by a ModuleTypeTables table name.
            val moduleTypes = arrayOf(
                ModuleTypeEntity(ModuleTypeTables.DELAYED_ONBOARDING_MODULES.tableName),
                ModuleTypeEntity(ModuleTypeTables.FACE_MATCH.tableName),
                ModuleTypeEntity(ModuleTypeTables.DOCUMENT_SCAN.tableName),
                ModuleTypeEntity(ModuleTypeTables.PROCESS_ID.tableName),
                ModuleTypeEntity(ModuleTypeTables.COMBINED_CONSENT.tableName),
                ModuleTypeEntity(ModuleTypeTables.SELFIE_SCAN.tableName)
            )

            // The insert runs on the io scheduler through the IncodeWelcome singleton, whose
            // repository component must be ready by then; onCreate returns before the rows are
            // written.
            Completable.fromAction {
                IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.delayedOnboardingRepository.insertModuleTypes(
                    moduleTypes
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }
}
