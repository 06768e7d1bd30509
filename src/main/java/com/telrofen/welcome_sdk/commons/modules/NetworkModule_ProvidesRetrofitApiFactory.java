/*
 * Supplies a Retrofit instance: get() obtains an OkHttpClient from its provider and passes it to
 * NetworkModule.providesRetrofitApi, which builds Retrofit around that client. The result must be
 * non-null or a NullPointerException is thrown.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitApiFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitApiFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Which OkHttpClient arrives here depends solely on the provider wired in through create or
    // the constructor.
    return providesRetrofitApi(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitApiFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitApiFactory(module, okHttpClientProvider);
  }

  public static Retrofit providesRetrofitApi(NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitApi(okHttpClient));
  }
}
