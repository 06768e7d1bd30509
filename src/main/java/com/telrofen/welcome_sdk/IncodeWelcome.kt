package com.telrofen.welcome_sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.components.BaseComponent
import com.telrofen.welcome_sdk.commons.components.DaggerBaseComponent
import com.telrofen.welcome_sdk.commons.components.DaggerDelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.commons.components.DaggerIncodeWelcomeRepositoryComponent
import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule
import com.telrofen.welcome_sdk.commons.modules.NetworkModule
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.Flow
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.modules.Conference
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.NfcScan
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.NodeType
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.mappers.WorkflowMapper
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult
import com.telrofen.welcome_sdk.results.AntifraudResult
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.BiometricConsentResult
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.CurpValidationResult
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.EKYBResult
import com.telrofen.welcome_sdk.results.EKYCResult
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.EventResult
import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.IdInfoResult
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.IdValidationResult
import com.telrofen.welcome_sdk.results.InterviewEventResult
import com.telrofen.welcome_sdk.results.MachineLearningConsentResult
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.results.TaxIdValidationResult
import com.telrofen.welcome_sdk.results.UserConsentResult
import com.telrofen.welcome_sdk.results.UserScoreResult
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.ProcessIdActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity
import com.telrofen.welcome_sdk.ui.aes.AESActivity
import com.telrofen.welcome_sdk.ui.tutorial.TutorialSelfieActivity
import com.telrofen.welcome_sdk.ui.tutorial.IDTypeChooserActivity
import com.telrofen.welcome_sdk.ui.camera.selfie.SelfieActivity
import com.telrofen.welcome_sdk.ui.ekyb.EKYBActivity
import com.telrofen.welcome_sdk.ui.ekyc.EKYCActivity
import com.telrofen.welcome_sdk.ui.selfie_result.FaceMatchActivity
import com.telrofen.welcome_sdk.ui.email_address.EmailAddressActivity
import com.telrofen.welcome_sdk.ui.phone_number.PhoneNumberActivity
import com.telrofen.welcome_sdk.ui.combined_consent.CombinedConsentActivity
import com.telrofen.welcome_sdk.ui.bio_consent.BiometricConsentActivity
import com.telrofen.welcome_sdk.ui.ml_consent.MachineLearningConsentActivity
import com.telrofen.welcome_sdk.ui.user_consent.UserConsentActivity
import com.telrofen.welcome_sdk.ui.video_conference.VideoConferenceActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager
import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult
import com.telrofen.welcome_sdk.di.incodeCoreModule
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager
import com.telrofen.welcome_sdk.ui.intro.DelayedOnboardingIntroActivity
import com.telrofen.welcome_sdk.ui.combined_consent.di.combinedConsentModule
import com.telrofen.welcome_sdk.ui.id_capture.di.IdCaptureModuleProvider
import com.telrofen.welcome_sdk.ui.permission_onboarding.di.permissionOnboardingModule
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import io.reactivex.Maybe
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle
import com.telrofen.welcome_sdk.commons.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.ResponseBody
import android.os.StatFs
import androidx.lifecycle.LifecycleOwner
import com.telrofen.welcome_sdk.commons.RxLifecycleObserver
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.StreamFramesModule
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleWrapper
import com.telrofen.welcome_sdk.listeners.FaceInfoListener
import com.telrofen.welcome_sdk.listeners.IdScanListener
import com.telrofen.welcome_sdk.modules.GovernmentValidation
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.DeviceStats
import com.telrofen.welcome_sdk.results.IdScanCompleted
import io.reactivex.ObservableSource
import org.koin.core.context.GlobalContext
import timber.log.Timber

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

    // Result buses: each module screen publishes its result on its own bus; the flow waits on it.
    val introBus: Subject<ResultCode> = PublishSubject.create<ResultCode>().toSerialized()
    val nameBus: Subject<NameResult> = PublishSubject.create<NameResult>().toSerialized()
    val emailAddressBus: Subject<EmailAddressResult> = PublishSubject.create<EmailAddressResult>().toSerialized()
    val globalWatchlistBus: Subject<GlobalWatchlistResult> = PublishSubject.create<GlobalWatchlistResult>().toSerialized()
    val customWatchlistBus: Subject<CustomWatchlistResult> = PublishSubject.create<CustomWatchlistResult>().toSerialized()
    private val ekycBus: Subject<EKYCResult> = PublishSubject.create<EKYCResult>().toSerialized()
    val ekybBus: Subject<EKYBResult> = PublishSubject.create<EKYBResult>().toSerialized()
    val idInfoBus: Subject<IdInfoResult> = PublishSubject.create<IdInfoResult>().toSerialized()
    val idProcessBus: Subject<IdProcessResult> = PublishSubject.create<IdProcessResult>().toSerialized()
    @get:JvmName("videoSelfieBus")
    val videoSelfieBus: Subject<VideoSelfieResult> = PublishSubject.create<VideoSelfieResult>().toSerialized()
    val acceptVideoSelfieBus: Subject<AcceptVideoSelfieResult> = PublishSubject.create<AcceptVideoSelfieResult>().toSerialized()
    val geolocationBus: Subject<GeolocationResult> = PublishSubject.create<GeolocationResult>().toSerialized()
    val governmentValidationBus: Subject<GovernmentValidationResult> = PublishSubject.create<GovernmentValidationResult>().toSerialized()
    val biometricConsentBus: Subject<BiometricConsentResult> = PublishSubject.create<BiometricConsentResult>().toSerialized()
    val machineLearningConsentBus: Subject<MachineLearningConsentResult> = PublishSubject.create<MachineLearningConsentResult>().toSerialized()
    val antifraudBus: Subject<AntifraudResult> = PublishSubject.create<AntifraudResult>().toSerialized()
    val taxIdValidationBus: Subject<TaxIdValidationResult> = PublishSubject.create<TaxIdValidationResult>().toSerialized()
    val userConsentBus: Subject<UserConsentResult> = PublishSubject.create<UserConsentResult>().toSerialized()
    val showResultsBus: Subject<UserScoreResult> = PublishSubject.create<UserScoreResult>().toSerialized()
    val faceMatchBus: Subject<FaceMatchResult> = PublishSubject.create<FaceMatchResult>().toSerialized()

    fun getEkycBus(): Subject<EKYCResult> = ekycBus

    fun getVideoSelfieBus(): Subject<VideoSelfieResult> = videoSelfieBus

    /** The on-device location lookup publishes each of its states here (fetching, found, unavailable). */
    val onDeviceGeolocationResultBus: Subject<OnDeviceGeolocationResult> =
        PublishSubject.create<OnDeviceGeolocationResult>().toSerialized()

    /**
     * Looks up where the device is through [geolocationManager]; ends with its first answer that isn't
     * "still fetching": the address found, or why none could be found.
     */
    fun getGeolocation(geolocationManager: GeolocationManager): Single<OnDeviceGeolocationResult> =
        Single.create { emitter ->
            emitter.setDisposable(
                onDeviceGeolocationResultBus.filter { IncodeWelcomeGeolocation1(it) }.firstOrError()
                    .subscribe(emitter::onSuccess, emitter::onError)
            )
            geolocationManager.getUserLocation()
        }

    /** The SDK's events as the repository sends them (older form of [interviewEventResultBus]). */
    val eventResultBus: Subject<EventResult> = PublishSubject.create<EventResult>().toSerialized()

    /** The events the SDK logs for the interview; the running flow hands them to its listener. */
    val interviewEventResultBus: Subject<InterviewEventResult> =
        PublishSubject.create<InterviewEventResult>().toSerialized()

    /** The last selfie scan the selfie screen finished. */
    var selfieScanResult: SelfieScanResult? = null

    // The running flow: its modules in the order they run, the one that runs now and its listener.
    private var flowModules: List<BaseModule> = emptyList()
    private var currentModuleIndex = -1
    private var flowContext: Context? = null

    var currentFlowConfig: FlowConfig? = null
        private set

    var onboardingListener: OnboardingListenerWrapper? = null
        private set

    /** The module that runs now, null when no flow runs. */
    val currentModule: BaseModule?
        get() = flowModules.getOrNull(currentModuleIndex)

    /** The subscription that ends the flow; disposed when the flow ends with an error or a cancel. */
    var finishOnboardingDisposable: Disposable? = null

    private val flowDisposable = CompositeDisposable()

    /**
     * Runs the modules of [flowConfig] in their order, each one after the previous one ends,
     * and tells [listener] of each result and of the end of the flow.
     */
    fun handleModules(context: Context, flowConfig: FlowConfig, listener: OnboardingListener) {
        val wrapper = listener as? OnboardingListenerWrapper ?: FlowListener(listener, this)
        val names = flowConfig.modules.map { it.module }
        try {
            // A workflow's node runs alone, after the nodes the server ran before it: only a flow given whole is checked.
            if (listener !is WorkflowStepListener) flowConfig.modules.forEach { it.verifyConfiguration(names) }
        } catch (e: ModuleConfigurationException) {
            wrapper.onError(e)
            return
        }
        flowDisposable.clear()
        flowContext = context
        currentFlowConfig = flowConfig
        flowModules = flowConfig.modules
        currentModuleIndex = -1
        onboardingListener = wrapper
        showTransitionLoader(context)
        startActivityStackTracking()
        flowDisposable.add(
            TransitionActivity.cancellations.subscribe(
                CancellationInTransactionActivityObserver(wrapper),
                CancellationTransactionHandler,
            )
        )
        compositeDisposableEvents.clear()
        compositeDisposableEvents.add(
            interviewEventResultBus.subscribe(
                { IncodeWelcomeSubscribeToEventResults3(wrapper).invoke(it) },
                { IncodeWelcomeSubscribeToEventResults4.invoke(it) },
            )
        )
        compositeDisposableEvents.add(
            eventResultBus.subscribe(
                { SubscribeToEventResultsLambda(wrapper).invoke(it) },
                { IncodeWelcomeSubscribeToEventResults2.invoke(it) },
            )
        )
        advanceToNextModule()
    }

    /** Ends the module that runs and starts the next one; after the last one the flow succeeds. */
    fun advanceToNextModule() {
        val listener = onboardingListener ?: return
        moduleCompositeDisposable.clear()
        currentModuleIndex++
        val module = currentModule
        if (module == null) {
            if (isDelayedMode) {
                DelayedOnboardingHandler.getInstance().markDelayedOnboardingCompleted()
            }
            currentFlowConfig?.flowTag?.let { listener.onOnboardingSectionCompleted(it) }
            endFlow()
            listener.onSuccess()
            return
        }
        startModule(module, listener)
    }

    private fun startModule(module: BaseModule, listener: OnboardingListener) {
        if (module is SelfieScan) {
            // The selfie screen's result: the module's listener tells the app and moves the flow on.
            val handler = HandleNextModuleListener(module, this, listener)
            moduleCompositeDisposable.add(
                ModuleResultsBus.getResults().ofType(SelfieScanResult::class.java).take(1).subscribe({
                    when (it.resultCode) {
                        ResultCode.USER_CANCELLED -> handler.onUserCancelled()
                        ResultCode.ERROR -> handler.onError(getResultError(it))
                        else -> handler.onSelfieScanCompleted(it)
                    }
                }, { IncodeWelcomeHandleModules2.invoke(it) })
            )
        } else if (module is IdScan) {
            // The ID screen's results: each side as it is scanned, then the end of the scan, which moves the flow on.
            val handler = IdScanResultHandler(listener, this, module)
            moduleCompositeDisposable.add(
                ModuleResultsBus.getResults().filter { NewIdScanFilter(it) }.takeUntil { it is IdScanCompleted }
                    .subscribe({ handler.invoke(it) }, { IncodeWelcomeHandleModules2.invoke(it) })
            )
        } else if (module.module == Modules.CURP_VALIDATION) {
            // The CURP screen's result: a success moves the flow on once the handler is done with it (the handler ends the
            // module's subscriptions after its final attempt, which would end the next module's), an error or a cancel ends it.
            var accepted = false
            val handler = CurpValidationHandler({ accepted = true }, this, listener)
            moduleCompositeDisposable.add(
                ModuleResultsBus.getResults().ofType(CurpValidationResult::class.java).take(1)
                    .subscribe({ handler.invoke(it); if (accepted) advanceToNextModule() }, { IncodeWelcomeHandleModules2.invoke(it) })
            )
        } else if (module is DocumentScan) {
            // The document screen's result goes to the listener with the document's type, then the flow moves on.
            val consumer = OnResultConsumer(IncodeWelcomeHandleNextModule10(listener), this)
            val handler = DocumentValidationHandler(this, consumer, module.documentType, listener)
            moduleCompositeDisposable.add(
                ModuleResultsBus.getResults().ofType(DocumentValidationResult::class.java).take(1)
                    .subscribe({ handler.invoke(it) }, { IncodeWelcomeHandleModules2.invoke(it) })
            )
        } else if (module is ProcessId && isDelayedMode) {
            // No server session in delayed mode: the ID is processed when the onboarding syncs.
            DelayedOnboardingHandler.getInstance().completeProcessId()
            advanceToNextModule()
            return
        } else if (module is ProcessId) {
            // The ID's processing result goes to the listener as the ID validation, or its error; then the flow moves on.
            val validationListener = object : OnboardingListener() {
                override fun onUserCancelled() = listener.onUserCancelled()
                override fun onIdValidationCompleted(idValidationResult: IdValidationResult) {
                    listener.onIdValidationCompleted(idValidationResult)
                    advanceToNextModule()
                }
            }
            moduleCompositeDisposable.add(idProcessBus.take(1).subscribe({
                if (it.resultCode == ResultCode.ERROR) SupportIdValidationCallback(this, listener).invoke(getResultError(it))
                else IncodeWelcomeSupportIdValidationListener1(this, validationListener).invoke(it)
            }, { SupportIdValidationCallback(this, listener).invoke(it) }))
        } else {
            val results = Observable.merge<BaseResult>(resultsOf(module.module), ModuleResultsBus.getResults())
            moduleCompositeDisposable.add(
                results.take(1).subscribe({ handleModuleResult(module, it, listener) }, { IncodeWelcomeHandleModules2.invoke(it) })
            )
        }
        val context = flowContext ?: return
        if (module is SelfieScan || module is IdScan) {
            startMotionDataTracking(context)
        }
        // Screens that read their module's settings (what to verify, which consents, the consent's text, whether a one-time code is asked, whether a tutorial comes first)
        // from what their own start hands them are started through it; the video call's, once the server opened the interview's session.
        val ownStart: ((Context) -> Unit)? = when (module) {
            is Conference -> { starter ->
                val repo = incodeWelcomeRepository
                moduleCompositeDisposable.add(
                    repo.createOpenTokSession(repo.interviewId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ VideoConferenceActivity.start(starter, apiKey!!, it.sessionId, repo.token) }, { StartVideoConference1(it) })
                )
            }
            is EKYC -> { starter -> EKYCActivity.start(starter, module) }
            is EKYB -> { starter -> EKYBActivity.start(starter, module) }
            is AES -> { starter -> AESActivity.start(starter, module.downloadDocument, module.uploadDocument) }
            is FaceMatch -> { starter -> FaceMatchActivity.start(starter, module) }
            is DocumentScan -> { starter -> ValidationActivity.start(starter, module.documentType) }
            is NfcScan -> { starter -> IDTypeChooserActivity.start(starter, Modules.NFC_SCAN, IdCategory.FIRST) }
            is CombinedConsent -> { starter -> CombinedConsentActivity.start(starter, module) }
            is UserConsent -> { starter -> UserConsentActivity.start(starter, module) }
            is MachineLearningConsent -> { starter -> MachineLearningConsentActivity.start(starter, module.consentType) }
            is Phone -> { starter -> PhoneNumberActivity.start(starter, module.otpVerificationEnabled) }
            is Email -> { starter -> EmailAddressActivity.start(starter, module.otpVerificationEnabled) }
            is SelfieScan -> if (module.isShowTutorials) { starter -> TutorialSelfieActivity.start(starter, SelfieActivity::class.java, serverConfiguration?.isAgeAssuranceEnabled() == true) } else null
            else -> null
        }
        if (ownStart != null) {
            ownStart(screenStarter(context))
            return
        }
        (if (module is ProcessId) ProcessIdActivity::class.java.name else SCREENS[module.module])?.let { screen ->
            val intent = Intent().setClassName(context, screen)
            if (module is ProcessId) intent.putExtra(ProcessIdActivity.EXTRA_ID_CATEGORY, module.idCategory)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /** [context] for the screens' own start calls: outside an Activity, the screen starts in a new task, as the others do. */
    private fun screenStarter(context: Context): Context = if (context is Activity) context else object : ContextWrapper(context) {
        override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun resultsOf(module: Modules): Observable<out BaseResult> = when (module) {
        Modules.INTRO -> introBus.map { BaseResult(it) }
        Modules.NAME_CAPTURE -> nameBus
        Modules.EMAIL -> emailAddressBus
        Modules.INCODE_WATCHLIST -> customWatchlistBus
        Modules.WATCHLIST -> globalWatchlistBus
        Modules.EKYB -> ekybBus
        Modules.ID_OCR -> idInfoBus
        Modules.VIDEO_ONBOARDING -> videoSelfieBus
        Modules.ACCEPT_VIDEO_SELFIE -> acceptVideoSelfieBus
        Modules.GEOLOCATION -> geolocationBus
        Modules.GOVT_VALIDATION -> governmentValidationBus
        Modules.INE_VALIDATION -> governmentValidationBus
        Modules.EXTERNAL_VERIFICATION -> ekycBus
        Modules.BIOMETRIC_CONSENT -> biometricConsentBus
        Modules.ML_CONSENT -> machineLearningConsentBus
        Modules.ANTIFRAUD -> antifraudBus
        Modules.USER_CONSENT -> userConsentBus
        Modules.SHOW_RESULTS -> showResultsBus
        Modules.FACE_MATCH -> faceMatchBus
        else -> Observable.never()
    }

    private fun handleModuleResult(module: BaseModule, result: BaseResult, listener: OnboardingListener) {
        if (module.module == Modules.COMBINED_CONSENT) {
            if (isDelayedMode && result is CombinedConsentResult && result.resultCode == ResultCode.SUCCESS) {
                DelayedOnboardingHandler.getInstance().completeCombinedConsent(result)
            }
            CombinedConsentHandler(listener, this).invoke(
                if (result is CombinedConsentResult) result else CombinedConsentResult(result.resultCode, result.error)
            )
            return
        }
        when (result.resultCode) {
            ResultCode.USER_CANCELLED -> listener.onUserCancelled()
            ResultCode.ERROR -> listener.onError(getResultError(result))
            else -> advanceToNextModule()
        }
    }

    /** The error a module's result ends the flow with: its own, else a generic one. */
    fun getResultError(result: BaseResult): Throwable = result.error ?: IncodeGenericError()

    /** The flow's screens that are open, oldest first; followed from the flow's start until it ends. */
    val activityStack: List<Activity>
        get() = trackedActivities.toList()

    private val trackedActivities = ArrayList<Activity>()
    private var activityStackCallbacks: Application.ActivityLifecycleCallbacks? = null

    private fun startActivityStackTracking() {
        if (activityStackCallbacks != null) return
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {
                trackedActivities.add(activity)
            }
            override fun onActivityDestroyed(activity: Activity) {
                trackedActivities.remove(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
        }
        activityStackCallbacks = callbacks
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /** Stops following the flow's screens and forgets them. */
    fun stopActivityStackTracking() {
        activityStackCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
        activityStackCallbacks = null
        trackedActivities.clear()
    }

    private fun endFlow() {
        stopActivityStackTracking()
        movementDetector?.stopMotionDataTracking()
        moduleCompositeDisposable.clear()
        flowDisposable.clear()
        hideTransitionLoader()
        flowModules = emptyList()
        currentModuleIndex = -1
        currentFlowConfig = null
        onboardingListener = null
        flowContext = null
    }

    /** Shows the loader that stays under the module screens while a flow runs. */
    fun showTransitionLoader(context: Context) {
        val intent = Intent(context, TransitionActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun hideTransitionLoader() {
        TransitionActivity.hide()
    }

    /** Ends the flow's state when the flow ends with an error or a cancel. */
    fun clearStoredOnboardingState() {
        endFlow()
    }

    /**
     * Runs a workflow from [node]: a module node runs its module, then the server gives the node that
     * follows; a node with no module this SDK runs (a condition) goes on to the server's next node at
     * once; the end node ends the workflow, as a section of [config]'s tag when it has one.
     */
    fun handleWorkflows(context: Context, listener: OnboardingListener, config: FlowConfig, node: ResponseWorkflowNode) {
        if (node.type == NodeType.END) {
            config.flowTag?.let { listener.onOnboardingSectionCompleted(it) }
            listener.onSuccess()
            return
        }
        val module = if (node.type == NodeType.MODULE) WorkflowMapper.getModule(node) else null
        if (module == null) {
            processWorkflowNode(context, listener, config)
            return
        }
        handleModules(context, FlowConfig.Builder().addModule(module).build(), WorkflowStepListener(listener, this, context, config))
    }

    /** Asks the server for the workflow's next node and runs it. */
    private fun processWorkflowNode(context: Context, listener: OnboardingListener, config: FlowConfig) {
        val handler = RootWorkflowNodeHandler(this, context, listener, config)
        apiDisposables.add(
            incodeWelcomeRepository.processWorkflowNode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handler(it) }) {
                    listener.onError(it)
                    ProcessWorkflowNodeHandler(it)
                }
        )
    }

    /** The listener of one workflow node's module: its success moves the workflow to the next node. */
    private class WorkflowStepListener(
        listener: OnboardingListener,
        private val welcome: IncodeWelcome,
        private val context: Context,
        private val config: FlowConfig,
    ) : FlowListener(listener, welcome, true) {
        override fun onSuccess() {
            welcome.processWorkflowNode(context, listener, config)
        }
    }

    /** The listener the flow hands its callbacks to: it ends the flow when it fails or is cancelled. */
    private open class FlowListener(listener: OnboardingListener, private val welcome: IncodeWelcome, useWorkFlowEnd: Boolean = false) :
        OnboardingListenerWrapper(listener, useWorkFlowEnd) {

        override fun onError(error: Throwable) {
            welcome.finishOnboardingDisposable?.dispose()
            welcome.compositeDisposableEvents.clear()
            welcome.clearStoredOnboardingState()
            super.onError(error)
        }

        override fun onUserCancelled() {
            welcome.finishOnboardingDisposable?.dispose()
            welcome.compositeDisposableEvents.clear()
            welcome.clearStoredOnboardingState()
            super.onUserCancelled()
        }
    }

    // The SDK's object graphs: the base one (application, storage, HTTP clients, detectors), the
    // repository one the screens take their repository from, and the one of the captures kept for a
    // delayed onboarding. Each init drops the graphs of the init before; they are built from its
    // values when first asked for.
    private var builtBaseComponent: BaseComponent? = null
    private var builtRepositoryComponent: IncodeWelcomeRepositoryComponent? = null
    private var builtDelayedOnboardingRepositoryComponent: DelayedOnboardingRepositoryComponent? = null

    val baseComponent: BaseComponent
        @Synchronized get() = builtBaseComponent ?: DaggerBaseComponent.builder()
            .applicationModule(ApplicationModule(application))
            .networkModule(NetworkModule(sslConfig, isTestMode))
            .build().also { builtBaseComponent = it }

    val incodeWelcomeRepositoryComponent: IncodeWelcomeRepositoryComponent
        @Synchronized get() = builtRepositoryComponent ?: DaggerIncodeWelcomeRepositoryComponent.builder()
            .repositoryModule(IncodeWelcomeRepositoryModule(isTestMode))
            .component(baseComponent)
            .build().also { builtRepositoryComponent = it }

    val delayedOnboardingRepositoryComponent: DelayedOnboardingRepositoryComponent
        @Synchronized get() = builtDelayedOnboardingRepositoryComponent ?: DaggerDelayedOnboardingRepositoryComponent.builder()
            .setComponent(baseComponent)
            .build().also { builtDelayedOnboardingRepositoryComponent = it }

    /** Starts and stops the server's recording of the stream a camera screen publishes. */
    val videoStreamingManager: VideoStreamingManager
        get() = incodeWelcomeRepositoryComponent.videoStreamingManager()

    @Synchronized
    private fun dropComponents() {
        builtBaseComponent = null
        builtRepositoryComponent = null
        builtDelayedOnboardingRepositoryComponent = null
    }

    /**
     * The screens' Koin graph (BaseActivity is a component of the global Koin context): started
     * afresh on each init, like the Dagger graphs above, with the core module and the screens' modules
     * (the dynamic forms screen loads its own module when it opens).
     */
    private fun startScreenModules() {
        stopKoin()
        startKoin {
            androidContext(application)
            modules(
                incodeCoreModule(),
                IdCaptureModuleProvider.optionalIdCaptureModule(),
                combinedConsentModule(),
                permissionOnboardingModule(),
            )
        }
    }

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
        Constants.setApi(apiUrl, apiKey)
        this.sslConfig = sslConfig
        this.isTestMode = isTestMode
        unsafeEnvironmentDetected.set(false)
        dropComponents()
        startScreenModules()
        observeAppLifecycle()
        initialized = true
    }

    private var appLifecycleObserved = false

    /** Whether the app is in the foreground, as the process lifecycle last told. */
    var isAppInForeground: Boolean = false
        private set

    /** Follows the app going to the foreground and the background (once, whatever the number of inits). */
    private fun observeAppLifecycle() {
        if (appLifecycleObserved) return
        appLifecycleObserved = true
        val observer = ApplicationLifecycleObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event -> observer(event) })
    }

    fun onAppForegrounded() {
        isAppInForeground = true
    }

    fun onAppBackgrounded() {
        isAppInForeground = false
    }

    val isInitialized: Boolean
        get() = initialized

    private var initialized = false

    /** The features the server turned on or off for this client, by name. */
    val featureConfig: Map<String, Boolean>
        get() = features

    private var features: Map<String, Boolean> = emptyMap()

    /** Keeps the server's feature switches; the capture screens read them. */
    fun setFeatureConfig(featureConfig: Map<String, Boolean>) {
        features = HashMap(featureConfig)
    }

    /** Subscriptions of the ID validation of the older ID API; cleared when it ends. */
    val compositeDisposableOldIdApi = CompositeDisposable()

    /** The flow configuration the server gave for the session; the modules' screens read it. */
    var serverConfiguration: ResponseFlowConfiguration? = null
        private set

    fun setServerConfiguration(configuration: ResponseFlowConfiguration) {
        serverConfiguration = configuration
    }

    /** The text of the biometric consent the server gave; the consent screen shows it. */
    var biometricConsentContent: ResponseConsent? = null
        private set

    fun setBiometricConsentContent(consent: ResponseConsent) {
        biometricConsentContent = consent
    }

    /** Subscriptions of the calls the app makes outside a flow (fetching a flow, deleting a user). */
    private val apiDisposables = CompositeDisposable()

    /**
     * Starts on the server the onboarding session [sessionConfig] describes (its interview, when it has one) and keeps it
     * as the current session; [listener] gets the session's token and interview id, or the error. No region is known here.
     */
    fun setupOnboardingSession(sessionConfig: SessionConfig, listener: OnboardingSessionListener) {
        val repository = incodeWelcomeRepositoryComponent.incodeRepository
        repository.persistSessionConfig(sessionConfig)
        apiDisposables.add(
            repository.startOnboarding(sessionConfig.configurationId, null, null, sessionConfig.externalId, sessionConfig.interviewId)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { fetchFeatureConfig(repository) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener.onOnboardingSessionCreated(it.token, it.interviewId, "") }, listener::onError)
        )
    }

    /**
     * Fetches the feature switches the server gives the session that was just opened and keeps them (see
     * [featureConfig]), then waits for Statsig's start; a failure is only logged.
     */
    private fun fetchFeatureConfig(repository: IncodeWelcomeRepository) {
        apiDisposables.add(
            repository.fetchFeatureConfig()
                .doOnNext { FeatureConfigSetter(this).invoke(it) }
                .flatMapCompletable { StatsigInitStep.invoke(it) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { IncodeWelcomeSetFeatureConfigLambda.invoke(it) })
        )
    }

    /** The delayed onboarding's intro screen publishes here whether the user goes on (Continue) or leaves it. */
    val delayedOnboardingIntroBus: Subject<Boolean> = PublishSubject.create()

    /**
     * Starts, in delayed mode, an onboarding of [flowConfig] that the device keeps until [syncDelayedOnboardings] sends
     * it under [sessionConfig]: its intro screen opens first; Continue starts it and runs the flow, leaving the intro
     * tells [listener] that the user cancelled.
     */
    fun startOnboarding(context: Context, sessionConfig: SessionConfig, flowConfig: FlowConfig, listener: OnboardingListener) {
        onboardingListener = FlowListener(listener, this)
        moduleCompositeDisposable.add(
            delayedOnboardingIntroBus.take(1).subscribe(DelayedOnboardingCallback(sessionConfig, flowConfig, this, context, listener))
        )
        screenStarter(context).startActivity(Intent(context, DelayedOnboardingIntroActivity::class.java))
    }

    /**
     * Uploads the delayed onboardings completed on the device and not sent yet; the answer gives
     * how many were synced and how many are left.
     */
    fun syncDelayedOnboardings(): Single<Pair<Int, Int>> {
        val handler = SyncDelayedOnboardingHandler(this, DelayedOnboardingHandler.getInstance())
        return handler.getDelayedOnboardings().flatMap { handler.sync(it) }
    }

    /** Fetches the flow [configurationId] names under the API key given on init; [listener] gets it or the error. */
    fun fetchFlow(configurationId: String, listener: FetchFlowListener) {
        apiDisposables.add(
            incodeWelcomeRepository.fetchFlow(apiKey, configurationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FetchFlowCallback(listener), FetchFlowErrorCallback(listener))
        )
    }

    /** Deletes the user [userId] on the server, under the current session; [listener] is told how it ended. */
    fun deleteUser(userId: String, listener: DeleteUserListener) {
        apiDisposables.add(
            incodeWelcomeRepository.deleteUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteUserHandler(listener)) { listener.onError(DeleteUserError.SERVER_ERROR) }
        )
    }

    /**
     * The repository of the session: its token, the captures and results kept, the server calls; as the screens'
     * graph gives it (the repository component's, see incodeCoreModule).
     */
    val incodeWelcomeRepository: IncodeWelcomeRepository
        get() = GlobalContext.getOrNull()?.getOrNull() ?: incodeWelcomeRepositoryComponent.incodeRepository

    /**
     * Asks the server's public key for the session; the E2EE interceptor makes the key exchange on
     * this call and encrypts the session's later calls once it succeeds.
     */
    fun setupE2eeEncryption(): Observable<ResponseBody> = incodeWelcomeRepository.getPublicKeyE2EE().toObservable()

    /** Follows how the device moves while an ID or a selfie is captured; stopped when the capture ends. */
    var movementDetector: MovementDetector? = null
        private set

    /** Records the screen of the captures that ask for it (see incodeCoreModule); null before init. */
    val screenRecordingManager: ScreenRecordingManager?
        get() = GlobalContext.getOrNull()?.getOrNull()

    /** The validations the server runs on the session: the session's own list, else the ones its flow's modules call for. */
    var validationModules: List<OnboardingValidationModule> = emptyList()
        private set

    /** The free space, in bytes, on the storage the flow keeps its captures and recordings in, when the flow started. */
    var availableDiskSpace: Long = 0L
        private set

    /**
     * Starts an onboarding: opens the session [sessionConfig] describes on the server (then the session's end-to-end
     * encryption when it asks for it), fetches the session's flow and runs it from [resumeFrom] (a module of the flow,
     * for an interview that stopped there), or from its start; [listener] is told of each step and of the end.
     */
    @JvmOverloads
    fun startOnboarding(context: Context, sessionConfig: SessionConfig, listener: OnboardingListener, resumeFrom: Modules? = null) {
        val wrapper = WrappedOnboardingListener(listener, arrayOf(moduleCompositeDisposable), this, false)
        val repository = incodeWelcomeRepository
        repository.persistSessionConfig(sessionConfig)
        val logFinish = resumeFrom == Modules.FINISH_GPT
        finishOnboardingDisposable?.dispose()
        finishOnboardingDisposable = repository.startOnboarding(
            sessionConfig.configurationId, null, null, sessionConfig.externalId, sessionConfig.interviewId,
        )
            .flatMap { start ->
                @Suppress("UNCHECKED_CAST")
                val e2ee = OnboardingE2eeStep(sessionConfig, this).invoke(Observable.just(start)) as ObservableSource<Any>
                Observable.wrap(e2ee).map { start }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { wrapper.onOnboardingSessionCreated(it.token, it.interviewId, "") }
            .doOnNext { fetchFeatureConfig(repository) }
            .observeOn(Schedulers.io())
            .flatMap { repository.fetchFlowConfiguration() }
            .doOnNext { ServerConfigurationSetter(this).invoke(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { SessionCreatedFlowAction(sessionConfig, resumeFrom, this, logFinish, context, wrapper).invoke(it) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { wrapper.onError(it) })
    }

    /**
     * The flow the server's [configuration] lists, each module as the workflow mapper configures it (modules this SDK
     * doesn't run are left out); from [resumeFrom] on when the flow holds it, else whole.
     */
    fun createFlowConfig(resumeFrom: Modules?, configuration: ResponseFlowConfiguration): FlowConfig {
        val names = configuration.flowModules.map { it.name }
        val start = resumeFrom?.let { names.indexOf(it.name) }?.takeIf { it >= 0 } ?: 0
        val builder = FlowConfig.Builder()
        names.drop(start).forEach { name ->
            val node = ResponseWorkflowNode(
                name, 0, NodeType.MODULE, "", "", "", WorkflowModuleWrapper(name, Modules.isSupported(name)), null,
            )
            WorkflowMapper.getModule(node)?.let { builder.addModule(it) }
        }
        return builder.build()
    }

    /** Tells the server that the interview [interviewId] goes on from its FinishGPT step. */
    fun logFinishGptEvent(interviewId: String) {
        Timber.d("Interview %s continues from FinishGPT", interviewId)
        EventUtils.sendEvent(incodeWelcomeRepository, Event.CONTINUE, Modules.FINISH_GPT)
    }

    /** Keeps how much space the app's storage has left for the captures and recordings of [flowConfig]. */
    fun calculateDiskSpace(context: Context, flowConfig: FlowConfig) {
        availableDiskSpace = StatFs(context.filesDir.path).availableBytes
        Timber.d("%d bytes free for a flow of %d modules", availableDiskSpace, flowConfig.modules.size)
    }

    /** The selfie of a flow that holds one enrols the face ([SelfieScan.Mode.ENROLL]); the session's other settings stay. */
    fun setInternalConfig(sessionConfig: SessionConfig, flowConfig: FlowConfig) {
        val config = internalConfig
        val selfieMode = if (flowConfig.modules.any { it is SelfieScan }) SelfieScan.Mode.getDefault() else null
        internalConfig = InternalConfig(
            config.isWaitForIdTutorials, config.isDownloadImagesEnabled, config.idResultsFetchMode,
            config.isIntroAllowContinueWithoutConsent, config.isLogAuthenticationEnabled, config.idBlurThreshold,
            config.idGlareThreshold, config.brightnessThreshold, config.spoofThreshold, config.recognitionThreshold,
            config.isEmulatorDetectionDisabled, config.isHookDetectionDisabled, config.isVirtualEnvironmentDetectionDisabled,
            config.isRootDetectionDisabled, selfieMode,
        )
    }

    /**
     * The validations of the session: the ones [sessionConfig] lists, else those of [flowConfig]'s modules (the ID's,
     * the selfie's liveness and face recognition, the government validation).
     */
    fun setupValidationModules(flowConfig: FlowConfig, sessionConfig: SessionConfig) {
        val given = sessionConfig.validationModuleList
        validationModules = if (!given.isNullOrEmpty()) given else flowConfig.modules.flatMap {
            when (it) {
                is IdScan -> listOf(OnboardingValidationModule.ID_VALIDATION)
                is SelfieScan -> listOf(OnboardingValidationModule.LIVENESS, OnboardingValidationModule.FACE_RECOGNITION)
                is GovernmentValidation -> listOf(OnboardingValidationModule.GOVERNMENT_VALIDATION)
                else -> emptyList()
            }
        }.distinct()
    }

    /**
     * Starts following the device's movement afresh for the capture that starts, once the result that moved the flow
     * here is handled (the ID scan's handler stops the flow's detector after it moves the flow on).
     */
    private fun startMotionDataTracking(context: Context) {
        movementDetector?.stopMotionDataTracking()
        val detector = MovementDetector()
        movementDetector = detector
        moduleCompositeDisposable.add(AndroidSchedulers.mainThread().scheduleDirect { detector.startMotionDataTracking(context) })
    }

    /**
     * The device's movement during the capture, for the capture's result; it is also sent to the server, with whether
     * the device environment was found safe.
     */
    fun handleDeviceStats(): DeviceStats {
        val status = movementDetector?.motionStatus()
        if (status != null) {
            apiDisposables.add(
                incodeWelcomeRepository.sendDeviceStats(status, !unsafeEnvironmentDetected.get())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ HandleDeviceStatsLambda.instance.invoke(it) }, { IncodeWelcomeHandleDeviceStats2.invoke(it) })
            )
        }
        return DeviceStats(status)
    }

    /** Ends the server's recording of the video session the frames of [module] were streamed to, when one is recorded. */
    fun disconnectOpenTokSession(module: StreamFramesModule) {
        val manager = videoStreamingManager
        manager.recordingSessionId?.let {
            Timber.d("Video session of %s ends", module)
            manager.stopOpenTokStreamRecording(it)
        }
    }

    /**
     * Records the screen of [scan]'s side [recordModule] when the scan asks for it and the app gave the permission,
     * until the screen on top stops; the frames of [streamModule] are streamed by the capture screen itself.
     */
    fun startRecordingAndStreamingIfNeeded(scan: IdScan, recordModule: ScreenRecordModule, streamModule: StreamFramesModule) {
        if (!scan.isRecordingSupported) return
        val permission = recordingPermissionData ?: return
        val owner = activityStack.lastOrNull() as? LifecycleOwner ?: return
        Timber.d("Recording %s, streaming %s", recordModule, streamModule)
        screenRecordingManager?.startRecording(recordModule, permission, RxLifecycleObserver(owner.lifecycle).observe(), scan.isStreamAudioEnabled)
    }

    /** Stops the recording and the streaming of [scan]'s side [streamModule], where the scan asked for them. */
    fun stopRecordingAndStreamingIfNeeded(scan: IdScan, streamModule: StreamFramesModule) {
        if (scan.isRecordingSupported) {
            screenRecordingManager?.stopRecording()
        }
        if (scan.isStreamFramesEnabled) {
            disconnectOpenTokSession(streamModule)
        }
    }

    /** Whether the user must give the biometric consent the server asked for before the ID scan goes on. */
    fun shouldAskForBiometricConsent(): Boolean = biometricConsentContent != null

    /**
     * Shows the biometric consent the server gave ([biometricConsentContent]); once given, the ID scan goes on as [advanceToNextStepAfterFrontIdCompleted] says,
     * a refusal or an error ends the flow through [onboardingListener].
     */
    fun startBiometricConsent(
        context: Context,
        interviewId: String,
        onboardingListener: OnboardingListener,
        onboardingConfig: FlowConfig,
        scan: IdScan,
        idScanListener: IdScanListener,
        frontIdScanResult: IdScanResult,
    ) {
        moduleCompositeDisposable.add(
            biometricConsentBus.take(1).subscribe({ result ->
                when (result.resultCode) {
                    ResultCode.USER_CANCELLED -> onboardingListener.onUserCancelled()
                    ResultCode.ERROR -> onboardingListener.onError(getResultError(result))
                    else -> {
                        biometricConsentContent = null
                        advanceToNextStepAfterFrontIdCompleted(context, interviewId, scan, idScanListener, frontIdScanResult)
                    }
                }
            }, { onboardingListener.onError(it) })
        )
        Timber.d("Biometric consent of interview %s in a flow of %d modules", interviewId, onboardingConfig.modules.size)
        biometricConsentContent?.let { BiometricConsentActivity.start(screenStarter(context), it) }
    }

    /**
     * After the front of the ID: the back is scanned next (its recording starts) unless the ID has one side, the scan
     * takes one side or skips the back; then the flow moves on.
     */
    fun advanceToNextStepAfterFrontIdCompleted(
        context: Context,
        interviewId: String,
        scan: IdScan,
        idScanListener: IdScanListener,
        frontIdScanResult: IdScanResult,
    ) {
        val oneSide = frontIdScanResult.actualIdType.isSingleSided() || scan.scanStep != IdScan.ScanStep.BOTH ||
            frontIdScanResult.skipBackIdCapture
        if (oneSide) {
            advanceToNextModule()
        } else {
            Timber.d("Back of the ID of interview %s next (%s)", interviewId, context.packageName)
            startRecordingAndStreamingIfNeeded(scan, ScreenRecordModule.ID_BACK, StreamFramesModule.ID_BACK)
        }
    }

    /** The faces kept on the device (enrolled for a local login); [listener] gets them, or the error. */
    fun getFaces(listener: FaceInfoListener) {
        apiDisposables.add(
            Maybe.defer { incodeWelcomeRepository.getFaces() }
                .toSingle(emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ IncodeWelcomeGetFaces1(listener).invoke(it) }, { FacesErrorHandler(listener).invoke(it) })
        )
    }

    /** Runs the session's workflow from the root node the server gives for it; [listener] is told of its end, or of why it stopped. */
    fun startWorkflow(context: Context, listener: OnboardingListener, config: FlowConfig) {
        apiDisposables.add(
            incodeWelcomeRepository.getWorkflowRootNode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { WorkflowNodeConsumer(androidx.core.util.Consumer { node -> handleWorkflows(context, listener, config, node) }).invoke(it) },
                    { listener.onError(it) },
                )
        )
    }

    /**
     * Checks whether the device is rooted, as the device environment check does, and tells [listener]: result 1 when
     * it is, else 0; flags 1 when the internal config turns root detection off (no check runs, the result is 0), else 0.
     */
    fun checkRootDetection(context: Context, listener: RootDetectionListener) {
        if (internalConfig.isRootDetectionDisabled) {
            listener.onRootDetectionResultReceived(0, 1)
            return
        }
        apiDisposables.add(
            rxSingle { DeviceUtils.getDevices(context).first() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener.onRootDetectionResultReceived(if (it) 1 else 0, 0) }, { Timber.e(it) })
        )
    }

    /** Checks the API key given on init with the server; [listener] is told it holds, or why not. */
    fun verifyApiKey(listener: VerifyListener) {
        // The key goes to the server ApiManager is opened on (the address given on init), encrypted by the mapper.
        apiDisposables.add(
            Observable.just(apiKey.orEmpty())
                .flatMap { ClientIdMapper(Constants.BASE_URL).invoke(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ VerifiedNotifier(listener).invoke(it) }, { VerifyErrorHandler(listener).invoke(it) })
        )
    }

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
        val selfieMode: com.telrofen.welcome_sdk.modules.SelfieScan.Mode? = null,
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
        /** The server's whole reading, when this data was made from one; the other fields come from it. */
        private var response: ResponseOCRData? = null

        /** The OCR data the server read; the document number is its CIC. */
        constructor(response: ResponseOCRData) :
            this(response.fullName, response.birthDate, response.cic) {
            this.response = response
        }

        fun getFirstName(): String? = response?.firstName
        fun getMiddleName(): String? = response?.middleName
        fun getLastName(): String? = response?.lastName
        fun getAddress(): String? = response?.address
        fun getGender(): String? = response?.gender
        fun getIssuingCountry(): String? = response?.issuingCountry
        fun getCurp(): String? = response?.curp
        fun getCic(): String? = response?.cic
        fun getClaveDeElector(): String? = response?.claveDeElector
        fun getNumeroEmisionCredencial(): String? = response?.numeroEmisionCredencial
        fun getOcr(): String? = response?.ocr
        fun getRegistrationDate(): Long = response?.registrationDate ?: 0L
        fun getIssueDate(): Long = response?.issueDate ?: 0L
        fun getExpirationDate(): Long = response?.expirationDate ?: 0L
        fun getNotExtracted(): Int = response?.notExtracted ?: 0
        fun getAddressFields(): ResponseOCRData.ResponseAddressFields? = response?.addressFields
        fun getAddressFieldsFromStatement(): ResponseOCRData.ResponseAddressFields? = response?.addressFieldsFromStatement
        fun getExtendedOcrJsonData(): Map<String, Any?>? = response?.extendedOcrJsonData

        companion object {
            @JvmStatic
            fun createEmpty(): OCRData = OCRData()

            /** The placeholder published in capture-only mode, where no OCR runs. */
            @JvmStatic
            fun createDummy(): OCRData = OCRData(isDummy = true)
        }
    }

    /** The app's listener of an onboarding flow: each callback is optional. */
    abstract class OnboardingListener : OnboardingSessionListener {
        override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String) {}
        open fun onSuccess() {}
        override fun onError(error: Throwable) {}
        override fun onUserCancelled() {}
        open fun onOnboardingSectionCompleted(flowTag: String) {}
        open fun onEvent(eventResult: InterviewEventResult) {}
        @Deprecated("Use onEvent(eventResult: InterviewEventResult) instead.")
        open fun onEvent(event: Event, eventData: HashMap<String, Any>?) {}
        open fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {}
        open fun onIdBackCompleted(backIdScanResult: IdScanResult) {}
        open fun onIdValidationCompleted(idValidationResult: IdValidationResult) {}
        open fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) {}
        open fun onDocumentValidationCompleted(documentType: DocumentType, result: DocumentValidationResult) {}
        open fun onCombinedConsentCompleted(combinedConsentResult: CombinedConsentResult) {}
    }

    /** Told of the flow fetched from the server, or of the error that stopped fetching it. */
    interface FetchFlowListener {
        fun onFlowFetched(flow: Flow)
        fun onError(error: Throwable)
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

        /** The screen each module opens; a module with none here runs without a screen, or through its screen's own start (eKYC, eKYB, AES, face match, combined consent, user consent, ML consent, phone, email, video conference, document scan, NFC scan, and the selfie's tutorial when it is asked for). */
        private val SCREENS: Map<Modules, String> = mapOf(
            Modules.INTRO to "com.telrofen.welcome_sdk.ui.intro.IntroActivity",
            Modules.NAME_CAPTURE to "com.telrofen.welcome_sdk.ui.name.NameActivity",
            Modules.INCODE_WATCHLIST to "com.telrofen.welcome_sdk.ui.custom_watchlist.CustomWatchlistActivity",
            Modules.WATCHLIST to "com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistActivity",
            Modules.ID_OCR to "com.telrofen.welcome_sdk.ui.id_info.IdInfoActivity",
            Modules.ACCEPT_VIDEO_SELFIE to "com.telrofen.welcome_sdk.ui.accept_video_selfie.AcceptVideoSelfieActivity",
            Modules.GEOLOCATION to "com.telrofen.welcome_sdk.ui.geolocation.GeolocationActivity",
            Modules.GOVT_VALIDATION to "com.telrofen.welcome_sdk.ui.government_validation.GovernmentValidationActivity",
            Modules.INE_VALIDATION to "com.telrofen.welcome_sdk.ui.government_validation.GovernmentValidationActivity",
            Modules.BIOMETRIC_CONSENT to "com.telrofen.welcome_sdk.ui.bio_consent.BiometricConsentActivity",
            Modules.ML_CONSENT to "com.telrofen.welcome_sdk.ui.ml_consent.MachineLearningConsentActivity",
            Modules.ANTIFRAUD to "com.telrofen.welcome_sdk.ui.antifraud.AntifraudActivity",
            Modules.APPROVE to "com.telrofen.welcome_sdk.ui.approve.ApproveActivity",
            Modules.USER_CONSENT to "com.telrofen.welcome_sdk.ui.user_consent.UserConsentActivity",
            Modules.DYNAMIC_FORMS to "com.telrofen.welcome_sdk.ui.dynamic_forms.DynamicFormsActivity",
            Modules.CURP_VALIDATION to "com.telrofen.welcome_sdk.ui.curp_validation.CurpValidationActivity",
            Modules.AE_SIGNATURE to "com.telrofen.welcome_sdk.ui.aes.AESActivity",
            Modules.SHOW_RESULTS to "com.telrofen.welcome_sdk.ui.results.ResultsActivity",
            Modules.SELFIE to "com.telrofen.welcome_sdk.ui.camera.selfie.SelfieActivity",
            Modules.ID to "com.telrofen.welcome_sdk.ui.id_capture.IdCaptureActivity",
            Modules.VIDEO_ONBOARDING to "com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity",
            Modules.FACE_MATCH to "com.telrofen.welcome_sdk.ui.selfie_result.FaceMatchActivity",
            Modules.SIGNATURE to "com.telrofen.welcome_sdk.ui.signature_form.SignatureFormActivity",
            Modules.QR_SCAN to "com.telrofen.welcome_sdk.ui.camera.qr_code.QRCodeScanTipsActivity",
        )
    }
}
