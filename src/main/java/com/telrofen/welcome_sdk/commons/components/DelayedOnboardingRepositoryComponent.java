package com.telrofen.welcome_sdk.commons.components;

import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent.CombinedConsentModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

import dagger.Component;

/**
 * The repositories of the captures stored for a later (delayed) onboarding, over the BaseComponent's
 * database. DaggerDelayedOnboardingRepositoryComponent implements it.
 */
@ApplicationScope
@Component(dependencies = BaseComponent.class, modules = DelayedOnboardingRepositoryModule.class)
public interface DelayedOnboardingRepositoryComponent {

    DelayedOnboardingRepository getDelayedOnboardingRepository();

    IdScanModuleRepository getIdScanModuleRepository();

    ProcessIdModuleRepository getProcessIdModuleRepository();

    DocumentScanModuleRepository getDocumentScanModuleRepository();

    FaceMatchModuleRepository getFaceMatchModuleRepository();

    CombinedConsentModuleRepository getCombinedConsentModuleRepository();

    SelfieScanModuleRepository getSelfieScanModuleRepository();
}
