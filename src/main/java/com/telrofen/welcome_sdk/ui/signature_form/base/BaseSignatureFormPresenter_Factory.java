/*
 * Creates a new BaseSignatureFormPresenter on each get() call, reading the repository and the view
 * from their providers at that moment. Callers can use the static create to get a reusable factory
 * from providers, or newInstance to build a presenter straight from ready values.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseSignatureFormPresenter_Factory implements Factory<BaseSignatureFormPresenter> {
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<BaseSignatureFormContract.View> viewProvider;

  public BaseSignatureFormPresenter_Factory(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<BaseSignatureFormContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BaseSignatureFormPresenter get() {
    // The repository provider is read before the view provider, so an exception from either is
    // thrown before any presenter is constructed.
    return newInstance(incodeWelcomeRepositoryProvider.get(), viewProvider.get());
  }

  public static BaseSignatureFormPresenter_Factory create(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<BaseSignatureFormContract.View> viewProvider) {
    return new BaseSignatureFormPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
  }

  public static BaseSignatureFormPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, BaseSignatureFormContract.View view) {
    return new BaseSignatureFormPresenter(incodeWelcomeRepository, view);
  }
}
