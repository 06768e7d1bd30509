/*
 * Provides IdScanModuleRepository objects through Dagger's Factory interface, resolving their
 * DelayedOnboardingDatabase dependency from a provider at the moment each one is requested.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdScanModuleRepository_Factory implements Factory<IdScanModuleRepository> {
  private final Provider<DelayedOnboardingDatabase> dbProvider;

  public IdScanModuleRepository_Factory(Provider<DelayedOnboardingDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public IdScanModuleRepository get() {
    // Delegates to newInstance, so the injected path and the direct construction path both go
    // through one constructor call.
    return newInstance(dbProvider.get());
  }

  public static IdScanModuleRepository_Factory create(
      Provider<DelayedOnboardingDatabase> dbProvider) {
    return new IdScanModuleRepository_Factory(dbProvider);
  }

  /**
   * No null check is made on db; it is passed straight to the repository constructor.
   */
  public static IdScanModuleRepository newInstance(DelayedOnboardingDatabase db) {
    return new IdScanModuleRepository(db);
  }
}
