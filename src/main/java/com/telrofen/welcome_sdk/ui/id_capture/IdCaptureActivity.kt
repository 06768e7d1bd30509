package com.telrofen.welcome_sdk.ui.id_capture

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.ScreenRecordingManager
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

/**
 * Hosts the ID capture of the ID module that runs: the document choice, the tutorial, the camera
 * permission and the capture (IdCaptureModuleScreen). The screens ask it to close or to quit the
 * module, and the capture asks it for the microphone permission that recording with sound needs.
 * Each screen the capture shows is reported as opened, and the one before it as closed.
 */
class IdCaptureActivity : BaseActivity(), ActivityActionsHandler, AudioPermissionHandler {

    internal val screenNameHolder: ScreenNameHolder by lazy(
        KoinPlatformTools.defaultLazyMode(),
        IdCaptureActivityScreenNameLookup(this, null, null)
    )

    override val screenName: ScreenName?
        get() = screenNameHolder.stateFlow.value

    override val module = Modules.ID

    override fun getConfig(): Config = super.getConfig().copy(resultOnClose = IdCaptureActivityConfig)

    /** The ID module the flow runs now. */
    val idScan: IdScan
        get() = IncodeWelcome.getInstance().currentModule as? IdScan ?: IdScan.Builder().build()

    internal val viewModel: InitIdCaptureViewModel by lazy(
        KoinPlatformTools.defaultLazyMode(),
        IdCaptureActivityInitViewModelLookup(this, null) { parametersOf(idScan) }
    )

    /** Records the screen while this activity's lifecycle runs, when the ID module asks for it (the SDK's one manager). */
    internal val screenRecordingInitializer: ScreenRecordingInitializer by lazy {
        ScreenRecordingInitializer(get<ScreenRecordingManager>(), lifecycle)
    }

    override val closeScreenAction: () -> Unit = { finish() }

    override val moduleQuitAttempt: () -> Unit = {
        handleExit { _, _ ->
            publishUserCancelled()
            finish()
        }
    }

    override fun closeButtonHandlerOrNull(): (() -> Unit)? = moduleQuitAttempt

    private val audioPermissionState = MutableStateFlow(AudioPermissionState.NOT_DETERMINED)

    private val audioPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        audioPermissionState.value = if (granted) AudioPermissionState.GRANTED else AudioPermissionState.DENIED
    }

    override fun isGranted(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    override fun requestPermission() {
        audioPermissionState.value = AudioPermissionState.NOT_DETERMINED
        audioPermissionRequest.launch(Manifest.permission.RECORD_AUDIO)
    }

    override fun getState(): Flow<AudioPermissionState> = audioPermissionState

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        val currentScreen = Ref.ObjectRef<ScreenName?>()
        lifecycleScope.launch {
            ScreenChangeFilterFlow(screenNameHolder.stateFlow, this@IdCaptureActivity)
                .collect(IdCaptureActivityScreenCollector(currentScreen, this@IdCaptureActivity))
        }
        setContent {
            IdCaptureSafeOnCreateLambda(this@IdCaptureActivity)()
        }
    }

    internal fun sendScreenOpenedEvent(screen: ScreenName) {
        EventUtils.sendScreenOpened(get<IncodeWelcomeRepository>(), screen, module)
    }

    internal fun sendScreenClosedEvent(screen: ScreenName) {
        EventUtils.sendScreenClosed(get<IncodeWelcomeRepository>(), screen, module)
    }
}
