/*
 * Dagger module that binds the delayed-onboarding repositories, each built over the one
 * DelayedOnboardingDatabase that Dagger injects into every provider method. The six methods marked
 * @ApplicationScope and @Provides hand out a single shared instance per application component, so
 * every consumer sees the same repository object.
 */
package com.telrofen.welcome_sdk.commons.modules

import android.app.Application

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent.CombinedConsentModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository

import dagger.Module
import dagger.Provides

/**
 * A component carrying ApplicationScope has to install this module, since its scoped bindings are
 * tied to that scope.
 */
@Module
class DelayedOnboardingRepositoryModule {
    /**
     * Only this repository also takes the Application, alongside the database.
     */
    @ApplicationScope
    @Provides
    fun providesDelayedOnboardingRepository(
        db: DelayedOnboardingDatabase,
        application: Application
    ) = DelayedOnboardingRepository(db, application)

    @ApplicationScope
    @Provides
    fun providesSelfieScanModuleRepository(
        db: DelayedOnboardingDatabase
    ) = SelfieScanModuleRepository(db)

    @ApplicationScope
    @Provides
    fun providesIdScanModuleRepository(
        db: DelayedOnboardingDatabase
    ) = IdScanModuleRepository(db)

    @ApplicationScope
    @Provides
    fun providesProcessIdModuleRepository(
        db: DelayedOnboardingDatabase
    ) = ProcessIdModuleRepository(db)

    @ApplicationScope
    @Provides
    fun providesDocumentScanModuleRepository(
        db: DelayedOnboardingDatabase
    ) = DocumentScanModuleRepository(db)

    fun providesFaceMatchModuleRepository(
        db: DelayedOnboardingDatabase
    ) = FaceMatchModuleRepository(db)

    @ApplicationScope
    @Provides
    fun providesCombinedConsentModuleRepository(
        db: DelayedOnboardingDatabase
    ) = CombinedConsentModuleRepository(db)
}
