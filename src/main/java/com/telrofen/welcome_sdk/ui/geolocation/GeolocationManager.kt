/*
 * Turns the device's position into an address result and publishes it on the IncodeWelcome
 * geolocation result bus. getUserLocation tries the last known location first. If there is none,
 * it publishes FETCHING, starts a 15-second timeout and registers a GeolocationLocationCallback.
 * Both paths end in parseLocation, which reverse-geocodes the position and publishes SUCCESS or
 * NO_CONNECTION. The timer and the geocoding work are held in separate disposables, so the timer
 * can be cleared without cancelling geocoding.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

class GeolocationManager(private val context: Context, internal val locationFetcher: LocationFetcher?) {

    private val geocodeDisposable = CompositeDisposable()
    private val timerDisposable = CompositeDisposable()

    fun getUserLocation() {
        // Without a fetcher there is no way to get a position, so UNAVAILABLE is published at once
        // and nothing else runs.
        if (locationFetcher == null) {
            IncodeWelcome.getInstance().onDeviceGeolocationResultBus.onNext(OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.UNAVAILABLE))
            return
        }
        // A non-null last location is geocoded directly, and no timeout is started; only a null
        // one falls back to live updates.
        locationFetcher.getLastLocation().addOnSuccessListener { location: Location? ->
            if (location != null) {
                parseLocation(location)
            } else {
                Timber.v("")
                // The timeout is started before updates are requested, so it covers the whole wait
                // for the callback.
                waitOnGeolocation()
                locationFetcher.requestLocationUpdates(GeolocationLocationCallback(this), context.mainLooper)
            }
        }
    }

    private fun waitOnGeolocation() {
        IncodeWelcome.getInstance().onDeviceGeolocationResultBus.onNext(OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.FETCHING))
        // Give up on the location if none arrives within 15 seconds
        timerDisposable.add(
            Completable.timer(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { stopLocationUpdates(this) }
        )
    }

    /**
     * Reached only from the timeout; the manager passed in is always this instance.
     */
    private fun stopLocationUpdates(manager: GeolocationManager) {
        IncodeWelcome.getInstance().onDeviceGeolocationResultBus.onNext(OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.UNAVAILABLE))
        manager.locationFetcher?.stopAllLocationUpdates()
    }

    internal fun parseLocation(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        // Geocoding runs on the io scheduler and delivers on the main thread. doFinally clears the
        // pending timeout whether geocoding succeeds or fails, so UNAVAILABLE is not sent once a
        // result exists. Connectivity is checked only after geocoding finishes; when offline, the
        // address is dropped and NO_CONNECTION is published. Errors are only logged and publish
        // nothing.
        geocodeDisposable.add(
            Observable.fromCallable { geocode(this, latitude, longitude) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { clearTimer(this) }
                .subscribe(
                    { if (ConnectivityInterceptor.isConnected(context)) processGeolocationResult(it, latitude, longitude) else IncodeWelcome.getInstance().onDeviceGeolocationResultBus.onNext(OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.NO_CONNECTION)) }
                ) { Timber.e(it) }
        )
    }

    private fun clearTimer(manager: GeolocationManager) {
        manager.clearTimers()
    }

    /**
     * clear() disposes the pending timer so its stop action never runs, and the container stays
     * usable for a later wait.
     */
    private fun clearTimers() {
        timerDisposable.clear()
    }

    private fun processGeolocationResult(address: Address, latitude: Double, longitude: Double) {
        val thoroughfare = address.thoroughfare   // street name
        val subThoroughfare = address.subThoroughfare   // building number
        val locality = address.locality  // city
        val subLocality = address.subLocality
        val adminArea = address.adminArea   // state
        val subAdminArea = address.subAdminArea
        val postalCode = address.postalCode  //zipcode
        val countryCode = address.countryCode
        val countryName = address.countryName

        // The second field takes subLocality, or subAdminArea when subLocality is null; any field
        // may be null.
        val addressFields = IncodeWelcome.AddressFields(thoroughfare, subLocality ?: subAdminArea, postalCode, locality, adminArea, countryName)

        // Final Combined Address String
        val addressResult = StringUtils.joinNonBlankStringArray(
            arrayOf(
                addressFields.city,
                addressFields.state,
                addressFields.countryName
            ),  ""
        )

        // The result carries the grouped fields, every raw field, the coordinates and the string
        // joined from the non-blank city, state and country.
        IncodeWelcome.getInstance().onDeviceGeolocationResultBus.onNext(
            OnDeviceGeolocationResult(
                OnDeviceGeolocationResult.FetchingState.SUCCESS,
                addressFields,
                latitude,
                longitude,
                thoroughfare,
                subThoroughfare,
                locality,
                subLocality,
                adminArea,
                subAdminArea,
                postalCode,
                countryCode,
                countryName,
                addressResult
            )
        )
    }

    /**
     * Asks for at most one address. An empty or null list, or an IOException, yields an empty
     * default-locale Address instead, so the callable in parseLocation still returns a non-null
     * value.
     */
    private fun geocode(manager: GeolocationManager, latitude: Double, longitude: Double): Address {
        val geocoder = Geocoder(manager.context, Locale.getDefault())
        try {
            val addressList = geocoder.getFromLocation(latitude, longitude, 1)
            if (!addressList.isNullOrEmpty()) {
                val address = addressList[0]
                Timber.d("", address)
                return address
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
        return Address(Locale.getDefault())
    }
}
