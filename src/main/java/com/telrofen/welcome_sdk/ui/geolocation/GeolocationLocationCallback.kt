/*
 * Receives one location update, passes it to the manager for reverse geocoding, then unregisters
 * itself so no further updates arrive.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.location.Location
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import timber.log.Timber

class GeolocationLocationCallback(private val manager: GeolocationManager) : LocationCallback {
    override fun onLocationResult(location: Location) {
        Timber.v("", location)
        manager.parseLocation(location)
        manager.locationFetcher?.removeLocationUpdates(this)
    }
}
