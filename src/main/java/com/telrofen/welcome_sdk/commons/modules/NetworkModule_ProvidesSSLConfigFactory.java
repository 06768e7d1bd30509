/*
 * Exposes the module's IncodeWelcome.SSLConfig through a factory with no further inputs; get()
 * returns whatever providesSSLConfig gives.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.IncodeWelcome;

import dagger.internal.Factory;

public final class NetworkModule_ProvidesSSLConfigFactory implements Factory<IncodeWelcome.SSLConfig> {
  private final NetworkModule module;

  public NetworkModule_ProvidesSSLConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public IncodeWelcome.SSLConfig get() {
    return providesSSLConfig(module);
  }

  public static NetworkModule_ProvidesSSLConfigFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesSSLConfigFactory(module);
  }

  public static IncodeWelcome.SSLConfig providesSSLConfig(NetworkModule instance) {
    // Unlike the other factories, the result is returned as is, with no null check, so null from
    // the module reaches the caller.
    return instance.providesSSLConfig();
  }
}
