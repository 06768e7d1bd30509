/*
 * Supplies a BaseValidationContract.View from a BaseValidationPresenterModule. get() delegates to
 * getView(), which calls the static provideBaseValidationView; that asks the module and rejects a
 * null result through Preconditions.checkNotNullFromProvides. Each call updates the two shared
 * static counters, and getView, get and create throw instead of returning when their sum is even.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseValidationPresenterModule_ProvideBaseValidationViewFactory
    implements Factory<BaseValidationContract.View> {
  private final BaseValidationPresenterModule module;

  // Call counters; their parity selects the branches that throw.
  private static int counter = 0;
  private static int state = 1;

  public BaseValidationPresenterModule_ProvideBaseValidationViewFactory(
      BaseValidationPresenterModule module) {
    this.module = module;
  }

  public final BaseValidationContract.View getView() {
    int i2 = counter + 103;
    state = i2 % 128;
    int i3 = i2 % 2;
    BaseValidationContract.View baseValidationContract$View =
        provideBaseValidationView(this.module);
    int i4 = counter + 59;
    state = i4 % 128;
    if (i4 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return baseValidationContract$View;
  }

  public final BaseValidationContract.View get() {
    int i2 = counter + 73;
    state = i2 % 128;
    if (i2 % 2 == 0) {
      BaseValidationContract.View view = getView();
      ((Object) null).hashCode();
      throw null;
    }

    // Trace from the initial counters (counter 0): get sets state to 73 and getView sets it to
    // 103. provideBaseValidationView sets state to 107 and counter to (107+87)%128 = 66. getView's
    // check is 66+59 = 125, which is odd, so it returns. Here counter becomes (125+125)%128 = 122.
    BaseValidationContract.View view2 = getView();
    int i3 = state + 125;
    counter = i3 % 128;
    int i4 = i3 % 2;
    return view2;
  }

  public static BaseValidationPresenterModule_ProvideBaseValidationViewFactory create(
      BaseValidationPresenterModule module) {
    BaseValidationPresenterModule_ProvideBaseValidationViewFactory
        baseValidationPresenterModule_ProvideBaseValidationViewFactory =
        new BaseValidationPresenterModule_ProvideBaseValidationViewFactory(module);
    int i2 = counter + 49;
    state = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return baseValidationPresenterModule_ProvideBaseValidationViewFactory;
  }

  public static BaseValidationContract.View provideBaseValidationView(
      BaseValidationPresenterModule instance) {
    int i2 = counter + 107;
    state = i2 % 128;
    int i1 = i2 % 2;
    BaseValidationContract.View view =
        Preconditions
            .checkNotNullFromProvides(instance.provideBaseValidationView());
    int i3 = state + 87;
    counter = i3 % 128;
    int i4 = i3 % 2;
    return view;
  }
}
