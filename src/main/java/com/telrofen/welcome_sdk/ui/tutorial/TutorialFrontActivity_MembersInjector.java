/*
 * Wires a TutorialFrontPresenter into a TutorialFrontActivity. The untyped injectMembers casts its
 * argument and forwards to the typed one, which takes one presenter from the provider and passes
 * it to injectMPresenter for assignment. The static counters cursor and sequence are shared across
 * instances and updated at each step, each from the other plus a constant modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFrontActivity_MembersInjector implements MembersInjector {
  private static int cursor = 1;

  /**
   * Queried once per injection for the presenter to store.
   */
  private final Provider<TutorialFrontPresenter> mPresenterProvider;

  private static int sequence;

  public TutorialFrontActivity_MembersInjector(Provider<TutorialFrontPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialFrontActivity> create(Provider<TutorialFrontPresenter> mPresenterProvider) {
    TutorialFrontActivity_MembersInjector tutorialFrontActivity_MembersInjector = new TutorialFrontActivity_MembersInjector(mPresenterProvider);
    int i = cursor + 25;
    sequence = i % 128;
    if (i % 2 != 0) {
      int i1 = 63 / 0;
    }
    return tutorialFrontActivity_MembersInjector;
  }

  @Override
  public final void injectMembers(Object instance) {
    int i = sequence + 69;
    cursor = i % 128;
    int i1 = i % 2;
    // After create, sequence is 26, so i is 95 and i1 is 1, which lets the call proceed past the
    // check below.
    injectMembers((TutorialFrontActivity) instance);
    if (i1 == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    int i2 = cursor + 69;
    sequence = i2 % 128;
    // After the nested calls, cursor is 127 here, so the sum 196 is even and the method returns.
    if (i2 % 2 != 0) {
      throw null;
    }
  }

  public final void injectMembers(TutorialFrontActivity instance) {
    int i = sequence + 81;
    cursor = i % 128;
    int i1 = i % 2;
    injectMPresenter(instance, mPresenterProvider.get());
    int i2 = sequence + 101;
    cursor = i2 % 128;
    if (i2 % 2 == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
  }

  /**
   * The presenter lands in the activity's presenter field. The passport injector writes a field
   * of the same name.
   */
  public static void injectMPresenter(TutorialFrontActivity instance, TutorialFrontPresenter mPresenter) {
    int i = sequence + 111;
    cursor = i % 128;
    // With sequence still 26, the sum is 137, which is odd, so the assignment in the else branch
    // runs.
    if (i % 2 == 0) {
      instance.presenter = mPresenter;
      int i1 = 9 / 0;
    } else {
      instance.presenter = mPresenter;
    }
    int i2 = sequence + 69;
    cursor = i2 % 128;
    int i3 = i2 % 2;
  }
}
