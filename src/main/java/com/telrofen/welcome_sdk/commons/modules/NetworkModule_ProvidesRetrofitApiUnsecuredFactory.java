/*
 * Supplies a second Retrofit binding by passing the provided OkHttpClient to
 * NetworkModule.providesRetrofitApiUnsecured. It works the same way as the factory calling
 * providesRetrofitApi, with only the module method differing; the client comes from whichever
 * provider is passed in at construction.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitApiUnsecuredFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitApiUnsecuredFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched on each get(), so Retrofit is built again per call unless the provider
    // or the caller caches it.
    return providesRetrofitApiUnsecured(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitApiUnsecuredFactory create(NetworkModule module,
                                                                         Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitApiUnsecuredFactory(module, okHttpClientProvider);
  }

  public static Retrofit providesRetrofitApiUnsecured(NetworkModule instance, OkHttpClient okHttpClient) {
    // NullPointerException is raised here if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitApiUnsecured(okHttpClient));
  }
}
