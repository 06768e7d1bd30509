/*
 * Injects a GovernmentValidationPresenter into a GovernmentValidationActivity through the Dagger
 * MembersInjector contract. The injector keeps one presenter provider. Each injectMembers call
 * asks that provider for a presenter and passes it to the static injectMPresenter, which does the
 * field assignment.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovernmentValidationActivity_MembersInjector implements MembersInjector<GovernmentValidationActivity> {
  private final Provider<GovernmentValidationPresenter> mPresenterProvider;

  public GovernmentValidationActivity_MembersInjector(
      Provider<GovernmentValidationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovernmentValidationActivity> create(
      Provider<GovernmentValidationPresenter> mPresenterProvider) {
    return new GovernmentValidationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovernmentValidationActivity instance) {
    // The provider is queried again on every call. Whether two injections share one presenter
    // depends on how that provider is scoped, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      GovernmentValidationActivity instance, GovernmentValidationPresenter mPresenter) {
    // The presenter lands in the activity's presenter field. Whatever reads that field gets
    // exactly the object passed here.
    instance.presenter = mPresenter;
  }
}
