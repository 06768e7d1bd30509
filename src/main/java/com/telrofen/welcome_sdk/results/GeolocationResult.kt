package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IncodeWelcome

/** Where the device is: its coordinates and the address found for them. */
class GeolocationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val addressFields: IncodeWelcome.AddressFields? = null,
    @JvmField val latitude: Double = 0.0,
    @JvmField val longitude: Double = 0.0,
) : BaseResult(resultCode, error)
