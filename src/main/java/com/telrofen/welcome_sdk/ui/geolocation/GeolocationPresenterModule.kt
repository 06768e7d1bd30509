/*
 * Supplies the GeolocationContract.View passed to its constructor to Dagger, returning that same
 * instance on every request.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import dagger.Module
import dagger.Provides

@Module
class GeolocationPresenterModule(val mView: GeolocationContract.View) {
    @Provides
    fun provideGeolocationView(): GeolocationContract.View {
        return mView
    }
}
