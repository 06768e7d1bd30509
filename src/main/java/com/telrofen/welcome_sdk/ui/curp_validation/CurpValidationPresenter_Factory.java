/*
 * Builds a CurpValidationPresenter for Dagger. get pulls a View from the stored provider and hands
 * it to newInstance, which calls the presenter's constructor, so the View binding must be
 * resolvable before a presenter can exist.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurpValidationPresenter_Factory implements Factory<CurpValidationPresenter> {
  private final Provider<CurpValidationContract.View> viewProvider;

  public CurpValidationPresenter_Factory(Provider<CurpValidationContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public CurpValidationPresenter get() {
    // Each call constructs a new presenter, because nothing here caches the instance.
    return newInstance(viewProvider.get());
  }

  public static CurpValidationPresenter_Factory create(
      Provider<CurpValidationContract.View> viewProvider) {
    return new CurpValidationPresenter_Factory(viewProvider);
  }

  public static CurpValidationPresenter newInstance(CurpValidationContract.View view) {
    return new CurpValidationPresenter(view);
  }
}
