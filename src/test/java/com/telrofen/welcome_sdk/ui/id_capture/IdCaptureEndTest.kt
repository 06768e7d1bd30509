package com.telrofen.welcome_sdk.ui.id_capture

import android.view.accessibility.AccessibilityManager
import androidx.room.Room
import com.telrofen.welcome_sdk.DelayedOnboardingHandler
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.commons.utils.ConnectivityChecker
import com.telrofen.welcome_sdk.commons.utils.DeviceEnvironmentChecker
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.FrontIdScanResult
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * How the ID capture ends the flow's ID module: the capture view model hands its end to its
 * repository (finishCapture, test mode's made-up side, a terminal error) and closes the screen.
 * The view model itself can't be built here (its init decodes hidden strings), so the repository
 * is called as it calls it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdCaptureEndTest : WelcomeFlowTestBase(plainRepository = true) {

    private val database =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DelayedOnboardingDatabase::class.java).build()

    private val listener = RecordingListener()

    @After
    fun closeDatabase() = database.close()

    private fun captureRepositoryOf(idScan: IdScan) = IdCaptureRepository(
        idScan,
        welcome,
        TalkBackUtil(app, app.getSystemService(AccessibilityManager::class.java)!!),
        DelayedOnboardingHandler.getInstance(),
        DelayedOnboardingRepository(database, app),
        KoinJavaComponent.get(IncodeWelcomeRepository::class.java),
        DeviceEnvironmentChecker(welcome.internalConfig, app),
        ConnectivityChecker(app),
        CoroutineScope(Dispatchers.Unconfined),
    )

    @Test
    fun theEndOfTheCaptureMovesTheFlowOnAndTestModesMadeUpSideEndsTheScanToo() {
        val idScan = IdScan.Builder().build()
        // The flow's handling of a side decodes hidden strings, so test mode's side is seen on the bus.
        val results = mutableListOf<BaseResult>()
        val subscription = ModuleResultsBus.getResults().subscribe { results.add(it) }
        captureRepositoryOf(idScan).publishDummyResult()
        subscription.dispose()
        assertEquals(listOf(FrontIdScanResult::class.java, IdScanCompleted::class.java), results.map { it.javaClass })
        assertEquals(ResultCode.SUCCESS, results.last().resultCode)

        welcome.handleModules(app, FlowConfig.Builder().addModule(idScan).addModule(Name()).build(), listener)
        captureRepositoryOf(idScan).completeIdCapture()
        assertEquals(Modules.NAME_CAPTURE, welcome.currentModule?.module)
    }

    @Test
    fun aCaptureThatCannotGoOnEndsTheFlowWithItsError() {
        val idScan = IdScan.Builder().build()
        welcome.handleModules(app, FlowConfig.Builder().addModule(idScan).addModule(Name()).build(), listener)

        captureRepositoryOf(idScan).reportTerminalError(MicrophonePermissionDeniedException())

        assertEquals(listOf("error:MicrophonePermissionDeniedException"), calls)
    }
}
