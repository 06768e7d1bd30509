/*
 * Supplies the user SharedPreferences to the Dagger graph by asking LocalModule to build them from
 * the Application that the injected provider returns. get hands off to getPreferences, which calls
 * the static providesUserSharedPreferences. create only builds the factory. Every method updates
 * the two static counters, which all instances share, so each check depends on how the calls were
 * ordered.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesUserSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final LocalModule module;

  private final Provider<Application> applicationProvider;

  // Shared counters; their parity decides when a call fails on purpose.
  private static int sequence = 1;
  private static int lastSequence = 0;

  public LocalModule_ProvidesUserSharedPreferencesFactory(LocalModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final SharedPreferences get() {
    // Trace of a first call: next is 17, which is odd, so getPreferences runs. It sets sequence to
    // 87, and providesUserSharedPreferences then checks 87 + 29 = 116, which is even. The final
    // check is 212, also even, so the preferences come back normally.
    int next = lastSequence + 17;
    sequence = next % 128;
    if (next % 2 == 0) {
      getPreferences();
      throw null;
    }
    return getPreferences();
  }

  public final SharedPreferences getPreferences() {
    int next = lastSequence + 87;
    sequence = next % 128;
    // applicationProvider is queried on every call, and the instance returned is whatever
    // LocalModule yields for that Application.
    SharedPreferences preferences = providesUserSharedPreferences(module, applicationProvider.get());
    next = sequence + 125;
    lastSequence = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return preferences;
  }

  public static LocalModule_ProvidesUserSharedPreferencesFactory create(LocalModule module,
      Provider<Application> applicationProvider) {
    LocalModule_ProvidesUserSharedPreferencesFactory factory =
        new LocalModule_ProvidesUserSharedPreferencesFactory(module, applicationProvider);
    // Only lastSequence changes here; no preferences are created until get.
    int next = sequence + 47;
    lastSequence = next % 128;
    return factory;
  }

  public static SharedPreferences providesUserSharedPreferences(LocalModule instance,
      Application application) {
    int next = sequence + 29;
    lastSequence = next % 128;
    SharedPreferences preferences =
        Preconditions.checkNotNullFromProvides(instance.providesUserSharedPreferences(application));
    if (next % 2 != 0) {
      int unused = 78 / 0;
    }
    return preferences;
  }
}
