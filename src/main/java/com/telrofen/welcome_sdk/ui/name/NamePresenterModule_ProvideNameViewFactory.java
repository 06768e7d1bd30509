/*
 * Dagger Factory that produces the NameContract.View a NamePresenterModule provides. get returns
 * the result of getView, and getView hands the stored module to the static provideNameView. That
 * method calls module.provideNameView and fails with NullPointerException through
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package com.telrofen.welcome_sdk.ui.name;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NamePresenterModule_ProvideNameViewFactory implements Factory {
  // Rolling counters that drive the opaque branch checks below.
  private static int counterB;

  private static int counterA = 1;

  /**
   * Sole source of the view; assigned once in the constructor and never replaced.
   */
  private final NamePresenterModule module;

  @Override
  public final Object get() {
    int i = counterB + 27;
    counterA = i % 128;
    int i1 = i % 2;
    NameContract.View view = getView();
    int i2 = counterB + 73;
    counterA = i2 % 128;
    int i3 = i2 % 2;
    return view;
  }

  public NamePresenterModule_ProvideNameViewFactory(NamePresenterModule module) {
    this.module = module;
  }

  public final NameContract.View getView() {
    int i = counterA + 103;
    counterB = i % 128;
    int i1 = i % 2;
    NameContract.View view = provideNameView(this.module);
    int i2 = counterA + 65;
    counterB = i2 % 128;
    int i3 = i2 % 2;
    return view;
  }

  /**
   * Only stores the module; provideNameView is not invoked until get or getView is called.
   */
  public static NamePresenterModule_ProvideNameViewFactory create(NamePresenterModule module) {
    NamePresenterModule_ProvideNameViewFactory namePresenterModule_ProvideNameViewFactory = new NamePresenterModule_ProvideNameViewFactory(module);
    int i = counterA + 9;
    counterB = i % 128;
    int i1 = i % 2;
    return namePresenterModule_ProvideNameViewFactory;
  }

  public static NameContract.View provideNameView(NamePresenterModule module) {
    int i = counterA + 3;
    counterB = i % 128;
    int i1 = i % 2;
    // This check enforces that a provider method never hands out null.
    NameContract.View view = Preconditions.checkNotNullFromProvides(module.provideNameView());
    int i2 = counterA + 27;
    counterB = i2 % 128;
    if (i2 % 2 != 0) {
      ((Object)null).hashCode();
      throw null;
    }
    return view;
  }
}
