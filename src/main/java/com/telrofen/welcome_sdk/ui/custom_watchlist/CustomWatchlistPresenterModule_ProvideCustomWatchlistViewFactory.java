/*
 * Supplies the CustomWatchlistContract.View held by a CustomWatchlistPresenterModule as a Factory.
 * get delegates to the static provideCustomWatchlistView, which calls the module's own
 * provideCustomWatchlistView and passes the result through Preconditions.checkNotNullFromProvides.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory implements Factory<CustomWatchlistContract.View> {
  private final CustomWatchlistPresenterModule module;

  public CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory(CustomWatchlistPresenterModule module) {
    this.module = module;
  }

  @Override
  public CustomWatchlistContract.View get() {
    return provideCustomWatchlistView(module);
  }

  public static CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory create(CustomWatchlistPresenterModule module) {
    return new CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory(module);
  }

  public static CustomWatchlistContract.View provideCustomWatchlistView(
      CustomWatchlistPresenterModule instance) {
    // A null view from the module fails here with an exception instead of reaching the presenter
    // as a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomWatchlistView());
  }
}
