/*
 * Builds LocalDataSource objects from three injected providers: an Application, SharedPreferences
 * and a WelcomeDatabase. create() wraps the providers in a factory; get() delegates to
 * createInstance(), which pulls one value from each provider and hands them to the static
 * newInstance(), where the LocalDataSource constructor runs. get, createInstance, create and
 * newInstance also step the static counter and lastValue fields, so their values depend on the
 * order of earlier calls across every factory instance.
 */
package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory {
  /**
   * Shared by all instances and updated as (x + k) % 128, so after its first update it stays in
   * 0..127.
   */
  private static int counter = 1;

  private static int lastValue;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<WelcomeDatabase> databaseProvider;

  @Override
  public final Object get() {
    int i = (counter + 5) % 128;
    lastValue = i;
    int n = i % 2;
    if (n != 0) {
      LocalDataSource source = createInstance();
      Object o = null;
      o.hashCode();
      throw new NullPointerException();
    } else {
      return createInstance();
    }
  }

  public LocalDataSource_Factory(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WelcomeDatabase> databaseProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each provider is read once per call, so a provider that yields new objects gives a fresh set
   * of dependencies every time.
   */
  public final LocalDataSource createInstance() {
    int i = (counter + 121) % 128;
    lastValue = i;
    LocalDataSource localDataSource = null;
    if (i % 2 != 0) {
      newInstance(
              applicationProvider.get(), sharedPreferencesProvider.get(), databaseProvider.get());
      localDataSource.hashCode();
      throw null;
    } else {
      LocalDataSource answer =
              newInstance(
                      applicationProvider.get(), sharedPreferencesProvider.get(), databaseProvider.get());
      // Worked example: with counter at 1, i = (1 + 121) % 128 = 122, which is even, so this
      // branch runs and counter becomes (122 + 17) % 128 = 11.
      int n = (lastValue + 17) % 128;
      counter = n;
      int n1 = n % 2;
      return answer;
    }
  }

  public static LocalDataSource_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WelcomeDatabase> databaseProvider) {
    LocalDataSource_Factory answer =
            new LocalDataSource_Factory(applicationProvider, sharedPreferencesProvider, databaseProvider);
    int i = (lastValue + 85) % 128;
    counter = i;
    int n = i % 2;
    if (n == 0) {
      LocalDataSource_Factory source = null;
      source.hashCode();
      throw null;
    }
    return answer;
  }

  /**
   * Static so a LocalDataSource can be built from values already in hand, without going through
   * providers.
   */
  public static LocalDataSource newInstance(
      Application application, SharedPreferences sharedPreferences, WelcomeDatabase database) {
    LocalDataSource source = new LocalDataSource(application, sharedPreferences, database);
    int i = (lastValue + 109) % 128;
    counter = i;
    if (i % 2 == 0) {
      int i1 = 19 / 0;
    }
    return source;
  }
}
