package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for the unsecured smile to onboard service of the Retrofit rest api module.
 */
public final class RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory implements Factory<SmileToOnboardService> {
  private final RetrofitRestApiModule module;

  /**
   * Whatever provider is passed in is used. Nothing here checks that it comes from the
   * unsecuredRetrofit binding.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Nothing is cached here. Every call repeats the provider lookup and the module call.
   */
  @Override
  public final SmileToOnboardService get() {
    return getService();
  }

  /**
   * Instantiates a new Retrofit rest api module provides unsecure smile to onboard service factory.
   *
   * @param module the module
   * @param retrofit the retrofit provider
   */
  public RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory(RetrofitRestApiModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  private SmileToOnboardService getService() {
    return providesSmileToOnboardServiceUnsecure(module, retrofitProvider.get());
  }

  /**
   * Create factory.
   *
   * @param module the module
   * @param retrofit the retrofit provider
   * @return the factory
   */
  public static RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory create(RetrofitRestApiModule module, Provider<Retrofit> retrofit) {
    return new RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory(module, retrofit);
  }

  /**
   * Provides unsecure smile to onboard service.
   *
   * @param module the module
   * @param retrofit the retrofit
   * @return the smile to onboard service
   */
  public static SmileToOnboardService providesSmileToOnboardServiceUnsecure(RetrofitRestApiModule module, Retrofit retrofit) {
    // This throws NullPointerException when the module method returns null, instead of handing
    // null to the injection site.
    return Preconditions.checkNotNullFromProvides(module.providesSmileToOnboardServiceUnsecure(retrofit));
  }
}
