/*
 * Creates GeolocationPresenter objects from a repository provider and a view provider. The
 * constructor and create only store both providers. Each get call draws one
 * IncodeWelcomeRepository and one GeolocationContract.View and passes them to newInstance, which
 * calls the presenter's constructor in that argument order.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeolocationPresenter_Factory implements Factory<GeolocationPresenter> {
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  private final Provider<GeolocationContract.View> viewProvider;

  public GeolocationPresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<GeolocationContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public GeolocationPresenter get() {
    return newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
  }

  public static GeolocationPresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<GeolocationContract.View> viewProvider) {
    return new GeolocationPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
  }

  /**
   * Because this method is static, a caller that already holds a repository and a view can build a
   * presenter without going through any provider.
   */
  public static GeolocationPresenter newInstance(IncodeWelcomeRepository repository,
      GeolocationContract.View view) {
    return new GeolocationPresenter(repository, view);
  }
}
