package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for the unsecured video conference service of the Retrofit rest api module.
 */
public final class RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory implements Factory<VideoConferenceService> {
  private final RetrofitRestApiModule module;

  /**
   * Any provider passed in is accepted. Nothing here checks that it is the unsecuredRetrofit
   * binding.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Nothing is cached here. Each call repeats the provider lookup and the module call.
   */
  @Override
  public final VideoConferenceService get() {
    return getService();
  }

  /**
   * Instantiates a new Retrofit rest api module provides unsecure video conference service
   * factory.
   *
   * @param module the module
   * @param retrofit the retrofit provider
   */
  public RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory(RetrofitRestApiModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  private VideoConferenceService getService() {
    return providesVideoConferenceServiceUnsecure(module, retrofitProvider.get());
  }

  /**
   * Create factory.
   *
   * @param module the module
   * @param retrofit the retrofit provider
   * @return the factory
   */
  public static RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory create(RetrofitRestApiModule module, Provider<Retrofit> retrofit) {
    return new RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory(module, retrofit);
  }

  /**
   * Provides unsecure video conference service.
   *
   * @param module the module
   * @param retrofit the retrofit
   * @return the video conference service
   */
  public static VideoConferenceService providesVideoConferenceServiceUnsecure(RetrofitRestApiModule module, Retrofit retrofit) {
    // A null result from the module method throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.providesVideoConferenceServiceUnsecure(retrofit));
  }
}
