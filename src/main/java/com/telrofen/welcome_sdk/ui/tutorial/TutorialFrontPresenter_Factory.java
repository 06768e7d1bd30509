/*
 * Builds TutorialFrontPresenter objects. get calls createPresenter, which asks the repository
 * provider and then the view provider, and passes both to the static newInstance, where the
 * constructor runs. Each successful get therefore makes a new presenter; the factory keeps only
 * its two providers. The static sequence and cursor counters, shared across instances, are stepped
 * on each call modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialFrontPresenter_Factory implements Factory {
  private static int sequence;
  /**
   * Repository source, asked once per presenter.
   */
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;
  private static int cursor = 1;

  /**
   * View source, asked after the repository for each presenter.
   */
  private final Provider<TutorialContract.View> viewProvider;

  public TutorialFrontPresenter_Factory(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
                                        Provider<TutorialContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    int i = sequence + 11;
    cursor = i % 128;
    int i1 = i % 2;
    TutorialFrontPresenter instance = createPresenter();
    int i2 = sequence + 87;
    cursor = i2 % 128;
    // With sequence at 68, the sum is 155, which is odd, so get returns the presenter.
    if (i2 % 2 == 0) {
      int i3 = 43 / 0;
    }
    return instance;
  }

  public final TutorialFrontPresenter createPresenter() {
    int i = sequence + 31;
    cursor = i % 128;
    TutorialFrontPresenter tutorialFrontPresenter;
    // After create sets sequence to (1 + 67) = 68, the sum here is 99, which is odd, so the else
    // branch builds the presenter.
    if (i % 2 == 0) {
      tutorialFrontPresenter = newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
      int i1 = 58 / 0;
    } else {
      tutorialFrontPresenter = newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
    }
    return tutorialFrontPresenter;
  }

  public static TutorialFrontPresenter_Factory create(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
                                                      Provider<TutorialContract.View> viewProvider) {
    TutorialFrontPresenter_Factory tutorialFrontPresenter_Factory = new TutorialFrontPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    int i = cursor + 67;
    sequence = i % 128;
    if (i % 2 != 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return tutorialFrontPresenter_Factory;
  }

  public static TutorialFrontPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository, TutorialContract.View view) {
    TutorialFrontPresenter tutorialFrontPresenter = new TutorialFrontPresenter(mIncodeWelcomeRepository, view);
    // Only the counters change after construction; with sequence at 68 this sets cursor to 129 %
    // 128 = 1.
    int i = sequence + 61;
    cursor = i % 128;
    int i1 = i % 2;
    return tutorialFrontPresenter;
  }
}
