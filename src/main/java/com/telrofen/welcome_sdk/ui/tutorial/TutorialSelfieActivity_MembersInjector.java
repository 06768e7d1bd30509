/*
 * Wires a TutorialSelfiePresenter into a TutorialSelfieActivity. create wraps a presenter
 * provider, injectMembers(Object) casts and forwards to the typed overload, and that overload
 * takes one presenter and passes it to the static injectPresenter. Unlike the other tutorial
 * injectors here, its provider and method are named presenter rather than mPresenter. The static
 * sequence and cursor counters, shared by all instances, step at each call modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects TutorialSelfiePresenter into TutorialSelfieActivity. The field it writes to is named
 * presenter.
 */
public final class TutorialSelfieActivity_MembersInjector implements MembersInjector {
  private final Provider<TutorialSelfiePresenter> presenterProvider;

  private static int sequence;
  private static int cursor = 1;

  public TutorialSelfieActivity_MembersInjector(Provider<TutorialSelfiePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TutorialSelfieActivity> create(Provider<TutorialSelfiePresenter> presenterProvider) {
    TutorialSelfieActivity_MembersInjector tutorialSelfieActivity_MembersInjector = new TutorialSelfieActivity_MembersInjector(presenterProvider);
    int i = cursor + 125;
    sequence = i % 128;
    // From the starting cursor of 1 the sum is 126, which is even, so create returns the injector.
    if (i % 2 != 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return tutorialSelfieActivity_MembersInjector;
  }

  @Override
  public final void injectMembers(Object instance) {
    int i = cursor + 77;
    sequence = i % 128;
    int i1 = i % 2;
    // The cast throws ClassCastException for any other activity type.
    injectMembers((TutorialSelfieActivity) instance);
    // With cursor at 1 the sum is 78, so i1 is 0 and execution continues past this check.
    if (i1 != 0) {
      throw null;
    }
    int i2 = sequence + 57;
    cursor = i2 % 128;
    int i3 = i2 % 2;
  }

  public final void injectMembers(TutorialSelfieActivity instance) {
    int i = cursor + 7;
    sequence = i % 128;
    int i1 = i % 2;
    // The provider is asked for exactly one presenter per injection.
    injectPresenter(instance, presenterProvider.get());
    int i2 = cursor + 79;
    sequence = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 89 / 0;
    }
  }

  /**
   * Assigns the presenter to the presenter field as given, without a null check.
   */
  public static void injectPresenter(TutorialSelfieActivity instance, TutorialSelfiePresenter presenter) {
    int i = sequence + 45;
    cursor = i % 128;
    int i1 = i % 2;
    instance.presenter = presenter;
    int i2 = cursor + 107;
    sequence = i2 % 128;
    // After this method sets cursor to 53, the sum is 160, which is even, so the method returns
    // after the assignment.
    if (i2 % 2 != 0) {
      throw null;
    }
  }
}
