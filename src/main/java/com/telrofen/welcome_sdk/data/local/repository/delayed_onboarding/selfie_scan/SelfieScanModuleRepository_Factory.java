/*
 * Lets Dagger obtain SelfieScanModuleRepository instances. The factory is created around a
 * DelayedOnboardingDatabase provider, and each get() resolves that provider and builds the
 * repository with newInstance.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfieScanModuleRepository_Factory implements Factory<SelfieScanModuleRepository> {
  private final Provider<DelayedOnboardingDatabase> dbProvider;

  public SelfieScanModuleRepository_Factory(Provider<DelayedOnboardingDatabase> dbProvider) {
    // The provider is stored rather than resolved here, so creating the factory does not touch the
    // database.
    this.dbProvider = dbProvider;
  }

  @Override
  public SelfieScanModuleRepository get() {
    return newInstance(dbProvider.get());
  }

  public static SelfieScanModuleRepository_Factory create(
      Provider<DelayedOnboardingDatabase> dbProvider) {
    return new SelfieScanModuleRepository_Factory(dbProvider);
  }

  public static SelfieScanModuleRepository newInstance(DelayedOnboardingDatabase db) {
    return new SelfieScanModuleRepository(db);
  }
}
