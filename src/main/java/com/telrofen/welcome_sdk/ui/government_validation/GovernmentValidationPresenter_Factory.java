/*
 * Builds GovernmentValidationPresenter instances for Dagger. It holds providers for the repository
 * and for the view. On each get it resolves both providers and hands the results to newInstance,
 * which calls the presenter constructor.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovernmentValidationPresenter_Factory implements Factory<GovernmentValidationPresenter> {
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<GovernmentValidationContract.View> viewProvider;

  public GovernmentValidationPresenter_Factory(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<GovernmentValidationContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public GovernmentValidationPresenter get() {
    // The repository is resolved before the view, matching the constructor's parameter order. Each
    // get yields a new presenter because newInstance always calls the constructor.
    return newInstance(incodeWelcomeRepositoryProvider.get(), viewProvider.get());
  }

  public static GovernmentValidationPresenter_Factory create(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<GovernmentValidationContract.View> viewProvider) {
    return new GovernmentValidationPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
  }

  /**
   * This static path takes ready-made dependencies with no providers involved. Callers can
   * therefore build a presenter directly, for example in tests.
   */
  public static GovernmentValidationPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, GovernmentValidationContract.View view) {
    return new GovernmentValidationPresenter(incodeWelcomeRepository, view);
  }
}
