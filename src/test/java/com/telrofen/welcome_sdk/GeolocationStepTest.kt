package com.telrofen.welcome_sdk

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.telrofen.welcome_sdk.ui.awaitMainLooper
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher
import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult.FetchingState
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import com.telrofen.welcome_sdk.ui.geolocation.helpers.Task
import com.telrofen.welcome_sdk.ui.geolocation.impl.GoogleLocationFetcherImpl
import com.telrofen.welcome_sdk.ui.geolocation.impl.HuaweiLocationFetcherImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GeolocationStepTest : WelcomeFlowTestBase() {

    /** A device that knows no last location and never delivers one. */
    private class SilentFetcher : LocationFetcher {
        val requested = mutableListOf<LocationCallback>()
        var stopped = false
        override fun getLastLocation(): Task<Location?> = Task<Location?>().also { task ->
            // The manager adds its listener first; the answer comes when the test asks for it.
            pending = task
        }
        var pending: Task<Location?>? = null
        override fun requestLocationUpdates(callback: LocationCallback, looper: Looper) { requested.add(callback) }
        override fun removeLocationUpdates(callback: LocationCallback) { requested.remove(callback) }
        override fun stopAllLocationUpdates() { stopped = true }
    }

    @Test
    fun withoutLocationServicesTheStepEndsUnavailable() {
        val observer = welcome.getGeolocation(GeolocationManager(app, null)).test()

        observer.assertValueCount(1)
        assertEquals(FetchingState.UNAVAILABLE, observer.values()[0].fetchingState)
    }

    @Test
    fun waitsPastFetchingAndGivesUpWhenNoLocationArrives() {
        val fetcher = SilentFetcher()
        val observer = welcome.getGeolocation(GeolocationManager(app, fetcher)).test()
        fetcher.pending!!.onSuccess(null)

        observer.assertNoValues()
        assertEquals(1, fetcher.requested.size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

        observer.assertValueCount(1)
        assertEquals(FetchingState.UNAVAILABLE, observer.values()[0].fetchingState)
        assertTrue(fetcher.stopped)
    }

    @Test
    fun aFailedLastLocationRequestStillEndsTheStep() {
        // Play services can't be reached here, so its last-location request fails
        val states = mutableListOf<FetchingState>()
        val subscription = welcome.onDeviceGeolocationResultBus.subscribe { states += it.fetchingState }
        val observer = welcome.getGeolocation(GeolocationManager(app, GoogleLocationFetcherImpl(app))).test()

        assertTrue(awaitMainLooper { FetchingState.FETCHING in states })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        subscription.dispose()

        observer.assertValueCount(1)
        assertEquals(FetchingState.UNAVAILABLE, observer.values()[0].fetchingState)
    }

    @Test
    fun updatesAskedForTwiceWithOneCallbackComeOnceEach() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val fetcher = HuaweiLocationFetcherImpl(app)
        val received = mutableListOf<Location>()
        val callback = object : LocationCallback {
            override fun onLocationResult(location: Location) { received += location }
        }

        fetcher.requestLocationUpdates(callback, Looper.getMainLooper())
        fetcher.requestLocationUpdates(callback, Looper.getMainLooper())
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.43
            longitude = -99.13
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
    }
}
