/*
 * Builds TutorialBackPresenter objects from a repository provider and a TutorialContract.View
 * provider. get calls createPresenter, which asks each provider once and hands both results to the
 * static newInstance, where the constructor runs. Nothing is cached, so every successful get
 * returns a separate presenter. The static counters cursor and sequence, shared by all instances,
 * are stepped at each call, each set from the other plus a constant modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialBackPresenter_Factory implements Factory {
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;
  private static int cursor = 1;

  /**
   * Typed to TutorialContract.View, the same view type the front presenter factory takes.
   */
  private final Provider<TutorialContract.View> viewProvider;

  private static int sequence;

  public TutorialBackPresenter_Factory(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
                                       Provider<TutorialContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    int i = cursor + 31;
    sequence = i % 128;
    // create leaves cursor at its starting 1, so the sum is 32, which is even, and get returns
    // createPresenter's result directly.
    if (i % 2 != 0) {
      createPresenter();
      throw null;
    }
    return createPresenter();
  }

  public final TutorialBackPresenter createPresenter() {
    int i = sequence + 9;
    cursor = i % 128;
    // Following that get, sequence is 32, so 41 is odd and the presenter is built and returned
    // below.
    if (i % 2 == 0) {
      newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
      throw null;
    }
    // The repository is obtained before the view, by Java's left-to-right argument order.
    return newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
  }

  public static TutorialBackPresenter_Factory create(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
                                                     Provider<TutorialContract.View> viewProvider) {
    TutorialBackPresenter_Factory tutorialBackPresenter_Factory = new TutorialBackPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    int i = cursor + 115;
    sequence = i % 128;
    if (i % 2 != 0) {
      int i1 = 70 / 0;
    }
    return tutorialBackPresenter_Factory;
  }

  public static TutorialBackPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository, TutorialContract.View view) {
    TutorialBackPresenter tutorialBackPresenter = new TutorialBackPresenter(mIncodeWelcomeRepository, view);
    int i = sequence + 27;
    cursor = i % 128;
    if (i % 2 == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return tutorialBackPresenter;
  }
}
