/*
 * Supplies the HttpLoggingInterceptor by calling NetworkModule.providesLoggingInterceptor on the
 * held module; it takes no other inputs, so get() needs nothing but the module.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesLoggingInterceptor(module);
  }

  public static NetworkModule_ProvidesLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesLoggingInterceptor(NetworkModule instance) {
    // A null return from the module fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesLoggingInterceptor());
  }
}
