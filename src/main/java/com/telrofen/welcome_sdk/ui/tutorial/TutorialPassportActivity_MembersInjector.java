/*
 * Wires a TutorialFrontPresenter into a TutorialPassportActivity, so the passport screen takes the
 * same presenter type as the front screen. The untyped injectMembers casts its argument and
 * forwards to the typed one, which takes one presenter from the provider and hands it to
 * injectMPresenter. The static counters sequence and cursor are shared across instances and
 * stepped at each call, modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialPassportActivity_MembersInjector implements MembersInjector {
  /**
   * Provides TutorialFrontPresenter rather than a passport-specific presenter; asked once per
   * injection.
   */
  private final Provider<TutorialFrontPresenter> mPresenterProvider;

  private static int sequence;
  private static int cursor = 1;

  public TutorialPassportActivity_MembersInjector(Provider<TutorialFrontPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialPassportActivity> create(Provider<TutorialFrontPresenter> mPresenterProvider) {
    TutorialPassportActivity_MembersInjector tutorialPassportActivity_MembersInjector = new TutorialPassportActivity_MembersInjector(mPresenterProvider);
    int i = cursor + 87;
    sequence = i % 128;
    int i1 = i % 2;
    return tutorialPassportActivity_MembersInjector;
  }

  @Override
  public final void injectMembers(Object instance) {
    int i = cursor + 87;
    sequence = i % 128;
    int i1 = i % 2;
    injectMembers((TutorialPassportActivity) instance);
    // With cursor at its starting 1, i is 88 and i1 is 0, so control passes this check.
    if (i1 != 0) {
      throw null;
    }
    int i2 = cursor + 83;
    sequence = i2 % 128;
    // Following the nested calls, cursor is 123 here, so the sum 206 is even and the method
    // returns.
    if (i2 % 2 != 0) {
      int i3 = 29 / 0;
    }
  }

  public final void injectMembers(TutorialPassportActivity instance) {
    int i = sequence + 31;
    cursor = i % 128;
    int i1 = i % 2;
    injectMPresenter(instance, mPresenterProvider.get());
    int i2 = sequence + 95;
    cursor = i2 % 128;
    int i3 = i2 % 2;
  }

  /**
   * Writes into the activity's presenter field without checking for null.
   */
  public static void injectMPresenter(TutorialPassportActivity instance, TutorialFrontPresenter mPresenter) {
    int i = cursor + 23;
    sequence = i % 128;
    int i1 = i % 2;
    instance.presenter = mPresenter;
    int i2 = cursor + 37;
    sequence = i2 % 128;
    int i3 = i2 % 2;
  }
}
