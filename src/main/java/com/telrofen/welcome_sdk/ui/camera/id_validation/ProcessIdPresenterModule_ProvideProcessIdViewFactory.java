/*
 * Adapts ProcessIdPresenterModule into a Factory for ProcessIdContract.View. Each get() asks the
 * module for its view through the static provideProcessIdView, which stops a null result instead
 * of passing it on.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcessIdPresenterModule_ProvideProcessIdViewFactory implements Factory<ProcessIdContract.View> {
  private final ProcessIdPresenterModule module;

  public ProcessIdPresenterModule_ProvideProcessIdViewFactory(ProcessIdPresenterModule module) {
    this.module = module;
  }

  @Override
  public ProcessIdContract.View get() {
    return provideProcessIdView(module);
  }

  public static ProcessIdPresenterModule_ProvideProcessIdViewFactory create(ProcessIdPresenterModule module) {
    return new ProcessIdPresenterModule_ProvideProcessIdViewFactory(module);
  }

  public static ProcessIdContract.View provideProcessIdView(ProcessIdPresenterModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing view fails at lookup rather than later inside the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessIdView());
  }
}
