/*
 * Creates ProcessIdModuleRepository objects for dependency injection. The only input is a
 * DelayedOnboardingDatabase, which is obtained from a provider when get() is called and forwarded
 * through newInstance.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessIdModuleRepository_Factory implements Factory<ProcessIdModuleRepository> {
  private final Provider<DelayedOnboardingDatabase> dbProvider;

  public ProcessIdModuleRepository_Factory(Provider<DelayedOnboardingDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProcessIdModuleRepository get() {
    // Returns a new repository on every call, because nothing is memoized here.
    return newInstance(dbProvider.get());
  }

  public static ProcessIdModuleRepository_Factory create(
      Provider<DelayedOnboardingDatabase> dbProvider) {
    return new ProcessIdModuleRepository_Factory(dbProvider);
  }

  /**
   * Usable without Dagger, for instance when a test supplies its own database.
   */
  public static ProcessIdModuleRepository newInstance(DelayedOnboardingDatabase db) {
    return new ProcessIdModuleRepository(db);
  }
}
