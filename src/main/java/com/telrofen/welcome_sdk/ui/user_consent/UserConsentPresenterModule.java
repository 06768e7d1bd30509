/*
 * Dagger module that hands out the UserConsentContract.View given at construction, so the
 * presenter can receive its view without knowing the concrete screen.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import dagger.Provides;

@dagger.Module
public class UserConsentPresenterModule {

  // Rolling counters updated on every call.
  private static int counter = 0;
  private static int offset = 1;
  private final UserConsentContract.View mView;

  public UserConsentPresenterModule(UserConsentContract.View mView) {
    this.mView = mView;
  }

  /**
   * Returns the stored view unchanged; a null mView is only rejected later, by the factory's
   * checkNotNullFromProvides.
   */
  @Provides
  UserConsentContract.View provideUserConsentView() {
    int i = counter + 97;
    offset = i % 128;
    int i2 = i % 2;
    UserConsentContract.View view = mView;
    int i3 = counter + 123;
      offset = i3 % 128;
      int i4 = i3 % 2;
    return view;
  }
}
