/*
 * Fills the presenter field of a CurpValidationActivity through Dagger. The constructor or create
 * keeps a Provider, and each injectMembers call asks it for a presenter and passes the result to
 * injectPresenter, which assigns the field directly.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurpValidationActivity_MembersInjector implements MembersInjector<CurpValidationActivity> {
  private final Provider<CurpValidationPresenter> presenterProvider;

  public CurpValidationActivity_MembersInjector(Provider<CurpValidationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurpValidationActivity> create(
      Provider<CurpValidationPresenter> presenterProvider) {
    return new CurpValidationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CurpValidationActivity instance) {
    // Whether activities share one presenter depends on what this provider returns on each get
    // call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CurpValidationActivity instance, CurpValidationPresenter presenter) {
    instance.presenter = presenter;
  }
}
