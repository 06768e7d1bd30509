package com.telrofen.welcome_sdk.ui.geolocation

import com.telrofen.welcome_sdk.IncodeWelcome

/**
 * State of the on-device location lookup, published on the SDK's on-device geolocation bus.
 * Only a [FetchingState.SUCCESS] result carries coordinates and the geocoded address.
 */
class OnDeviceGeolocationResult(
    val fetchingState: FetchingState,
    val addressFields: IncodeWelcome.AddressFields? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val thoroughfare: String? = null,
    val subThoroughfare: String? = null,
    val locality: String? = null,
    val subLocality: String? = null,
    val adminArea: String? = null,
    val subAdminArea: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val addressResult: String? = null,
    val horizontalAccuracy: String? = null,
    val verticalAccuracy: String? = null,
    val altitude: String? = null,
    val bearing: String? = null,
    val bearingAccuracyDegrees: String? = null,
    val speed: String? = null,
    val speedAccuracy: String? = null,
    val timestamp: String? = null,
    val provider: String? = null
) {

    enum class FetchingState {
        FETCHING,
        SUCCESS,
        UNAVAILABLE,
        NO_CONNECTION
    }
}
