package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.results.VideoSelfieResult
import android.app.Application
import android.content.Intent
import com.telrofen.welcome_sdk.results.AntifraudResult
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.results.EKYBResult
import com.telrofen.welcome_sdk.results.EKYCResult
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.IdInfoResult
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.TaxIdValidationResult
import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec

/**
 * Entry point of the SDK: holds the configuration the app gives on init, the listeners of the
 * running flow and the result buses the screens publish to.
 */
class IncodeWelcome private constructor() {

    lateinit var application: Application
        private set

    var apiUrl: String? = null
        private set

    var apiKey: String? = null
        private set

    var sslConfig: SSLConfig? = null
        private set

    var internalConfig: InternalConfig = InternalConfig()

    var isTestMode: Boolean = false
        private set

    var isCaptureOnlyMode: Boolean = false

    var isSubmitOnlyMode: Boolean = false

    var isDelayedMode: Boolean = false

    var isExternalTokenUsed: Boolean = false

    var isEnabledInstallSizeOptimization: Boolean = false

    /** Set once an onboarding ends in a [com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException]. */
    val unsafeEnvironmentDetected = AtomicBoolean(false)

    /** Subscriptions of the event results, cleared when the flow ends with an error or a cancel. */
    val compositeDisposableEvents = CompositeDisposable()

    /** Subscriptions of the module that is running, cleared when it fails. */
    val moduleCompositeDisposable = CompositeDisposable()

    /** Result bus of the OCR data read from the ID; the document validation step waits on it. */
    val ocrDataBus: PublishSubject<OCRData> = PublishSubject.create()

    /** Result buses of the data-entry and check screens; each screen publishes its result on its own bus. */
    val nameBus: PublishSubject<NameResult> = PublishSubject.create()
    val emailAddressBus: PublishSubject<EmailAddressResult> = PublishSubject.create()
    val idInfoBus: PublishSubject<IdInfoResult> = PublishSubject.create()
    val taxIdValidationBus: PublishSubject<TaxIdValidationResult> = PublishSubject.create()
    val geolocationBus: PublishSubject<GeolocationResult> = PublishSubject.create()
    val globalWatchlistBus: PublishSubject<GlobalWatchlistResult> = PublishSubject.create()
    val customWatchlistBus: PublishSubject<CustomWatchlistResult> = PublishSubject.create()
    val governmentValidationBus: PublishSubject<GovernmentValidationResult> = PublishSubject.create()
    val antifraudBus: PublishSubject<AntifraudResult> = PublishSubject.create()
    val ekycBus: PublishSubject<EKYCResult> = PublishSubject.create()
    val ekybBus: PublishSubject<EKYBResult> = PublishSubject.create()

    /** States of the on-device location lookup that the geolocation screen waits on. */
    val onDeviceGeolocationResultBus: PublishSubject<OnDeviceGeolocationResult> = PublishSubject.create()

    /** Result bus of the video selfie module. */
    val videoSelfieBus: PublishSubject<VideoSelfieResult> = PublishSubject.create()

    /** Result buses of the consent screens; the flow waits on the answer before the next module. */
    val biometricConsentBus: PublishSubject<com.telrofen.welcome_sdk.results.BiometricConsentResult> = PublishSubject.create()

    val machineLearningConsentBus: PublishSubject<com.telrofen.welcome_sdk.results.MachineLearningConsentResult> =
        PublishSubject.create()

    val userConsentBus: PublishSubject<com.telrofen.welcome_sdk.results.UserConsentResult> = PublishSubject.create()

    /**
     * Initialises the SDK. Called once by the app, usually from Application.onCreate.
     */
    fun init(
        application: Application,
        apiUrl: String?,
        apiKey: String?,
        sslConfig: SSLConfig? = null,
        isTestMode: Boolean = false,
    ) {
        this.application = application
        this.apiUrl = apiUrl
        this.apiKey = apiKey
        this.sslConfig = sslConfig
        this.isTestMode = isTestMode
        unsafeEnvironmentDetected.set(false)
        initialized = true
    }

