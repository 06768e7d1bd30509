/*
 * Sets the presenter field of a GeolocationActivity. injectMembers takes one GeolocationPresenter
 * from the stored provider and passes it to the static injectMPresenter, which assigns
 * instance.presenter.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeolocationActivity_MembersInjector implements MembersInjector<GeolocationActivity> {
  private final Provider<GeolocationPresenter> mPresenterProvider;

  public GeolocationActivity_MembersInjector(Provider<GeolocationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(GeolocationActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<GeolocationActivity> create(
      Provider<GeolocationPresenter> mPresenterProvider) {
    return new GeolocationActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Because this method is static, the field can also be set with a presenter that did not come
   * from the stored provider.
   */
  public static void injectMPresenter(GeolocationActivity instance,
      GeolocationPresenter mPresenter) {
    instance.presenter = mPresenter;
  }
}
