package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Bitmap
import android.view.accessibility.AccessibilityManager
import androidx.room.Room
import com.telrofen.welcome_sdk.DelayedOnboardingHandler
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.LoopbackRepository
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.commons.utils.ConnectivityChecker
import com.telrofen.welcome_sdk.commons.utils.DeviceEnvironmentChecker
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.FrontIdScanResult
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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

    @Test
    fun aSideTheServerTurnsDownLeavesNoPictureOnTheDevice() {
        val loopback = LoopbackRepository(app)
        try {
            val start = loopback.remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
            loopback.repository.setInterviewId(start.interviewId)
            val pictures = { File(System.getProperty("java.io.tmpdir")!!).list()!!.filter { it.startsWith("id_capture") } }
            val before = pictures()
            // A blank picture can't be read: the server turns it down, and the user captures the side again.
            val blank = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)

            assertThrows(IdCaptureUploadError::class.java) {
                runBlocking {
                    captureRepositoryOf(IdScan.Builder().build())
                        .storeAndUpload(IdScan.IdType.ID, DocumentType.FRONT_ID, CaptureType.AUTO, blank, 0)
                }
            }
            assertEquals(before, pictures())
        } finally {
            loopback.close()
        }
    }
}
