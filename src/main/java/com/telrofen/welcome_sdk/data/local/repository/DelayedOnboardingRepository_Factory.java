/*
 * Dagger factory that builds a DelayedOnboardingRepository from a database provider and an
 * Application provider. create wraps the two providers, and get resolves both and delegates to
 * newInstance, which calls the repository constructor directly with the resolved values.
 */
package com.telrofen.welcome_sdk.data.local.repository;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelayedOnboardingRepository_Factory implements Factory<DelayedOnboardingRepository> {
  private final Provider<DelayedOnboardingDatabase> dbProvider;

  private final Provider<Application> applicationProvider;

  public DelayedOnboardingRepository_Factory(Provider<DelayedOnboardingDatabase> dbProvider,
      Provider<Application> applicationProvider) {
    this.dbProvider = dbProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DelayedOnboardingRepository get() {
    // Both providers are queried on every get, so each call builds a new repository; any sharing
    // depends on the providers and on how the factory is scoped.
    return newInstance(dbProvider.get(), applicationProvider.get());
  }

  public static DelayedOnboardingRepository_Factory create(
      Provider<DelayedOnboardingDatabase> dbProvider,
      Provider<Application> applicationProvider) {
    return new DelayedOnboardingRepository_Factory(dbProvider, applicationProvider);
  }

  /**
   * Usable without a factory instance when the database and application are already in hand.
   */
  public static DelayedOnboardingRepository newInstance(DelayedOnboardingDatabase db,
      Application application) {
    return new DelayedOnboardingRepository(db, application);
  }
}
