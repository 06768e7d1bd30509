package com.telrofen.welcome_sdk.ui.geolocation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityGeolocationBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * Shows the user's current address as found from the device location; Continue first asks for the
 * location permission, then publishes the location once it is known.
 */
internal class GeolocationActivity : BaseActivity(), GeolocationContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.GEOLOCATION

    @Inject
    lateinit var presenter: GeolocationPresenter

    private lateinit var binding: OnboardSdkActivityGeolocationBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityGeolocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerGeolocationComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .geolocationPresenterModule(GeolocationPresenterModule(this))
            .build()
            .inject(this)
        binding.continueButton.setOnClickListener {
            it.preventDoubleClick()
            presenter.onContinue()
        }
        presenter.onCreate()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun checkLocationPermissions(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_PERMISSION_REQUEST
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != LOCATION_PERMISSION_REQUEST) return
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            presenter.onPermissionsGranted()
        } else {
            showLocationDisabled()
        }
    }

    override fun showLocationDisabled() {
        binding.progressBar.visibility = View.GONE
        binding.locationEnabledGroup.visibility = View.GONE
        binding.locationDisabledGroup.visibility = View.VISIBLE
    }

    override fun showLocationUnavailable() {
        binding.progressBar.visibility = View.GONE
        binding.locationDisabledGroup.visibility = View.GONE
        binding.locationEnabledGroup.visibility = View.VISIBLE
        binding.tvLocationValue.text = ""
    }

    override fun showWaitingForLocation() {
        binding.locationDisabledGroup.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showCurrentLocation(location: String) {
        binding.progressBar.visibility = View.GONE
        binding.locationDisabledGroup.visibility = View.GONE
        binding.locationEnabledGroup.visibility = View.VISIBLE
        binding.tvLocationValue.text = location
    }

    override fun onServerResponse(response: String) {
        binding.continueButton.isEnabled = true
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        private const val LOCATION_PERMISSION_REQUEST = 1001
    }
}
