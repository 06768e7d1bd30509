package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for the secured smile to onboard service of the Retrofit rest api module.
 */
public final class RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory implements Factory<SmileToOnboardService> {
  private final RetrofitRestApiModule module;

  /**
   * This is held as a Provider so that Retrofit is only looked up when get() runs, not when the
   * factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Nothing is cached here. Each call fetches Retrofit from the provider and asks the module
   * again.
   */
  @Override
  public final SmileToOnboardService get() {
    return getService();
  }

  /**
   * Instantiates a new Retrofit rest api module provides smile to onboard service factory.
   *
   * @param module the module
   * @param retrofit the retrofit provider
   */
  public RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory(RetrofitRestApiModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  private SmileToOnboardService getService() {
    return providesSmileToOnboardService(module, retrofitProvider.get());
  }

  /**
   * Create factory.
   *
   * @param module the module
   * @param retrofit the retrofit provider
   * @return the factory
   */
  public static RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory create(RetrofitRestApiModule module, Provider<Retrofit> retrofit) {
    return new RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory(module, retrofit);
  }

  /**
   * Provides smile to onboard service.
   *
   * @param module the module
   * @param retrofit the retrofit
   * @return the smile to onboard service
   */
  public static SmileToOnboardService providesSmileToOnboardService(RetrofitRestApiModule module, Retrofit retrofit) {
    // This throws NullPointerException if the module method returns null, so null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.providesSmileToOnboardService(retrofit));
  }
}
