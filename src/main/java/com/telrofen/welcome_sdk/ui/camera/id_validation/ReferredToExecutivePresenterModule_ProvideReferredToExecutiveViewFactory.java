/*
 * Exposes ReferredToExecutivePresenterModule as a Factory for ReferredToExecutiveContract.View.
 * get() delegates to the static provideReferredToExecutiveView, which calls the module's method
 * and guards its result against null. The module is captured once in the constructor, so every
 * get() asks that same module instance.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory implements Factory<ReferredToExecutiveContract.View> {
  private final ReferredToExecutivePresenterModule module;

  public ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory(ReferredToExecutivePresenterModule module) {
    this.module = module;
  }

  @Override
  public ReferredToExecutiveContract.View get() {
    return provideReferredToExecutiveView(module);
  }

  public static ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory create(ReferredToExecutivePresenterModule module) {
    return new ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory(module);
  }

  public static ReferredToExecutiveContract.View provideReferredToExecutiveView(ReferredToExecutivePresenterModule instance) {
    // If the module returns a null view, checkNotNullFromProvides throws a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideReferredToExecutiveView());
  }
}
