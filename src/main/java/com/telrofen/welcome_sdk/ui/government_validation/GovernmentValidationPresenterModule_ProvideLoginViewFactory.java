/*
 * Adapts GovernmentValidationPresenterModule's provideLoginView method to Dagger's Factory
 * interface. Every get call delegates to the held module, so this factory supplies the
 * GovernmentValidationContract.View that the presenter factory receives.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GovernmentValidationPresenterModule_ProvideLoginViewFactory implements Factory<GovernmentValidationContract.View> {
  private final GovernmentValidationPresenterModule module;

  public GovernmentValidationPresenterModule_ProvideLoginViewFactory(
      GovernmentValidationPresenterModule module) {
    this.module = module;
  }

  @Override
  public GovernmentValidationContract.View get() {
    return provideLoginView(module);
  }

  public static GovernmentValidationPresenterModule_ProvideLoginViewFactory create(
      GovernmentValidationPresenterModule module) {
    return new GovernmentValidationPresenterModule_ProvideLoginViewFactory(module);
  }

  public static GovernmentValidationContract.View provideLoginView(
      GovernmentValidationPresenterModule instance) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null. A
    // missing view therefore fails here instead of reaching the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginView());
  }
}
