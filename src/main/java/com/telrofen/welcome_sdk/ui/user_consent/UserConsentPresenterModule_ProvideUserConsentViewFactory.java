/*
 * Dagger factory that turns UserConsentPresenterModule.provideUserConsentView into a Provider of
 * the view. get delegates to getView, which calls the static provideUserConsentView with the
 * stored module. That helper calls the module method and rejects a null result through
 * Preconditions.checkNotNullFromProvides. create is the static way to build the factory around a
 * module.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserConsentPresenterModule_ProvideUserConsentViewFactory implements Factory {
  // Rolling counters updated on every call.
  private static int counter = 0;
  private static int offset = 1;
  /**
   * The factory keeps no copy of the view; the module is asked again on each get.
   */
  private final UserConsentPresenterModule module;

  public UserConsentPresenterModule_ProvideUserConsentViewFactory(
      UserConsentPresenterModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
      int i = offset + 123;
      counter = i % 128;
      int i2 = i % 2;
      UserConsentContract.View view = getView();
      int i3 = counter + 13;
      offset = i3 % 128;
      if (i3 % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return view;
  }

  public final UserConsentContract.View getView() {
      int i = counter + 5;
      offset = i % 128;
      if (i % 2 == 0) {
          provideUserConsentView(module);
          throw null;
      }
      return provideUserConsentView(module);
  }

  /**
   * Builds a new factory on each call with no caching, so two calls give two factories over the
   * same module.
   */
  public static UserConsentPresenterModule_ProvideUserConsentViewFactory create(
      UserConsentPresenterModule module) {
      int i = offset + 7;
      UserConsentPresenterModule_ProvideUserConsentViewFactory factory = new UserConsentPresenterModule_ProvideUserConsentViewFactory(module);
      counter = i % 128;
      int i2 = i % 2;
      return factory;
  }

  public static UserConsentContract.View provideUserConsentView(
      final UserConsentPresenterModule module) {
    int i = counter + 75;
    offset = i % 128;
    int i2 = i % 2;
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // view is never returned from here.
    UserConsentContract.View userConsentView = Preconditions.checkNotNullFromProvides(module.provideUserConsentView());
    if (i2 == 0) {
      throw null;
    }
    int i3 = counter + 47;
    offset = i3 % 128;
    int i4 = i3 % 2;
    return userConsentView;
  }
}
