/*
 * Fills the presenter field of a CustomWatchlistActivity from a Provider. The constructor or
 * create only stores the provider, and each injectMembers call asks it for one presenter and hands
 * that to the static injectPresenter, which assigns the field directly.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomWatchlistActivity_MembersInjector implements MembersInjector<CustomWatchlistActivity> {
  private final Provider<CustomWatchlistPresenter> presenterProvider;

  public CustomWatchlistActivity_MembersInjector(Provider<CustomWatchlistPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CustomWatchlistActivity instance) {
    // get is called again on every injection, so whether two activities share one presenter
    // depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CustomWatchlistActivity> create(
      Provider<CustomWatchlistPresenter> presenterProvider) {
    return new CustomWatchlistActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CustomWatchlistActivity instance,
      CustomWatchlistPresenter presenter) {
    instance.presenter = presenter;
  }
}
