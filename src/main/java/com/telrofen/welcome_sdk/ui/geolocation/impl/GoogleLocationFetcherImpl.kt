package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import com.telrofen.welcome_sdk.ui.geolocation.helpers.Task
import com.google.android.gms.location.LocationCallback as GoogleLocationCallback

/**
 * [LocationFetcher] backed by Google Play services' fused location provider.
 */
@SuppressLint("MissingPermission")
class GoogleLocationFetcherImpl(context: Context) : LocationFetcher {

    private val fusedClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val callbacks = hashMapOf<LocationCallback, GoogleLocationCallback>()

    override fun getLastLocation(): Task<Location?> {
        val task = Task<Location?>()
        fusedClient.lastLocation
            .addOnSuccessListener { location: Location? -> task.onSuccess(location) }
            .addOnFailureListener { task.onSuccess(null) }
        return task
    }

    override fun requestLocationUpdates(callback: LocationCallback, looper: Looper) {
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2000L).build()
        val googleCallback = object : GoogleLocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                for (location in result.locations) {
                    callback.onLocationResult(location)
                }
            }
        }
        callbacks.put(callback, googleCallback)?.let { fusedClient.removeLocationUpdates(it) }
        fusedClient.requestLocationUpdates(request, googleCallback, looper)
    }

    override fun removeLocationUpdates(callback: LocationCallback) {
        callbacks.remove(callback)?.let { fusedClient.removeLocationUpdates(it) }
    }

    override fun stopAllLocationUpdates() {
        callbacks.values.forEach { fusedClient.removeLocationUpdates(it) }
        callbacks.clear()
    }
}
