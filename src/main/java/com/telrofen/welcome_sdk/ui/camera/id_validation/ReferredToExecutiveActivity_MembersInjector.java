/*
 * Supplies a ReferredToExecutiveActivity with its presenter. injectMembers takes one
 * ReferredToExecutivePresenter from the stored provider and passes it to injectMPresenter, which
 * assigns the activity's presenter field. The static helper also lets callers inject a presenter
 * that is already built, without going through a provider.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferredToExecutiveActivity_MembersInjector implements MembersInjector<ReferredToExecutiveActivity> {
  private final Provider<ReferredToExecutivePresenter> mPresenterProvider;

  public ReferredToExecutiveActivity_MembersInjector(Provider<ReferredToExecutivePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReferredToExecutiveActivity> create(
      Provider<ReferredToExecutivePresenter> mPresenterProvider) {
    return new ReferredToExecutiveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReferredToExecutiveActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReferredToExecutiveActivity instance,
      ReferredToExecutivePresenter mPresenter) {
    // Overwrites any presenter already set on the activity. The field must be reachable from this
    // package.
    instance.presenter = mPresenter;
  }
}
