/*
 * Supplies the IDTypeChooserContract.View for injection by asking the module. get delegates to
 * createView, which calls the static provideIDTypeChooserView, which in turn calls the module's
 * own provideIDTypeChooserView and rejects a null result. The factory holds no view itself, so
 * each get asks the module again. The static sequence and cursor counters, shared across
 * instances, are stepped at each call, each set from the other plus a constant modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory implements Factory {
  /**
   * The module passed at creation; every view comes from it.
   */
  private final IDTypeChooserPresenterModule module;
  private static int sequence;
  private static int cursor = 1;

  public IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory(IDTypeChooserPresenterModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    int i = sequence + 17;
    cursor = i % 128;
    // After create sets sequence to (1 + 7) = 8, the sum here is 25, which is odd, so get reaches
    // the path that returns the view.
    if (i % 2 == 0) {
      createView();
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    IDTypeChooserContract.View instance = createView();
    int i1 = sequence + 65;
    cursor = i1 % 128;
    int i2 = i1 % 2;
    return instance;
  }

  public final IDTypeChooserContract.View createView() {
    int i = cursor + 99;
    sequence = i % 128;
    IDTypeChooserContract.View iDTypeChooserContract_View;
    // cursor is 25 at this point, so the sum 124 is even and the else branch obtains the view.
    if (i % 2 != 0) {
      iDTypeChooserContract_View = provideIDTypeChooserView(module);
      int i1 = 11 / 0;
    } else {
      iDTypeChooserContract_View = provideIDTypeChooserView(module);
    }
    return iDTypeChooserContract_View;
  }

  public static IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory create(IDTypeChooserPresenterModule module) {
    IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory iDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory = new IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory(module);
    int i = cursor + 7;
    sequence = i % 128;
    int i1 = i % 2;
    return iDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory;
  }

  public static IDTypeChooserContract.View provideIDTypeChooserView(IDTypeChooserPresenterModule instance) {
    int i = cursor + 65;
    sequence = i % 128;
    int i1 = i % 2;
    // checkNotNullFromProvides throws NullPointerException when the module's method returns null,
    // so a null view never reaches the caller.
    IDTypeChooserContract.View value = Preconditions.checkNotNullFromProvides(instance.provideIDTypeChooserView());
    if (i1 != 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    int i2 = cursor + 113;
    sequence = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 13 / 0;
    }
    return value;
  }
}
