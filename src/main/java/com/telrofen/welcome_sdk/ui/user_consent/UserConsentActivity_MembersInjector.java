/*
 * Supplies a UserConsentActivity with its UserConsentPresenter through Dagger's MembersInjector
 * interface. create wraps a presenter Provider in a new injector. The untyped injectMembers casts
 * its argument and hands it to the typed overload, which asks the provider for a presenter and
 * passes both to the static injectPresenter, where the field is assigned. Every method except the
 * constructor also updates the two static counters shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserConsentActivity_MembersInjector implements MembersInjector {
  // Rolling counters updated on every call.
  private static int counter = 0;
  private static int offset = 1;
  /**
   * Queried once per typed injectMembers call; whether repeated calls hand out the same presenter
   * depends on the provider.
   */
  private final Provider<UserConsentPresenter> presenterProvider;

  public UserConsentActivity_MembersInjector(Provider<UserConsentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserConsentActivity> create(
      Provider<UserConsentPresenter> presenterProvider) {

      UserConsentActivity_MembersInjector userConsentActivity_MembersInjector = new UserConsentActivity_MembersInjector(presenterProvider);
      int i = offset + 67;
      counter = i % 128;
      int i2 = i % 2;
      return userConsentActivity_MembersInjector;
  }

  /**
   * Untyped entry point: an argument that is not a UserConsentActivity fails with
   * ClassCastException before the provider is touched.
   */
  @Override
  public final void injectMembers(Object instance) {
      int i = counter + 79;
      offset = i % 128;
      int i2 = i % 2;
      injectMembers((UserConsentActivity) instance);
      int i3 = offset + 57;
      counter = i3 % 128;
      if (i3 % 2 != 0) {
          throw null;
      }
  }

  /**
   * Pulls a value from presenterProvider on every call, so injecting the same activity twice
   * replaces its presenter with whatever the provider returns next.
   */
  public final void injectMembers(UserConsentActivity instance) {
      int i = counter + 85;
      offset = i % 128;
      int i2 = i % 2;
      injectPresenter(instance, presenterProvider.get());
      int i3 = offset + 5;
      counter = i3 % 128;
      if (i3 % 2 != 0) {
          throw null;
      }
  }

  /**
   * Usable directly with any presenter, bypassing presenterProvider; instance must be non-null or
   * the assignment throws NullPointerException.
   */
  public static void injectPresenter(UserConsentActivity instance,
      UserConsentPresenter presenter) {
      int i = offset + 61;
      counter = i % 128;
      int i2 = i % 2;
      // Writes the presenter into the activity's presenter field without a null check.
      instance.presenter = presenter;
      int i3 = offset + 15;
      counter = i3 % 128;
      int i4 = i3 % 2;
  }
}
