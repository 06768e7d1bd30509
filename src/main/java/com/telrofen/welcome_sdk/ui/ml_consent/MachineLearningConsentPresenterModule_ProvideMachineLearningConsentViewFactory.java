/*
 * Supplies the MachineLearningConsentContract.View held by a
 * MachineLearningConsentPresenterModule, as a Dagger Factory. get delegates to getView, which
 * passes the stored module to the static provideMachineLearningConsentView. That static method
 * calls the module's provider method and rejects a null result through
 * Preconditions.checkNotNullFromProvides. The view is not cached here, so each get call goes back
 * to the module.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory implements Factory {
  // Rolling counters that drive the opaque branch checks below.
  private static int counterA = 1;

  private static int counterB;

  /**
   * Set once in the constructor; its provideMachineLearningConsentView method is the only source
   * of the view this factory returns.
   */
  private final MachineLearningConsentPresenterModule module;

  @Override
  public final Object get() {
    int i = counterB + 61;
    counterA = i % 128;
    if (i % 2 == 0) {
      getView();
      throw null;
    }
    MachineLearningConsentContract.View view = getView();
    int i1 = counterB + 107;
    counterA = i1 % 128;
    int i2 = i1 % 2;
    return view;
  }

  public MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory(MachineLearningConsentPresenterModule module) {
    this.module = module;
  }

  public final MachineLearningConsentContract.View getView() {
    int i = counterB + 37;
    counterA = i % 128;
    MachineLearningConsentContract.View view;
    if (i % 2 == 0) {
      view = provideMachineLearningConsentView(this.module);
      int i1 = 79 / 0;
    } else {
      view = provideMachineLearningConsentView(this.module);
    }
    return view;
  }

  /**
   * Only stores the module; the module's provider method is not called until get or getView runs.
   */
  public static MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory create(MachineLearningConsentPresenterModule module) {
    MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory machineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory = new MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory(module);
    int i = counterB + 19;
    counterA = i % 128;
    if (i % 2 == 0) {
      ((Object)null).hashCode();
      throw null;
    }
    return machineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory;
  }

  /**
   * Static, so a caller that already holds a module can obtain the view without building a
   * factory.
   */
  public static MachineLearningConsentContract.View provideMachineLearningConsentView(MachineLearningConsentPresenterModule module) {
    int i = counterA + 61;
    counterB = i % 128;
    int i1 = i % 2;
    // A null from the module becomes a NullPointerException here, so no null view reaches its
    // consumers.
    MachineLearningConsentContract.View view = Preconditions.checkNotNullFromProvides(module.provideMachineLearningConsentView());
    if (i1 != 0) {
      throw null;
    }
    int i2 = counterB + 53;
    counterA = i2 % 128;
    int i3 = i2 % 2;
    return view;
  }
}
