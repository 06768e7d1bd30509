package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The capture modules of a flow as IncodeWelcome runs them: the selfie through HandleNextModuleListener, the ID scan
 * through IdScanResultHandler. The repository the screen recording manager records for is a plain one (the base
 * graph's needs the hidden strings); neither capture here records or streams.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NextModuleHandlingTest : WelcomeFlowTestBase(plainRepository = true) {

    private val listener = object : RecordingListener() {
        override fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) { calls.add("selfie") }
    }

    @Test
    fun selfieCompletedIsHandedOnAndTheFlowMovesToTheNextModule() {
        welcome.handleModules(app, FlowConfig.Builder().addModule(SelfieScan.Builder().setShowTutorials(false).build()).addModule(Name()).build(), listener)
        assertTrue(startedScreens().contains("com.telrofen.welcome_sdk.ui.camera.selfie.SelfieActivity"))
        assertNotNull(welcome.movementDetector)

        ModuleResultsBus.publish(SelfieScanResult(ResultCode.SUCCESS))

        assertEquals(listOf("selfie"), calls)
        assertEquals(Modules.NAME_CAPTURE, welcome.currentModule?.module)
        assertTrue(startedScreens().contains("com.telrofen.welcome_sdk.ui.name.NameActivity"))
    }

    @Test
    fun idScanEndMovesTheFlowOn() {
        welcome.handleModules(app, FlowConfig.Builder().addModule(IdScan.Builder().build()).addModule(Name()).build(), listener)
        assertEquals(Modules.ID, welcome.currentModule?.module)
        ModuleResultsBus.publish(IdScanCompleted(ResultCode.SUCCESS))
        assertEquals(Modules.NAME_CAPTURE, welcome.currentModule?.module)
    }
}
