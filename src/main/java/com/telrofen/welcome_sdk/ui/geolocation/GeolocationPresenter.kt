/*
 * Drives the geolocation step of the flow from on-device location results. onCreate must run
 * first: it looks up the location fetcher and subscribes to the on-device result bus, whose
 * emissions pass through handleResult. handleResult updates the shared fetchingState and the view,
 * and on success builds lastResult, saves the address and, outside capture-only mode, uploads the
 * coordinates. onContinue then either asks for permission and location or publishes a result to
 * the geolocation bus, depending on fetchingState. Every subscription goes into one disposable
 * container, which onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import com.google.android.gms.common.util.Strings
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.GeolocationUnavailableException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

internal class GeolocationPresenter @Inject constructor(
        private val repository: IncodeWelcomeRepository,
        private val view: GeolocationContract.View) : BaseModulePresenter(view),
        GeolocationContract.Presenter {

    /**
     * Holds the bus subscription and every upload, so clearing it in onDestroy stops callbacks
     * from touching the view. clear() leaves the container usable.
     */
    private val disposables = CompositeDisposable()

    private var locationFetcher: LocationFetcher? = null
    /**
     * Assigned only in the SUCCESS branch of handleResult. That same branch is the only way
     * fetchingState becomes SUCCESS, so onContinue never reads it unassigned.
     */
    private lateinit var lastResult: GeolocationResult

    private var fetchingState: OnDeviceGeolocationResult.FetchingState
    /**
     * Read from the singleton at construction, so IncodeWelcome must be initialized before this
     * presenter is created.
     */
    private var geolocationManager: GeolocationManager = IncodeWelcome.getInstance()
            .incodeWelcomeRepositoryComponent.geolocationManager

    init {
        // Starting at FETCHING means the first onContinue goes to the permission check rather than
        // publishing.
        fetchingState = OnDeviceGeolocationResult.FetchingState.FETCHING
    }

    override fun onCreate() {
        locationFetcher = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.iLocationFetcher
        // Without a fetcher the state becomes UNAVAILABLE, so onStart skips the permission
        // check and onContinue publishes an unavailable result.
        if (locationFetcher == null) {
            fetchingState = OnDeviceGeolocationResult.FetchingState.UNAVAILABLE
            view.showLocationUnavailable()
        }
        disposables.add(IncodeWelcome.getInstance().onDeviceGeolocationResultBus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.handleResult(it) }, {
                    // Only connectivity errors reach the view. Any error still ends this
                    // subscription, so no later results are handled.
                    if (it.isNoConnectivityException()) view.showNoNetworkMessage()
                })
        )
    }

    override fun onStart() {
        if (locationFetcher != null) {
            // With a null fetcher nothing happens here, because onCreate has already shown the
            // unavailable state.
            if (!view.checkLocationPermissions()) view.showLocationDisabled() else onPermissionsGranted()
        }
    }

    override fun onContinue() {
        // NO_CONNECTION and any other state fall into the empty branch, so onContinue does nothing
        // until a new result arrives.
        when (fetchingState) {
            OnDeviceGeolocationResult.FetchingState.FETCHING -> {
                if (view.checkLocationPermissions()) onPermissionsGranted() else view.requestPermissions()
            }
            OnDeviceGeolocationResult.FetchingState.SUCCESS -> publishResult(lastResult)
            // An unavailable location is still published with a SUCCESS code, carrying the
            // exception, so the flow can move on.
            OnDeviceGeolocationResult.FetchingState.UNAVAILABLE -> publishResult(GeolocationResult(ResultCode.SUCCESS, GeolocationUnavailableException()))
            else -> {}
        }
    }

    override fun onPermissionsGranted() {
        getUserLocation()
    }

    override fun getUserLocation() {
        geolocationManager.getUserLocation()
    }

    override fun onDestroy() {
        locationFetcher?.stopAllLocationUpdates()
        disposables.clear()
    }

    override fun publishResult(result: GeolocationResult) {
        publishResult(IncodeWelcome.getInstance().geolocationBus, result)
    }

    private fun handleResult(result: OnDeviceGeolocationResult) {
        // Every emission overwrites the state. A FETCHING result after SUCCESS sends onContinue
        // back to the permission path, even though lastResult remains.
        fetchingState = result.fetchingState
        when (fetchingState) {
            OnDeviceGeolocationResult.FetchingState.FETCHING -> {
                view.showWaitingForLocation()
            }
            OnDeviceGeolocationResult.FetchingState.NO_CONNECTION -> {
                view.showNoNetworkMessage()
            }
            OnDeviceGeolocationResult.FetchingState.SUCCESS -> {
                lastResult = GeolocationResult(ResultCode.SUCCESS, null,
                        result.addressFields, result.latitude,
                        result.longitude)

                // The address is saved and shown only when it is non-null. The coordinates in
                // lastResult are kept either way.
                result.addressResult?.let {
                    saveCurrentLocation(it)
                    view.showCurrentLocation(it)
                }

                // In capture-only mode nothing is uploaded. A null or whitespace address, such as
                // "  ", shows unavailable, but the state stays SUCCESS, so onContinue still
                // publishes lastResult.
                if (!IncodeWelcome.getInstance().isCaptureOnlyMode) uploadCurrentLocation(result)
                else {
                    if (Strings.isEmptyOrWhitespace(result.addressResult)) view.showLocationUnavailable()
                }
            }
            OnDeviceGeolocationResult.FetchingState.UNAVAILABLE -> {
                view.showLocationUnavailable()
            }
            else -> {}
        }
    }

    private fun saveCurrentLocation(currentLocation: String) {
        repository.setCurrentLocation(currentLocation)
    }

    private fun uploadCurrentLocation(result: OnDeviceGeolocationResult) {
        // The server response value goes to the view. Failures are only logged and never change
        // fetchingState.
        disposables.add(repository
                .sendGeolocation(result.latitude,
                        result.longitude, result.horizontalAccuracy,
                        result.verticalAccuracy, result.altitude,
                        result.bearing, result.bearingAccuracyDegrees,
                        result.speed,
                        result.speedAccuracy,
                        result.timestamp,
                        result.provider)
                .map { it.value }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                view.onServerResponse(it)
            }, { Timber.e(it) }))
    }
}
