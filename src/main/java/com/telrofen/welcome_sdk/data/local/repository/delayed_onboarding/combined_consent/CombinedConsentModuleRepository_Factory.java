/*
 * Supplies CombinedConsentModuleRepository objects to Dagger. The factory holds a database
 * provider, and each get() asks that provider for a DelayedOnboardingDatabase and passes it
 * through newInstance to the repository constructor.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CombinedConsentModuleRepository_Factory implements Factory<CombinedConsentModuleRepository> {
  private final Provider<DelayedOnboardingDatabase> dbProvider;

  public CombinedConsentModuleRepository_Factory(Provider<DelayedOnboardingDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CombinedConsentModuleRepository get() {
    // The provider is asked on every call, not when the factory is built, so no database is
    // fetched until a repository is requested.
    return newInstance(dbProvider.get());
  }

  public static CombinedConsentModuleRepository_Factory create(
      Provider<DelayedOnboardingDatabase> dbProvider) {
    return new CombinedConsentModuleRepository_Factory(dbProvider);
  }

  /**
   * Static path that bypasses the provider for callers that already hold a database.
   */
  public static CombinedConsentModuleRepository newInstance(DelayedOnboardingDatabase db) {
    return new CombinedConsentModuleRepository(db);
  }
}
