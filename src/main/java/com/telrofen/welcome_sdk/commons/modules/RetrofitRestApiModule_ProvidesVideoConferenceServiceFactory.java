package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for the secured video conference service of the Retrofit rest api module.
 */
public final class RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory implements Factory<VideoConferenceService> {
  private final RetrofitRestApiModule module;

  /**
   * This is kept as a Provider so the Retrofit lookup is deferred until get() is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * There is no caching at this level. Each call fetches Retrofit again and asks the module for a
   * new service.
   */
  @Override
  public final VideoConferenceService get() {
    return getService();
  }

  /**
   * Instantiates a new Retrofit rest api module provides video conference service
   * factory.
   *
   * @param module the module
   * @param retrofit the retrofit provider
   */
  public RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory(RetrofitRestApiModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  private VideoConferenceService getService() {
    return providesVideoConferenceService(module, retrofitProvider.get());
  }

  /**
   * Create factory.
   *
   * @param module the module
   * @param retrofit the retrofit provider
   * @return the factory
   */
  public static RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory create(RetrofitRestApiModule module, Provider<Retrofit> retrofit) {
    return new RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory(module, retrofit);
  }

  /**
   * Provides VideoConferenceService.
   *
   * @param module the module
   * @param retrofit the retrofit
   * @return the video conference service
   */
  public static VideoConferenceService providesVideoConferenceService(RetrofitRestApiModule module, Retrofit retrofit) {
    // A null from the module method is turned into a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.providesVideoConferenceService(retrofit));
  }
}
