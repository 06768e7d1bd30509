/*
 * Dagger factory that builds a new UserConsentPresenter from a repository and a view each time it
 * is asked. get calls getPresenter, which pulls one value from each of its two providers and
 * passes them to the static newInstance, where the presenter constructor runs. create wraps the
 * two providers in a factory, and newInstance can also be called directly with ready-made
 * arguments.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserConsentPresenter_Factory implements Factory {
  // Rolling counters updated on every call.
  private static int counter = 0;
  private static int offset = 1;
  /**
   * Asked once per presenter built, so the provider itself decides whether presenters share a
   * repository.
   */
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  /**
   * Its value goes unchanged into the presenter constructor as the second argument.
   */
  private final Provider<UserConsentContract.View> viewProvider;

  public UserConsentPresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<UserConsentContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Untyped Provider entry point; each presenter it returns is newly constructed by newInstance.
   */
  @Override
  public final Object get() {
      int i = counter + 97;
      offset = i % 128;
      int i2 = i % 2;
      UserConsentPresenter presenter = getPresenter();
      int i3 = offset + 55;
      counter = i3 % 128;
      int i4 = i3 % 2;
      return presenter;
  }

  /**
   * Java evaluates arguments left to right, so the repository is fetched before the view; a
   * provider that throws stops the presenter from being built.
   */
  public final UserConsentPresenter getPresenter() {
      int i = offset + 13;
      counter = i % 128;
      if (i % 2 == 0) {
          return newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
      }
      newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
      ((Object) null).hashCode();
      throw null;
  }

  /**
   * Stores both providers without calling them; nothing is resolved until get.
   */
  public static UserConsentPresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<UserConsentContract.View> viewProvider) {
      int i = counter + 41;
      UserConsentPresenter_Factory factory = new UserConsentPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
      offset = i % 128;
      int i2 = i % 2;
      return factory;
  }

  /**
   * Performs no checks on either argument; any validation is left to the UserConsentPresenter
   * constructor.
   */
  public static UserConsentPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository,
      UserConsentContract.View view) {

      UserConsentPresenter presenter = new UserConsentPresenter(mIncodeWelcomeRepository, view);
      int i = offset + 69;
      counter = i % 128;
      if (i % 2 != 0) {
          int i2 = 43 / 0;
      }
      return presenter;
  }
}
