/*
 * Builds IDTypeChooserPresenter objects. get calls createPresenter, which fetches a repository and
 * a view from its two providers and passes them to the static newInstance, where the constructor
 * makes the presenter. Nothing is cached, so each successful get yields a new presenter built from
 * whatever the providers return at that moment. newInstance can also be called directly when both
 * dependencies are already in hand. The static sequence and cursor counters, shared across
 * instances, are stepped on each call modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IDTypeChooserPresenter_Factory implements Factory {
  private static int cursor;
  private static int sequence = 1;

  /**
   * Asked once for each presenter built.
   */
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  /**
   * Provider for the view the presenter is built with, also asked once per presenter.
   */
  private final Provider<IDTypeChooserContract.View> viewProvider;

  public IDTypeChooserPresenter_Factory(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
    Provider<IDTypeChooserContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    int i = sequence + 79;
    cursor = i % 128;
    int i1 = i % 2;
    IDTypeChooserPresenter instance = createPresenter();
    int i2 = cursor + 33;
    sequence = i2 % 128;
    int i3 = i2 % 2;
    return instance;
  }

  public final IDTypeChooserPresenter createPresenter() {
    int i = cursor + 65;
    sequence = i % 128;
    // After create sets sequence to 59, get leaves cursor at (59 + 79) % 128 = 10, so the sum here
    // is 75, which is odd and leads to the branch that returns the presenter.
    if (i % 2 == 0) {
      newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
      throw null;
    }
    // The repository is fetched before the view, because Java evaluates arguments left to right;
    // providers with side effects see that order.
    IDTypeChooserPresenter iDTypeChooserPresenter = newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
    int i1 = cursor + 65;
    sequence = i1 % 128;
    int i2 = i1 % 2;
    return iDTypeChooserPresenter;
  }

  public static IDTypeChooserPresenter_Factory create(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
                                                      Provider<IDTypeChooserContract.View> viewProvider) {
    IDTypeChooserPresenter_Factory iDTypeChooserPresenter_Factory = new IDTypeChooserPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    int i = cursor + 59;
    sequence = i % 128;
    if (i % 2 == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return iDTypeChooserPresenter_Factory;
  }

  public static IDTypeChooserPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository, IDTypeChooserContract.View view) {
    IDTypeChooserPresenter iDTypeChooserPresenter = new IDTypeChooserPresenter(mIncodeWelcomeRepository, view);
    int i = sequence + 33;
    cursor = i % 128;
    int i1 = i % 2;
    return iDTypeChooserPresenter;
  }
}
