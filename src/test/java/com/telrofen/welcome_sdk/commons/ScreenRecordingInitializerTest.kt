package com.telrofen.welcome_sdk.commons

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenRecordingManager
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer.ScreenRecordingInitState
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ID capture's screen recording as the capture view model starts it: through the initializer,
 * for the ID module the flow runs. A recording that does start logs a hidden string first
 * (ScreenRecordingManager.startRecording), which by rule fails here, so the paths tested are the
 * ones that decide whether to record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ScreenRecordingInitializerTest : WelcomeFlowTestBase() {

    private val screen = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Before
    fun setUp() {
        IncodeWelcome.recordingPermissionData = null
    }

    private fun initialize(idScan: IdScan): Pair<List<ScreenRecordingInitState>, ScreenRecordingManager> {
        welcome.handleModules(app, FlowConfig.Builder().addModule(idScan).build(), RecordingListener())
        val manager = ScreenRecordingManager(app, IncodeWelcomeRepository(null, null))
        val states = runBlocking { ScreenRecordingInitializer(manager, screen.lifecycle).initialize(false).toList() }
        return states to manager
    }

    @Test
    fun streamedIdCaptureWithoutScreenCapturePermissionFails() {
        val (states, manager) = initialize(IdScan.Builder().setStreamFramesEnabled(true).build())

        assertEquals(listOf(ScreenRecordingInitState.IN_PROGRESS, ScreenRecordingInitState.FAILED), states)
        assertFalse(manager.isRecording)
    }

    @Test
    fun idCaptureThatIsNotStreamedIsReadyWithoutRecording() {
        val (states, manager) = initialize(IdScan.Builder().build())

        assertEquals(listOf(ScreenRecordingInitState.READY), states)
        assertFalse(manager.isRecording)
    }
}
