/*
 * Supplies the TutorialContract.View by delegating to the module. get calls createView, which
 * calls the static provideTutorialPresenterView, which in turn calls the module's
 * provideTutorialPresenterView and rejects null. This is the view type that the front and back
 * presenter factories take. The static counters, shared by all instances, are stepped at each call
 * modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorialPresenterModule_ProvideTutorialPresenterViewFactory implements Factory {
  private static int sequence;
  /**
   * The module is queried on every get; no view is kept here.
   */
  private final TutorialPresenterModule module;
  private static int cursor = 1;

  public TutorialPresenterModule_ProvideTutorialPresenterViewFactory(TutorialPresenterModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    int i = sequence + 19;
    cursor = i % 128;
    TutorialContract.View view;
    // With sequence at its starting 0, the sum is 19, which is odd, so the else branch obtains the
    // view.
    if (i % 2 == 0) {
      view = createView();
      int i1 = 27 / 0;
    } else {
      view = createView();
    }
    return view;
  }

  public final TutorialContract.View createView() {
    int i = cursor + 33;
    sequence = i % 128;
    TutorialContract.View view;
    // cursor is now 19, giving 52, which is even, so the else branch calls the static provider.
    if (i % 2 != 0) {
      view = provideTutorialPresenterView(module);
      int i1 = 66 / 0;
    } else {
      view = provideTutorialPresenterView(module);
    }
    int i2 = cursor + 113;
    sequence = i2 % 128;
    // provideTutorialPresenterView leaves sequence at 106, so cursor 19 + 113 = 132 gives 4, which
    // is even, and the view is returned.
    if (i2 % 2 != 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return view;
  }

  public static TutorialPresenterModule_ProvideTutorialPresenterViewFactory create(TutorialPresenterModule module) {
    TutorialPresenterModule_ProvideTutorialPresenterViewFactory tutorialPresenterModule_ProvideTutorialPresenterViewFactory = new TutorialPresenterModule_ProvideTutorialPresenterViewFactory(module);
    int i = sequence + 101;
    cursor = i % 128;
    int i1 = i % 2;
    return tutorialPresenterModule_ProvideTutorialPresenterViewFactory;
  }

  public static TutorialContract.View provideTutorialPresenterView(TutorialPresenterModule instance) {
    int i = cursor + 87;
    sequence = i % 128;
    int i1 = i % 2;
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    TutorialContract.View value = Preconditions.checkNotNullFromProvides(instance.provideTutorialPresenterView());
    if (i1 != 0) {
      int i2 = 99 / 0;
    }
    return value;
  }
}
