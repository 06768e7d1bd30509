/*
 * Builds ProcessIdPresenter objects from two providers. Each get() takes one repository and one
 * view and passes both to newInstance, which calls the presenter constructor. create and the
 * constructor only store the providers, so nothing is resolved until get() runs.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessIdPresenter_Factory implements Factory<ProcessIdPresenter> {
  private final Provider<IncodeWelcomeRepository> repoProvider;

  private final Provider<ProcessIdContract.View> viewProvider;

  public ProcessIdPresenter_Factory(Provider<IncodeWelcomeRepository> repoProvider,
      Provider<ProcessIdContract.View> viewProvider) {
    this.repoProvider = repoProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ProcessIdPresenter get() {
    // Java evaluates arguments left to right, so the repository is fetched before the view. A new
    // presenter is built on every call.
    return newInstance(repoProvider.get(), viewProvider.get());
  }

  public static ProcessIdPresenter_Factory create(Provider<IncodeWelcomeRepository> repoProvider,
      Provider<ProcessIdContract.View> viewProvider) {
    return new ProcessIdPresenter_Factory(repoProvider, viewProvider);
  }

  public static ProcessIdPresenter newInstance(IncodeWelcomeRepository repo,
      ProcessIdContract.View view) {
    return new ProcessIdPresenter(repo, view);
  }
}
