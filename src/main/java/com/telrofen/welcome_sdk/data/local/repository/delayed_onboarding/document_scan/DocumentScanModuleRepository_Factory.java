/*
 * Builds DocumentScanModuleRepository instances for Dagger by resolving a
 * DelayedOnboardingDatabase from the stored provider on each get() and handing it to newInstance.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentScanModuleRepository_Factory implements Factory<DocumentScanModuleRepository> {
  private final Provider<DelayedOnboardingDatabase> dbProvider;

  public DocumentScanModuleRepository_Factory(Provider<DelayedOnboardingDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DocumentScanModuleRepository get() {
    // This factory caches nothing, so every get() yields a new repository object.
    return newInstance(dbProvider.get());
  }

  public static DocumentScanModuleRepository_Factory create(
      Provider<DelayedOnboardingDatabase> dbProvider) {
    return new DocumentScanModuleRepository_Factory(dbProvider);
  }

  /**
   * Static path that skips the provider, for callers that already have a database in hand.
   */
  public static DocumentScanModuleRepository newInstance(DelayedOnboardingDatabase db) {
    return new DocumentScanModuleRepository(db);
  }
}
