/*
 * Supplies the CurpValidationContract.View binding through Dagger's Factory interface by
 * delegating to the module's provideCurpValidationView method. Both get and the static
 * provideCurpValidationView go through that one call, so the module instance given at creation
 * decides every View returned.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurpValidationModule_ProvideCurpValidationViewFactory
    implements Factory<CurpValidationContract.View> {
  private final CurpValidationModule module;

  public CurpValidationModule_ProvideCurpValidationViewFactory(CurpValidationModule module) {
    this.module = module;
  }

  @Override
  public CurpValidationContract.View get() {
    return provideCurpValidationView(module);
  }

  public static CurpValidationModule_ProvideCurpValidationViewFactory create(
      CurpValidationModule module) {
    return new CurpValidationModule_ProvideCurpValidationViewFactory(module);
  }

  public static CurpValidationContract.View provideCurpValidationView(
      CurpValidationModule instance) {
    // If the module method returns null, this check throws an exception instead of passing the
    // null on to the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideCurpValidationView());
  }
}
