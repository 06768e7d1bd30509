package com.telrofen.welcome_sdk.ui.geolocation

import android.location.Location
import android.os.Looper
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import com.telrofen.welcome_sdk.ui.geolocation.helpers.Task

/**
 * Source of device locations behind the geolocation screen (Google or Huawei services).
 * The last known location may be null when the device has none yet.
 */
interface LocationFetcher {

    fun getLastLocation(): Task<Location?>

    fun requestLocationUpdates(callback: LocationCallback, looper: Looper)

    fun removeLocationUpdates(callback: LocationCallback)

    fun stopAllLocationUpdates()
}
