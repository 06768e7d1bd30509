/*
 * Supplies a WelcomeDatabase to the Dagger graph through LocalModule, using the Application from
 * the injected provider. get calls getDatabase, which calls the static providesWelcomeDatabase,
 * and create only builds a factory. Each step reads one of the two static counters, which all
 * instances share, and writes the other, so the outcome of the parity checks follows from the
 * calls made before.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesWelcomeDatabaseFactory implements Factory<WelcomeDatabase> {
  private final LocalModule module;

  private final Provider<Application> applicationProvider;

  // Shared counters; their parity decides when a call fails on purpose.
  private static int sequence = 1;
  private static int lastSequence = 0;

  public LocalModule_ProvidesWelcomeDatabaseFactory(LocalModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final WelcomeDatabase get() {
    // Trace of a first call: next is 37 and sequence becomes 37. providesWelcomeDatabase then
    // checks 116 and 137 and sets sequence to 9, and getDatabase checks 9 + 77 = 86. None of these
    // values takes a failing branch, so the database is returned.
    int next = lastSequence + 37;
    sequence = next % 128;
    WelcomeDatabase database = getDatabase();
    if (next % 2 == 0) {
      int unused = 94 / 0;
    }
    return database;
  }

  public final WelcomeDatabase getDatabase() {
    // The sequence value read here is the one get wrote just before.
    int next = sequence + 123;
    lastSequence = next % 128;
    WelcomeDatabase database = providesWelcomeDatabase(module, applicationProvider.get());
    next = sequence + 77;
    lastSequence = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return database;
  }

  public static LocalModule_ProvidesWelcomeDatabaseFactory create(LocalModule module,
      Provider<Application> applicationProvider) {
    LocalModule_ProvidesWelcomeDatabaseFactory factory =
        new LocalModule_ProvidesWelcomeDatabaseFactory(module, applicationProvider);
    // Only sequence is updated; the module is not called until get.
    int next = lastSequence + 49;
    sequence = next % 128;
    return factory;
  }

  public static WelcomeDatabase providesWelcomeDatabase(LocalModule instance,
      Application application) {
    int next = sequence + 79;
    lastSequence = next % 128;
    WelcomeDatabase database =
        Preconditions.checkNotNullFromProvides(instance.providesWelcomeDatabase(application));
    if (next % 2 != 0) {
      throw null;
    }
    next = lastSequence + 21;
    sequence = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return database;
  }
}