    val isInitialized: Boolean
        get() = initialized

    private var initialized = false

    /** The configuration the SDK applies to the ID and selfie capture and to the device checks. */
    class InternalConfig @JvmOverloads constructor(
        val isWaitForIdTutorials: Boolean = true,
        val isDownloadImagesEnabled: Boolean = false,
        val idResultsFetchMode: IDResultsFetchMode = IDResultsFetchMode.ACCURATE,
        val isIntroAllowContinueWithoutConsent: Boolean = false,
        val isLogAuthenticationEnabled: Boolean = false,
        val idBlurThreshold: Float = DEFAULT_ID_BLUR_THRESHOLD,
        val idGlareThreshold: Float = DEFAULT_ID_GLARE_THRESHOLD,
        val brightnessThreshold: Float = DEFAULT_BRIGHTNESS_THRESHOLD,
        val spoofThreshold: Float = DEFAULT_SPOOF_THRESHOLD,
        val recognitionThreshold: Float = DEFAULT_RECOGNITION_THRESHOLD,
        val isEmulatorDetectionDisabled: Boolean = false,
        val isHookDetectionDisabled: Boolean = false,
        val isVirtualEnvironmentDetectionDisabled: Boolean = false,
        val isRootDetectionDisabled: Boolean = false,
    ) {
        companion object {
            const val DEFAULT_ID_BLUR_THRESHOLD = 0.2f
            const val DEFAULT_ID_GLARE_THRESHOLD = 0.2f
            const val DEFAULT_BRIGHTNESS_THRESHOLD = 50f
            const val DEFAULT_SPOOF_THRESHOLD = 0.5f
            const val DEFAULT_RECOGNITION_THRESHOLD = 0.5f
        }
    }

    /** Custom TLS settings of the SDK's HTTP client. */
    class SSLConfig(
        @JvmField val sslSocketFactory: SSLSocketFactory,
        @JvmField val trustManager: X509TrustManager,
        @JvmField val connectionSpecs: List<ConnectionSpec>,
    )

    /** How the ID results screen fetches the OCR: at once, or waiting for the accurate read. */
    enum class IDResultsFetchMode {
        FAST,
        ACCURATE,
    }

    /** Data the app got from MediaProjectionManager's consent activity. */
    class RecordingPermissionData(
        val resultCode: Int,
        val data: Intent?,
    )

    /** The parts of an address read back from a geolocation. */
    data class AddressFields(
        val street: String?,
        val colony: String?,
        val postalCode: String?,
        val city: String?,
        val state: String?,
        val countryName: String?,
    )

    /** The data read from the ID by OCR; empty when none could be read. */
    class OCRData @JvmOverloads constructor(
        val fullName: String? = null,
        val birthDate: String? = null,
        val documentNumber: String? = null,
        val isDummy: Boolean = false,
    ) {
        companion object {
            @JvmStatic
            fun createEmpty(): OCRData = OCRData()

            /** The placeholder published in capture-only mode, where no OCR runs. */
            @JvmStatic
            fun createDummy(): OCRData = OCRData(isDummy = true)
        }
    }

    interface VerifyListener {
        fun onVerified()
        fun onError(error: Throwable)
    }

    interface AddDataListener {
        fun onSuccess()
        fun onError(error: Throwable)
    }

    enum class DeleteUserError {
        SERVER_ERROR,
    }

    interface DeleteUserListener {
        fun onSuccess()
        fun onError(error: DeleteUserError)
    }

    companion object {
        @Volatile
        private var sInstance: IncodeWelcome? = null

        /** The permission the app got for screen recording; the recording manager consumes it once. */
        @JvmStatic
        var recordingPermissionData: RecordingPermissionData? = null

        @JvmStatic
        fun getInstance(): IncodeWelcome = sInstance ?: synchronized(this) {
            sInstance ?: IncodeWelcome().also { sInstance = it }
        }

        val instance: IncodeWelcome
            @JvmName("instance") get() = getInstance()
    }
}
