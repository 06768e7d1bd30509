/*
 * Supplies a DelayedOnboardingDatabase to the Dagger graph by asking LocalModule to build it from
 * the Application that the injected provider returns. Control runs from get through getDatabase
 * into the static providesDelayedOnboardingDatabase, and create builds a factory without touching
 * the module. Each method also rewrites the two static counters, which all instances share, so the
 * checks depend on which calls came before.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesDelayedOnboardingDatabaseFactory implements Factory<DelayedOnboardingDatabase> {
  private final LocalModule module;

  private final Provider<Application> applicationProvider;

  // Shared counters; their parity decides when a call fails on purpose.
  private static int sequence = 1;
  /**
   * Each write stores a value modulo 128, so both counters stay between 0 and 127.
   */
  private static int lastSequence = 0;

  public LocalModule_ProvidesDelayedOnboardingDatabaseFactory(LocalModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final DelayedOnboardingDatabase get() {
    // On a first call, lastSequence is 0 and next is 85. getDatabase then sets lastSequence to 32,
    // so the value checked below is 32 + 69 = 101, which is odd, and the database is returned.
    int next = lastSequence + 85;
    sequence = next % 128;
    DelayedOnboardingDatabase delayedOnboardingDatabase = getDatabase();
    next = lastSequence + 69;
    sequence = next % 128;
    if (next % 2 == 0) {
      int unused = 61 / 0;
    }
    return delayedOnboardingDatabase;
  }

  public final DelayedOnboardingDatabase getDatabase() {
    // This reads the sequence value that get has just written, so calling it directly gives a
    // result that depends on earlier calls.
    int next = sequence + 75;
    lastSequence = next % 128;
    DelayedOnboardingDatabase delayedOnboardingDatabase =
        providesDelayedOnboardingDatabase(module, applicationProvider.get());
    if (next % 2 != 0) {
      int unused = 76 / 0;
    }
    next = lastSequence + 13;
    sequence = next % 128;
    return delayedOnboardingDatabase;
  }

  public static LocalModule_ProvidesDelayedOnboardingDatabaseFactory create(LocalModule module,
      Provider<Application> applicationProvider) {
    // No database is built here; the module is only called when get runs.
    LocalModule_ProvidesDelayedOnboardingDatabaseFactory factory =
        new LocalModule_ProvidesDelayedOnboardingDatabaseFactory(module, applicationProvider);
    int next = lastSequence + 55;
    sequence = next % 128;
    return factory;
  }

  public static DelayedOnboardingDatabase providesDelayedOnboardingDatabase(LocalModule instance,
      Application application) {
    int next = lastSequence + 103;
    sequence = next % 128;
    // checkNotNullFromProvides turns a null from the module into an exception, so the graph never
    // receives a null database.
    DelayedOnboardingDatabase delayedOnboardingDatabase =
        Preconditions.checkNotNullFromProvides(instance.providesDelayedOnboardingDatabase(application));
    if (next % 2 == 0) {
      throw null;
    }
    return delayedOnboardingDatabase;
  }
}
