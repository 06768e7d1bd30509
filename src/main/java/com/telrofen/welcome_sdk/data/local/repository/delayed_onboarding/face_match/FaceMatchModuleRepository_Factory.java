/*
 * Wires FaceMatchModuleRepository into Dagger's object graph. create() wraps a database provider,
 * and get() pulls the database from it and constructs the repository through newInstance.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceMatchModuleRepository_Factory implements Factory<FaceMatchModuleRepository> {
  /**
   * Kept unresolved so that the database lookup is deferred until get() runs.
   */
  private final Provider<DelayedOnboardingDatabase> dbProvider;

  public FaceMatchModuleRepository_Factory(Provider<DelayedOnboardingDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FaceMatchModuleRepository get() {
    return newInstance(dbProvider.get());
  }

  public static FaceMatchModuleRepository_Factory create(
      Provider<DelayedOnboardingDatabase> dbProvider) {
    // Same as the public constructor, offered as a static way to obtain the factory.
    return new FaceMatchModuleRepository_Factory(dbProvider);
  }

  public static FaceMatchModuleRepository newInstance(DelayedOnboardingDatabase db) {
    return new FaceMatchModuleRepository(db);
  }
}
