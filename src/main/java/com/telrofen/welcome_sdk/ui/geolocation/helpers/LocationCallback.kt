package com.telrofen.welcome_sdk.ui.geolocation.helpers

import android.location.Location

/**
 * Receives the locations delivered by a [com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher].
 */
interface LocationCallback {
    fun onLocationResult(location: Location)
}
