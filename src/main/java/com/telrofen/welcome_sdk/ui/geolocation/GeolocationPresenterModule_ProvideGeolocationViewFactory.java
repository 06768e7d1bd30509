/*
 * Exposes the GeolocationContract.View held by a GeolocationPresenterModule as a Factory. Both get
 * and the static provideGeolocationView end in the module's provideGeolocationView, and the result
 * is checked by Preconditions.checkNotNullFromProvides.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeolocationPresenterModule_ProvideGeolocationViewFactory implements Factory<GeolocationContract.View> {
  private final GeolocationPresenterModule module;

  public GeolocationPresenterModule_ProvideGeolocationViewFactory(GeolocationPresenterModule module) {
    this.module = module;
  }

  @Override
  public GeolocationContract.View get() {
    return provideGeolocationView(module);
  }

  public static GeolocationPresenterModule_ProvideGeolocationViewFactory create(GeolocationPresenterModule module) {
    return new GeolocationPresenterModule_ProvideGeolocationViewFactory(module);
  }

  public static GeolocationContract.View provideGeolocationView(GeolocationPresenterModule instance) {
    // A null view from the module raises an exception here instead of being handed on to the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideGeolocationView());
  }
}
