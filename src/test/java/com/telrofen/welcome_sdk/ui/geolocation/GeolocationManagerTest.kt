package com.telrofen.welcome_sdk.ui.geolocation

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult.FetchingState
import com.telrofen.welcome_sdk.ui.geolocation.impl.HuaweiLocationFetcherImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GeolocationManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun states(block: () -> Unit): List<FetchingState> {
        val states = mutableListOf<FetchingState>()
        val disposable = IncodeWelcome.getInstance().onDeviceGeolocationResultBus.subscribe { states += it.fetchingState }
        block()
        shadowOf(Looper.getMainLooper()).idle()
        disposable.dispose()
        return states
    }

    @Test
    fun withoutALastLocationTheManagerWaitsAndAsksTheLocationServiceForUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val manager = GeolocationManager(app, HuaweiLocationFetcherImpl(app))

        val states = states { manager.getUserLocation() }

        assertEquals(listOf(FetchingState.FETCHING), states)
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
    }
}
