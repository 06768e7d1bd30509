/*
 * Builds CustomWatchlistPresenter instances from two providers, one for IncodeWelcomeRepository
 * and one for CustomWatchlistContract.View. The constructor and create only store the providers.
 * Each get call pulls one value from each provider and passes them to newInstance, which calls the
 * presenter's constructor with the repository first and the view second.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomWatchlistPresenter_Factory implements Factory<CustomWatchlistPresenter> {
  private final Provider<IncodeWelcomeRepository> repositoryProvider;

  private final Provider<CustomWatchlistContract.View> viewProvider;

  public CustomWatchlistPresenter_Factory(Provider<IncodeWelcomeRepository> repositoryProvider,
      Provider<CustomWatchlistContract.View> viewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CustomWatchlistPresenter get() {
    // The repository provider is asked before the view provider, and each call to get asks both
    // again.
    return newInstance(repositoryProvider.get(), viewProvider.get());
  }

  public static CustomWatchlistPresenter_Factory create(
      Provider<IncodeWelcomeRepository> repositoryProvider,
      Provider<CustomWatchlistContract.View> viewProvider) {
    return new CustomWatchlistPresenter_Factory(repositoryProvider, viewProvider);
  }

  public static CustomWatchlistPresenter newInstance(IncodeWelcomeRepository repository,
      CustomWatchlistContract.View view) {
    return new CustomWatchlistPresenter(repository, view);
  }
}
