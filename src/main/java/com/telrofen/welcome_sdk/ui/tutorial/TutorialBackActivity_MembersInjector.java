/*
 * Wires a TutorialBackPresenter into a TutorialBackActivity. injectMembers takes one presenter
 * from the stored provider and passes it to injectMPresenter, which assigns it to the activity's
 * presenter field. The untyped injectMembers overload casts its argument and forwards to the typed
 * one. The static counters sequence and cursor are shared by all instances and stepped on each
 * call, modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialBackActivity_MembersInjector implements MembersInjector {
  private static int sequence;
  /**
   * Source of the presenter; get is called once per injection.
   */
  private final Provider<TutorialBackPresenter> mPresenterProvider;
  private static int cursor = 1;

  public TutorialBackActivity_MembersInjector(Provider<TutorialBackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialBackActivity> create(Provider<TutorialBackPresenter> mPresenterProvider) {
    TutorialBackActivity_MembersInjector tutorialBackActivity_MembersInjector = new TutorialBackActivity_MembersInjector(mPresenterProvider);
    int i = cursor + 25;
    sequence = i % 128;
    if (i % 2 != 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return tutorialBackActivity_MembersInjector;
  }

  @Override
  public final void injectMembers(Object instance) {
    int i = cursor + 19;
    sequence = i % 128;
    int i1 = i % 2;
    // An argument that is not a TutorialBackActivity fails here with ClassCastException.
    injectMembers((TutorialBackActivity) instance);
    if (i1 != 0) {
      throw null;
    }
  }

  public final void injectMembers(TutorialBackActivity instance) {
    int i = sequence + 87;
    cursor = i % 128;
    // After create and the untyped overload, sequence is 20, so the sum 107 is odd and the
    // injection below runs.
    if (i % 2 == 0) {
      injectMPresenter(instance, mPresenterProvider.get());
      throw null;
    }
    injectMPresenter(instance, mPresenterProvider.get());
    int i1 = sequence + 101;
    cursor = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
  }

  /**
   * Writes into the activity's presenter field.
   */
  public static void injectMPresenter(TutorialBackActivity instance, TutorialBackPresenter mPresenter) {
    int i = sequence + 83;
    cursor = i % 128;
    int i1 = i % 2;
    // The field written is presenter, even though the method name says mPresenter.
    instance.presenter = mPresenter;
    int i2 = sequence + 121;
    cursor = i2 % 128;
    int i3 = i2 % 2;
  }
}
