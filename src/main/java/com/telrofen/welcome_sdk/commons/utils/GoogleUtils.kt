package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber

object GoogleUtils {

    /** Whether Google Play services are available on the device, as the Google location fetcher needs. */
    @JvmStatic
    fun ApiManager(context: Context): Boolean {
        return try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
